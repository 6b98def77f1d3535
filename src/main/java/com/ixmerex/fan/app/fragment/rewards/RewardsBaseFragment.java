/*
 * Builds the shared layout for the rewards screens and hands its views to subclasses through
 * protected fields. onCreateView inflates rewards_base_fragment, looks each area up once and
 * applies the rich-text flag. The helper methods then switch single areas between VISIBLE and
 * GONE, or set the error text. The flag is read only in onCreateView, so it must be set before the
 * view is created. The helpers use fields that stay null until onCreateView has run, so subclasses
 * may call them only after that.
 */
package com.ixmerex.fan.app.fragment.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixmerex.fan.app.R;

/**
 * The frame of the rewards screens: a top image, an optional rich text area, the screen's own
 * content (added by the subclass to bottomArea, or to one of the other content areas), an error
 * line, up to three buttons, a link and some bottom padding.
 */
public abstract class RewardsBaseFragment extends Fragment {
    protected FrameLayout bottomArea;
    protected View topImageParent;
    protected ImageView topImage;
    protected ImageView lock;
    protected WebView textArea;
    protected TextView errorText;
    protected View bottomButtonContainer;
    protected Button positiveButton;
    protected Button negativeButton;
    protected Button neutralButton;
    protected TextView bottomLinkText;
    private View divider;
    private View bottomPadding;
    /**
     * Defaults to false, so the rich text area stays hidden unless a subclass opts in.
     */
    private boolean useRichText;

    /**
     * Whether the screen shows the rich (HTML) text area; set before the view is created.
     */
    protected void setUseRichText(boolean useRichText) {
        this.useRichText = useRichText;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.rewards_base_fragment, container, false);
        bottomArea = view.findViewById(R.id.bottom_area);
        topImageParent = view.findViewById(R.id.top_image_parent);
        topImage = view.findViewById(R.id.top_image);
        lock = view.findViewById(R.id.lock);
        textArea = view.findViewById(R.id.text_area);
        errorText = view.findViewById(R.id.error_text);
        divider = view.findViewById(R.id.divider);
        bottomButtonContainer = view.findViewById(R.id.bottom_button_container);
        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);
        neutralButton = view.findViewById(R.id.neutral_button);
        bottomLinkText = view.findViewById(R.id.bottom_link_text);
        bottomPadding = view.findViewById(R.id.bottom_padding);
        // The flag is applied only here; changing it after the view exists has no effect until the
        // view is created again.
        textArea.setVisibility(useRichText ? View.VISIBLE : View.GONE);
        return view;
    }

    protected void setBottomPaddingVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden area takes no space in the layout.
        bottomPadding.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setBottomButtonContainerVisibility(boolean visible) {
        bottomButtonContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setDividerVisbility(boolean visible) {
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void setBottomErrorText(String text) {
        // Only changes the text; whether the line shows is set separately through
        // shouldShowErrorText.
        errorText.setText(text);
    }

    protected void shouldShowErrorText(boolean show) {
        errorText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
