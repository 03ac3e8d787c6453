package unnamed;

import android.content.Intent;

/**
 * Hands the {@link Intent} given at construction to its {@link IntentStarter} once the task completes.
 */
public final class IntentAction implements CompletionListener {

  public final IntentStarter starter;
  public final Intent intent;

  public IntentAction(IntentStarter starter, Intent intent) {
    this.starter = starter;
    this.intent = intent;
  }

  @Override
  public final void onComplete(Task task) {
    starter.start(intent);
  }

}
