/*
 * Callback through which a caller receives a fetched device location.
 */
package com.ralsania.LadiesWatchFaces.framework.events;

import android.location.Location;

public interface LocationEvents {

    public void onLocationUpdated(Location location);
}
