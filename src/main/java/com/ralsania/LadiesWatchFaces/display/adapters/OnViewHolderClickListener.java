package com.ralsania.LadiesWatchFaces.display.adapters;

/**
 * Told of a click in a list row: the row's position and the id of the view clicked.
 */
public interface OnViewHolderClickListener {

    /**
     * viewId tells apart which child of the row was clicked.
     */
    public void onViewHolderClick(int position, int viewId);
}
