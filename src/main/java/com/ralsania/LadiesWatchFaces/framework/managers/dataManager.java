/*
 * Holds the state the screens share: fonts, watch settings read from PreferenceManager, the list
 * of faces, the watch connection and the paid status. newInstance builds it once, and getInstance
 * returns that instance, or null before then. PreferenceManager must exist first because the
 * constructor reads it. Fonts and faces are filled later by loadFonts and loadThemes. Billing
 * needs initBillingManager and then startBillingSetup; the inventory query there, like a purchase
 * through payTheApp, ends in setPaidApplication. That method tells the listeners only when the
 * status flips.
 */
package com.ralsania.LadiesWatchFaces.framework.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;

import com.android.vending.billing.IabHelper;
import com.google.android.gms.analytics.HitBuilders;
import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.applicationClass;
import com.ralsania.LadiesWatchFaces.display.activity.paymentChooseActivity;
import com.ralsania.LadiesWatchFaces.framework.data.Theme;
import com.ralsania.LadiesWatchFaces.framework.data.ThemeBuilder;
import com.ralsania.LadiesWatchFaces.framework.data.watchFace;
import com.ralsania.LadiesWatchFaces.framework.events.billingEvents;
import com.ralsania.LadiesWatchFaces.framework.tools.tools;
import com.ralsania.LadiesWatchFaces.framework.wear.WearConnection;
import com.ralsania.LadiesWatchFaces.framework.weather.WeatherFetch;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shared state: the settings, the fonts, the list of faces, the watch connection and the
 * billing. Singleton, created once by the application.
 */
public class dataManager {

    // Debugging
    private static String TAG = "dataManager";
    public static boolean DEV_MODE = false;

    public static String appName = "LadiesWatchFaces";
    /**
     * Static, yet set by the constructor, so it reads "" until the instance exists.
     */
    public static String version = "";

    // The singleton instance
    private static dataManager mInstanceOfDataManager = null;
    /**
     * The context given to newInstance; assets, the power service and the content resolver are
     * reached through it.
     */
    private Context mApplicationContext;

    public Typeface textFontLight;
    public Typeface textFontThin;
    public Typeface textFontRegular;
    public Typeface textFontBold;
    public Typeface textFontItalic;

    // The settings, with the defaults the watch assumes before it hears anything
    public int watchModel;
    public int watchFaceId;
    public int clockMode;
    public int dateMode;
    public int weatherUnit;
    public int secondTimeZone;
    public int useDimmedMode;
    public int toastDisconnection;
    public int dimmedBackground;
    public int smoothSeconds;
    public int bigCards;
    public int useInteractive;

    /**
     * In the shown code it is written only by setPaidApplication, so each change made here reaches
     * the billing listeners.
     */
    public boolean isPaidApplication = false;
    /**
     * Filled by loadThemes; watchFaceAdapter reads its row count and its rows straight from this
     * list.
     */
    public ArrayList<watchFace> liste = new ArrayList<>();
    public WearConnection connection;
    public IabHelper mHelper;
    public String errorContentToSend = "";
    /**
     * Empty until computeCustomerId runs; unlockActivity calls that when the id is shorter than
     * two characters.
     */
    public String id_customer = "";

    // The faces given for free, by theme id; the others are premium
    private static final int[] FREE_THEMES = {0, 6, 13};
    // The products of paymentChooseActivity's tiers 0 to 6
    private static final String[] PRODUCTS = {"coffee", "pie", "gas", "salad", "beer", "cinema", "restaurant"};
    private static final int PURCHASE_REQUEST = 10001;
    // Number of calls before the rate and translate popups are shown
    private static final int RATE_POPUP_CALLS = 10;
    private static final int TRANSLATE_POPUP_CALLS = 20;

    /**
     * Notified in the order of registration; a listener added twice is told twice.
     */
    private ArrayList<billingEvents> listenerBilling = new ArrayList<>();
    private PowerManager.WakeLock mWakeLock;

    /**
     * Later calls return the first instance and ignore their context.
     */
    public static dataManager newInstance(Context applicationContext) {
        if (mInstanceOfDataManager == null)
            mInstanceOfDataManager = new dataManager(applicationContext);
        return mInstanceOfDataManager;
    }

    /**
     * Returns null until newInstance has run.
     */
    public static dataManager getInstance() {
        return mInstanceOfDataManager;
    }

    private dataManager(Context applicationContext) {
        mApplicationContext = applicationContext;
        try {
            // Reads the versionName from the package manager; it stays empty when the package
            // lookup fails.
            version = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }

        // Each setting falls back to its default when it was never stored. A fresh install gets
        // watchModel 200, which watchFaceAdapter draws as round, and watchFaceId 13, which is in
        // FREE_THEMES.
        PreferenceManager pm = PreferenceManager.getInstance();
        watchModel = pm.getIntPreference("watchModel", 200);
        watchFaceId = pm.getIntPreference("watchFaceId", 13);
        clockMode = pm.getIntPreference("clockMode", 1);
        dateMode = pm.getIntPreference("dateMode", 1);
        weatherUnit = pm.getIntPreference("weatherUnit", WeatherFetch.WEATHER_UNIT_METRIC);
        secondTimeZone = pm.getIntPreference("secondTimeZone", -99);
        useDimmedMode = pm.getIntPreference("useDimmedMode", 1);
        toastDisconnection = pm.getIntPreference("toastDisconnection", 1);
        dimmedBackground = pm.getIntPreference("dimmedBackground", 1);
        smoothSeconds = pm.getIntPreference("smoothSeconds", 0);
        bigCards = pm.getIntPreference("bigCards", 0);
        useInteractive = pm.getIntPreference("useInteractive", 1);

        // The watch connection is made along with the instance, so it exists as soon as
        // newInstance returns.
        connection = new WearConnection(applicationContext);
    }

    /*****************************************************************************
     *  FONTS
     ****************************************************************************/
    public void loadFonts() {
        textFontLight = getTypeFace("geosanslight.ttf");
        textFontThin = getTypeFace("bright_lights.ttf");
        textFontRegular = getTypeFace("roboto.ttf");
        // Bold and italic are derived from the regular face rather than loaded from their own
        // asset files.
        textFontBold = Typeface.create(textFontRegular, Typeface.BOLD);
        textFontItalic = Typeface.create(textFontRegular, Typeface.ITALIC);
    }

    public Typeface getTypeFace(String name) {
        // Looks in the assets' fonts folder; createFromAsset throws when the file is not there.
        return Typeface.createFromAsset(mApplicationContext.getAssets(), "fonts/" + name);
    }

    /*****************************************************************************
     *  FACES
     ****************************************************************************/
    public void loadThemes() {
        // Clearing first makes a repeat call rebuild the list instead of appending a second copy.
        liste.clear();
        for (Theme theme : ThemeBuilder.build()) {
            watchFace face = new watchFace();
            face.watchFaceId = theme.themeID;
            face.previewId = theme.backgroundResourceRect;
            face.previewRoundId = theme.backgroundResourceRound;
            face.hasMeteo = theme.hasWeather;
            // A theme is free only when its id is in FREE_THEMES: theme 6 gets free set to true,
            // while theme 7 is never marked free here.
            for (int free : FREE_THEMES) {
                if (free == theme.themeID) face.free = true;
            }
            liste.add(face);
        }
        // The other apps, last, in the order homeFragment opens them
        addOtherApp(R.drawable.preview_wfc2016);
        addOtherApp(R.drawable.preview_wfchd);
        addOtherApp(R.drawable.preview_awf);
    }

    /**
     * Other-app entries carry watchFaceId -1, which sets them apart from themes. They are always
     * free and use one image for both the square and the round preview.
     */
    private void addOtherApp(int preview) {
        watchFace app = new watchFace();
        app.free = true;
        app.watchFaceId = -1;
        app.previewId = preview;
        app.previewRoundId = preview;
        liste.add(app);
    }

    /*****************************************************************************
     *  BILLING
     ****************************************************************************/
    public void initBillingManager() {
        // The guard makes a second call keep the existing helper.
        if (mHelper == null)
            mHelper = new IabHelper(mApplicationContext);
    }

    /**
     * Needs initBillingManager first, since mHelper is used as is. The inventory is queried only
     * after a successful setup, and owning any product of PRODUCTS makes the app paid. A failed
     * query counts as not paid, so it can switch a paid status back off.
     */
    public void startBillingSetup() {
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(boolean success) {
                logManager.getInstance().trace(TAG, "billing setup finished " + success);
                if (success) {
                    mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(boolean success, List<String> ownedSkus) {
                            boolean paid = false;
                            for (String product : PRODUCTS) {
                                // Checking success first means ownedSkus is never read after a
                                // failed query.
                                if (success && ownedSkus.contains(product)) paid = true;
                            }
                            setPaidApplication(paid);
                        }
                    });
                }
            }
        });
    }

    /**
     * tier indexes PRODUCTS, so it must be from 0 to 6; for example, tier 3 buys "salad". A failed
     * purchase leaves the paid status unchanged.
     */
    public void payTheApp(int tier, Activity activity) {
        logManager.getInstance().trace(TAG, "payTheApp " + tier);
        mHelper.launchPurchaseFlow(activity, PRODUCTS[tier], PURCHASE_REQUEST, new IabHelper.OnIabPurchaseFinishedListener() {
            @Override
            public void onIabPurchaseFinished(boolean success, String sku) {
                logManager.getInstance().trace(TAG, "purchase of " + sku + " finished " + success);
                if (success) setPaidApplication(true);
            }
        });
    }

    /**
     * Listeners are called only on a real change. The list is copied first, so a listener can
     * unregister itself during the loop without breaking the iteration.
     */
    private void setPaidApplication(boolean paid) {
        if (isPaidApplication != paid) {
            isPaidApplication = paid;
            for (billingEvents listener : new ArrayList<>(listenerBilling)) {
                listener.onPaidAppStatusChanged();
            }
        }
    }

    public void registerBillingListener(billingEvents listener) {
        listenerBilling.add(listener);
    }

    public void unregisterBillingListener(billingEvents listener) {
        listenerBilling.remove(listener);
    }

    /*****************************************************************************
     *  LINKS AND POPUPS
     ****************************************************************************/
    public void aboutTheDevelopper(Activity activity) {
        activity.startActivity(new Intent(activity, paymentChooseActivity.class));
    }

    public void rateTheApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        activity.startActivity(intent);
        // Having rated opens the rating path of paymentChooseActivity
        PreferenceManager.getInstance().setBooleanPreference("unlockForRatingPossible", true);
    }

    public void askTranslation(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@studio.example" });
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " translation");
        intent.putExtra(Intent.EXTRA_TEXT, "Hello,\n" + "I would like to translate " + appName + " into my language.\n" + "Regards,\n" + "A friend");
        activity.startActivity(intent);
    }

    public void alert(int titleId, String message, Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // -1 means no title, as unlockActivity passes.
        if (titleId != -1)
            builder.setTitle(titleId);
        // The OK button has no listener, so it only closes the dialog.
        builder.setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    public void popupRateIfNeeded(final Activity activity) {
        if (isPopupNeeded("ratePopup", RATE_POPUP_CALLS)) {
            popup(activity, R.string.popup_rate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    rateTheApp(activity);
                }
            });
        }
    }

    public void popupTranslateIfNeeded(final Activity activity) {
        if (isPopupNeeded("translatePopup", TRANSLATE_POPUP_CALLS)) {
            popup(activity, R.string.popup_translate, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    askTranslation(activity);
                }
            });
        }
    }

    /**
     * Counts the calls under the given key; true once, on the given call.
     */
    private boolean isPopupNeeded(String key, int calls) {
        // Worked example with calls 10: stored counts 0 to 8 become 1 to 9, are saved, and return
        // false. A stored 9 becomes 10, is saved, and returns true. A stored 10 becomes 11, passes
        // the limit, saves nothing and returns false, so the popup never shows again.
        int count = PreferenceManager.getInstance().getIntPreference(key, 0) + 1;
        if (count > calls) return false;
        PreferenceManager.getInstance().setIntPreference(key, count);
        return count == calls;
    }

    private void popup(Activity activity, int messageId, DialogInterface.OnClickListener yes) {
        // Only Yes runs the given action; No just closes the dialog.
        new AlertDialog.Builder(activity).setMessage(messageId)
                .setPositiveButton(android.R.string.yes, yes)
                .setNegativeButton(android.R.string.no, null).show();
    }

    /*****************************************************************************
     *  STATS AND DEVICE
     ****************************************************************************/
    public void sendActivationStat(Activity activity) {
        // The flag is stored after sending, so the install event goes out once, and later calls
        // skip it while the preference holds.
        if (!PreferenceManager.getInstance().getBooleanPreference("activationSent", false)) {
            ((applicationClass) activity.getApplication()).getDefaultTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("Activation")
                    .setAction("Install")
                    .setLabel(appName + " " + version)
                    .build());
            PreferenceManager.getInstance().setBooleanPreference("activationSent", true);
        }
    }

    public void computeCustomerId() {
        // Uses the value from tools.getMacAddress, and falls back to the secure ANDROID_ID only
        // when that value is empty.
        id_customer = tools.getMacAddress(mApplicationContext);
        if (id_customer.equals("")) {
            id_customer = Settings.Secure.getString(mApplicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public void wakeUpPhone() {
        // The lock is made once and is not reference counted, so several wakeUpPhone calls are all
        // undone by one releaseWakeLock.
        if (mWakeLock == null) {
            PowerManager pm = (PowerManager) mApplicationContext.getSystemService(Context.POWER_SERVICE);
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, appName + ":update");
            mWakeLock.setReferenceCounted(false);
        }
        mWakeLock.acquire();
    }

    public void releaseWakeLock() {
        // Can be called before wakeUpPhone ever ran; the null check covers a lock that was never
        // made.
        if (mWakeLock != null && mWakeLock.isHeld())
            mWakeLock.release();
    }
}
