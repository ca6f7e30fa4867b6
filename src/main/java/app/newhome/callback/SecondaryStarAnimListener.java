/*
 * Starts the activity's secondary star animator again each time an animation that this listener is
 * attached to ends. If the animator is null, for example after StarAnimatorCancelTask, the
 * exception is swallowed.
 */
package app.newhome.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calvemex.android.newhome.NewHomeStarActivity;

public class SecondaryStarAnimListener extends AnimatorListenerAdapter {
  public final NewHomeStarActivity activity;

  public SecondaryStarAnimListener(NewHomeStarActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    try {
      NewHomeStarActivity.getSecondaryAnimator(activity).start();
    } catch (Exception e) {
      e.getMessage();
    }
  }
}
