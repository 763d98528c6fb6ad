/* Stand-in for the Facebook login manager (not available here): signs in only the identity set on
 * it with setIdentity, and keeps who is signed in until a() logs out. */
package com.facebook.login;

public class q {
    private static final q INSTANCE = new q();

    private t identity;
    private t current;

    private q() {
    }

    public static q b() {
        return INSTANCE;
    }

    /** Logs out. */
    public synchronized void a() {
        current = null;
    }

    /** The identity that a later sign-in signs in; null makes sign-in cancel. */
    public synchronized void setIdentity(t identity) {
        this.identity = identity;
    }

    public synchronized t getIdentity() {
        return identity;
    }

    /** The signed-in result, or null. */
    public synchronized t current() {
        return current;
    }

    /** Signs in the set identity and returns it; null (cancelled) when none is set. */
    public synchronized t logIn() {
        if (identity != null) {
            current = identity;
        }
        return identity;
    }
}
