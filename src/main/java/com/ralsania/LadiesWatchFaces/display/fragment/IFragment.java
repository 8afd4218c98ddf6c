/*
 * Contract for fragments that can handle key presses and menu selections, and react to being shown
 * or hidden.
 */
package com.ralsania.LadiesWatchFaces.display.fragment;

import android.view.KeyEvent;
import android.view.MenuItem;

public interface IFragment {

    public boolean onKeyDown(int keyCode, KeyEvent event);

    public boolean optionsItemSelected(MenuItem item);

    public void onShow();

    public void onHide();
}
