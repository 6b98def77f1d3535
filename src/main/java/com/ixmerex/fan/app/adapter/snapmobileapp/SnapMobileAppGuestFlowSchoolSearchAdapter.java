/*
 * Lists the schools of the most recent guest search and starts the app-id swap for a tapped
 * school. The onboarding activity's progress bar acts as a busy flag: it goes up before the swap
 * and down in both callbacks, and taps are ignored while it shows. A school without an id, or a
 * failed swap, leads to the not-active step. A successful swap advances the onboarding.
 */
package com.ixmerex.fan.app.adapter.snapmobileapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmerex.fan.app.activity.SnapMobileAppOnboardingActivity;
import com.ixmerex.fan.app.utils.SwapAppIdUtils;
import com.ixmerex.fan.service.aws.SMAGuestFlowSchoolSearchCallback.SMAGuestFlowSchoolSearchData;
import com.ixmerex.fan.service.aws.SMAGuestFlowSchoolSearchCallback.SMAGuestFlowSchoolSearchItem;
import com.google.common.base.Strings;

/**
 * Schools found by the guest search. A tap loads the school's data and moves the onboarding on;
 * a school without an app, or whose data cannot be loaded, shows the not-active step.
 */
public class SnapMobileAppGuestFlowSchoolSearchAdapter extends RecyclerView.Adapter<SnapMobileAppGuestFlowSchoolSearchAdapter.ViewHolder> {
    private final Context context;
    /**
     * Null until setData; getItemCount then reports no rows.
     */
    private SMAGuestFlowSchoolSearchData data;

    public SnapMobileAppGuestFlowSchoolSearchAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the adapter, so the caller has to refresh the list after setting new data.
     */
    public void setData(SMAGuestFlowSchoolSearchData data) {
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform two-line layout supplies text1 for the name and text2 for the location.
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SMAGuestFlowSchoolSearchItem school = data.data.get(position);
        holder.name.setText(school.getName());
        holder.location.setText(school.getLocation());
        holder.itemView.setOnClickListener(v -> pick(school));
    }

    private void pick(SMAGuestFlowSchoolSearchItem school) {
        SnapMobileAppOnboardingActivity activity = (SnapMobileAppOnboardingActivity) context;
        // Ignores taps while a swap is already running, so repeated taps cannot start a second
        // one.
        if (activity.isProgressBarShowing()) {
            return;
        }
        // A null or empty school id goes straight to the not-active step and shows no progress.
        if (Strings.isNullOrEmpty(school.getSchoolId())) {
            activity.showSchoolSearchNotActiveState();
            return;
        }
        SwapAppIdUtils swap = new SwapAppIdUtils(activity);
        // Set before doSwap so neither outcome can come back without a handler; both paths hide
        // the progress bar before moving on.
        swap.setHighLevelCallback(new SwapAppIdUtils.SwapAppIdCallback() {
            @Override
            public void onFailure() {
                activity.shouldShowProgressBar(false);
                activity.showSchoolSearchNotActiveState();
            }

            @Override
            public void onSuccess() {
                activity.shouldShowProgressBar(false);
                activity.doNextStage();
            }
        });
        // Raised before the swap starts, so the guard above blocks taps until a callback lowers
        // it.
        activity.shouldShowProgressBar(true);
        swap.doSwap(school.getSchoolId());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView location;

        ViewHolder(View v) {
            super(v);
            name = v.findViewById(android.R.id.text1);
            location = v.findViewById(android.R.id.text2);
        }
    }
}
