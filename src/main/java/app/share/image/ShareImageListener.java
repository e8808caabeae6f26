/*
 * Callback for a saved image path or an error with a code.
 */
package app.share.image;

public interface ShareImageListener {
    void onSaved(String path);
    void reportError(Throwable error, int code);
}
