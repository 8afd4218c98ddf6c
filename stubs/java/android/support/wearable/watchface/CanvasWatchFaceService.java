// Stand-in for the Wear OS watch-face host: a watch face drawn on a canvas. invalidate() schedules one
// frame a frame's time later on the main looper (calls before it runs make one frame); the frame
// calls onDraw on a bitmap the size of the screen, which stays readable as the last frame.
package android.support.wearable.watchface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

public abstract class CanvasWatchFaceService extends WatchFaceService {
    private static final long FRAME_MILLIS = 16;

    public class Engine extends WatchFaceService.Engine {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean framePending = false;
        private Bitmap lastFrame;

        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                framePending = false;
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // Drawn into a bitmap the size of the display here; the real engine draws on its
                // surface.
                Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
                onDraw(new Canvas(bitmap), new Rect(0, 0, dm.widthPixels, dm.heightPixels));
                lastFrame = bitmap;
            }
        };

        @Override
        public void invalidate() {
            if (!framePending) {
                framePending = true;
                handler.postDelayed(frame, FRAME_MILLIS);
            }
        }

        public void onDraw(Canvas canvas, Rect bounds) {
        }

        /** The last frame drawn, or null before the first. */
        public Bitmap getLastFrame() {
            return lastFrame;
        }

        @Override
        public void onDestroy() {
            handler.removeCallbacks(frame);
            super.onDestroy();
        }
    }
}
