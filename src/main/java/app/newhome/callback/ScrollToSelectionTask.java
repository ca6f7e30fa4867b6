/*
 * Runnable that moves the activity's list view to the stored selected position. It does nothing
 * while the list has no child views.
 */
package app.newhome.callback;

import com.calvemex.android.newhome.NewSecondDynaApiActivity;

public class ScrollToSelectionTask implements Runnable {
  public final NewSecondDynaApiActivity activity;

  public ScrollToSelectionTask(NewSecondDynaApiActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (NewSecondDynaApiActivity.getListView(activity).getChildCount() > 0) {
      NewSecondDynaApiActivity.getListView(activity).setSelection(NewSecondDynaApiActivity.getSelectedPosition(activity));
    }
  }
}
