// Stand-in for the app's own server (not available here): parser for the multipart/form-data
// request bodies the app's Retrofit interface sends, where every part's body is one JSON value.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {
    private static final Gson GSON = new Gson();
    private static final Pattern NAME = Pattern.compile(";\\s*name\\s*=\\s*(?:\"([^\"]*)\"|([^;\\s]+))",
            Pattern.CASE_INSENSITIVE);

    /**
     * Parses a multipart/form-data body into part name -> JSON-decoded value: JSON strings and numbers
     * become their plain text ("abc", "5"), JSON null becomes null. Malformed: IllegalArgumentException.
     */
    static Map<String, String> parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            throw new IllegalArgumentException("expected multipart/form-data, got " + contentType);
        }
        String boundary = null;
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replaceAll("^\"|\"$", "");
            }
        }
        if (boundary == null || boundary.isEmpty()) {
            throw new IllegalArgumentException("multipart boundary missing");
        }
        // ISO-8859-1 maps bytes 1:1 to chars, so offsets stay byte offsets; values are re-decoded as UTF-8.
        String text = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "\r\n--" + boundary;
        Map<String, String> parts = new LinkedHashMap<>();
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) {
                return parts; // closing delimiter
            }
            int next = text.indexOf(delimiter, start);
            String part = next < 0 ? "" : text.substring(start, next);
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                throw new IllegalArgumentException("truncated multipart part");
            }
            String name = partName(part.substring(0, headerEnd));
            if (name != null) {
                byte[] raw = part.substring(headerEnd + 4).getBytes(StandardCharsets.ISO_8859_1);
                parts.put(name, decodeJson(new String(raw, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
        throw new IllegalArgumentException("no multipart boundary in body");
    }

    private static String partName(String headers) {
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                Matcher m = NAME.matcher(line);
                if (m.find()) {
                    return m.group(1) != null ? m.group(1) : m.group(2);
                }
            }
        }
        return null;
    }

    /** JSON-decodes a part value; text that is not JSON is kept as it is. */
    static String decodeJson(String raw) {
        try {
            JsonElement e = GSON.fromJson(raw, JsonElement.class);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        } catch (JsonParseException | IllegalStateException ex) {
            return raw;
        }
    }
}
