// Stand-in for Facebook Login's LoginManager: no Facebook session here.
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing, unlike Facebook's logOut, which clears the current access token and profile.
     */
    public void logOut() {
    }
}
