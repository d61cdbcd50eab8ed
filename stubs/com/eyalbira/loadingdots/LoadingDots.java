// Small replacement for the LoadingDots library (not served here), written from its callers: a
// row of dots in which one dot after the other lights up while the view is on screen.
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {
    private static final int DOTS = 3;
    private static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int active;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            active = (active + 1) % DOTS;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public LoadingDots(Context context) {
        super(context);
    }

    public LoadingDots(Context context, AttributeSet attrs) {
        // Attributes go only to View here: the library's own XML attributes, such as dot count and
        // colour, are not read, so this stub always shows three dots in fixed colours.
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (10 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * (2 * DOTS - 1), widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) DOTS;
        float r = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < DOTS; i++) {
            paint.setColor(i == active ? 0xFFFF5722 : Color.LTGRAY);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, i == active ? r * 1.5f : r, paint);
        }
    }
}
