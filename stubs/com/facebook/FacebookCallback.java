/* Stand-in for the Facebook SDK sign-in callback (not available here). */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(Exception error);
}
