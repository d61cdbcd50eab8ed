// Stand-in for the Facebook login SDK: a sign-in service that can't be reached here; nobody is
// ever signed in, so no profile is ever made.
package com.facebook;

public final class Profile {
    private final String id;

    private Profile(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
