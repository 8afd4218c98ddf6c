/*
 * Checks the rules the app's features depend on, each in isolation from the screens: weather
 * fetching and unit conversion, animation cancelling, billing, theme art choice, which watch paths
 * get stored, preference and number parsing, hand angles and touch nearness, page links and
 * location error texts. Most tests call a singleton or a static helper directly and compare its
 * result with fixed numbers, so each expected value here is the rule being kept.
 */
package com.ralsania.LadiesWatchFaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.view.View;

import com.android.vending.billing.IabHelper;
import com.ralsania.LadiesWatchFaces.framework.animations.animationManager;
import com.ralsania.LadiesWatchFaces.framework.animations.animationObject;
import com.ralsania.LadiesWatchFaces.framework.data.Theme;
import com.ralsania.LadiesWatchFaces.framework.data.ThemeBuilder;
import com.ralsania.LadiesWatchFaces.framework.events.WeatherEvents;
import com.ralsania.LadiesWatchFaces.framework.location.LocationServiceErrorMessages;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.tools.tools;
import com.ralsania.LadiesWatchFaces.framework.weather.WeatherFetch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/**
 * The rules the jobs rest on.
 */
public class RulesTest extends AppTestBase {

    @Test
    public void weatherFetchMapsTheSkyIconsAndConvertsTheUnit() throws Exception {
        StandInServer server = new StandInServer();
        server.point();
        final List<int[]> readings = new ArrayList<>();
        WeatherEvents listener = new WeatherEvents() {
            @Override
            public void onWeatherUpdated(int temperature, int unit, int icon) {
                // Each listener call is kept as a triple of temperature, unit and icon, so the
                // test can count calls as well as read their values.
                readings.add(new int[] {temperature, unit, icon});
            }
        };
        // no reading yet: nothing to convert
        WeatherFetch.getInstance().convertUnit(WeatherFetch.WEATHER_UNIT_IMPERIAL);
        // With no reading yet, a conversion has nothing to work on and the last temperature stays
        // at -99.
        assertEquals(-99, WeatherFetch.getInstance().lastTemperature);
        try {
            // New York 09d, London 10d, Lima 11d, Oslo 13d, Reykjavik 50n, Paris 04d
            double[][] places = {{40.7, -74.0}, {51.5, -0.1}, {-12.0, -77.0}, {59.9, 10.7}, {64.1, -21.9}, {48.8, 2.3}};
            int[] icons = {5, 6, 7, 8, 9, 4};
            for (int i = 0; i < places.length; i++) {
                Location l = new Location("network");
                l.setLatitude(places[i][0]);
                l.setLongitude(places[i][1]);
                WeatherFetch.getInstance().updateWeatherData(listener, l, WeatherFetch.WEATHER_UNIT_METRIC);
                final int expected = i + 1;
                // expected is copied into a final local because the lambda cannot read the
                // changing loop variable.
                waitFor(() -> readings.size() == expected);
                assertEquals(icons[i], readings.get(i)[2]);
            }
            // Paris, 12.4 C
            assertArrayEquals(new int[] {12, WeatherFetch.WEATHER_UNIT_METRIC, 4}, readings.get(5));

            WeatherFetch.getInstance().convertUnit(WeatherFetch.WEATHER_UNIT_IMPERIAL);
            // 53 matches 12 * 1.8 + 32 = 53.6 with the fraction dropped, not 12.4 converted, which
            // would give 54.3; each conversion also sends a new reading to the listener.
            assertArrayEquals(new int[] {53, WeatherFetch.WEATHER_UNIT_IMPERIAL, 4}, readings.get(6));
            WeatherFetch.getInstance().convertUnit(WeatherFetch.WEATHER_UNIT_METRIC);
            assertArrayEquals(new int[] {12, WeatherFetch.WEATHER_UNIT_METRIC, 4}, readings.get(7));
            WeatherFetch.getInstance().convertUnit(WeatherFetch.WEATHER_UNIT_METRIC);
            // Converting to the unit already in use sends no reading, so the count stays at 8.
            assertEquals(8, readings.size());
        } finally {
            server.stop();
        }
    }

    /** Moves the clock with a frame every 50 ms. */
    private static void frames(int millis) {
        // The clock moves in 50 ms steps, so the paused choreographer gets a frame for each step,
        // as it would on a device.
        for (int t = 0; t < millis; t += 50) idle(50);
    }

    @Test
    public void cancellingStopsEveryAnimatorOfAView() {
        // frames come at their time, as the clock moves
        ShadowChoreographer.setPaused(true);
        animationManager animations = new animationManager(null, 320, 320);
        View view = new View(app);
        animationObject slideAndFade = new animationObject();
        slideAndFade.translationXBegin = 0;
        slideAndFade.translationXEnd = 100;
        slideAndFade.duration = 300;
        slideAndFade.alphaBegin = 0;
        slideAndFade.alphaEnd = 1;
        slideAndFade.alphaDuration = 600;
        // The slide lasts 300 ms and the fade 600 ms, so after 150 ms both are still running when
        // they are cancelled.
        animations.animate(view, slideAndFade, 7);
        frames(150);
        animations.cancelAllAnimations();
        float x = view.getTranslationX();
        float alpha = view.getAlpha();
        frames(1000);
        // x below 100 proves the slide was stopped part-way; the unchanged x and alpha after
        // another second prove both animators, not just one, were cancelled.
        assertTrue(x < 100);
        assertEquals(x, view.getTranslationX(), 0f);
        assertEquals(alpha, view.getAlpha(), 0f);
    }

    @Test
    public void anOwnedTierMakesTheAppPaidAndTellsTheListeners() {
        dataManager dm = dataManager.getInstance();
        int[] told = countPaidStatusChanges();
        dm.initBillingManager();
        // The first setup, with nothing owned, must leave the app unpaid and tell no one.
        dm.startBillingSetup();
        assertFalse(dm.isPaidApplication);
        IabHelper.setOwnedForTest("beer", true);
        try {
            // Once "beer" is owned, a new setup makes the app paid and tells the listeners exactly
            // once. The finally block clears ownership so later tests start unpaid.
            dm.startBillingSetup();
            assertTrue(dm.isPaidApplication);
            assertEquals(1, told[0]);
        } finally {
            IabHelper.setOwnedForTest("beer", false);
        }
    }

    @Test
    public void themesChooseTheirArtByScreenAndDimmedMode() {
        Theme theme = ThemeBuilder.build().get(0);
        assertEquals(R.drawable.back_theme_100_round_back, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_ROUND));
        // Both round screen types get the round art; only the square one gets the square art.
        assertEquals(R.drawable.back_theme_100_round_back, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_ROUNDMOTO360));
        assertEquals(R.drawable.back_theme_100_back, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_SQUARE));

        // Switching the face to inactive changes the background to the sleep texture and the hours
        // hand to its sleep art, while hand index 2 gives resource 0.
        theme.setActiveScreen(false);
        assertEquals(R.drawable.back_theme_100_round_sleep_texture, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_ROUND));
        assertEquals(R.drawable.theme100_hours_sleep, theme.getHandResource(0));
        assertEquals(0, theme.getHandResource(2));
        theme.setDimmedMode(3);
        // Dimmed mode 3 gives no background at all, 4 keeps the full active art and hours hand
        // even while inactive, and 5 gives the blank drawable.
        assertEquals(0, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_ROUND));
        theme.setDimmedMode(4);
        assertEquals(R.drawable.back_theme_100_back, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_SQUARE));
        assertEquals(R.drawable.theme100_hours, theme.getHandResource(0));
        assertEquals(0, theme.getHandResource(2));
        theme.setDimmedMode(5);
        assertEquals(R.drawable.blank, theme.getBackgroundResource(LadiesWatchFacesService.SCREEN_ROUND));
    }

    @Test
    public void theWatchStoresTheKnownPathsOnly() throws Exception {
        dataManager.getInstance().connection.sendData("/smoothSeconds", 2);
        dataManager.getInstance().connection.sendData("/bigCards", 1);
        dataManager.getInstance().connection.sendData("/interactive", 0);
        dataManager.getInstance().connection.sendData("/toastDisconnection", 0);
        // The unknown path is not stored. The theme below is sent as the string "213", and only
        // four keys end up stored, so it is left out too.
        dataManager.getInstance().connection.sendData("/unknown", 1);
        dataManager.getInstance().connection.sendData("/theme", "213");
        waitFor(() -> watchPrefs().contains("interactive"));
        // The wait ends on the third message, so the extra idle lets the messages after it arrive
        // before all keys are counted.
        idle(100);
        // The value 2 gives false; only the bigCards value of 1 below gives true.
        assertFalse(watchPrefs().getBoolean("smoothSeconds", true));
        assertTrue(watchPrefs().getBoolean("bigCards", false));
        assertFalse(watchPrefs().getBoolean("interactive", true));
        // The toastDisconnection path is stored under the key toastDisconnection2, as an int.
        assertEquals(0, watchPrefs().getInt("toastDisconnection2", 1));
        assertEquals(4, watchPrefs().getAll().size());
    }

    @Test
    public void intArrayPreferencesRoundTripAndFallBackOnABadValue() {
        PreferenceManager pm = PreferenceManager.getInstance();
        int[] fallback = {7, 8};
        pm.setIntTabPreference("tab", new int[] {1, -2, 3});
        assertArrayEquals(new int[] {1, -2, 3}, pm.getIntTabPreference("tab", fallback));
        pm.setPreference("tab", "1;x;3;");
        // One element that is not a number makes the whole read return the fallback, not a partial
        // array; a missing key does the same.
        assertArrayEquals(fallback, pm.getIntTabPreference("tab", fallback));
        assertArrayEquals(fallback, pm.getIntTabPreference("missing", fallback));
    }

    @Test
    public void toolsReadIntsAndIntLists() {
        // getInt reads a leading zero as decimal and "#1F" as hex 31, and gives 0 for text or
        // null.
        assertEquals(10, tools.getInt("010"));
        assertEquals(0, tools.getInt("0"));
        assertEquals(31, tools.getInt("#1F"));
        assertEquals(0, tools.getInt("abc"));
        assertEquals(0, tools.getInt(null));
        assertArrayEquals(new int[] {1, 2}, tools.getIntTab("1,2"));
        // A space in the list empties the whole result, while the list reader turns "010" into 8,
        // unlike getInt.
        assertArrayEquals(new int[0], tools.getIntTab("1, 2"));
        assertArrayEquals(new int[] {8}, tools.getIntTab("010"));
        assertArrayEquals(new int[0], tools.getIntTab(""));
        // 16777217 is one past 2^24, the first value a float cannot hold exactly, so these checks
        // show the conversion keeps every digit.
        assertEquals(16777217, tools.convertLongToInt(16777217L));
        assertArrayEquals(new int[] {16777217}, tools.convertArrayLongToInt(new long[] {16777217L}));
    }

    @Test
    public void watchFaceToolsAnglesAndNearness() {
        // 270 gives 360, not 0, so callers must accept angles at the top end of the range.
        assertEquals(30f, WatchFaceTools.convertHourToAngle(300), 0f);
        assertEquals(360f, WatchFaceTools.convertHourToAngle(270), 0f);
        assertEquals(-9f, WatchFaceTools.getHandSpeed(90, 0), 0f);
        assertEquals(-16f, WatchFaceTools.getHandSpeed(0, 200), 0f);
        // Nearness is tested per axis with a strict bound: (39, -39) is about 55 away yet near,
        // while 40 on one axis alone is not.
        assertTrue(WatchFaceTools.isNear(39, -39, 0, 0, 40));
        assertFalse(WatchFaceTools.isNear(40, 0, 0, 0, 40));
        assertFalse(WatchFaceTools.isNear(0, -40, 0, 0, 40));
    }

    @Test
    public void pageManagerTransitionsAndIds() {
        assertEquals(PageManager.TRANSITION_NONE, PageManager.getLinkTransition(PageManager.FRAGMENT_SETTINGS));
        // 2000 has no transition while 2001 slides and 3001 fades, so the transition depends on
        // the range an id falls in.
        assertEquals(PageManager.TRANSITION_NONE, PageManager.getLinkTransition(2000));
        assertEquals(PageManager.TRANSITION_SLIDE, PageManager.getLinkTransition(2001));
        assertEquals(PageManager.TRANSITION_FADE, PageManager.getLinkTransition(3001));
        PageManager pm = PageManager.getInstance();
        assertTrue(pm.isIdFragmentValid(PageManager.FRAGMENT_HOME));
        assertFalse(pm.isIdFragmentValid(1102));
        assertFalse(pm.gotoLink(Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get(), 1102));
        // gotoLink refuses an invalid id and a null activity alike, returning false.
        assertFalse(pm.gotoLink(null, PageManager.FRAGMENT_HOME));
    }

    @Test
    public void locationErrorsHaveTheirMessages() {
        assertEquals(app.getString(R.string.connection_error_missing), LocationServiceErrorMessages.getErrorString(app, 1));
        assertEquals(app.getString(R.string.connection_error_license_check_failed), LocationServiceErrorMessages.getErrorString(app, 11));
        assertEquals(app.getString(R.string.connection_error_unknown), LocationServiceErrorMessages.getErrorString(app, 0));
        // Codes 0 and 12 both give the unknown-error text, so codes outside the known set fall
        // back to it.
        assertEquals(app.getString(R.string.connection_error_unknown), LocationServiceErrorMessages.getErrorString(app, 12));
    }
}
