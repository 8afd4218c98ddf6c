/*
 * Drives the phone side of the app under Robolectric and checks what each user action leads to:
 * the activities it starts, the preferences it stores on the phone and what reaches the watch's
 * preferences. Each test starts mainActivity with startMain, then acts on real views found by id,
 * as a user would. Two helpers share the application's queue of started activities: started drains
 * it, and opens searches what was drained. Tests call started once before an action to throw away
 * earlier launches, such as the intro, so the next check sees only what that action started. Tests
 * that need the server start it first and always stop it in a finally block.
 */
package com.ralsania.LadiesWatchFaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.display.activity.IntroActivity;
import com.ralsania.LadiesWatchFaces.display.activity.aboutActivity;
import com.ralsania.LadiesWatchFaces.display.activity.mainActivity;
import com.ralsania.LadiesWatchFaces.display.activity.paymentChooseActivity;
import com.ralsania.LadiesWatchFaces.display.activity.paymentFreeActivity;
import com.ralsania.LadiesWatchFaces.display.activity.sendErrorReportActivity;
import com.ralsania.LadiesWatchFaces.display.activity.unlockActivity;
import com.ralsania.LadiesWatchFaces.display.activity.wcwActivity;
import com.ralsania.LadiesWatchFaces.display.fragment.BaseFragment;
import com.ralsania.LadiesWatchFaces.display.fragment.settingFragment;
import com.ralsania.LadiesWatchFaces.display.widgets.SlidingTabLayout;
import com.ralsania.LadiesWatchFaces.framework.broadcastreciever.upgradeReceiver;
import com.ralsania.LadiesWatchFaces.framework.data.ThemeBuilder;
import com.ralsania.LadiesWatchFaces.framework.managers.PageManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.tools.ErrorReporter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.StandInServer;

/**
 * The phone app's jobs, from mainActivity as Android starts it.
 */
public class PhoneAppTest extends AppTestBase {

    private mainActivity startMain() {
        // setup() runs the whole start-up lifecycle up to a visible activity. The 500 ms idle then
        // lets work the start posted run before any assertion.
        mainActivity main = Robolectric.buildActivity(mainActivity.class).setup().get();
        idle(500);
        return main;
    }

    private List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedActivity removes each intent as it returns it, so calling started twice
        // returns nothing the second time. That is why a test can call it just to clear the queue.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            intents.add(i);
        }
        return intents;
    }

    private static boolean opens(List<Intent> intents, Class<?> activity) {
        for (Intent i : intents) {
            // Only explicit intents have a component, so an implicit intent such as a market link
            // or ACTION_SEND never matches here. Those are checked through their data or action
            // instead.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(activity.getName())) return true;
        }
        return false;
    }

    private View page(mainActivity main, int id) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The fragment is looked up through PageManager with the pager, rather than by a tag, so
        // the view returned is the one the pager actually shows for that page id.
        return PageManager.getInstance().getFragment(main.getSupportFragmentManager(), pager, id).getView();
    }

    private View showSettings(mainActivity main) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        // Item 1 is the second tab, which the first test shows is Settings. The short idle lets
        // the pager attach that page before its view is read.
        idle(100);
        return page(main, PageManager.FRAGMENT_SETTINGS);
    }

    private void tapRow(mainActivity main, int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list);
        // Scrolling first and idling makes the RecyclerView bind a holder for the position.
        // Without this, findViewHolderForAdapterPosition returns null for an off-screen row and
        // the click throws.
        list.scrollToPosition(position);
        idle(100);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.preview).performClick();
        idle(400);
    }

    /** The settings rows are OneLineButton / TwoLinesButton, which click on the finger's release. */
    private static void tap(View row) {
        // Only an ACTION_UP is sent, at (1, 1) with event time 0; this is enough because these
        // rows react on the release alone.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /**
     * The intro must open on the first start and not on the second, so the first start has to
     * leave a stored mark that the second one reads. Clicking the second tab checks that the tab
     * strip and the pager stay in step.
     */
    @Test
    public void startShowsBothTabsAndOpensTheIntroOnTheFirstStartOnly() {
        mainActivity main = startMain();
        SlidingTabLayout tabs = (SlidingTabLayout) main.findViewById(R.id.tabs);
        assertEquals(2, tabs.getChildCount());
        assertEquals("Faces", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Settings", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(opens(started(), IntroActivity.class));

        tabs.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());

        startMain();
        assertFalse(opens(started(), IntroActivity.class));
    }

    @Test
    public void introStoresTheRoundWatchAndItsLastPageCloses() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        intro.mIntro1Fragment.getView().findViewById(R.id.frame_watch_round).performClick();
        // Picking the round watch stores model 200, the same number that prefixes the round-screen
        // theme codes sent to the watch, and moves the pager on to page 1.
        assertEquals(200, PreferenceManager.getInstance().getIntPreference("watchModel", -1));
        assertEquals(1, pager.getCurrentItem());

        intro.mIntro2Fragment.getView().findViewById(R.id.next).performClick();
        intro.mIntro3Fragment.getView().findViewById(R.id.next).performClick();
        idle(100);
        // The next buttons on pages 2 and 3 bring the pager to its last index, 3, where finish
        // closes the intro.
        assertEquals(3, pager.getCurrentItem());
        intro.mIntro4Fragment.getView().findViewById(R.id.finish).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void homeListsTheFacesThenTheAppsAndTheButtonFollowsTheRowTapped() {
        mainActivity main = startMain();
        dataManager dm = dataManager.getInstance();
        // The list holds every built theme plus three more rows at the end, the app rows; the
        // adapter must report exactly that many items.
        assertEquals(ThemeBuilder.build().size() + 3, dm.liste.size());
        assertEquals(dm.liste.size(), ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
        Button push = (Button) main.findViewById(R.id.push);

        // Row 1 is a premium face, row 0 a free one and the last row an app, so the button text
        // follows whichever row was tapped last.
        tapRow(main, 1);
        assertEquals("Get premium", push.getText().toString());
        tapRow(main, 0);
        assertEquals("Push to watch", push.getText().toString());
        tapRow(main, dm.liste.size() - 1);
        assertEquals("Get the app", push.getText().toString());
    }

    @Test
    public void pushSendsAFreeFaceToTheWatchAndAPremiumOneToPayment() throws Exception {
        mainActivity main = startMain();
        // Drains the intro launch, so the check against the payment screen below sees only what
        // the push started.
        started();
        tapRow(main, 0);
        main.findViewById(R.id.push).performClick();
        waitFor(() -> watchPrefs().contains("theme"));
        // face 0 on the round watch (200)
        assertEquals(200, watchPrefs().getInt("theme", -1));
        assertEquals(0, PreferenceManager.getInstance().getIntPreference("watchFaceId", -1));
        assertFalse(opens(started(), paymentChooseActivity.class));

        tapRow(main, 1);
        main.findViewById(R.id.push).performClick();
        assertTrue(opens(started(), paymentChooseActivity.class));

        // With the three app rows at the end, size minus 3 is the index of the first app row,
        // which opens its own activity rather than payment.
        int apps = dataManager.getInstance().liste.size() - 3;
        tapRow(main, apps);
        main.findViewById(R.id.push).performClick();
        assertTrue(opens(started(), com.ralsania.LadiesWatchFaces.display.activity.wfc2016Activity.class));
    }

    @Test
    public void settingsReachTheWatchAndThePhonePreferences() throws Exception {
        mainActivity main = startMain();
        View settings = showSettings(main);

        // One click writes two places: a boolean on the watch and an int, 1, in the phone's own
        // preferences.
        settings.findViewById(R.id.smooth_seconds).performClick();
        waitFor(() -> watchPrefs().contains("smoothSeconds"));
        assertTrue(watchPrefs().getBoolean("smoothSeconds", false));
        assertEquals(1, PreferenceManager.getInstance().getIntPreference("smoothSeconds", -1));

        ((Spinner) settings.findViewById(R.id.spinner_timezone)).setSelection(14);
        // Spinner entry 14 must reach the watch as 2 and be stored on the phone as 2; entry 0
        // sends -99. The idles let the selection listener run.
        idle(200);
        assertEquals(2, watchPrefs().getInt("timeZone", -1));
        assertEquals(2, PreferenceManager.getInstance().getIntPreference("secondTimeZone", -1));
        ((Spinner) settings.findViewById(R.id.spinner_timezone)).setSelection(0);
        idle(200);
        assertEquals(-99, watchPrefs().getInt("timeZone", -1));

        settings.findViewById(R.id.dimmed_mode_full).performClick();
        // The full dimmed mode both shows the warning dialog and sends 4 to the watch; the dialog
        // does not hold the change back.
        idle(200);
        assertEquals(app.getString(R.string.dimmed_warning),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(4, watchPrefs().getInt("dimmedBackground", -1));
    }

    @Test
    public void aPageLaidOutOrShownBeforeItsViewIsAttachedStillWorks() throws Exception {
        mainActivity main = startMain();
        // A one-element array lets the anonymous subclass count calls, since a local int could not
        // be changed from inside it.
        final int[] laidOut = {0};
        BaseFragment page = new BaseFragment() {
            @Override
            public void onRootViewCreated() {
                laidOut[0]++;
            }
        };
        FrameLayout root = new FrameLayout(main);
        page.onCreateView(root);
        main.addContentView(root, new ViewGroup.LayoutParams(10, 10));
        idle(100);
        // The view is created before it is attached and is laid out twice, yet onRootViewCreated
        // must run exactly once.
        root.requestLayout();
        idle(100);
        assertEquals(1, laidOut[0]);

        settingFragment settings = (settingFragment) PageManager.getInstance().createFragment(PageManager.FRAGMENT_SETTINGS);
        // onShow is called before the fragment is even added; the click below proves the settings
        // still reach the watch when the page is shown that early.
        settings.onShow();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();
        settings.getView().findViewById(R.id.smooth_seconds).performClick();
        waitFor(() -> watchPrefs().contains("smoothSeconds"));
        assertTrue(watchPrefs().getBoolean("smoothSeconds", false));
    }

    @Test
    public void settingsLinksOpenWhatTheyName() throws Exception {
        mainActivity main = startMain();
        View settings = showSettings(main);
        started();

        tap(settings.findViewById(R.id.about));
        assertTrue(opens(started(), aboutActivity.class));
        aboutActivity about = Robolectric.buildActivity(aboutActivity.class).setup().get();
        CharSequence text = ((TextView) about.findViewById(R.id.about_txt)).getText();
        // The about text must have the version filled in, with no placeholder left over, and hold
        // exactly one link span.
        assertTrue(text.toString().contains("version " + dataManager.version));
        assertFalse(text.toString().contains("_version_"));
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), URLSpan.class).length);

        tap(settings.findViewById(R.id.rate_app));
        // Rate opens the market page of this package; translate is an implicit ACTION_SEND, so it
        // is checked by its action rather than by opens.
        assertEquals("market://details?id=" + app.getPackageName(), started().get(0).getDataString());
        tap(settings.findViewById(R.id.translate_app));
        assertEquals(Intent.ACTION_SEND, started().get(0).getAction());
        tap(settings.findViewById(R.id.get_premium));
        assertTrue(opens(started(), paymentChooseActivity.class));
        tap(settings.findViewById(R.id.bug_report));
        assertTrue(opens(started(), sendErrorReportActivity.class));
        tap(settings.findViewById(R.id.featured_wcw));
        assertTrue(opens(started(), wcwActivity.class));
        tap(settings.findViewById(R.id.featured_vector));
        assertTrue(started().get(0).getDataString().startsWith("market://details?id="));

        tap(settings.findViewById(R.id.unlock_code));
        assertTrue(opens(started(), unlockActivity.class));
        // The server is started just for the unlock request and stopped in finally, so a failing
        // assertion cannot leave it running for later tests.
        StandInServer server = new StandInServer();
        server.point();
        try {
            unlockActivity unlock = Robolectric.buildActivity(unlockActivity.class).setup().get();
            ((EditText) unlock.findViewById(R.id.et_code)).setText("1234-5678");
            unlock.findViewById(R.id.bt_unlock).performClick();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // The code 1234-5678 is refused: the dialog text starts with "Refused" and the app
            // stays unpaid.
            assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Refused"));
            assertFalse(dataManager.getInstance().isPaidApplication);
        } finally {
            server.stop();
        }
    }

    @Test
    public void paymentStaysUnpaidAndTheRatingRowFollowsRating() {
        startMain();
        dataManager dm = dataManager.getInstance();
        // told[0] counts paid-status notices from here on, so the test can tell whether choosing a
        // payment told the listeners anything.
        int[] told = countPaidStatusChanges();
        paymentChooseActivity pay = Robolectric.buildActivity(paymentChooseActivity.class).setup().get();
        pay.findViewById(R.id.ll_pie).performClick();
        idle(100);
        assertFalse(dm.isPaidApplication);
        assertEquals(0, told[0]);
        // Before any rating the rating row is collapsed to height 0, and performClick returning
        // false shows it has no click listener.
        assertEquals(0, pay.findViewById(R.id.ll_rating).getLayoutParams().height);
        assertFalse(pay.findViewById(R.id.ll_rating).performClick());

        dm.rateTheApp(pay);
        started();
        // A new payment screen is built after rateTheApp because the rating row is set up when the
        // screen starts; the old screen would still show it closed.
        paymentChooseActivity afterRating = Robolectric.buildActivity(paymentChooseActivity.class).setup().get();
        afterRating.findViewById(R.id.ll_rating).performClick();
        assertTrue(opens(started(), paymentFreeActivity.class));
    }

    @Test
    public void aCrashLeavesAReportThatTheNextStartOpensAndMails() throws Exception {
        // Android's own crash handler, which the reporter hands the crash on to
        final List<Throwable> handedOn = new ArrayList<>();
        // The current default handler is saved and put back in finally, so later tests get their
        // normal crash handling even if an assertion fails.
        Thread.UncaughtExceptionHandler runtime = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            crashAndReport(handedOn);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(runtime);
        }
    }

    private void crashAndReport(List<Throwable> handedOn) throws Exception {
        // The reporter is a static singleton. Clearing mInstance through reflection makes
        // getInstance build a new one during this test's start instead of reusing one left by
        // another test.
        java.lang.reflect.Field instance = ErrorReporter.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        startMain();
        started();

        ErrorReporter.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        // The reporter passes the crash on exactly once to the handler that was the default before
        // it, and leaves one .stacktrace file behind.
        assertEquals(1, handedOn.size());
        assertEquals(1, app.getFilesDir().listFiles((d, n) -> n.endsWith(".stacktrace")).length);

        startMain();
        // The next start finds that file, opens the report screen with the crash text, which holds
        // "boom", and deletes the file so it is reported only once.
        assertTrue(opens(started(), sendErrorReportActivity.class));
        assertTrue(dataManager.getInstance().errorContentToSend.contains("boom"));
        assertEquals(0, app.getFilesDir().listFiles((d, n) -> n.endsWith(".stacktrace")).length);

        org.robolectric.android.controller.ActivityController<sendErrorReportActivity> report =
                Robolectric.buildActivity(sendErrorReportActivity.class).setup();
        report.get().findViewById(R.id.bt_send_report).performClick();
        Intent mail = started().get(0);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The mail intent carries the report as a stream attachment whose file must still exist
        // when the mail app reads it.
        assertTrue(new File(((android.net.Uri) mail.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
        // Pausing and resuming acts like coming back from the mail app; on that return the screen
        // thanks the user and finishes.
        report.pause().resume();
        assertEquals("THANK YOU !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(report.get().isFinishing());
    }

    @Test
    public void aLocationBringsTheWeatherToTheWatchAndACloseFixResendsIt() throws Exception {
        // Both location permissions are granted first, so the fixes simulated below are delivered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInServer server = new StandInServer();
        server.point();
        try {
            android.location.LocationManager lm = (android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
            shadowOf(lm).simulateLocation(location(59.9, 10.7));
            PeriodicUpdateManager.getInstance().startPeriodicUpdates();
            waitFor(() -> watchPrefs().contains("weather"));
            // Oslo: -6.2 C, metric (1), snow "13d" (8)
            assertEquals(-6108, watchPrefs().getInt("weather", 0));
            assertEquals(1, server.weatherRequests);
            assertNotNull(shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE)).getNextScheduledAlarm());

            // Paris, fetched again as the place moved
            shadowOf(lm).simulateLocation(location(48.85, 2.35));
            PeriodicUpdateManager.getInstance().updateNowIfNeeded();
            // The Paris fix is far from Oslo, so a second request is made; 12104 is 12 degrees,
            // unit 1, icon 4.
            waitFor(() -> watchPrefs().getInt("weather", 0) == 12104);
            assertEquals(12104, watchPrefs().getInt("weather", 0));

            // The key is removed so the wait below can only end when the value is written again.
            watchPrefs().edit().remove("weather").commit();
            shadowOf(lm).simulateLocation(location(48.86, 2.36));
            PeriodicUpdateManager.getInstance().updateNowIfNeeded();
            waitFor(() -> watchPrefs().contains("weather"));
            assertEquals(12104, watchPrefs().getInt("weather", 0));
            // A fix about a kilometre away still resends 12104 to the watch, but the request count
            // stays at 2, so the earlier reading is reused instead of fetched again.
            assertEquals(2, server.weatherRequests);
        } finally {
            server.stop();
        }
    }

    private static Location location(double lat, double lon) {
        Location l = new Location(android.location.LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // A Location's time is 0 unless it is set, so each fix is stamped with the current time.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void anUpdateShowsTheUpdatePopupOnce() {
        // The receiver gets the replaced-package broadcast for this package. After it, two starts
        // must show the update popup only once, so the first showing clears the pending mark.
        new upgradeReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_REPLACED,
                android.net.Uri.parse("package:com.ralsania.LadiesWatchFaces")));
        startMain();
        startMain();
        int popups = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The popup is recognised by its close view, since other dialogs may be shown during
            // the starts.
            if (d.findViewById(R.id.close) != null) popups++;
        }
        assertEquals(1, popups);
    }
}
