/*
 * Checks that TvGridLayoutManager leaves focus on the target item when a smooth scroll ends. A
 * RecyclerView of 90 focusable 300 by 120 views in three columns fills a plain activity on a 960
 * by 540 TV configuration. The list is scrolled to position 70, and the fake clock is advanced
 * until the scroll is done.
 */
package com.calvemex.android.newhome.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TvGridLayoutManagerTest {

    @Test
    public void smoothScrollEndsWithFocusOnTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        TvGridLayoutManager manager = new TvGridLayoutManager(activity, null, 0, 0);
        manager.setSpanCount(3);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View item = new View(parent.getContext());
                item.setFocusable(true);
                item.setLayoutParams(new RecyclerView.LayoutParams(300, 120));
                return new RecyclerView.ViewHolder(item) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return 90;
            }
        });
        activity.setContentView(list);
        // The first idle lays out the initial rows; a smooth scroll needs an attached, laid-out
        // list.
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(70);
        // Three seconds of fake time let the scroll's animation frames run to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View target = manager.findViewByPosition(70);
        // The target must exist in layout, not just be scrolled past, and hold focus itself.
        assertTrue(target != null && target.hasFocus());
    }
}
