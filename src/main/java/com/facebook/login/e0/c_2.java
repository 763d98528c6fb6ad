package com.facebook.login.e0;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.facebook.login.w;
import com.facebook.login.x;

import java.lang.ref.WeakReference;

/**
 * Tooltip popup tied to an anchor view. The anchor is held weakly, so the popup does not keep the
 * view alive.
 */
public class c_2 {
    public final WeakReference<View> b;
    public final Context c;
    public final String a;
    public c_3 f;
    public PopupWindow e;
    public b_2 d;
    public long g;
    /**
     * On each scroll, the pointer is switched to match whether the popup sits above or below the
     * anchor. Nothing happens once the anchor is collected or the popup is not showing.
     */
    public final ViewTreeObserver.OnScrollChangedListener h =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (b.get() != null && e != null && e.isShowing()) {
                        if (e.isAboveAnchor()) {
                            // Above the anchor, a() hides the top pointer and shows the bottom
                            // one.
                            d.a();
                        } else {
                            d.b();
                        }
                    }
                }
            };

    public enum c_3 {
        BLUE,
        BLACK
    }

    public c_2(String text, View anchor) {
        this.a = text;
        this.b = new WeakReference<View>(anchor);
        this.c = anchor.getContext();
        this.f = c_3.BLUE;
        this.g = 6000;
    }



    /**
     * Unregisters the scroll listener before dismissing, so later scrolls do not act on the closed
     * popup. This also works when e was never created.
     */
    public void a() {
        b();
        if (e != null) {
            e.dismiss();
        }
    }

    /**
     * Bubble view that inflates its layout and keeps handles to the top pointer, bottom pointer,
     * body frame and close button.
     */
    public class b_2 extends FrameLayout {
        public ImageView b;
        public ImageView c;
        public View d;
        public ImageView e;

        public b_2(Context context) {
            super(context);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            inflater.inflate(x.com_facebook_tooltip_bubble, this);

            b = (ImageView) findViewById(w.com_facebook_tooltip_bubble_view_top_pointer);
            c =
                    (ImageView) findViewById(
                            w.com_facebook_tooltip_bubble_view_bottom_pointer);
            d = findViewById(w.com_facebook_body_frame);
            e = (ImageView) findViewById(w.com_facebook_button_xout);
        }

        public static View a(b_2 bubble) {
            return bubble.d;
        }

        public static ImageView b(b_2 bubble) {
            return bubble.c;
        }

        public static ImageView c(b_2 bubble) {
            return bubble.b;
        }

        public static ImageView d(b_2 bubble) {
            return bubble.e;
        }

        public void b() {
            b.setVisibility(View.VISIBLE);
            c.setVisibility(View.INVISIBLE);
        }

        public void a() {
            b.setVisibility(View.INVISIBLE);
            c.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the anchor has been collected, there is no observer to unregister from, so nothing is
     * done.
     */
    public final void b() {
        if (b.get() == null) {
            return;
        }
        b.get()
                .getViewTreeObserver()
                .removeOnScrollChangedListener(h);
    }
}
