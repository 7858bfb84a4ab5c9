// Stands in for Play services' GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

/**
 * Returns an already successful task.
 */
public class GoogleSignInClient {
    // Drops the account and what it was granted.
    public Task<Void> signOut() {
        if (GoogleSignIn.account != null) GoogleSignIn.account.granted.clear();
        GoogleSignIn.account = null;
        return new Task<>(null, null);
    }
}
