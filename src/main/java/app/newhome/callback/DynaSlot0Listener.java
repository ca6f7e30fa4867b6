/*
 * Handles taps in the slot 0 filter list of NewSecondDynaApiActivity so that at most one of its
 * items stays selected. The chosen id is kept in element 0 of the activity's shared selected-id
 * array, where 0 means none. Each tap flips the tapped item, updates that element, redraws the
 * changed rows and then calls onFilterSelected(activity, false).
 */
package app.newhome.callback;

import com.calvemex.android.newhome.NewSecondDynaApiActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import app.home.adapter.ItemSelectListener;

import java.util.List;

public class DynaSlot0Listener implements ItemSelectListener {
  public final NewSecondDynaApiActivity activity;
  public final List<SecondModelBean.DataBean.ListBean> itemList;

  public DynaSlot0Listener(NewSecondDynaApiActivity activity, List<SecondModelBean.DataBean.ListBean> itemList) {
    this.activity = activity;
    this.itemList = itemList;
  }

  @Override
  public void onItemSelected(int position) {
    boolean wasSelected = NewSecondDynaApiActivity.getSlot0Adapter(activity).getItems().get(position).isSelected();
    NewSecondDynaApiActivity.getSlot0Adapter(activity).getItems().get(position).setSelected(!wasSelected);
    if (NewSecondDynaApiActivity.getSlot0Adapter(activity).getItems().get(position).isSelected()) {
      // Only one item of this group stays selected: clear the previous one
      if (NewSecondDynaApiActivity.getSelectedIds(activity)[0] != 0) {
        for (int i = 0; i < itemList.size(); i++) {
          // The loop is bounded by itemList.size() but reads adapter items, so both lists must
          // match in length and order.
          if (NewSecondDynaApiActivity.getSlot0Adapter(activity).getItems().get(i).getId() == NewSecondDynaApiActivity.getSelectedIds(activity)[0]) {
            NewSecondDynaApiActivity.getSlot0Adapter(activity).getItems().get(i).setSelected(false);
            NewSecondDynaApiActivity.getSlot0Adapter(activity).notifyItemChanged(i);
            break;
          }
        }
      }
      // E.g. element 0 holds 7 and item 9 is tapped: item 7 was cleared above and 9 is stored;
      // tapping 9 again stores 0.
      NewSecondDynaApiActivity.getSelectedIds(activity)[0] = itemList.get(position).getId();
    } else {
      NewSecondDynaApiActivity.getSelectedIds(activity)[0] = 0;
    }
    NewSecondDynaApiActivity.getSlot0Adapter(activity).notifyItemChanged(position);
    NewSecondDynaApiActivity.onFilterSelected(activity, false);
  }
}
