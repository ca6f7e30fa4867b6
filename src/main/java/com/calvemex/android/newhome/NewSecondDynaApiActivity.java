/*
 * Film list with four single-choice filter rows, built on NewSecondStarActivity. It parses the
 * filter answer with the type from SecondModelCallback instead of the plain class, and puts groups
 * 0 to 3 into rows 0 to 3, each with its own listener. On resume it posts a task that scrolls the
 * list back.
 */
package com.calvemex.android.newhome;

import com.calvemex.android.newhome.model.SecondModelBean;
import com.google.gson.Gson;

import app.home.adapter.FilterAdapter;
import app.newhome.callback.DynaSlot0Listener;
import app.newhome.callback.DynaSlot1Listener;
import app.newhome.callback.DynaSlot2Listener;
import app.newhome.callback.DynaSlot3Listener;
import app.newhome.callback.ScrollToSelectionTask;
import app.newhome.callback.SecondModelCallback;

/**
 * 四组筛选的影片列表：每行一组（单选），选中后重新请求；回到本页时滚回点过的影片。
 */
public class NewSecondDynaApiActivity extends NewSecondStarActivity {
    public FilterAdapter[] slots = new FilterAdapter[4];

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so it runs after the list has laid out. onResume also runs on the first start,
        // when selectedPosition is still 0.
        listView.post(new ScrollToSelectionTask(this));
    }

    @Override
    public SecondModelBean parseFilters(String content) {
        return new Gson().fromJson(content, new SecondModelCallback(this).getType());
    }

    @Override
    public void showFilters() {
        // Rows are filled in order. If fewer than four groups arrive, group() throws partway
        // through, earlier rows stay shown, and handleMessage shows the filter error.
        slots[0] = showRow(0, 0, new DynaSlot0Listener(this, group(0)));
        slots[1] = showRow(1, 1, new DynaSlot1Listener(this, group(1)));
        slots[2] = showRow(2, 2, new DynaSlot2Listener(this, group(2)));
        slots[3] = showRow(3, 3, new DynaSlot3Listener(this, group(3)));
    }

    public static FilterAdapter getSlot0Adapter(NewSecondDynaApiActivity activity) {
        return activity.slots[0];
    }

    public static FilterAdapter getSlot1Adapter(NewSecondDynaApiActivity activity) {
        return activity.slots[1];
    }

    public static FilterAdapter getSlot2Adapter(NewSecondDynaApiActivity activity) {
        return activity.slots[2];
    }

    public static FilterAdapter getSlot3Adapter(NewSecondDynaApiActivity activity) {
        return activity.slots[3];
    }
}
