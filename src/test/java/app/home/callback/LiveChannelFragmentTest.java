/*
 * Checks the live channel page's grid. The classifies fill rows of four and are padded to whole
 * rows with invisible cells, followed by a heading and then the first classify's channels. The
 * data is a Gson-parsed live list placed in LiveChannelFragment's static lists before the fragment
 * is added.
 */
package app.home.callback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.veldavia.http.model.AppListData;
import com.yby.v11.myviu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LiveChannelFragmentTest {

    @Test
    public void showsClassifiesInWholeRowsThenHeadingThenChannels() {
        AppListData live = new Gson().fromJson("{\"data\":[{\"classify\":\"C0\",\"list\":[{\"id\":\"1\",\"dname\":\"One\"},"
                + "{\"id\":\"2\",\"dname\":\"Two\"}]},{\"classify\":\"C1\"},{\"classify\":\"C2\"},{\"classify\":\"C3\"},{\"classify\":\"C4\"}]}",
                AppListData.class);
        // The static lists are set before commitNow so the fragment finds them when it builds its
        // view.
        LiveChannelFragment.liveClassifies = new ArrayList<>(live.getData());
        LiveChannelFragment.liveChannels = new ArrayList<>(live.getData().get(0).getList());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveChannelFragment page = new LiveChannelFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling runs the main-looper work posted by the list, so its children are laid out before
        // counting.
        shadowOf(Looper.getMainLooper()).idle();

        // five classifies fill two rows of four: cells 5 to 7 stay blank
        assertEquals(8 + 1 + 2, page.channelList.getChildCount());
        // Five classifies need two rows of four, which makes eight cells (0 to 7), with the
        // heading at 8 and channels One and Two at 9 and 10, eleven children in all.
        for (int i = 0; i < 8; i++) {
            View cell = page.channelList.getChildAt(i);
            // Padding cells stay INVISIBLE rather than GONE, so they still hold their place in the
            // row.
            assertEquals(i < 5 ? View.VISIBLE : View.INVISIBLE, cell.findViewById(R.id.ll_live_item).getVisibility());
            if (i < 5) assertEquals("C" + i, ((TextView) cell.findViewById(R.id.tv_mv_title)).getText().toString());
        }
        // The heading sits right after the last padded row.
        assertEquals("Channels", ((TextView) page.channelList.getChildAt(8).findViewById(R.id.tv_subtitle)).getText().toString());
        // Index 10 is the second channel, which checks that channels keep the list order.
        assertEquals("Two", ((TextView) page.channelList.getChildAt(10).findViewById(R.id.tv_mv_title)).getText().toString());
    }
}
