// Stand-in for Facebook Audience Network: an ad service that can't be reached here; every load
// ends in NO_FILL.
package com.facebook.ads;

public final class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
