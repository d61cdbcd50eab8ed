package com.telvotia.shayarilikhe.widget;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * The in-app keyboard of the text screens; it slides in when first shown.
 */
public class CustomKeyboardView extends KeyboardView {

    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithAnimation(Animation animation) {
        setVisibility(View.VISIBLE);
        startAnimation(animation);
    }
}
