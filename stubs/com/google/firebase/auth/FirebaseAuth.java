/* Stand-in for Firebase Auth (not available here): one instance per process keeping the user that
 * signIn was given, until signOut. */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Signs in the given identity and returns it as the current user. */
    public synchronized FirebaseUser signIn(String name, String email, String photoUrl) {
        currentUser = new FirebaseUser(name, email, photoUrl);
        return currentUser;
    }

    public synchronized void signOut() {
        currentUser = null;
    }
}
