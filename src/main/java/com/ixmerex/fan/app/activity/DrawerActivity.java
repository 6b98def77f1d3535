/*
 * Base for screens that show a titled toolbar with a back arrow and are opened through the host's
 * navigation. Both launch overloads pass the class and an optional bundle to
 * NavigationActivity.navigateToNewScreen. After the base view setup in onViewCreated, the
 * toolbar's navigation click is tied to the activity's back handling, and setupToolbar then
 * applies colors, the icon and the title that the subclass supplies through title().
 */
package com.ixmerex.fan.app.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.navigation.NavigationActivity;
import com.ixmerex.fan.app.utils.DynamicColorUtil;
import com.fullstory.FS;

public abstract class DrawerActivity extends BaseActivity {


    /**
     * Launches with a null bundle.
     */
    public static <T extends DrawerActivity> void launch(final Context context,final Class<T> clazz) {
        launch(context, clazz, null);
    }

    /**
     * The context is cast to NavigationActivity, so any other context type throws
     * ClassCastException. The first argument of navigateToNewScreen is passed as null.
     */
    public static <T extends DrawerActivity> void launch(final Context context,final Class<T> clazz, Bundle bundle) {
        ((NavigationActivity) context).navigateToNewScreen(null, clazz, bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // do the standard base activity initialization
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // do base activity initialization.
        super.onViewCreated(view, savedInstanceState);

        // set the click listener after the base activity has finished its initialization.
        if (getToolbar() != null) {
            getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }

        // setupToolbar is protected, so subclasses can override it. The back listener is already
        // in place when it runs.
        setupToolbar();

    }

    protected void setupToolbar() {
        // Customizes the visual appearance of the toolbar.
        if (getToolbar() != null) {
            getToolbar().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            Drawable upArrow = FS.Resources_getDrawable(getActivity(), R.drawable.ic_arrow_back_black_24dp);
            // The arrow is tinted with the color that contrasts best with the strong text color,
            // not with the toolbar background.
            upArrow.setTint(DynamicColorUtil.BestContrastingColor(ContextCompat.getColor(getToolbar().getContext(), R.color.text_color_strong)));

            getToolbar().setNavigationIcon(upArrow);

            getToolbar().setNavigationContentDescription(R.string.profile_content_description);
            // Get the title text color from the toolbar title style
            int[] attributes = new int[]{android.R.attr.textColor};
            int index = 0;
            // Reads textColor from the toolbar title style. If the style does not define it,
            // getColor falls back to white, and the TypedArray is recycled right after the single
            // read.
            TypedArray ta = getActivity().getApplicationContext().obtainStyledAttributes(R.style.StyleOverlay_FanXApp_Toolbar_TitleText, attributes);
            int toolbarTitleColor = ta.getColor(index, Color.WHITE);
            ta.recycle();

            getToolbar().setTitleTextColor(toolbarTitleColor);
        }

        getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(getActivity(), R.color.black));

        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // Resolves the subclass's title() resource id with getString each time the toolbar is set
        // up.
        setTitle(getString(title()));
    }

    /**
     * Subclasses return a string resource id, not text.
     */
    protected abstract int title();
}
