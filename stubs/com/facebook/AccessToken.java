// Stand-in for the Facebook login SDK: a sign-in service that can't be reached here; nobody is
// ever signed in, so no token is ever made.
package com.facebook;

public final class AccessToken {
    private AccessToken() {
    }
}
