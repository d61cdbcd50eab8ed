// Stand-in for Fresco's start-up: the served 1.13.0 throws under Robolectric (SoLoader finds no
// native library dir), and the app uses nothing of Fresco but this call.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public final class Fresco {
    private Fresco() {
    }

    public static void initialize(Context context) {
    }
}
