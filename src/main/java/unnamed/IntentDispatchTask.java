/*
 * Runnable that hands one intent to a processor and then marks a pending task result as complete.
 */
package unnamed;

import android.content.Intent;

public final class IntentDispatchTask implements Runnable {
    public final IntentProcessor receiver;
    public final Intent intent;
    public final TaskResultHolder completion;

    public IntentDispatchTask(IntentProcessor receiver, Intent intent, TaskResultHolder completion) {
        this.receiver = receiver;
        this.intent = intent;
        this.completion = completion;
    }

    @Override
    public final void run() {
        IntentProcessor receiver = this.receiver;
        Intent intent = this.intent;
        TaskResultHolder completion = this.completion;
        try {
            receiver.process(intent);
        } finally {
            completion.source.setResult(null);
        }
    }
}
