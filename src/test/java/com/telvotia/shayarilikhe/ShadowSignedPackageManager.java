/*
 * Robolectric shadow of the framework package manager. When a caller asks for signatures and
 * Robolectric supplied none, it adds a signing certificate, so start-up code reading
 * PackageInfo.signatures gets a non-null array.
 */
package com.telvotia.shayarilikhe;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Gives the host what a phone always has: the installed app's signing certificate, which
 * PhotoPeShayriApplication.onCreate reads. Robolectric leaves PackageInfo.signatures null.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {
    /**
     * One fixed certificate, reused for every lookup.
     */
    private static final Signature CERTIFICATE = new Signature("30820122300d06092a864886f70d01010105000382010f00");

    @Implementation
    @Override
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        // Acts only when GET_SIGNATURES is among the flags and the array is still null; existing
        // signatures are kept.
        if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
            info.signatures = new Signature[]{CERTIFICATE};
        }
        return info;
    }
}
