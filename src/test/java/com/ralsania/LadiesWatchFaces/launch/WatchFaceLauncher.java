/*
 * Starts the watch face the way Wear OS would and saves one frame as a PNG. It first sends a
 * sticky battery broadcast at 80 of 100, then sets up the service and creates its engine. The
 * engine is made visible, and the main looper is idled so that the frame it posted gets drawn. The
 * most recent frame is then compressed into the target folder.
 */
package com.ralsania.LadiesWatchFaces.launch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;

import com.ralsania.LadiesWatchFaces.LadiesWatchFacesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Does Wear OS's part for the watch face on Robolectric: creates LadiesWatchFacesService and its
 * engine, makes it visible, and writes what it draws to target/watch-face.png.
 * Run: mvn test -Dtest=WatchFaceLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h320dp-mdpi")
public class WatchFaceLauncher {

    @Test
    public void start() throws Exception {
        // The system's sticky battery state, which the face reads
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The battery broadcast is sent before the service exists because a sticky intent is still
        // delivered to receivers registered afterwards.
        WatchFaceService service = Robolectric.setupService(LadiesWatchFacesService.class);
        CanvasWatchFaceService.Engine engine = (CanvasWatchFaceService.Engine) service.onCreateEngine();
        engine.onCreate(null);
        engine.dispatchVisibilityChanged(true);
        // Advances the paused main looper by 500 ms, which runs everything posted in that time,
        // including a frame the engine posted 16 ms after an invalidate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        File png = new File("target/watch-face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // If nothing called invalidate, no frame exists and getLastFrame returns null, so this
            // compress call throws a NullPointerException.
            engine.getLastFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Watch face drawn to " + png.getAbsolutePath());
    }
}
