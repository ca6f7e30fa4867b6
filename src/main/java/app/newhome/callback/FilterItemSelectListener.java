/*
 * Handles taps in the slot 4 filter list of NewFilterActivity so that at most one of its items
 * stays selected. The chosen id is kept in element 4 of the activity's shared selected-id array,
 * where 0 means none. Each tap flips the tapped item, updates that element, redraws the changed
 * rows and then calls onFilterSelected(activity, false).
 */
package app.newhome.callback;

import app.home.adapter.ItemSelectListener;
import com.calvemex.android.newhome.NewFilterActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import java.util.List;

public class FilterItemSelectListener implements ItemSelectListener {
  public final NewFilterActivity activity;
  public final List<SecondModelBean.DataBean.ListBean> itemList;

  public FilterItemSelectListener(NewFilterActivity activity, List<SecondModelBean.DataBean.ListBean> itemList) {
    this.activity = activity;
    this.itemList = itemList;
  }

  @Override
  public void onItemSelected(int position) {
    boolean wasSelected = NewFilterActivity.getSlot4Adapter(activity).getItems().get(position).isSelected();
    NewFilterActivity.getSlot4Adapter(activity).getItems().get(position).setSelected(!wasSelected);
    if (NewFilterActivity.getSlot4Adapter(activity).getItems().get(position).isSelected()) {
      // Only one item of this group stays selected: clear the previous one
      if (NewFilterActivity.getSelectedIds(activity)[4] != 0) {
        for (int i = 0; i < itemList.size(); i++) {
          // The loop is bounded by itemList.size() but reads adapter items, so both lists must
          // match in length and order.
          if (NewFilterActivity.getSlot4Adapter(activity).getItems().get(i).getId() == NewFilterActivity.getSelectedIds(activity)[4]) {
            NewFilterActivity.getSlot4Adapter(activity).getItems().get(i).setSelected(false);
            NewFilterActivity.getSlot4Adapter(activity).notifyItemChanged(i);
            break;
          }
        }
      }
      // E.g. element 4 holds 7 and item 9 is tapped: item 7 was cleared above and 9 is stored;
      // tapping 9 again stores 0.
      NewFilterActivity.getSelectedIds(activity)[4] = itemList.get(position).getId();
    } else {
      NewFilterActivity.getSelectedIds(activity)[4] = 0;
    }
    NewFilterActivity.getSlot4Adapter(activity).notifyItemChanged(position);
    NewFilterActivity.onFilterSelected(activity, false);
  }
}
