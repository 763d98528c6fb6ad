/*
 * Holds a tooltip bubble tied to an anchor view: its text, a style that starts as BLUE, the
 * PopupWindow and its content view. The anchor is held weakly and checked before each use. While
 * the popup shows, the scroll listener picks the pointer to match whether the window sits above or
 * below the anchor. dismiss() detaches that listener before closing the window.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import in.renleria.app.R;

import java.lang.ref.WeakReference;

public class ToolTipPopup {
    /**
     * The weak reference keeps the popup from holding the anchor view alive; get() returns null
     * once the view is gone.
     */
    public final WeakReference<View> anchorViewRef;
    public final Context c;
    public final String a;
    public Style popupStyle;
    public PopupWindow popupWindow;
    public PopupContentView popupContent;
    public long g;
    public final ViewTreeObserver.OnScrollChangedListener scrollListener =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (anchorViewRef.get() != null && popupWindow != null && popupWindow.isShowing()) {
                        if (popupWindow.isAboveAnchor()) {
                            // Above the anchor, showBottomArrow() hides the top pointer and shows the bottom
                            // one.
                            popupContent.showBottomArrow();
                        } else {
                            // Below the anchor, the top pointer shows and the bottom one is
                            // hidden.
                            popupContent.showTopArrow();
                        }
                    }
                }
            };

    public enum Style {
        BLUE,
        BLACK
    }

    public ToolTipPopup(String text, View anchor) {
        this.a = text;
        this.anchorViewRef = new WeakReference<View>(anchor);
        this.c = anchor.getContext();
        this.popupStyle = Style.BLUE;
        this.g = 6000;
    }



    /**
     * Unregisters the scroll listener before dismissing, so later scrolls do not act on the closed
     * popup. This also works when popupWindow was never created.
     */
    public void dismiss() {
        unregisterObserver();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public class PopupContentView extends FrameLayout {
        public ImageView b;
        public ImageView c;
        public View d;
        public ImageView e;

        public PopupContentView(Context context) {
            super(context);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(R.layout.com_facebook_tooltip_bubble, this);

            // Field b holds the top pointer and c the bottom pointer. d holds the body frame, and
            // e the view with id com_facebook_button_xout.
            b = (ImageView) findViewById(R.id.com_facebook_tooltip_bubble_view_top_pointer);
            c =
                    (ImageView) findViewById(
                            R.id.com_facebook_tooltip_bubble_view_bottom_pointer);
            d = findViewById(R.id.com_facebook_body_frame);
            e = (ImageView) findViewById(R.id.com_facebook_button_xout);
        }

        public static View a(PopupContentView bubble) {
            return bubble.d;
        }

        /**
         * The static accessors cross names: b(...) returns the bottom pointer held in field c, and
         * c(...) returns the top pointer held in field b.
         */
        public static ImageView b(PopupContentView bubble) {
            return bubble.c;
        }

        public static ImageView c(PopupContentView bubble) {
            return bubble.b;
        }

        public static ImageView d(PopupContentView bubble) {
            return bubble.e;
        }

        public void showTopArrow() {
            // INVISIBLE keeps the hidden pointer's space in the layout, so swapping pointers does
            // not resize the bubble.
            b.setVisibility(View.VISIBLE);
            c.setVisibility(View.INVISIBLE);
        }

        public void showBottomArrow() {
            b.setVisibility(View.INVISIBLE);
            c.setVisibility(View.VISIBLE);
        }
    }

    public final void unregisterObserver() {
        // If the anchor has been collected there is no view tree to remove the listener from, so
        // this returns.
        if (anchorViewRef.get() == null) {
            return;
        }
        anchorViewRef.get()
                .getViewTreeObserver()
                .removeOnScrollChangedListener(scrollListener);
    }
}
