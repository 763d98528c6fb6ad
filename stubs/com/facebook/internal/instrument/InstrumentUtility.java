/* Stand-in for the Facebook SDK instrument-report file utility (not available here): report files
 * in the "instrument" folder under the app's files dir, and sending reports as a Graph request. */
package com.facebook.internal.instrument;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    /** The report folder, created on demand; null without an application context. */
    public static File getInstrumentReportDir() {
        Context context = FacebookSdk.getApplicationContext();
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "instrument");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** Reads a report file as JSON; null if missing or unreadable. An unparsable file is deleted when asked. */
    public static JSONObject readFile(String fileName, boolean deleteOnException) {
        File dir = getInstrumentReportDir();
        if (dir == null || fileName == null) {
            return null;
        }
        File file = new File(dir, fileName);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        } catch (JSONException e) {
            if (deleteOnException) {
                file.delete();
            }
            return null;
        }
    }

    /** Writes a report file; nothing for null content. */
    public static void writeFile(String fileName, String content) {
        File dir = getInstrumentReportDir();
        if (dir == null || fileName == null || content == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The report is lost.
        }
    }

    /** Deletes a report file. */
    public static boolean deleteFile(String fileName) {
        File dir = getInstrumentReportDir();
        return dir != null && fileName != null && new File(dir, fileName).delete();
    }

    /** Sends the reports as {key: reports} and hands the response to the callback. */
    public static void sendReports(String key, JSONArray reports, GraphRequest.Callback callback) {
        JSONObject params = new JSONObject();
        try {
            params.put(key, reports.toString());
        } catch (JSONException e) {
            params = null;
        }
        GraphRequest.post("instruments", params, callback);
    }
}
