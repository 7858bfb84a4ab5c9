// Stands in for Play services' GoogleSignInAccount; holds the Fit data types granted to it.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.fitness.data.DataType;

import java.util.HashSet;
import java.util.Set;

/**
 * Lacks the real identity getters.
 */
public class GoogleSignInAccount {
    public final Set<DataType> granted = new HashSet<>();
}
