// Stands in for Play services' GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;

import d.f.b.b.m.h_2;

public class GoogleSignInClient {
    // Sign out: drops the account and what it was granted.
    public Task<Void> j() {
        if (GoogleSignIn.account != null) GoogleSignIn.account.granted.clear();
        GoogleSignIn.account = null;
        return new h_2<>(null, null);
    }
}
