// Stand-in for the Wear OS watch-face host (com.google.android.support:wearable is not served, and
// there is no Wear OS here). The host's part is done by whoever holds the service: it creates the
// engine with onCreateEngine(), calls onCreate, and tells it of visibility and ambient mode with the
// dispatch methods, as Wear OS does.
package android.support.wearable.watchface;

import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.view.SurfaceHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class WatchFaceService extends Service {
    public static final int TAP_TYPE_TOUCH = 0;
    public static final int TAP_TYPE_TOUCH_CANCEL = 1;
    public static final int TAP_TYPE_TAP = 2;
    public static final String PROPERTY_LOW_BIT_AMBIENT = "low_bit_ambient";
    public static final int INTERRUPTION_FILTER_NONE = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TapType {
    }

    public abstract Engine onCreateEngine();

    @Override
    public IBinder onBind(Intent intent) {
        // Null in this stub; the real service returns the binder the system connects through.
        return null;
    }

    public abstract class Engine {
        private boolean visible = false;
        private boolean ambient = false;

        public void onCreate(SurfaceHolder holder) {
        }

        public void onDestroy() {
        }

        public void onPropertiesChanged(Bundle properties) {
        }

        public void onTimeTick() {
        }

        public void onAmbientModeChanged(boolean inAmbientMode) {
        }

        public void onVisibilityChanged(boolean visible) {
        }

        public void onPeekCardPositionUpdate(Rect rect) {
        }

        public void onInterruptionFilterChanged(int interruptionFilter) {
        }

        public void onTapCommand(@TapType int tapType, int x, int y, long eventTime) {
        }

        public abstract void invalidate();

        public boolean isVisible() {
            return visible;
        }

        public boolean isInAmbientMode() {
            return ambient;
        }

        /**
         * Ignored here; the real engine sends the style to the system.
         */
        public void setWatchFaceStyle(WatchFaceStyle watchFaceStyle) {
        }

        /** Host: the face is shown or hidden. */
        public void dispatchVisibilityChanged(boolean visible) {
            this.visible = visible;
            onVisibilityChanged(visible);
        }

        /** Host: the watch enters or leaves ambient mode. */
        public void dispatchAmbientModeChanged(boolean inAmbientMode) {
            ambient = inAmbientMode;
            onAmbientModeChanged(inAmbientMode);
        }
    }
}
