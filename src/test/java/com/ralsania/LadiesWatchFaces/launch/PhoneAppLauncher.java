package com.ralsania.LadiesWatchFaces.launch;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ralsania.LadiesWatchFaces.display.activity.mainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.StandInServer;

/**
 * Starts the phone app on Robolectric as Android would (applicationClass first, then the launcher
 * activity), with the stand-in servers running and the settings pointing at them, and writes its
 * first screen to target/phone-app.png. Run: mvn test -Dtest=PhoneAppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class PhoneAppLauncher {

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        server.point();
        // setup() runs create, start, resume and visible, so the window is laid out.
        mainActivity activity = Robolectric.buildActivity(mainActivity.class).setup().get();
        // Runs main-looper tasks due within two simulated seconds, so delayed posts have run
        // before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = activity.getWindow().getDecorView();
        // The qualifiers set a 360×640 dp screen at hdpi, 1.5 px per dp: 540×960 px.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File png = new File("target/phone-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Phone app started; next screen: " + shadowOf(activity).getNextStartedActivity());
        System.out.println("First screen written to " + png.getAbsolutePath());
        server.stop();
    }
}
