// Stand-in for the Facebook login SDK: a sign-in service that can't be reached here; nobody is
// ever signed in, so the profile never changes and this never fires.
package com.facebook;

public abstract class ProfileTracker {
    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);
}
