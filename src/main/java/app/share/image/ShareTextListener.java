/*
 * Callback for progress values and indexed text lines.
 */
package app.share.image;

public interface ShareTextListener {
    void onProgress(int progress);
    void onLine(String line, int index);
}
