/* Stand-in for the Facebook SDK login layouts (not available here): the tooltip bubble layout in the app's R. */
package com.facebook.login;

import in.renleria.app.R;

public final class x {
    public static final int com_facebook_tooltip_bubble = R.layout.com_facebook_tooltip_bubble;
}
