package com.gallery.passwordset;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An n x n grid that records the cells touched, in order, as a code like "0-4-8" (cells counted
 * row by row from 0). As dots (pattern) a stroke starts at a touch and adds each dot it passes
 * once; as pads (knock) every tap adds its pad, repeats included.
 */
public class DotGridView extends View {

    final int n;
    final boolean knock;
    final List<Integer> cells = new ArrayList<Integer>();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotGridView(Context context, int n, boolean knock) {
        super(context);
        this.n = n;
        this.knock = knock;
    }

    public String code() {
        return TextUtils.join("-", cells);
    }

    public void clear() {
        cells.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = getWidth() / (float) n;
        for (int i = 0; i < n * n; i++) {
            float x = (i % n + 0.5f) * s, y = (i / n + 0.5f) * s;
            paint.setColor(cells.contains(i) ? Color.rgb(255, 64, 129) : Color.DKGRAY);
            if (knock) {
                canvas.drawRect(x - 0.4f * s, y - 0.4f * s, x + 0.4f * s, y + 0.4f * s, paint);
            } else {
                canvas.drawCircle(x, y, s / 8, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && !knock) {
            cells.clear();
        }
        float s = getWidth() / (float) n;
        int col = (int) (e.getX() / s), row = (int) (e.getY() / s);
        if (e.getX() < 0 || e.getY() < 0 || col >= n || row >= n) {
            return true;
        }
        int cell = row * n + col;
        if (knock ? action == MotionEvent.ACTION_DOWN
                // A dot counts only near its centre, so a stroke between two dots skips the corners.
                : action != MotionEvent.ACTION_UP && !cells.contains(cell)
                && Math.hypot(e.getX() - (col + 0.5f) * s, e.getY() - (row + 0.5f) * s) < s / 3) {
            cells.add(cell);
        }
        invalidate();
        return true;
    }
}
