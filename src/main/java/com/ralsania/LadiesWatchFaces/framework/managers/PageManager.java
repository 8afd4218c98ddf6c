/*
 * Tracks which page fragment is current and switches between the home and settings fragments,
 * either by moving a ViewPager or by replacing the content frame in a fragment transaction.
 * Callers reach it through the singleton built by newInstance and go through gotoLink, which
 * validates the id before updateFragment finds or creates the fragment. currentFragment and
 * currentFragmentId are shared state that updateFragment, fragmentUpdatedByViewPager and the
 * lifecycle hooks read or update while calling onShow or onHide on the IFragment involved.
 * Registered pageManagerEvents listeners hear of each transaction-based change.
 */
package com.ralsania.LadiesWatchFaces.framework.managers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.display.activity.mainActivity;
import com.ralsania.LadiesWatchFaces.display.fragment.BaseFragment;
import com.ralsania.LadiesWatchFaces.display.fragment.IFragment;
import com.ralsania.LadiesWatchFaces.display.fragment.homeFragment;
import com.ralsania.LadiesWatchFaces.display.fragment.settingFragment;
import com.ralsania.LadiesWatchFaces.framework.events.pageManagerEvents;

import java.util.ArrayList;

public class PageManager {


    public static final int
        BACK = -1,
        FRAGMENT = -2,
        ACTIVITY = -3;
    public static final int
        TRANSITION_NONE = 1000,
        TRANSITION_SLIDE = 2000,
        TRANSITION_FADE = 3000;
    public static final int
        ACTIVITY_SPLASH = 1,
        ACTIVITY_ABOUT = 2,
        ACTIVITY_OTHER_APPS = 3,
        ACTIVITY_PREMIUM = 4,
        ACTIVITY_RATE = 5,
        ACTIVITY_BUG_REPORT = 6;
    /**
     * The last digit of a fragment id doubles as its ViewPager position through id % 10, so 1100
     * is page 0 and 1101 is page 1.
     */
    public static final int
        FRAGMENT_HOME = 1100, FRAGMENT_SETTINGS = 1101;


    private static PageManager mInstanceOfPageManager;
    public mainActivity mMainActivity;

    private ArrayList<pageManagerEvents> listenerPageManager;
    private String TAG = "page manager";
    private String fragmentTag = "WFCFragment_";

    private Fragment currentFragment = null;
    /**
     * No valid id equals 0, so the first gotoLink to a valid page is never rejected as a repeat.
     */
    private int currentFragmentId = 0;

    /*
    * Singleton
    * */
    public static PageManager newInstance() {
        // getInstance returns null until this has run once, and later calls return the same
        // instance.
        if (mInstanceOfPageManager == null) {
            mInstanceOfPageManager = new PageManager();
            return mInstanceOfPageManager;
        }
        return mInstanceOfPageManager;
    }
    public static PageManager getInstance() {
        return mInstanceOfPageManager;
    }

    /*
    * Getter and Setter
    * */
    public int getCurrentFragmentId() {
        return this.currentFragmentId;
    }

    public Fragment getFragment(FragmentManager fm, ViewPager viewPager, int id){


        String fragmentTag;

        // With a pager, the tag matches the name FragmentPagerAdapter gives its pages, so id 1101
        // looks up android:switcher:<pager id>:1. Otherwise the tag is the prefix plus the full
        // id, for example WFCFragment_1100. The local variable shadows the field of the same name.
        if(viewPager != null)
            fragmentTag = "android:switcher:" + viewPager.getId() + ":" + id % 10;
        else
            fragmentTag = this.fragmentTag + id;

        // Yields null when no fragment carries that tag, which makes updateFragment create one.
        return fm.findFragmentByTag(fragmentTag);
    }
    /*
    * Create fragment allocating a memory location
    * */
    public Fragment createFragment(int id){

        logManager.getInstance().trace(TAG, "createFragment : " + id);

        // Stays null for any id other than the two handled below, but gotoLink filters ids through
        // isIdFragmentValid first, so that path never gets null.
        BaseFragment newF = null;

        if(id == FRAGMENT_HOME){
            newF = new homeFragment();
            newF.setupFragment(FRAGMENT_HOME, "home");
        }
        if(id == FRAGMENT_SETTINGS){
            newF = new settingFragment();
            newF.setupFragment(FRAGMENT_SETTINGS, "settings");
        }

        return newF;
    }

    /*
    * Check the parameterized id is exist
    * */
    public boolean isIdFragmentValid(int id) {
        // Must accept exactly the ids createFragment builds, or gotoLink would pass an id that
        // becomes a null fragment.
        boolean isValid = false;

        switch (id) {
            case FRAGMENT_HOME:
            case FRAGMENT_SETTINGS:
                isValid = true;
                break;

            default:
                break;
        }

        return isValid;
    }

    public static int getLinkTransition(int id) {
        // Ids up to 2000 give TRANSITION_NONE, 2001 to 3000 give TRANSITION_SLIDE and larger ids
        // give TRANSITION_FADE. Both fragment ids, 1100 and 1101, land in TRANSITION_NONE.
        if (id <= TRANSITION_FADE) {
            if (id <= TRANSITION_SLIDE) {
                return TRANSITION_NONE;
            }
            return TRANSITION_SLIDE;
        }
        return TRANSITION_FADE;
    }

    /*
    * Go to a fragment
    *
    * @param activity activity hosting the fragments
    * @param viewPager if there is a view pager encapsulating fragments
    * @param id requested
    * @param isBack set a animation exit_left depending from order of fragments
    * @return true if successful
    * */
    public boolean gotoLink(FragmentActivity activity, int id) {

        return gotoLink(activity, null, id, false);
    }

    public boolean gotoLink(FragmentActivity activity, int id, boolean isBack) {

        return gotoLink(activity, null, id, isBack);
    }

    public boolean gotoLink(FragmentActivity activity, ViewPager viewPager, int id) {

        return gotoLink(activity, viewPager, id, false);
    }

    /**
     * Returns false without changing any state when the activity is null, the id is unknown or the
     * id is already current. Otherwise the result is whatever updateFragment returns.
     */
    private boolean gotoLink(FragmentActivity activity, ViewPager viewPager, int id, boolean isBack) {

        logManager.getInstance().trace(TAG, "gotoLink  " + id);

        boolean result = false;

        if (activity == null){
            logManager.getInstance().trace(TAG, "activity is null !!!");

        }
        else {
            if (!this.isIdFragmentValid(id)) {
                logManager.getInstance().trace(TAG, "updateFragment : the fragment or activity you want is not found");

            } else {
                if (id == this.currentFragmentId) {
                    logManager.getInstance().trace(TAG, "updateFragment : the fragment or activity you want is the same ! (" + id + ")");

                } else {
                    result = this.updateFragment(activity, viewPager, id, isBack);
                }
            }
        }
        return result;
    }

    /**
     * Looks the target up by tag before creating it, so a fragment the FragmentManager already
     * holds is reused. isCreation records which case applied, because a created fragment is not
     * given onShow here; onResume below shows it once its id matches currentFragmentId.
     */
    private boolean updateFragment(FragmentActivity activity, ViewPager viewPager, int idFragmentSelected, boolean isBack) {

        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        boolean isCreation = false;
        boolean result = true;

        Fragment previousFragment = currentFragment;

        logManager.getInstance().trace(TAG, "updateFragment : nextFragmentId = " + idFragmentSelected);

        Fragment fragment = getFragment(fragmentManager, viewPager, idFragmentSelected);
        if (fragment == null) {
            logManager.getInstance().trace(TAG, "updateFragment : nextFragment null, we crate a new one");

            fragment = createFragment(idFragmentSelected);
            isCreation = true;
        }

        // In the pager branch the result stays true and the current fields are left as they are;
        // fragmentUpdatedByViewPager records the page the pager ends up showing.
        if(viewPager != null) {
            int positionInViewPager = idFragmentSelected % 10;
            logManager.getInstance().trace(TAG, "updateFragment : setCurrentItem = " + positionInViewPager);

            viewPager.setCurrentItem(positionInViewPager);
        }
        else {
            // Starts false so that any exception caught below makes the method return false.
            result = false;

            try {
                FragmentTransaction ft = fragmentManager.beginTransaction();

                if (previousFragment != null)
                    ((IFragment) previousFragment).onHide();

                if (getLinkTransition(idFragmentSelected) == TRANSITION_SLIDE) {
                    if (isBack)
                        ft.setCustomAnimations(R.anim.exit_left_anim, R.anim.exit_left_anim);
                    else
                        ft.setCustomAnimations(R.anim.enter_right_anim, R.anim.exit_right_anim);

                }

                ft.replace(R.id.content_frame, fragment);

                if (!isCreation)
                    ((IFragment) fragment).onShow();

                // commit throws IllegalStateException after the activity state has been saved. The
                // catch then shows the current fragment again, unchanged, and returns false.
                ft.commit();

                // commit runs the transaction later, so by the time the new fragment reaches
                // onCreate or onResume here, currentFragmentId already holds its id.
                this.currentFragment = fragment;
                this.currentFragmentId = idFragmentSelected;
                // Listeners read getCurrentFragmentId, so this call must follow the two
                // assignments above.
                sendEventFragmentChanged(isBack);

                logManager.getInstance().trace(TAG, "updateFragment currentFragmentId : NOW " + currentFragmentId);

                activity.supportInvalidateOptionsMenu();

                result = true;
            } catch (IllegalStateException | IllegalArgumentException e) {
                // The new fragment is hidden only if it was a reused one that received onShow
                // above; a created one was never shown.
                if (!isCreation)
                    ((IFragment) fragment).onHide();
                if (previousFragment != null)
                    ((IFragment) previousFragment).onShow();
            }
        }

        return result;
    }

    /*
    * Called when the view pager shows another fragment
    * */
    public void fragmentUpdatedByViewPager(Fragment fragment, int id){

        logManager.getInstance().trace(TAG, "----------->!!!!!! fragmentUpdatedByViewPager : " + id);
        // The outgoing fragment is hidden before the new one is recorded and shown. Both are cast
        // to IFragment without a check, so the new fragment must be non-null and implement it.
        if (this.currentFragment != null)
            ((IFragment) this.currentFragment).onHide();

        this.currentFragment = fragment;
        this.currentFragmentId = id;

        logManager.getInstance().trace(TAG, "fragmentUpdatedByViewPager currentFragmentId : NOW " + currentFragmentId);
        ((IFragment) this.currentFragment).onShow();
    }

    /*
    * Calls of fragment life cycle
    * */
    public void onCreate(BaseFragment fragment) {

        // Compares ids rather than instances, so a newly created instance, such as one made in
        // updateFragment after currentFragmentId was set, becomes currentFragment.
        if(fragment.fragmentID == currentFragmentId) {
            logManager.getInstance().trace(TAG, "dans onCreateView on dit que " + fragment.fragmentID + " == " + currentFragmentId);
            this.currentFragment = fragment;
        }
    }
    /*
    * Shows the current fragment when it resumes
    * */
    public void onResume(Fragment fragment) {

        // Matches by fragmentID, so any instance carrying the current id triggers onShow on the
        // stored currentFragment. Both fragments are cast to BaseFragment.
        if (currentFragment != null && ((BaseFragment)fragment).fragmentID == ((BaseFragment)currentFragment).fragmentID)
            ((IFragment) currentFragment).onShow();
    }
    /*
    * Hides the current fragment when it pauses
    * */
    public void onPause(Fragment frag) {

        // Unlike onResume, this matches the exact instance, so pausing another instance with the
        // same id does not hide the current one.
        if (frag.equals(currentFragment))
            ((IFragment) currentFragment).onHide();
    }

    /*
    * ActionBar events
    * @param MenuItem
    * @return true if the item is handled
    * */
    public boolean optionsItemSelected(MenuItem item){

        return currentFragment != null ? ((IFragment) currentFragment).optionsItemSelected(item) : false;
    }

    /*
    * Register listener to activity
    * @param Listener
    * */
    public void registerPageManagerListener(pageManagerEvents listener) {
        if (this.listenerPageManager == null) {
            this.listenerPageManager = new ArrayList<>();
        }
        // Duplicates are not filtered, so a listener added twice is notified twice per change, and
        // each unregister removes only one occurrence.
        this.listenerPageManager.add(listener);
    }
    /*
    * Unregister listener to activity
    * @param Listener
    * */
    public void unregisterPageManagerListener(pageManagerEvents listener) {
        if (this.listenerPageManager != null) {
            this.listenerPageManager.remove(listener);
        }
    }
    /*
    * Send event to register listener containing information about fragment selected at least
    * @param isBack for animation
    * */
    private void sendEventFragmentChanged(boolean isBack) {
        if (this.listenerPageManager != null) {
            // Only transaction-based changes in updateFragment reach this loop; pager moves
            // recorded by fragmentUpdatedByViewPager send no event.
            for (int i = 0; i < this.listenerPageManager.size(); i++) {
                this.listenerPageManager.get(i).onFragmentChanged(this.getCurrentFragmentId(), isBack);
            }
        }
    }
    /*
    * onKeyDown
    * */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Short-circuits to false when no fragment is current.
        return currentFragment != null &&((IFragment) currentFragment).onKeyDown(keyCode, event);
    }

}
