/* Stand-in for a Facebook Graph API request (not available here): keeps every posted parameter
 * set in a list instead of sending it. Every parameter value must be JSON text (an object or an
 * array); a request that is switched off, has no parameters or a non-JSON value gets an error. */
package com.facebook;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class GraphRequest {
    /** Every parameter set taken so far, oldest first. */
    public static final List<JSONObject> sent = Collections.synchronizedList(new ArrayList<JSONObject>());
    private static volatile boolean enabled = true;

    private GraphRequest() {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    /** Switches taking requests on or off. */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void post(String path, JSONObject params, Callback callback) {
        GraphResponse response;
        if (!enabled) {
            response = new GraphResponse(null, "Graph requests are switched off");
        } else if (path == null || params == null) {
            response = new GraphResponse(null, "No request path or parameters");
        } else if (!isJson(params)) {
            response = new GraphResponse(null, "Parameters are not valid JSON");
        } else {
            sent.add(params);
            JSONObject body = new JSONObject();
            try {
                body.put("success", true);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            response = new GraphResponse(body, null);
        }
        // The callback runs at once on the calling thread, unlike the SDK, which completes a
        // request later from the network.
        if (callback != null) {
            callback.onCompleted(response);
        }
    }

    private static boolean isJson(JSONObject params) {
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            Object value = params.opt(keys.next());
            if (value instanceof String) {
                try {
                    value = new JSONTokener((String) value).nextValue();
                } catch (JSONException e) {
                    return false;
                }
            }
            if (!(value instanceof JSONObject) && !(value instanceof JSONArray)) {
                return false;
            }
        }
        return true;
    }
}
