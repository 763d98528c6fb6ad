/* Stand-in for the Facebook login result (not available here): the signed-in identity. */
package com.facebook.login;

public class LoginResult {
    private final String accessToken;
    private final String name;
    private final String email;
    private final String photoUrl;

    public LoginResult(String accessToken, String name, String email, String photoUrl) {
        this.accessToken = accessToken;
        this.name = name;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    /**
     * Gives a String here, whereas the SDK's LoginResult gives an AccessToken object.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
