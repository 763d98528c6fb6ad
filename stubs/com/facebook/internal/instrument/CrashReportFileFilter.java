/* Stand-in for the Facebook SDK crash report file filter (not available here): accepts files named
 * crash_log_<digits>.json. */
package com.facebook.internal.instrument;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class CrashReportFileFilter implements FilenameFilter {
    private static final Pattern NAME = Pattern.compile("crash_log_[0-9]+\\.json");

    @Override
    public boolean accept(File dir, String name) {
        return NAME.matcher(name).matches();
    }
}
