/*
 * Returns the first density bucket, checked from low upward, whose upper limit the system
 * densityDpi does not exceed.
 */
package com.telvotia.shayarilikhe.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Names the screen's density bucket, as the resource folders do.
 */
public class DisplayMetricsHandler {

    public static String getDPI() {
        // Resources.getSystem() gives the screen's metrics without needing a Context. For example,
        // 400 dpi is above XHIGH (320) and at most XXHIGH (480), so the result is "XXHDPI".
        int density = Resources.getSystem().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_LOW) {
            return "LDPI";
        } else if (density <= DisplayMetrics.DENSITY_MEDIUM) {
            return "MDPI";
        } else if (density <= DisplayMetrics.DENSITY_HIGH) {
            return "HDPI";
        } else if (density <= DisplayMetrics.DENSITY_XHIGH) {
            return "XHDPI";
        } else if (density <= DisplayMetrics.DENSITY_XXHIGH) {
            return "XXHDPI";
        }
        return "XXXHDPI";
    }
}
