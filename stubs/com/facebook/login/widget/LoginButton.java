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

import com.facebook.FacebookCallback;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import in.renleria.app.R;

public class LoginButton extends Button {
    private FacebookCallback<LoginResult> callback;
    private ToolTipPopup tooltip;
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
        setOnClickListener(new LoginClickListener());
    }

    /**
     * Takes only the callback here, whereas the SDK's registerCallback also takes a
     * CallbackManager that delivers results after the login activity returns.
     */
    public void registerCallback(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** The activity the button is shown in, or null. */
    public static Activity getActivity(LoginButton button) {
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
    public static void showToolTipPerSettings(LoginButton button, FetchedAppSettings settings) {
        if (settings != null && settings.showTooltip && button.getWindowToken() != null) {
            button.showTooltip(settings.tooltipText);
        }
    }

    private void showTooltip(String text) {
        if (tooltip != null) {
            tooltip.dismiss();
        }
        ToolTipPopup tip = new ToolTipPopup(text, this);
        tip.popupContent = tip.new PopupContentView(getContext());
        TextView body = (TextView) tip.popupContent.findViewById(R.id.com_facebook_tooltip_bubble_view_text_body);
        if (body != null) {
            body.setText(text);
        }
        tip.popupWindow = new PopupWindow(tip.popupContent, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tip.popupWindow.showAsDropDown(this);
        if (tip.popupWindow.isAboveAnchor()) {
            tip.popupContent.showBottomArrow();
        } else {
            tip.popupContent.showTopArrow();
        }
        getViewTreeObserver().addOnScrollChangedListener(tip.scrollListener);
        ImageView close = ToolTipPopup.PopupContentView.d(tip.popupContent);
        if (close != null) {
            close.setOnClickListener(new DismissToolTipClickListener(tip));
        }
        postDelayed(new DismissToolTipRunnable(tip), tip.g);
        tooltip = tip;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!settingsRequested && !isInEditMode() && getActivity(this) != null) {
            settingsRequested = true;
            new Thread(new ToolTipSettingsLoader(this, getContext().getPackageName()),
                    "LoginButtonSettings").start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
        super.onDetachedFromWindow();
    }

    /** The button's click listener: log out when signed in, otherwise sign in. */
    public class LoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            LoginManager manager = LoginManager.getInstance();
            if (manager.current() != null) {
                new AlertDialog.Builder(getContext())
                        .setMessage("Log out?")
                        .setPositiveButton("Log out", new LogOutClickListener(this, manager))
                        .setNegativeButton("Cancel", null)
                        .show();
                return;
            }
            // Signs in at once with no login screen, whereas the SDK starts a login activity and
            // reports the result later.
            LoginResult result = manager.logIn();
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
