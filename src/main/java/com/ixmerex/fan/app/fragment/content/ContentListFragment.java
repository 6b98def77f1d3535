/*
 * Base of the top-level content pages that show a vertical list of rows. BaseFragment inflates
 * content_list and calls setTitle with the AppContext's title, because setTitleToNull is false. It
 * then calls onPageSetup, which finds the list and calls the subclass's showItems. Subclasses fill
 * the list with addRow and call showEmptyText to toggle the empty message.
 */
package com.ixmerex.fan.app.fragment.content;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmerex.fan.app.R;
import com.ixmerex.fan.app.fragment.BaseFragment;
import com.ixmerex.fan.app.fragment.TopLevelFragment;
import com.ixmerex.fan.model.AppContext;

/**
 * Base of the content screens that ContentActivity shows as a list of rows, one a tap target. The
 * title is the context's, else its card's, else the screen's default.
 */
public abstract class ContentListFragment extends BaseFragment implements TopLevelFragment {
    protected LinearLayout list;

    @Override
    protected int getLayoutResource() {
        return R.layout.content_list;
    }

    @Override
    protected boolean setTitleToNull() {
        // Returning false makes setupPage pass the AppContext's title instead of clearing the
        // title.
        return false;
    }

    @Override
    protected void setTitle(CharSequence title) {
        AppContext appContext = getAppContext();
        // Title fallback: for example, an empty context title with a current card titled "Parking"
        // gives "Parking". With no card, the defaultTitle string is used.
        if (TextUtils.isEmpty(title) && appContext.getCurrentCard() != null) {
            title = appContext.getCurrentCard().getTitle();
        }
        super.setTitle(TextUtils.isEmpty(title) ? getString(defaultTitle()) : title);
    }

    @Override
    protected void onPageSetup() {
        // Runs from onViewCreated, so getView is non-null and the list exists before showItems
        // adds rows.
        list = getView().findViewById(R.id.list);
        showItems();
    }

    /**
     * The screen's title when neither its context nor its card has one.
     */
    protected abstract int defaultTitle();

    /**
     * Fills the list; it may run again when the items change.
     */
    protected abstract void showItems();

    protected void addRow(String text, View.OnClickListener onTap) {
        // The list is passed as the parent so the row gets its layout params, with attach set to
        // false. addView then adds it exactly once.
        TextView row = (TextView) getLayoutInflater().inflate(android.R.layout.simple_list_item_1, list, false);
        row.setText(text);
        row.setOnClickListener(onTap);
        list.addView(row);
    }

    /**
     * Shows the empty text when the list has no rows.
     */
    protected void showEmptyText() {
        // Call this after the rows are added; it counts the list's children at that moment.
        getView().findViewById(R.id.empty_text).setVisibility(list.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
