// Stands in for Play services' GoogleSignIn under its shrunk name (extends the real-named stand-in).
package d.f.b.b.b.a.f;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import d.f.b.b.g.e_2;

public class a_2 extends GoogleSignIn {
    public static GoogleSignInAccount a(Context context) {
        return account;
    }

    public static boolean a(GoogleSignInAccount account, e_2 options) {
        return account != null && account.granted.containsAll(options.types);
    }

    // The user grants at once; this leaves a signed-in account holding the permissions.
    public static void a(Fragment fragment, int requestCode, GoogleSignInAccount account, e_2 options) {
        if (GoogleSignIn.account == null) GoogleSignIn.account = new GoogleSignInAccount();
        GoogleSignIn.account.granted.addAll(options.types);
    }
}
