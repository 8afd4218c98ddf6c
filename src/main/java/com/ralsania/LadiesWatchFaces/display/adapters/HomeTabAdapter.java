package com.ralsania.LadiesWatchFaces.display.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;

/**
 * The pages of the main screen, the ones PageManager knows, at the position id % 10.
 */
public class HomeTabAdapter extends FragmentPagerAdapter {

    /**
     * FRAGMENTS[i] is titled TITLES[i]: both arrays must keep the same length, and getCount reads
     * FRAGMENTS only.
     */
    private static final int[] FRAGMENTS = {PageManager.FRAGMENT_HOME, PageManager.FRAGMENT_SETTINGS};
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_settings};

    private FragmentManager mFragmentManager;
    private ViewPager mViewPager;
    private Context mContext;

    public HomeTabAdapter(FragmentManager fm, ViewPager viewPager) {
        super(fm);
        mFragmentManager = fm;
        mViewPager = viewPager;
        // The titles are read through the pager's context.
        mContext = viewPager.getContext();
    }

    /**
     * The page already in the fragment manager under the pager's tag; a new one only when there is none.
     */
    @Override
    public Fragment getItem(int position) {
        // Looked up first, so a page the fragment manager restored is reused and not created a
        // second time.
        Fragment fragment = PageManager.getInstance().getFragment(mFragmentManager, mViewPager, getFragmentId(position));
        if (fragment == null)
            fragment = PageManager.getInstance().createFragment(getFragmentId(position));
        return fragment;
    }

    /**
     * A position outside 0 to getCount() - 1 throws ArrayIndexOutOfBoundsException.
     */
    public int getFragmentId(int position) {
        return FRAGMENTS[position];
    }

    @Override
    public int getCount() {
        return FRAGMENTS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(TITLES[position]);
    }
}
