// Stand-in for the Play Store's in-app billing (no Play Store here). It answers unpaid: nothing is
// owned and every purchase ends unpaid. Only a test's own call to setOwnedForTest marks a product bought.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(boolean success);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(boolean success, List<String> ownedSkus);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(boolean success, String sku);
    }

    private static final Set<String> ownedForTest = new HashSet<>();

    public static void setOwnedForTest(String sku, boolean owned) {
        if (owned) {
            ownedForTest.add(sku);
        } else {
            ownedForTest.remove(sku);
        }
    }

    private boolean setupDone = false;

    public IabHelper(Context context) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        setupDone = true;
        listener.onIabSetupFinished(true);
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        // Before setup this reports failure; the real helper throws IllegalStateException instead.
        listener.onQueryInventoryFinished(setupDone, new ArrayList<>(ownedForTest));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        listener.onIabPurchaseFinished(false, sku);
    }

    /** No store screen is ever started, so no result is the billing's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
