// Stands in for Google Fit's Fitness entry point, backed by a simulated pedometer.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.tasks.Task;

import java.util.Collections;

/**
 * Every type argument is ignored: reads give one point of simulatedSteps cast to int, where the
 * real service reads recorded history, and any one granted type lets every read and subscribe
 * succeed.
 */
public class Fitness {
    // The day's step total the simulated pedometer reports; set by a run or a test.
    public static long simulatedSteps;

    public static ConfigClient getConfigClient(Context context, GoogleSignInAccount account) {
        return new ConfigClient(account);
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(account);
    }

    // Fails like the real service when the account holds no Fit permission.
    static <T> Task<T> ifGranted(GoogleSignInAccount account, T result) {
        return account != null && !account.granted.isEmpty()
                ? new Task<>(result, null)
                : new Task<>(null, new SecurityException("Fit permission not granted"));
    }

    public static class ConfigClient {
        private final GoogleSignInAccount account;

        ConfigClient(GoogleSignInAccount account) {
            this.account = account;
        }

        // Revokes the account's Fit permissions.
        public Task<Void> disableFit() {
            if (account != null) account.granted.clear();
            return new Task<>(null, null);
        }
    }

    public static class HistoryClient {
        private final GoogleSignInAccount account;

        HistoryClient(GoogleSignInAccount account) {
            this.account = account;
        }

        // One point holding simulatedSteps.
        public Task<DataSet> readDailyTotal(DataType type) {
            DataPoint point = new DataPoint(new Value((int) simulatedSteps));
            return ifGranted(account, new DataSet(Collections.singletonList(point)));
        }
    }

    public static class RecordingClient {
        private final GoogleSignInAccount account;

        RecordingClient(GoogleSignInAccount account) {
            this.account = account;
        }

        public Task<Void> subscribe(DataType type) {
            return ifGranted(account, null);
        }
    }
}
