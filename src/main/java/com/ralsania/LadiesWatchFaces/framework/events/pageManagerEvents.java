/*
 * Callbacks for page switches, with a back flag, and for page scrolling.
 */
package com.ralsania.LadiesWatchFaces.framework.events;

public interface pageManagerEvents {

    public void onFragmentChanged(int id, boolean isBack);

    public void onFragmentScrolled(int id, float positionOffset, int positionOffsetPixels);

}
