// Stand-in for Facebook Audience Network: an ad service that can't be reached here; test
// devices have nothing to change.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
