/*
 * Nests a SegmentFragment for the segment passed in the arguments inside this drawer screen's
 * segment_container, passing false as its second argument.
 */
package com.ixmerex.fan.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.fragment.SegmentFragment;
import com.ixmerex.fan.app.model.Segment;

/**
 * Lets the user change the choices of one segment (teams, event types, affiliations) outside
 * onboarding: it shows the SegmentFragment of the Parcelable "segment" argument.
 */
public class SegmentsHostFragment extends DrawerActivity {

    @Override
    public int getLayoutResource() {
        return R.layout.segments_host;
    }

    @Override
    protected int title() {
        return R.string.segment_preferences_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Segment segment = getArguments().getParcelable("segment");
        // On recreation the child fragment manager restores the earlier SegmentFragment, so the
        // transaction runs only on a fresh start; running it again would replace the restored
        // fragment with a new one and lose its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.segment_container, SegmentFragment.newInstance(segment, false))
                    .commit();
        }
    }
}
