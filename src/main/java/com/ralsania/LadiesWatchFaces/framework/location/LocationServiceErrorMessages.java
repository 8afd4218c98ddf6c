/*
 * Turns a Google Play services ConnectionResult error code into a user-facing message read from
 * the app's string resources. It keeps no state: the one static method reads the context's
 * Resources and picks a single string in a switch, so the message follows whatever configuration
 * that context carries.
 */
package com.ralsania.LadiesWatchFaces.framework.location;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.ConnectionResult;
import com.ralsania.LadiesWatchFaces.R;

public class LocationServiceErrorMessages {

    /**
     * Private because the class holds only a static helper and is never meant to be instantiated.
     */
    private LocationServiceErrorMessages() {
    }

    /**
     * The ConnectionResult codes 1 to 11 each map to their own connection error string, and any
     * other code, including 0 or a negative value, falls back to the unknown error message.
     */
    public static String getErrorString(Context context, int errorCode) {

        // Fetched once before the switch, and every branch reads its string from it.
        Resources mResources = context.getResources();

        // Define a string to contain the error message
        String errorString;

        // Decide which error message to get, based on the error code.
        switch (errorCode) {
            // The case labels are the ConnectionResult constants themselves, so the mapping
            // follows the library's values rather than hard-coded numbers.
            case ConnectionResult.SERVICE_MISSING:
                errorString = mResources.getString(R.string.connection_error_missing);
                break;

            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                errorString = mResources.getString(R.string.connection_error_outdated);
                break;

            case ConnectionResult.SERVICE_DISABLED:
                errorString = mResources.getString(R.string.connection_error_disabled);
                break;

            case ConnectionResult.SIGN_IN_REQUIRED:
                errorString = mResources.getString(R.string.connection_error_sign_in_required);
                break;

            case ConnectionResult.INVALID_ACCOUNT:
                errorString = mResources.getString(R.string.connection_error_invalid_account);
                break;

            case ConnectionResult.RESOLUTION_REQUIRED:
                errorString = mResources.getString(R.string.connection_error_needs_resolution);
                break;

            case ConnectionResult.NETWORK_ERROR:
                errorString = mResources.getString(R.string.connection_error_network);
                break;

            case ConnectionResult.INTERNAL_ERROR:
                errorString = mResources.getString(R.string.connection_error_internal);
                break;

            case ConnectionResult.SERVICE_INVALID:
                errorString = mResources.getString(R.string.connection_error_invalid);
                break;

            case ConnectionResult.DEVELOPER_ERROR:
                errorString = mResources.getString(R.string.connection_error_misconfigured);
                break;

            case ConnectionResult.LICENSE_CHECK_FAILED:
                errorString = mResources.getString(R.string.connection_error_license_check_failed);
                break;

            // Every branch assigns errorString before breaking, which Java requires for the return
            // below to compile.
            default:
                errorString = mResources.getString(R.string.connection_error_unknown);
                break;
        }

        // Return the error message
        return errorString;
    }
}
