package app.newhome;

import androidx.viewpager.widget.ViewPager;

import com.calvemex.android.newhome.NewHomeV10Activity;

/**
 * A page shown by the pager becomes the current page, and its title the selected one.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final NewHomeV10Activity activity;

    public PageChangeListener(NewHomeV10Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        if (activity.titleGrid.getSelectedPosition() != position) {
            activity.titleGrid.setSelectedPosition(position);
        }
    }
}
