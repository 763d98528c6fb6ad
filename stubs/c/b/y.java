/* Stand-in for a Facebook Graph API response (not available here): the body, or an error. */
package c.b;

import org.json.JSONObject;

public class y {
    /** The body; null on error. */
    public final JSONObject b;
    /** The error message; null on success. */
    public final String c_4;

    public y(JSONObject body, String error) {
        this.b = body;
        this.c_4 = error;
    }
}
