package app.util;

import android.app.Activity;

/**
 * Gives a screen change the slide animation. Screens call it right after finishing on Back, and
 * Home calls it when it opens; it does nothing else.
 */
public class BackPressHandler {
    public final Activity activity;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }

    public void handle() {
        // This only affects a transition when it runs right after finish() or startActivity().
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
