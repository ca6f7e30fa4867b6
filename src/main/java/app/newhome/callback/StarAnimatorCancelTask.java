/*
 * Stops and releases both star animators of NewHomeStarActivity, secondary first and then primary,
 * each one only if it is present. Listeners are removed before end(), so no end callback, such as
 * a restart listener, runs during the stop. Each field is then set to null, which makes a second
 * run do nothing.
 */
package app.newhome.callback;

import com.calvemex.android.newhome.NewHomeStarActivity;

public class StarAnimatorCancelTask implements Runnable {
  public final NewHomeStarActivity activity;

  public StarAnimatorCancelTask(NewHomeStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (NewHomeStarActivity.getSecondaryAnimator(activity) != null) {
      NewHomeStarActivity.getSecondaryAnimator(activity).removeAllUpdateListeners();
      NewHomeStarActivity.getSecondaryAnimator(activity).removeAllListeners();
      NewHomeStarActivity.getSecondaryAnimator(activity).end();
      NewHomeStarActivity.getSecondaryAnimator(activity).cancel();
      NewHomeStarActivity.setSecondaryAnimator(activity, null);
    }
    if (NewHomeStarActivity.getPrimaryAnimator(activity) != null) {
      NewHomeStarActivity.getPrimaryAnimator(activity).removeAllUpdateListeners();
      NewHomeStarActivity.getPrimaryAnimator(activity).removeAllListeners();
      NewHomeStarActivity.getPrimaryAnimator(activity).end();
      NewHomeStarActivity.getPrimaryAnimator(activity).cancel();
      NewHomeStarActivity.setPrimaryAnimator(activity, null);
    }
  }
}
