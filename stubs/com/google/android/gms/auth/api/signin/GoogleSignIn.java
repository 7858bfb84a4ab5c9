// Stands in for Play services' GoogleSignIn. The account lives in memory.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.fitness.FitnessOptions;

/**
 * Grants at once, without the real consent screen or activity result, ignoring fragment, request
 * code and passed account.
 */
public class GoogleSignIn {
    // The signed-in account, or null. Tests may set it.
    public static GoogleSignInAccount account;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static boolean hasPermissions(GoogleSignInAccount account, FitnessOptions options) {
        return account != null && account.granted.containsAll(options.types);
    }

    // The user grants at once; this leaves a signed-in account holding the permissions.
    public static void requestPermissions(Fragment fragment, int requestCode, GoogleSignInAccount account, FitnessOptions options) {
        if (GoogleSignIn.account == null) GoogleSignIn.account = new GoogleSignInAccount();
        GoogleSignIn.account.granted.addAll(options.types);
    }
}
