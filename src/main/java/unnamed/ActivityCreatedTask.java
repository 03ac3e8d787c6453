/*
 * Wraps an activity-created event as an AnalyticsClient task; execute passes the activity in an
 * ObjectWrapper, its saved state and the task's timestamp to the outer client's service.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/** Task that forwards an activity-created event to the analytics service. */
public final class ActivityCreatedTask extends AnalyticsClient.Task {

  public final Activity activity;
  public final Bundle savedState;
  public final AnalyticsClient.LifecycleCallbacks owner;

  public ActivityCreatedTask(AnalyticsClient.LifecycleCallbacks owner, Activity activity, Bundle savedState) {
    // Task is an inner class of AnalyticsClient, so the enclosing client instance comes from
    // owner.outer.
    owner.outer.super(true);
    this.owner = owner;
    this.activity = activity;
    this.savedState = savedState;
  }

  @Override
  public final void execute() {
    owner.outer.service.onActivityCreated(new ObjectWrapper<>(activity), savedState, timestamp);
  }
}
