/*
 * Stand-in for the Facebook SDK's Profile (com.facebook:facebook-core), a sign-in service that is not
 * rebuilt here: the user signed in with Facebook. Facebook's login screen is not rebuilt: there is no
 * current profile unless a test's own call sets one (setCurrentProfile, which the real SDK calls after
 * a login).
 */
package com.facebook;

import android.net.Uri;

public final class Profile {

    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
