package com.telvotia.shayarilikhe.StickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on the StickerView: its content is drawn in its own width x height box, placed on
 * the view by its matrix (move, scale, rotate). The tag names its kind: "text", "quotes" or
 * "symbol".
 */
public abstract class Sticker {

    private Object tag;
    private final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * The box corners on the view: top-left, top-right, bottom-right, bottom-left (x, y pairs).
     */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    /**
     * True when the view point (x, y) falls inside the sticker's box, as moved, scaled and rotated.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
