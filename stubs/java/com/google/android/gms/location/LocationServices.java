// Stand-in for Google Play services' location API: the fused provider answers from Android's own
// LocationManager (the network or GPS provider), which does that work.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Api API = new Api();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager lm = locationManager(client);
            Location network = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return network != null ? network : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        @Override
        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            // Uses only the network provider and the request's interval, ignoring priority and
            // fastest interval, and does not check that the client is connected, as the real fused
            // provider does.
            locationManager(client).requestLocationUpdates(LocationManager.NETWORK_PROVIDER, request.getInterval(), 0,
                    new android.location.LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            listener.onLocationChanged(location);
                        }
                    }, Looper.getMainLooper());
        }
    };

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
