// Small replacement for the colour picker library (not served here), written from its callers.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
