/*
 * Turns an event-list slot into an ad. Each bind ignores the event and reads the DFP
 * configuration; with no configuration it hides the ad, and otherwise it starts the ad with an ad
 * unit and shows it.
 */
package com.ixmerex.fan.app.adapter;

import android.view.View;

import com.google.common.base.Strings;
import com.ixmerex.fan.app.App;
import com.ixmerex.fan.app.databinding.DfpAdBinding;
import com.ixmerex.fan.model.realm.DfpConfiguration;
import com.ixmerex.fan.model.realm.Event;

/**
 * An ad row of the event list, served from the schedule's DFP ad unit (else the default one).
 */
public class DfpAdEventViewHolder extends EventViewHolder {
    private final DfpAdBinding binding;

    public DfpAdEventViewHolder(DfpAdBinding binding, EventAdapter adapter) {
        super(binding.getRoot(), adapter);
        this.binding = binding;
    }

    @Override
    protected void bind(Event event, Binding bindingParam) {
        DfpConfiguration config = App.dataService().fetchDfpConfiguration();
        if (config == null) {
            binding.dfpAd.setVisibility(View.GONE);
            return;
        }
        String unit = config.getEventScheduleDfpServer(adapter.getContext());
        // A null or empty schedule unit falls back to the default unit.
        binding.dfpAd.init(Strings.isNullOrEmpty(unit) ? config.getDefaultDfpServer(adapter.getContext()) : unit);
        binding.dfpAd.bind();
        binding.dfpAd.setVisibility(View.VISIBLE);
    }

    @Override
    protected View.OnClickListener newOnClickListener() {
        // The row itself gets no click listener.
        return null;
    }

    /**
     * Nothing to clear, since bind sets the ad's visibility on every path.
     */
    @Override
    protected void reset() {
    }
}
