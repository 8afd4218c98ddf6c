package com.ralsania.LadiesWatchFaces.display.fragment;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

/**
 * Base for pages driven by PageManager: the created, resume and pause steps are reported to it,
 * and onShow/onHide come through IFragment.
 */
public class BaseFragment extends Fragment implements IFragment {

    public dataManager mDataManager;

    public int fragmentID = 0;

    public String TAG = "base fragment";

    public BaseFragment(){
        mDataManager = dataManager.getInstance();
    }

    /**
     * Overwrites the default TAG "base fragment" and fragmentID 0, so call it before the lifecycle
     * runs or early log lines carry the defaults.
     */
    public void setupFragment(int id,String tag){
        TAG = tag;
        fragmentID = id;
    }

    /**
     * Called when the fragment is created
     */
    public void onCreateView() {
        logManager.getInstance().trace(TAG, "ON CREATE");
        // Call the page manager
        PageManager.getInstance().onCreate(this);
    }


    private ViewTreeObserver vto;

    /**
     * Called when the fragment view is created
     */
    public void onCreateView(View rootView) {
        // The listener detaches itself once it has run.
        vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, on the first layout pass, when the root view has its measured size.
                onRootViewCreated();
                // A view not yet attached gave a temporary observer, merged into the window's one
                // on attach and dead since, so the live observer is asked for again.
                vto = rootView.getViewTreeObserver();

                // Below Jelly Bean only the older removal method exists on ViewTreeObserver.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    vto.removeGlobalOnLayoutListener(this);
                } else {
                    vto.removeOnGlobalLayoutListener(this);
                }
                // Cleared so a second onCreateView call starts with a new observer rather than one
                // already detached.
                vto = null;
            }
        });
    }

    /**
     * Called when the view is displayed and the layout is ready
     */
    public void onRootViewCreated() {

    }

    @Override
    public void onStart() {
        super.onStart();
        logManager.getInstance().trace(TAG, "ON START ");
    }

    /**
     * Called when the fragment is visible to the user and actively running.
     * Called after onRestart() when the activity is re-starting or after
     * onStart() if its the first time
     */
    @Override
    public void onResume() {
        super.onResume();
        logManager.getInstance().trace(TAG, "ON RESUME ");
        // Reported after the superclass so the fragment is fully resumed before PageManager sees
        // it.
        PageManager.getInstance().onResume(this);
    }


    /**
     * Called when the system is about to start resuming another fragment
     */
    @Override
    public void onPause() {
        super.onPause();
        logManager.getInstance().trace(TAG, "ON PAUSE");
        PageManager.getInstance().onPause(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        logManager.getInstance().trace(TAG, "ON STOP");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        logManager.getInstance().trace(TAG, "ON DESTROY");
    }

    /*
    Interface section
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Default leaves the key unhandled so the caller can process it.
        return false;
    }

    @Override
    public boolean optionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onShow() {
        // Fetched again on every show rather than relying only on the value taken in the
        // constructor.
        mDataManager = dataManager.getInstance();
        logManager.getInstance().trace(TAG, "ON SHOW");
    }

    @Override
    public void onHide() {
        logManager.getInstance().trace(TAG, "ON HIDE");
    }
}
