/* Stand-in for Google Sign-In options (not available here): the requested scopes and the server
 * client id an id token is requested for. */
package com.google.android.gms.auth.api.signin;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {
    /** The email scope. */
    public static final String EMAIL_SCOPE = "email";
    /** The default sign-in options: no extra scopes, no id token. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new LinkedHashSet<String>(), null);

    private final Set<String> scopes;
    private final String serverClientId;

    private GoogleSignInOptions(Set<String> scopes, String serverClientId) {
        this.scopes = Collections.unmodifiableSet(new LinkedHashSet<String>(scopes));
        this.serverClientId = serverClientId;
    }

    public Set<String> getScopes() {
        return scopes;
    }

    /** The client id an id token is requested for, or null when none is. */
    public String getServerClientId() {
        return serverClientId;
    }

    public static class Builder {
        /** Requested scopes. */
        public final Set<String> scopes;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<String>(options.scopes);
            serverClientId = options.serverClientId;
        }

        /** Requests an id token for the given server client id. */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes, serverClientId);
        }
    }
}
