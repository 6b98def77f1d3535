package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a drawable between the rows of a list (or between the columns of a horizontal one), and
 * optionally before the first and after the last. Margins are in dp and inset the divider from
 * the list's start and end edges.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;
    private final int marginStart;
    private final int marginEnd;
    private final boolean horizontal;

    public DividerItemDecoration(Context context, @DrawableRes int dividerRes, boolean showFirstDivider, boolean showLastDivider) {
        this(context, dividerRes, showFirstDivider, showLastDivider, 0, 0, false);
    }

    public DividerItemDecoration(Context context, @DrawableRes int dividerRes, boolean showFirstDivider, boolean showLastDivider,
                                 int marginLeftDp, int marginRightDp) {
        this(context, dividerRes, showFirstDivider, showLastDivider, marginLeftDp, marginRightDp, false);
    }

    public DividerItemDecoration(Context context, @DrawableRes int dividerRes, boolean showFirstDivider, boolean showLastDivider,
                                 int marginLeftDp, boolean horizontal) {
        this(context, dividerRes, showFirstDivider, showLastDivider, marginLeftDp, 0, horizontal);
    }

    private DividerItemDecoration(Context context, int dividerRes, boolean showFirstDivider, boolean showLastDivider,
                                  int marginStartDp, int marginEndDp, boolean horizontal) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
        float density = context.getResources().getDisplayMetrics().density;
        this.marginStart = Math.round(marginStartDp * density);
        this.marginEnd = Math.round(marginEndDp * density);
        this.horizontal = horizontal;
    }

    private int size() {
        return horizontal ? divider.getIntrinsicWidth() : divider.getIntrinsicHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int before = position > 0 || showFirstDivider ? size() : 0;
        int after = showLastDivider && position == state.getItemCount() - 1 ? size() : 0;
        if (horizontal) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position > 0 || showFirstDivider) {
                int end = horizontal ? child.getLeft() - params.leftMargin : child.getTop() - params.topMargin;
                draw(c, parent, end - size());
            }
            if (showLastDivider && position == state.getItemCount() - 1) {
                draw(c, parent, horizontal ? child.getRight() + params.rightMargin : child.getBottom() + params.bottomMargin);
            }
        }
    }

    private void draw(Canvas c, RecyclerView parent, int start) {
        if (horizontal) {
            divider.setBounds(start, parent.getPaddingTop() + marginStart, start + size(), parent.getHeight() - parent.getPaddingBottom() - marginEnd);
        } else {
            divider.setBounds(parent.getPaddingLeft() + marginStart, start, parent.getWidth() - parent.getPaddingRight() - marginEnd, start + size());
        }
        divider.draw(c);
    }
}
