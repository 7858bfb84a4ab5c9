// Stands in for Google Fit's Fitness entry point (shrunk name), backed by a simulated pedometer.
package d.f.b.b.g;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Value;

import java.util.Collections;

import d.f.b.b.m.h_2;

public class d_2 {
    // The day's step total the simulated pedometer reports; set by a run or a test.
    public static long simulatedSteps;

    public static Config a(Context context, GoogleSignInAccount account) {
        return new Config(account);
    }

    public static History b(Context context, GoogleSignInAccount account) {
        return new History(account);
    }

    public static Recording c(Context context, GoogleSignInAccount account) {
        return new Recording(account);
    }

    // Fails like the real service when the account holds no Fit permission.
    static <T> h_2<T> ifGranted(GoogleSignInAccount account, T result) {
        return account != null && !account.granted.isEmpty()
                ? new h_2<>(result, null)
                : new h_2<>(null, new SecurityException("Fit permission not granted"));
    }

    public static class Config {
        private final GoogleSignInAccount account;

        Config(GoogleSignInAccount account) {
            this.account = account;
        }

        // Disables Fit: revokes the account's Fit permissions.
        public h_2<Void> i() {
            if (account != null) account.granted.clear();
            return new h_2<>(null, null);
        }
    }

    public static class History {
        private final GoogleSignInAccount account;

        History(GoogleSignInAccount account) {
            this.account = account;
        }

        // The day's total: one point holding simulatedSteps.
        public h_2<DataSet> a(DataType type) {
            DataPoint point = new DataPoint(new Value((int) simulatedSteps));
            return ifGranted(account, new DataSet(Collections.singletonList(point)));
        }
    }

    public static class Recording {
        private final GoogleSignInAccount account;

        Recording(GoogleSignInAccount account) {
            this.account = account;
        }

        public h_2<Void> a(DataType type) {
            return ifGranted(account, null);
        }
    }
}
