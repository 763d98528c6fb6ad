/* Stand-in for the Facebook SDK app settings (not available here): what the login button applies. */
package com.facebook.internal;

public class FetchedAppSettings {
    public final boolean showTooltip;
    public final String tooltipText;

    public FetchedAppSettings(boolean showTooltip, String tooltipText) {
        this.showTooltip = showTooltip;
        this.tooltipText = tooltipText;
    }
}
