// Small replacement for the colour picker library (not served here), written from its callers:
// a grid of "density" hues around the colour wheel; a tap selects one. Each cell is a View whose
// tag and content description hold its colour ("#RRGGBB").
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerView extends GridLayout {
    // Names the wheel's look; every type shows the same grid here.
    public enum WHEEL_TYPE {
        FLOWER, CIRCLE
    }

    private final Integer[] colors;
    private int selected;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density) {
        super(context);
        setColumnCount(4);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = size / 4;
        setPadding(padding, padding, padding, padding);
        colors = new Integer[Math.max(1, density)];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / colors.length, 1f, 1f});
            final View cell = new View(context);
            cell.setTag(colors[i]);
            cell.setContentDescription(String.format("#%06X", colors[i] & 0xFFFFFF));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select((Integer) v.getTag());
                    if (listener != null) {
                        listener.onColorSelected(selected);
                    }
                }
            });
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
            addView(cell, params);
        }
        select(colors[0]);
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selected;
    }

    public Integer[] getAllColors() {
        return colors;
    }

    // The selected cell gets a dark frame.
    private void select(int color) {
        selected = color;
        float strokeWidth = getResources().getDisplayMetrics().density * 3;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(colors[i]);
            if (colors[i] == color) {
                shape.setStroke((int) strokeWidth, Color.DKGRAY);
            }
            getChildAt(i).setBackground(shape);
        }
    }
}
