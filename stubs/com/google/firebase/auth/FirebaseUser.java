/* Stand-in for the Firebase Auth signed-in user (not available here): the identity kept by FirebaseAuth. */
package com.google.firebase.auth;

public class FirebaseUser {
    private final String name;
    private final String email;
    private final String photoUrl;

    FirebaseUser(String name, String email, String photoUrl) {
        this.name = name;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /** Display name. */
    public String getDisplayName() {
        return name;
    }

    /** Photo URL. */
    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getEmail() {
        return email;
    }
}
