package com.facebook.login.e0;

/**
 * Runnable that dismisses the popup and removes its scroll listener.
 */
public class d_2 implements Runnable {
    public final c_2 b;

    public d_2(c_2 popup) {
        this.b = popup;
    }

    @Override
    public void run() {
        b.a();
    }
}
