/*
 * Reuses the generic neutral card's binding on the volleyball layout through the protected
 * constructor, so that layout must carry the same view ids.
 */
package com.ixmerex.fan.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.ixmerex.fan.app.databinding.SliceGameNeutralVolleyballBinding;

/**
 * A neutral-site volleyball card; its score is the sets won.
 */
public class NeutralVolleyballEventViewHolder extends NeutralGenericEventViewHolder {

    public NeutralVolleyballEventViewHolder(Context context, ViewGroup parent, SliceGameNeutralVolleyballBinding binding, EventAdapter adapter, boolean homeScreen) {
        super(context, binding.getRoot(), adapter);
    }
}
