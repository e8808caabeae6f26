/*
 * Adds one message to a TinyDataManager.Sender's pending list and starts the sender's periodic
 * send task if it is not running, first after 1 s and then every 1 s.
 */
package push.tasks;

import com.xiaomi.push.hs;

import java.util.concurrent.TimeUnit;

public class ScheduleMessageTask implements Runnable {
    public final TinyDataManager.Sender sender;
    public final hs message;

    @Override
    public void run() {
        this.sender.pending.add(this.message);
        TinyDataManager.Sender current = this.sender;
        // Start the periodic sender if it is not running yet
        if (current.future == null) {
            // A null future doubles as "not running". TinyDataSendTask sets it back to null when
            // it stops, so the next enqueue restarts the schedule.
            current.future = current.executor.scheduleAtFixedRate(current.sendTask, 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public ScheduleMessageTask(TinyDataManager.Sender sender, hs message) {
        this.sender = sender;
        this.message = message;
    }
}
