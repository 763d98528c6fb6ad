package com.facebook.login.e0;

import android.content.DialogInterface;

import com.facebook.login.q;
import com.facebook.login.widget.LoginButton;

public class b_2 implements DialogInterface.OnClickListener {
    public final q b;

    /**
     * The click listener argument is not stored; a click only runs the action.
     */
    public b_2(LoginButton.c_2 mLoginClickListener, q action) {
        this.b = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        b.a();
    }
}
