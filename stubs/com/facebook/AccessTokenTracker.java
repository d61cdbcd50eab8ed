// Stand-in for the Facebook login SDK: a sign-in service that can't be reached here; nobody is
// ever signed in, so the token never changes and this never fires.
package com.facebook;

public abstract class AccessTokenTracker {
    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);
}
