// Stand-in for the Facebook login SDK: a sign-in service that can't be reached here; no login
// result ever comes back.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
