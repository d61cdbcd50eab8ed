// Small replacement for the SmileRating library (not served here), written from its callers:
// five faces in a row, from TERRIBLE to GREAT; a tap selects the face under it and tells the
// OnSmileySelectionListener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final int[] FACE_COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private int selected = -1;
    private OnSmileySelectionListener listener;

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public SmileRating(Context context) {
        super(context);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int face = (int) (48 * getResources().getDisplayMetrics().density);
        int width = resolveSize(5 * face, widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(Math.min(face, width / 5), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The library also writes each face's name under it; this stub draws the faces alone.
        float cell = getWidth() / 5f;
        float cy = getHeight() / 2f;
        float r = Math.min(cell, getHeight()) * 0.4f;
        for (int i = TERRIBLE; i <= GREAT; i++) {
            float cx = cell * i + cell / 2;
            paint.setStyle(Paint.Style.FILL);
            // Only the selected face is coloured; the others stay grey.
            paint.setColor(i == selected ? FACE_COLORS[i] : Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(cx - r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            canvas.drawCircle(cx + r * 0.35f, cy - r * 0.25f, r * 0.1f, paint);
            // The mouth bends from a frown (TERRIBLE) to a wide smile (GREAT).
            mouth.reset();
            mouth.moveTo(cx - r * 0.45f, cy + r * 0.4f);
            mouth.quadTo(cx, cy + r * 0.4f + (i - OKAY) * r * 0.2f, cx + r * 0.45f, cy + r * 0.4f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r * 0.1f);
            canvas.drawPath(mouth, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger selects a face here; in the library the face can also be dragged
        // along the row and animates into place, which this stub leaves out.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int smiley = Math.max(TERRIBLE, Math.min(GREAT, (int) (event.getX() * 5 / getWidth())));
            boolean reselected = smiley == selected;
            selected = smiley;
            invalidate();
            performClick();
            if (listener != null) {
                listener.onSmileySelected(smiley, reselected);
            }
        }
        return true;
    }
}
