/*
 * Supplies the home ViewPager with one TitleContract fragment per title, turning the title's
 * numeric id into the string menu id. FragmentStatePagerAdapter keeps fragments only for pages
 * near the current one and saves the state of the rest.
 */
package app.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calvemex.android.newhome.model.FirstTitleBean;

import app.home.callback.TitleContract;

import java.util.ArrayList;
import java.util.List;

/**
 * The home pager: one TitleContract page a title, loading the title's id as its menu id.
 */
public class TitlePagerAdapter extends FragmentStatePagerAdapter {
    public List<FirstTitleBean.DataBean> titles = new ArrayList<>();

    public TitlePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Takes the caller's list as it is; notifyDataSetChanged makes the pager count the pages
     * again.
     */
    public void setData(List<FirstTitleBean.DataBean> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // For example a title with id 2222 opens the live page.
        return TitleContract.newInstance(String.valueOf(titles.get(position).getId()));
    }

    @Override
    public int getCount() {
        return titles.size();
    }
}
