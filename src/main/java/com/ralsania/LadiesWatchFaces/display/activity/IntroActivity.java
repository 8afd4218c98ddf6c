package com.ralsania.LadiesWatchFaces.display.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.display.fragment.Intro1Fragment;
import com.ralsania.LadiesWatchFaces.display.fragment.Intro2Fragment;
import com.ralsania.LadiesWatchFaces.display.fragment.Intro3Fragment;
import com.ralsania.LadiesWatchFaces.display.fragment.Intro4Fragment;

/**
 * Shows the intro pages in a swipeable pager; the back key steps one page back instead of leaving.
 */
public class IntroActivity extends FragmentActivity {
    /**
     * The number of intro pages to show.
     */
    private static final int NUM_PAGES = 4;

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next intro pages.
     */
    private ViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private PagerAdapter mPagerAdapter;

	/**
	 * Each page fragment is created once on first request and then reused, so getItem returns the
	 * same instance for a position.
	 */
	public Intro1Fragment mIntro1Fragment;
	public Intro2Fragment mIntro2Fragment;
	public Intro3Fragment mIntro3Fragment;
	public Intro4Fragment mIntro4Fragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_intro);

        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
    }
    
	/**
	 * Expects a position from 0 to NUM_PAGES - 1, the range the adapter serves.
	 */
	public void goToPage(int i) {
		mPager.setCurrentItem(i);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i("introActivity","Key pressed = "+keyCode);
		boolean returnVal = true;
		// Back moves one page left and is always consumed, so on the first page back does nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(mPager.getCurrentItem() > 0){
				mPager.setCurrentItem(mPager.getCurrentItem()-1);
			} 
		}else if(keyCode == KeyEvent.KEYCODE_HOME){

		}else{
			// Only keys other than back and home reach the default handling; home is consumed with
			// no action.
			returnVal = super.onKeyDown(keyCode, event);
		}
		return returnVal;
	}
    
    /**
     * A simple pager adapter that represents the 4 intro fragments, in
     * sequence.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
        	Log.i("introActivity","getItem = "+position);
        	// Positions outside 0 to 3 fall through to null, so NUM_PAGES must match the cases
        	// here.
        	switch(position){
        	case 0:
        		if(mIntro1Fragment==null)mIntro1Fragment = new Intro1Fragment();
        		return mIntro1Fragment;
        	case 1:
        		if(mIntro2Fragment==null)mIntro2Fragment = new Intro2Fragment();
        		return mIntro2Fragment;
        	case 2:
        		if(mIntro3Fragment==null)mIntro3Fragment = new Intro3Fragment();
        		return mIntro3Fragment;
        	case 3:
        		if(mIntro4Fragment==null)mIntro4Fragment = new Intro4Fragment();
        		return mIntro4Fragment;
        	}
            return null;
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem, or the pager would request a position
            // that returns null.
            return NUM_PAGES;
        }
    }
}
