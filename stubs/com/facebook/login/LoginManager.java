/* Stand-in for the Facebook login manager (not available here): signs in only the identity set on
 * it with setIdentity, and keeps who is signed in until logOut(). */
package com.facebook.login;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    private LoginResult identity;
    private LoginResult current;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void logOut() {
        current = null;
    }

    /** The identity that a later sign-in signs in; null makes sign-in cancel. */
    public synchronized void setIdentity(LoginResult identity) {
        this.identity = identity;
    }

    /** The signed-in result, or null. */
    public synchronized LoginResult current() {
        return current;
    }

    /** Signs in the set identity and returns it; null (cancelled) when none is set. */
    public synchronized LoginResult logIn() {
        if (identity != null) {
            current = identity;
        }
        return identity;
    }
}
