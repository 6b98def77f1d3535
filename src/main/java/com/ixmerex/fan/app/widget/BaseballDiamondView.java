package com.ixmerex.fan.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixmerex.fan.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws first, second and third base as three diamonds (second on top, first on the right, third
 * on the left), the occupied ones filled.
 */
public class BaseballDiamondView extends View {
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint occupiedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private List<Integer> activeBases = new ArrayList<>();

    public BaseballDiamondView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
        emptyPaint.setColor(ContextCompat.getColor(context, R.color.baseball_diamond_base));
        occupiedPaint.setColor(ContextCompat.getColor(context, R.color.baseball_diamond_base_occupied));
    }

    /**
     * @param bases the occupied bases, numbered 1 to 3.
     */
    public void setActiveBases(List<Integer> bases) {
        activeBases = bases == null ? new ArrayList<>() : bases;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The three bases together are 6 half-diagonals wide and 3 high.
        float r = Math.min(w / 6f, h / 3f) - emptyPaint.getStrokeWidth();
        float cx = getPaddingLeft() + w / 2f;
        float top = getPaddingTop() + h / 2f - r / 2f;
        drawBase(canvas, 2, cx, top, r);
        drawBase(canvas, 1, cx + r * 2f, top + r, r);
        drawBase(canvas, 3, cx - r * 2f, top + r, r);
    }

    private void drawBase(Canvas canvas, int base, float cx, float cy, float r) {
        path.reset();
        path.moveTo(cx, cy - r);
        path.lineTo(cx + r, cy);
        path.lineTo(cx, cy + r);
        path.lineTo(cx - r, cy);
        path.close();
        if (activeBases.contains(base)) {
            canvas.drawPath(path, occupiedPaint);
        }
        canvas.drawPath(path, emptyPaint);
    }
}
