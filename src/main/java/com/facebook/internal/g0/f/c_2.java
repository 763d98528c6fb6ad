package com.facebook.internal.g0.f;

import c.b.v;
import c.b.y;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Send callback for a batch of reports. Only a response with no error and "success" true deletes
 * every listed file. A JSONException keeps them all.
 */
public final class c_2 implements v.e_2 {
    public final ArrayList a;

    @Override
    public void a(y response) {
        try {
            // Delete each report if the response indicates the send was successful.
            if (response.c_4 == null &&
                    response.b.getBoolean("success")) {
                for (int i = 0; i < a.size(); i++) {
                    b.w.y.e(((a_2) a.get(i)).a);
                }
            }
        } catch (JSONException e) {
            // Ignore.
        }
    }

    public c_2(ArrayList logs) {
        this.a = logs;
    }
}
