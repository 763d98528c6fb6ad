/* Stand-in for a Facebook Graph API response (not available here): the body, or an error. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    public GraphResponse(JSONObject body, String error) {
        this.jsonObject = body;
        this.error = error;
    }

    /** The body; null on error. */
    public JSONObject getJSONObject() {
        return jsonObject;
    }

    /** The error message; null on success. */
    public String getError() {
        return error;
    }
}
