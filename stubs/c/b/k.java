/* Stand-in for the Facebook SDK sign-in callback (not available here). */
package c.b;

public interface k<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(Exception error);
}
