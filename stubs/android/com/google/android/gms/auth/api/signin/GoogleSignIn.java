/*
 * Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms:play-services-auth), a sign-in
 * service that needs Google Play services and is not rebuilt here; the account it gives is
 * play-services-base's own GoogleSignInAccount. Google's sign-in screen is not rebuilt: it holds the
 * account a user would pick there, and holds none unless a test's own call sets one (setTestAccount).
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import java.util.ArrayList;

public final class GoogleSignIn {

    private static GoogleSignInAccount account;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /** For tests only: the account picked on Google's screen, none when id is null */
    public static void setTestAccount(String id, String email, String displayName) {
        account = id == null ? null
                : new GoogleSignInAccount(3, id, null, email, displayName, null, null, 0L, id, new ArrayList<>(), null, null);
    }
}
