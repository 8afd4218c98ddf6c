/*
 * Callback signalling that the app's paid status has changed.
 */
package com.ralsania.LadiesWatchFaces.framework.events;

public interface billingEvents {

    public void onPaidAppStatusChanged();

}
