package com.ralsania.LadiesWatchFaces.framework.managers;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ralsania.LadiesWatchFaces.framework.events.LocationEvents;

/**
 * Process-wide singleton that wraps a Google API client for fused location. location_error is true
 * whenever the last attempt could not deliver a location.
 */
public class LocationManager implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static LocationManager mLocationManager;
    private GoogleApiClient mGoogleApiClient;
    public boolean location_error = false;
    private LocationRequest mLocationRequest;
    // instance of FusedLocationProviderApi, is a point of interaction with the fused location provider
    private FusedLocationProviderApi mFusedLocationProviderApi = LocationServices.FusedLocationApi;
    // pending LocationEvents listener, served once the client is connected
    private LocationEvents mListener;
    private static String TAG = "locationManager";
    private Context mApplicationContext;

    /**
     * Returns null until getInstance(Context) has been called once.
     */
    public static LocationManager getInstance(){
        return mLocationManager;
    }

    /**
     * The context is only used on first creation; later calls ignore it. Pass an application
     * context, since the instance keeps it for the life of the process.
     */
    public static LocationManager getInstance(Context applicationContext){
        if(mLocationManager == null){
            mLocationManager = new LocationManager(applicationContext);
        }
        return mLocationManager;
    }

    /*
     * Create one google api client
     * */
    public LocationManager(Context applicationContext) {
        this.mApplicationContext = applicationContext;
        this.mFusedLocationProviderApi = LocationServices.FusedLocationApi;
        //Create one google api client with Location services API
        this.mGoogleApiClient = new GoogleApiClient.Builder(applicationContext)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public void connect() {
        this.mGoogleApiClient.connect();
    }

    public void disconnect(){
        this.mGoogleApiClient.disconnect();
    }

    /*
     * verify that play service is available
     * */
    private boolean isGooglePlayServicesAvailable(){
        // Checks Play services availability on every location request, so location_error reflects
        // the latest check.
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mApplicationContext);
        if (resultCode == ConnectionResult.SUCCESS) {
            logManager.getInstance().trace("Locator", "CONNECTION TO SERVICE OK " + resultCode);
            this.location_error = false;
            return true;
        }
        else{
            logManager.getInstance().trace("Locator", "CONNECTION TO SERVICE FAILED " + resultCode);
            this.location_error = true;
            return false;
        }
    }

    /*
     * Method called when an external class requests the location
     * @param listener LocationEvents external listener which is called when we have last location update
     * */
    public void getLocation(LocationEvents listener){
        // condition comprehensive steps with logs
        // step1 -  check on Google Api Service is available
        if(isGooglePlayServicesAvailable()){
            logManager.getInstance().trace("Locator", "GET LOCATION google play service available !");

            // step2 - check mGoogleApiClient is connected
            if(mGoogleApiClient.isConnected()){
                logManager.getInstance().trace("Locator", "GET LOCATION location client connected !");

                // step3 - check the google api result contains last known location
                Location currentLocation = mFusedLocationProviderApi.getLastLocation(mGoogleApiClient);
                // A connected client can still have no cached fix. The listener is stored and the
                // client reconnected, so onConnected retries once the connection comes back.
                if(currentLocation == null){
                    logManager.getInstance().trace("Locator", "GET LOCATION location client NOT connected YET ! connexion ... " +
                            "currentLocation is null");
                    // Only one pending listener is kept, so a second request made before the
                    // connection is ready replaces the first and the first is never called.
                    this.mListener = listener;
                    this.location_error = true;
                    disconnect();
                    connect();
                }
                else{
                    logManager.getInstance().trace("Locator", "LOCATION IS " + currentLocation.getLatitude() + " " + currentLocation.getLongitude());
                    // The listener is called synchronously on the caller's thread when a cached
                    // fix exists.
                    listener.onLocationUpdated(currentLocation);
                    this.location_error = false;
                }

            }
            else{
                logManager.getInstance().trace("Locator", "GET LOCATION location client NOT connected YET ! connexion ...");
                this.mListener = listener;
                this.location_error = true;
                connect();
            }
        }
        else{
            // Without Play services the listener is never called and it is not stored for a later
            // retry.
            logManager.getInstance().trace("Locator", "GET LOCATION google play service NOT available ! It WON'T WORK");
            this.location_error = true;
        }
    }

    /*
    * When client connected is true, we create a location request and subscribe for future regulars updates
    * if a listener is pending, we retrieve last location update
    * */
    @Override
    public void onConnected(Bundle bundle) {
        logManager.getInstance().trace("Locator", "CONNECTED, isConnected set true");
        // Create the LocationRequest object
        try {
            this.mLocationRequest = LocationRequest.create();
            // Update interval: 2 hours
            this.mLocationRequest.setInterval(1000 * 60 * 60 * 2);
            // Use low power accuracy
            this.mLocationRequest
                    .setPriority(LocationRequest.PRIORITY_LOW_POWER);
            // Set the interval ceiling to one second
            this.mLocationRequest.setFastestInterval(1000);

            // This throws SecurityException when the location permission is missing, which skips
            // the pending listener below.
            mFusedLocationProviderApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);

            if (mListener != null) {
                // This retries the pending request; if there is still no fix, the listener is
                // stored again and a new reconnect starts before being cleared on the next line.
                getLocation(mListener);
                // Cleared after the retry, so a listener stored again during that retry is also
                // cleared here.
                mListener = null;
            }
        } catch (SecurityException e) {
            logManager.getInstance().trace("Locator", "MISSING Permission");
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.i(TAG, "GoogleApiClient connection has been suspend");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        logManager.getInstance().trace("Locator", "CONNECTION FAILED " + connectionResult.getErrorCode() + " isConnected set false");
        this.location_error = true;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates only clear the error flag; they are not forwarded to any listener.
        logManager.getInstance().trace("Locator", "LOCATION UPDATED " + location.getLatitude() + "   " + location.getLongitude());
        this.location_error = false;
    }

}
