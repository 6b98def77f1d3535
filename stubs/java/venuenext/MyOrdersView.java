/*
 * Stand-in for the VenueNext ordering SDK's "my orders" screen (see VenueNextSdk): the organization it was set up
 * for and the user's orders, of which there are none without VenueNext's servers.
 */
package venuenext;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyOrdersView extends LinearLayout {

    public MyOrdersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        String organization = VenueNextSdk.readyOrganization();
        addText("My Orders", 22);
        addText(organization == null ? "Ordering is not set up" : organization, 14);
        if (organization != null) {
            addText("No orders yet", 16);
        }
    }

    private void addText(String text, int sp) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        addView(view);
    }
}
