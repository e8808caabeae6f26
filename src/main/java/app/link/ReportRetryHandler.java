/*
 * Message callback that calls report on its LinkReporter again when the delayed message arrives.
 */
package app.link;

import android.os.Handler;
import android.os.Message;

public class ReportRetryHandler implements Handler.Callback {
    public final LinkReporter reporter;

    public ReportRetryHandler(LinkReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public boolean handleMessage(Message msg) {
        reporter.report();
        // Returning false leaves the message marked as not handled, per the Handler.Callback
        // contract.
        return false;
    }
}
