package com.telvotia.shayarilikhe.StickerView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvotia.shayarilikhe.activity.FontActivity_1;
import com.telvotia.shayarilikhe.activity.FontActivity_2;
import com.telvotia.shayarilikhe.common.Share;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's sticker layer. A touch selects the topmost sticker under it and dragging moves it.
 * The selected sticker shows a frame and handles: delete (top-left), edit (top-right, only on
 * "text" and "quotes" stickers) and zoom/rotate (bottom-right). The list is static, so it outlives
 * the editor screen until the editor's back dialog clears it.
 */
public class StickerView extends View {

    public static List<Sticker> mStickers = new ArrayList<>();
    public static Sticker mHandlingSticker;

    private static final int NONE = 0, DRAG = 1, ZOOM_ROTATE = 2;
    private int mode = NONE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final Matrix downMatrix = new Matrix();
    private float downX, downY, downDistance, downAngle;
    private float[] center;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 12 * getResources().getDisplayMetrics().density;
    }

    /**
     * Adds the sticker centred on the view (scaled down if larger than the view) and selects it.
     */
    public void addSticker(final Sticker sticker) {
        mStickers.add(sticker);
        mHandlingSticker = sticker;
        if (getWidth() == 0) {
            // Not laid out yet: placed once the view has its size.
            post(new Runnable() {
                @Override
                public void run() {
                    placeInCenter(sticker);
                }
            });
        } else {
            placeInCenter(sticker);
        }
    }

    private void placeInCenter(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        invalidate();
    }

    /**
     * Puts the sticker in the selected one's place: same index in the list, same centre, scale and
     * rotation.
     */
    public void replace(Sticker sticker) {
        int index = mStickers.indexOf(mHandlingSticker);
        if (index < 0) {
            return;
        }
        sticker.getMatrix().set(mHandlingSticker.getMatrix());
        sticker.getMatrix().preTranslate((mHandlingSticker.getWidth() - sticker.getWidth()) / 2f, (mHandlingSticker.getHeight() - sticker.getHeight()) / 2f);
        mStickers.set(index, sticker);
        mHandlingSticker = sticker;
        invalidate();
    }

    /**
     * Deselects, so the frame and handles are not drawn (e.g. in a saved snapshot).
     */
    public void setControlItemsHidden() {
        mHandlingSticker = null;
        invalidate();
    }

    private static boolean isEditable(Sticker sticker) {
        return "text".equals(sticker.getTag()) || "quotes".equals(sticker.getTag());
    }

    /**
     * Index of a text or quote sticker's entry in Share.FONT_TEXT2, which holds one entry per such
     * sticker in the order they were added.
     */
    private static int textPosition(Sticker sticker) {
        int position = 0;
        for (Sticker s : mStickers) {
            if (s == sticker) {
                break;
            }
            if (isEditable(s)) {
                position++;
            }
        }
        return position;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : mStickers) {
            sticker.draw(canvas);
        }
        if (mHandlingSticker == null || !mStickers.contains(mHandlingSticker)) {
            return;
        }
        float[] p = mHandlingSticker.getMappedCorners();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], paint);
        }
        paint.setColor(Color.RED);
        canvas.drawCircle(p[0], p[1], radius, paint);
        if (isEditable(mHandlingSticker)) {
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p[2], p[3], radius, paint);
        }
        paint.setColor(Color.GREEN);
        canvas.drawCircle(p[4], p[5], radius, paint);
    }

    private boolean onHandle(float[] p, int i, float x, float y) {
        return Math.hypot(p[i] - x, p[i + 1] - y) <= radius * 1.5;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = NONE;
                Sticker handled = mStickers.contains(mHandlingSticker) ? mHandlingSticker : null;
                float[] p = handled == null ? null : handled.getMappedCorners();
                if (handled != null && onHandle(p, 0, x, y)) {
                    delete(handled);
                } else if (handled != null && isEditable(handled) && onHandle(p, 2, x, y)) {
                    edit(handled);
                } else if (handled != null && onHandle(p, 4, x, y)) {
                    mode = ZOOM_ROTATE;
                    center = handled.getMappedCenter();
                    downDistance = (float) Math.hypot(x - center[0], y - center[1]);
                    downAngle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                } else {
                    mHandlingSticker = null;
                    for (int i = mStickers.size() - 1; i >= 0; i--) {
                        if (mStickers.get(i).contains(x, y)) {
                            mHandlingSticker = mStickers.get(i);
                            mode = DRAG;
                            break;
                        }
                    }
                }
                if (mode != NONE) {
                    downMatrix.set(mHandlingSticker.getMatrix());
                    downX = x;
                    downY = y;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    mHandlingSticker.getMatrix().set(downMatrix);
                    mHandlingSticker.getMatrix().postTranslate(x - downX, y - downY);
                } else if (mode == ZOOM_ROTATE) {
                    float scale = (float) Math.hypot(x - center[0], y - center[1]) / downDistance;
                    float angle = (float) Math.toDegrees(Math.atan2(y - center[1], x - center[0]));
                    mHandlingSticker.getMatrix().set(downMatrix);
                    mHandlingSticker.getMatrix().postScale(scale, scale, center[0], center[1]);
                    mHandlingSticker.getMatrix().postRotate(angle - downAngle, center[0], center[1]);
                }
                invalidate();
                return true;
            default:
                mode = NONE;
                return true;
        }
    }

    private void delete(Sticker sticker) {
        // The text or quote's entry goes too, so the later stickers keep their FONT_TEXT2 index.
        if (isEditable(sticker) && textPosition(sticker) < Share.FONT_TEXT2.size()) {
            Share.FONT_TEXT2.remove(textPosition(sticker));
        }
        mStickers.remove(sticker);
        mHandlingSticker = null;
    }

    /**
     * Opens the text editor for a "text" sticker, the quote editor for a "quotes" sticker, on its
     * FONT_TEXT2 entry. Pending content is cleared first, as the editor's own buttons do, so that
     * coming back applies only the edited text.
     */
    private void edit(Sticker sticker) {
        Share.STICKER_POSITION = textPosition(sticker);
        Share.CROP_BITMAP = null;
        Share.SYMBOL = null;
        Share.FONT_TEXT_DRAWABLE = null;
        Share.QUOTES_TEXT_DRAWABLE = null;
        Class<?> editor = "text".equals(sticker.getTag()) ? FontActivity_2.class : FontActivity_1.class;
        Share.loadFBInterstitial((Activity) getContext(), new Intent(getContext(), editor), false);
    }
}
