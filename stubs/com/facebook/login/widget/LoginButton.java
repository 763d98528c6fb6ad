/* Stand-in for the Facebook login button (not available here): signs in the identity set on the
 * login manager (or cancels), offers to log out when signed in, and shows the app settings' tooltip. */
package com.facebook.login.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import c.b.k;

import com.facebook.internal.o;
import com.facebook.login.q;
import com.facebook.login.t;

import in.renleria.app.R;

public class LoginButton extends Button {
    private k<t> callback;
    private com.facebook.login.e0.c_2 tooltip;
    private boolean settingsRequested;

    public LoginButton(Context context) {
        super(context);
        init();
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (getText() == null || getText().length() == 0) {
            setText("Log in with Facebook");
        }
        setOnClickListener(new c_2());
    }

    public void registerCallback(k<t> callback) {
        this.callback = callback;
    }

    /** The activity the button is shown in, or null. */
    public static Activity a(LoginButton button) {
        Context context = button.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Applies the app settings; call on the UI thread. */
    public static void a(LoginButton button, o settings) {
        if (settings != null && settings.showTooltip && button.getWindowToken() != null) {
            button.showTooltip(settings.tooltipText);
        }
    }

    private void showTooltip(String text) {
        if (tooltip != null) {
            tooltip.a();
        }
        com.facebook.login.e0.c_2 tip = new com.facebook.login.e0.c_2(text, this);
        tip.d = tip.new b_2(getContext());
        TextView body = (TextView) tip.d.findViewById(R.id.com_facebook_tooltip_bubble_view_text_body);
        if (body != null) {
            body.setText(text);
        }
        tip.e = new PopupWindow(tip.d, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.e.showAsDropDown(this);
        if (tip.e.isAboveAnchor()) {
            tip.d.a();
        } else {
            tip.d.b();
        }
        getViewTreeObserver().addOnScrollChangedListener(tip.h);
        ImageView close = com.facebook.login.e0.c_2.b_2.d(tip.d);
        if (close != null) {
            close.setOnClickListener(new com.facebook.login.e0.e_2(tip));
        }
        postDelayed(new com.facebook.login.e0.d_2(tip), tip.g);
        tooltip = tip;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!settingsRequested && !isInEditMode() && a(this) != null) {
            settingsRequested = true;
            new Thread(new com.facebook.login.e0.a_2(this, getContext().getPackageName()),
                    "LoginButtonSettings").start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tooltip != null) {
            tooltip.a();
            tooltip = null;
        }
        super.onDetachedFromWindow();
    }

    /** The button's click listener: log out when signed in, otherwise sign in. */
    public class c_2 implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            q manager = q.b();
            if (manager.current() != null) {
                new AlertDialog.Builder(getContext())
                        .setMessage("Log out?")
                        .setPositiveButton("Log out", new com.facebook.login.e0.b_2(this, manager))
                        .setNegativeButton("Cancel", null)
                        .show();
                return;
            }
            t result = manager.logIn();
            if (callback != null) {
                if (result != null) {
                    callback.onSuccess(result);
                } else {
                    callback.onCancel();
                }
            }
        }
    }
}
