/*
 * Runs the watch face service's engine as the watch system would, creating it and making it
 * visible, then reads the last frame it drew and compares pixels with the colours of its own
 * drawables. The 320 by 320 mdpi screen makes frame pixels equal to layout units, and native
 * graphics mode makes the drawing real. Changes arrive the way they would on a watch: through the
 * connection, the periodic weather update, taps, ambient mode or a peer disconnect. Private engine
 * state is read by reflection through field.
 */
package com.ralsania.LadiesWatchFaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;

import com.google.android.gms.wearable.Wearable;
import com.ralsania.LadiesWatchFaces.display.ImageDisp;
import com.ralsania.LadiesWatchFaces.display.TextDisp;
import com.ralsania.LadiesWatchFaces.framework.managers.PeriodicUpdateManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The watch face's jobs, with its engine driven as Wear OS drives it, and what it draws.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h320dp-mdpi")
public class WatchFaceTest extends AppTestBase {

    private CanvasWatchFaceService.Engine startFace() {
        WatchFaceService service = Robolectric.setupService(LadiesWatchFacesService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        // onCreate is given null for the surface holder; the drawing is then read back through
        // getLastFrame.
        engine.onCreate(null);
        engine.dispatchVisibilityChanged(true);
        idle(200);
        return engine;
    }

    /** The colour a placeholder drawable is painted in, read at its centre or at the tip of a hand. */
    private int colour(int drawable, boolean hand) {
        Bitmap b = BitmapFactory.decodeResource(app.getResources(), drawable);
        // Hands are read three quarters across their width, away from the centre the javadoc's
        // other case uses.
        return b.getPixel(hand ? b.getWidth() * 3 / 4 : b.getWidth() / 2, b.getHeight() / 2);
    }

    private static boolean near(int a, int b) {
        return near(a, b, 40);
    }

    private static boolean near(int a, int b, int tolerance) {
        // Each colour channel must differ by less than the tolerance; alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) < tolerance && Math.abs(Color.green(a) - Color.green(b)) < tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) < tolerance;
    }

    private static int count(Bitmap frame, int colour) {
        return count(frame, colour, 40);
    }

    private static int count(Bitmap frame, int colour, int tolerance) {
        int n = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                // Every pixel is scanned, about 102400 on the 320 by 320 frame, so each count
                // costs a full pass.
                if (near(frame.getPixel(x, y), colour, tolerance)) n++;
            }
        }
        return n;
    }

    private static String weatherText(CanvasWatchFaceService.Engine engine) throws Exception {
        // The weather text sits two private fields deep, first weather and then weather_value,
        // both read by reflection.
        return ((TextDisp) field(field(engine, "weather"), "weather_value")).getText();
    }

    @Test
    public void theDefaultFaceDrawsItsHandsAndAmbientModeDropsTheSecondsHand() {
        CanvasWatchFaceService.Engine engine = startFace();
        Bitmap frame = engine.getLastFrame();
        // 213: round screen, theme 13
        assertTrue(near(colour(R.drawable.back_theme_113_round_back, false), frame.getPixel(160, 8)));
        assertEquals(Color.BLACK, frame.getPixel(2, 2));
        assertTrue(count(frame, colour(R.drawable.theme113_hours, true)) > 50);
        assertTrue(count(frame, colour(R.drawable.theme113_minutes, true)) > 50);
        assertTrue(count(frame, colour(R.drawable.theme113_seconds, true)) > 5);

        engine.dispatchAmbientModeChanged(true);
        idle(100);
        frame = engine.getLastFrame();
        // In ambient mode no seconds-hand pixels remain, and the hours hand switches to its sleep
        // art.
        assertEquals(0, count(frame, colour(R.drawable.theme113_seconds, true)));
        assertTrue(count(frame, colour(R.drawable.theme113_hours_sleep, true)) > 50);
        assertTrue(near(colour(R.drawable.back_theme_113_round_sleep_texture, false), frame.getPixel(160, 8)));
    }

    @Test
    public void aThemeAndAWeatherSentByThePhoneChangeWhatTheFaceDraws() throws Exception {
        CanvasWatchFaceService.Engine engine = startFace();
        assertEquals("29\u00B0", weatherText(engine));

        // 213 - 13 + 16 = 216 keeps the round-screen prefix and picks theme 16; -3105 packs -3
        // degrees, unit 1 and icon 5, shown as "-3°".
        dataManager.getInstance().connection.sendData("/theme", 213 - 13 + 16);
        dataManager.getInstance().connection.sendData("/weather", -3105);
        idle(200);
        assertTrue(near(colour(R.drawable.back_theme_116_round_back, false), engine.getLastFrame().getPixel(160, 8)));
        assertEquals("-3\u00B0", weatherText(engine));
    }

    @Test
    public void theDrawingElementsPlaceTextAndImagesWhereTheyAreSet() {
        TextDisp text = new TextDisp();
        text.setText("88");
        int small = text.getBounds().height();
        text.setTextSize(60);
        // Raising the text size from its default must give taller bounds.
        assertTrue(text.getBounds().height() > small);
        // centered text is drawn centered on x, standing on its baseline y
        TextDisp centered = new TextDisp();
        centered.setTextSize(40);
        centered.setCentered(true);
        centered.setText("88");
        centered.setXY(100, 100);
        Rect bounds = centered.getBounds();
        // Centred text straddles x = 100 and sits on baseline 100, so its top is above 90 and its
        // bottom below 95.
        assertTrue(bounds.left < 100 && bounds.right > 100 && bounds.top < 90 && bounds.bottom > 95);

        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        Bitmap frame = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // a rectangle grown by the margins once: 8,8 to 52,32
        ImageDisp card = new ImageDisp();
        card.setBitmap(red);
        card.setMargins(2, 2, 2, 2);
        card.setBounds(new Rect(10, 10, 50, 30));
        card.drawImage(new Canvas(frame), null);
        // (7, 7) lies just outside the grown rectangle and (53, 33) past its far corner, so both
        // stay transparent.
        assertEquals(0, frame.getPixel(7, 7));
        assertEquals(Color.RED, frame.getPixel(9, 9));
        assertEquals(Color.RED, frame.getPixel(50, 30));
        assertEquals(0, frame.getPixel(53, 33));
        // a scaled image turns about its own centre
        frame.eraseColor(0);
        ImageDisp hand = new ImageDisp();
        hand.setBitmap(red);
        hand.setWidthHeight(40, 40);
        hand.setRotation(90);
        hand.drawImage(new Canvas(frame), null);
        // The 10 by 10 bitmap is scaled to 40 by 40 and turned 90 degrees; red at (30, 20) shows
        // where the turned image lands.
        assertEquals(Color.RED, frame.getPixel(30, 20));
    }

    @Test
    public void theScreenAndThemeComeFromTheThemeNumber() {
        // The stored theme is written before the engine starts, because it is read when the face
        // starts.
        watchPrefs().edit().putInt("theme", 113).commit();
        Bitmap frame = startFace().getLastFrame();
        // a square screen: the corners are painted too
        assertTrue(near(colour(R.drawable.back_theme_113_back, false), frame.getPixel(2, 2)));

        watchPrefs().edit().putInt("theme", 299).commit();
        frame = startFace().getLastFrame();
        // no theme 99: the first one, on a round screen
        assertTrue(near(colour(R.drawable.back_theme_100_round_back, false), frame.getPixel(160, 8)));
        // 299 names no theme, so the first theme is used, on a round screen with black corners.
        assertEquals(Color.BLACK, frame.getPixel(2, 2));
    }

    @Test
    public void theWeatherPackedOnThePhoneIsUnpackedOnTheWatch() throws Exception {
        CanvasWatchFaceService.Engine engine = startFace();
        PeriodicUpdateManager.getInstance().onWeatherUpdated(-3, 1, 5);
        idle(200);
        assertEquals("-3\u00B0", weatherText(engine));
        assertEquals(5, (int) field(engine, "weatherIconNb"));

        PeriodicUpdateManager.getInstance().onWeatherUpdated(21, 2, 6);
        idle(200);
        // The phone packs 21, 2 and 6 as 21 * 1000 + 2 * 100 + 6 = 21206, and the watch unpacks
        // the text and icon number from it.
        assertEquals(21206, watchPrefs().getInt("weather", 0));
        assertEquals("21\u00B0", weatherText(engine));
        assertEquals(6, (int) field(engine, "weatherIconNb"));
    }

    @Test
    public void aDoubleTapInTheCentreEntersTheChronographAndTapsStartAndPauseIt() throws Exception {
        CanvasWatchFaceService.Engine engine = startFace();
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 160, 160, 0);
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 160, 160, 0);
        idle(600);
        // Two centre taps in quick succession make a double tap, and after it the chronograph mode
        // is 2.
        assertEquals(2, (int) field(engine, "chronographMode"));
        // at 12 o'clock: -90 once a time tick has come, 270 when the 10 steps ended there and none has yet
        float atRest = ((ImageDisp) field(engine, "seconds_hand")).getRotation();
        // (a % 360 + 360) % 360 maps both -90 and 270 onto 270, so either resting angle passes.
        assertEquals(270f, (atRest % 360f + 360f) % 360f, 0.01f);

        // taps 500 ms apart or more are single taps
        Thread.sleep(600);
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 160, 160, 0);
        assertEquals(3, (int) field(engine, "chronographMode"));
        Thread.sleep(600);
        // time ticks come at most 1060 ms apart: one recomputes the hand from the elapsed time
        idle(1100);
        float running = ((ImageDisp) field(engine, "seconds_hand")).getRotation();
        // The 1100 ms idle is longer than the longest gap between time ticks, so at least one tick
        // moves the hand past its resting angle.
        assertTrue(running > -90f);

        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 160, 160, 0);
        // A single tap turns mode 3 (running) into mode 4 (paused).
        assertEquals(4, (int) field(engine, "chronographMode"));

        // a tap away from the centre, the date and the weather does nothing
        Thread.sleep(600);
        // (10, 300) is far from the centre, the date and the weather, so the mode must stay at 4.
        engine.onTapCommand(WatchFaceService.TAP_TYPE_TAP, 10, 300, 0);
        assertEquals(4, (int) field(engine, "chronographMode"));
    }

    @Test
    public void aPeerDisconnectShowsTheDisconnectedPopupOnlyWithTheToastSettingOn() {
        CanvasWatchFaceService.Engine engine = startFace();
        int popup = colour(R.drawable.disconected_background, false);
        // A tolerance of 3 matches only the popup's own colour, so other art in the frame is not
        // counted.
        assertEquals(0, count(engine.getLastFrame(), popup, 3));

        Wearable.setPeerConnected(false);
        idle(100);
        assertTrue(count(engine.getLastFrame(), popup, 3) > 100);
        // After 5100 ms the popup has gone again by itself.
        idle(5100);
        assertEquals(0, count(engine.getLastFrame(), popup, 3));

        // Sending 0 for the toast setting turns it off, so the next disconnect draws no popup.
        dataManager.getInstance().connection.sendData("/toastDisconnection", 0);
        idle(100);
        Wearable.setPeerConnected(false);
        idle(100);
        assertEquals(0, count(engine.getLastFrame(), popup, 3));
    }
}
