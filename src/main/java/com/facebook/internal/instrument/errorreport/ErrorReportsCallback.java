/*
 * Handles the Graph API reply to a batch of error reports: when the response has no error and its
 * JSON has success set to true, it deletes each report's file through InstrumentUtility; on any
 * other reply, or when success cannot be read as a boolean, the files stay on disk.
 */
package com.facebook.internal.instrument.errorreport;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.InstrumentUtility;

import java.util.ArrayList;

import org.json.JSONException;

public final class ErrorReportsCallback implements GraphRequest.Callback {
    public final ArrayList errorReports;

    @Override
    public void onCompleted(GraphResponse response) {
        try {
            // Delete each report if the response indicates the send was successful.
            if (response.getError() == null &&
                    response.getJSONObject().getBoolean("success")) {
                for (int i = 0; i < errorReports.size(); i++) {
                    InstrumentUtility.deleteFile(((ErrorReportData) errorReports.get(i)).filename);
                }
            }
        } catch (JSONException e) {
            // Ignore.
        }
    }

    public ErrorReportsCallback(ArrayList logs) {
        this.errorReports = logs;
    }
}
