package com.facebook.login.e0;

import android.view.View;

/**
 * Click listener that dismisses the popup and removes its scroll listener.
 */
public class e_2 implements View.OnClickListener {
    public final c_2 b;

    public e_2(c_2 popup) {
        this.b = popup;
    }

    @Override
    public void onClick(View v) {
        b.a();
    }
}
