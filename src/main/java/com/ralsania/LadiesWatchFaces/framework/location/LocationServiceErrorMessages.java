package com.ralsania.LadiesWatchFaces.framework.location;

import android.content.Context;
import android.content.res.Resources;

import com.ralsania.LadiesWatchFaces.R;

public class LocationServiceErrorMessages {

    private LocationServiceErrorMessages() {
    }

    /**
     * Codes 1 to 11 each map to their own connection error string, and any other code, including 0
     * or a negative value, falls back to the unknown error message.
     */
    public static String getErrorString(Context context, int errorCode) {

        Resources mResources = context.getResources();

        // Define a string to contain the error message
        String errorString;

        // Decide which error message to get, based on the error code.
        switch (errorCode) {
            case 1:
                errorString = mResources.getString(R.string.connection_error_missing);
                break;

            case 2:
                errorString = mResources.getString(R.string.connection_error_outdated);
                break;

            case 3:
                errorString = mResources.getString(R.string.connection_error_disabled);
                break;

            case 4:
                errorString = mResources.getString(R.string.connection_error_sign_in_required);
                break;

            case 5:
                errorString = mResources.getString(R.string.connection_error_invalid_account);
                break;

            case 6:
                errorString = mResources.getString(R.string.connection_error_needs_resolution);
                break;

            case 7:
                errorString = mResources.getString(R.string.connection_error_network);
                break;

            case 8:
                errorString = mResources.getString(R.string.connection_error_internal);
                break;

            case 9:
                errorString = mResources.getString(R.string.connection_error_invalid);
                break;

            case 10:
                errorString = mResources.getString(R.string.connection_error_misconfigured);
                break;

            case 11:
                errorString = mResources.getString(R.string.connection_error_license_check_failed);
                break;

            default:
                errorString = mResources.getString(R.string.connection_error_unknown);
                break;
        }

        // Return the error message
        return errorString;
    }
}
