// Stand-in for Firebase Cloud Messaging: no push service here.
package com.google.firebase.messaging;

/**
 * Auto-init setting is ignored.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
    }
}
