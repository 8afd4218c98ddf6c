/*
 * Draws a Wear OS watch face on a canvas in one of four layouts picked by the current Theme's
 * themeType: two image-digit digital layouts, an analog layout with hands and shadows, and a text
 * time with a date. The Engine keeps one display object per element. initTheme lays them out, the
 * update methods load bitmaps and colours for active or ambient mode and fill in time, date,
 * timezone, battery and weather values, and onDraw paints them over a cached background layer.
 * Settings come from one shared-preferences file and are read again when a Receivers callback
 * reports a change. A per-second handler, onTimeTick and a self-repeating redraw drive updates,
 * and taps open shortcuts or run a chronograph state machine on the analog hands.
 */
package com.ralsania.LadiesWatchFaces;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;

import com.ralsania.LadiesWatchFaces.display.BatteryDisp;
import com.ralsania.LadiesWatchFaces.display.BatteryHandDisp;
import com.ralsania.LadiesWatchFaces.display.DateDisp;
import com.ralsania.LadiesWatchFaces.display.DisconnectedDisp;
import com.ralsania.LadiesWatchFaces.display.ImageDisp;
import com.ralsania.LadiesWatchFaces.display.TextDisp;
import com.ralsania.LadiesWatchFaces.display.WeatherDisp;
import com.ralsania.LadiesWatchFaces.framework.data.Theme;
import com.ralsania.LadiesWatchFaces.framework.data.ThemeBuilder;
import com.ralsania.LadiesWatchFaces.framework.tools.callLater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Hands the system a new Engine; SCREEN_SQUARE and SCREEN_ROUND are the values initTheme gives
 * screenType from the hundreds digit of a stored theme number.
 */
public class LadiesWatchFacesService extends CanvasWatchFaceService {

	private static final String TAG = "WearFaceService";

	public static int SCREEN_SQUARE = 1;
	public static int SCREEN_ROUND = 2;
	public static int SCREEN_ROUNDMOTO360 = 3;

	/**
	 * Each call builds a fresh Engine with its own display objects, handlers and receivers.
	 */
	@Override
	public Engine onCreateEngine() {
		return new Engine();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Holds all per-face state. The display objects must exist before initTheme runs, because it
	 * resets and positions every one of them. mCurrentTheme must be set before
	 * onAmbientModeChanged and the other methods that use it without a null check.
	 */
	private class Engine extends CanvasWatchFaceService.Engine {
		/**
		 * Selects which background, weather and battery resources the Theme returns; only
		 * initTheme changes it.
		 */
		private int screenType = SCREEN_SQUARE;

		private Paint mBitmapPaint;

		private int screenWidth = 0;
		private int screenHeight = 0;
		/**
		 * Copy of the useDimmedMode setting, taken when the face enters ambient mode: 1 shows the
		 * themed graphics in ambient, and any other value blanks the face to black.
		 * OnWeatherChanged also checks it.
		 */
		private int useDimed = 1;
		/**
		 * Last weather icon index decoded in updateWeather, kept so updateStaticGraphics can
		 * reload the icon for a new mode without reading the setting again.
		 */
		private int weatherIconNb = 1;
		/**
		 * When true, the analog second hand sweeps through the redraw loop in onDraw instead of
		 * moving on the one-second handler ticks.
		 */
		private boolean smoothSeconds = false;
		/**
		 * Selects the variable card peek mode in setStyle instead of the short one.
		 */
		private boolean bigCards = false;

		// chronograph mode
		// =>0:normal hours
		// =>1:move seconds first to 12 for a synchro effect
		// =>2:chronograph in 12H00 position
		// =>3:chronograph running
		// =>4:chronograph pause
		// =>5:move seconds first out of chronograph for a synchro effect
		private int chronographMode = 0;
		/**
		 * Counts animation steps in modes 1 and 5; the step that finds 9 is the tenth one and
		 * switches the mode.
		 */
		private int chronographMove = 0;
		/**
		 * Wall-clock milliseconds the running chronograph counts from; a resume moves it forward
		 * by the length of the pause, so elapsed time leaves the pause out.
		 */
		private long chronographStartTimeStamp = 0;
		/**
		 * Time of the last pause, or 0 when not paused; startChronograph uses 0 to tell a fresh
		 * start from a resume.
		 */
		private long chronographPauseTimeStamp = 0;
		/**
		 * Degrees added to a hand on each animation step in modes 1 and 5, set by
		 * toggleChronograph from WatchFaceTools.getHandSpeed and applied once per step for ten
		 * steps.
		 */
		private float chronographSecondHandSpeed = 1;
		private float chronographMinuteHandSpeed = 1;
		private float chronographHourHandSpeed = 1;

		// display
		private Resources mResources;
		/**
		 * Scale factor passed to every setBitmap call: screen width over 640, corrected against
		 * density 1.5 in onCreate.
		 */
		private float mScale;

		// display static graphics
		private Bitmap backgroundLayerBmp;
		/**
		 * Offscreen bitmap and canvas holding the background, battery, weather and timezone, so
		 * onDraw copies one bitmap instead of redrawing these on every frame.
		 */
		private Canvas backgroundLayerCanvas;
		/**
		 * Set by any update that changes something drawn on the background layer; onDraw rebuilds
		 * the layer once and clears the flag. It starts true so the first draw builds the layer.
		 */
		private boolean invalidateBackgroundLayer = true;

		// display
		private Theme mCurrentTheme;

		private DisconnectedDisp disconnected;
		/**
		 * True while the disconnected popup is on screen; launchDisconnectedPopup sets it and
		 * mTaskDisconnected clears it five seconds later.
		 */
		private boolean disconnectedShown = false;
		private Handler mHandlerDisconnected = new Handler();
		private Runnable mTaskDisconnected = new Runnable() {
			@Override
			public void run() {
				// Hides the popup and redraws; removing pending posts of this runnable stops a
				// second queued post from firing again.
				disconnectedShown = false;
				mHandlerDisconnected.removeCallbacks(mTaskDisconnected);
				invalidate();
			}
		};

		private ImageDisp background;
		private ImageDisp card_background;

		private ImageDisp separator;

		private ImageDisp hourTen;
		private ImageDisp hourNum;
		private ImageDisp minTen;
		private ImageDisp minNum;
		private TextDisp timeDigital;

		private ImageDisp hours_hand;
		private ImageDisp minutes_hand;
		private ImageDisp seconds_hand;

		private ImageDisp hours_hand_shadow;
		private ImageDisp minutes_hand_shadow;
		private ImageDisp seconds_hand_shadow;

		private DateDisp date;

		private TextDisp timezone;

		private WeatherDisp weather;

		private BatteryDisp battery;
		private BatteryHandDisp batteryHand;

		// list of themes
		private ArrayList<Theme> mThemesList;
		/**
		 * Theme id without its screen-type hundreds digit, or -1 until initTheme runs; the update
		 * methods do nothing while it is negative.
		 */
		private int mTheme;

		// screen mode
		boolean mLowBitAmbient;
		boolean mMute;

		/**
		 * Registered in initReceivers and unregistered in onDestroy.
		 */
		private Receivers receivers;

		private Handler mHandlerTime = new Handler();
		/**
		 * Per-second tick for the active face. It schedules itself again only while smooth seconds
		 * is off and the face is visible and active; otherwise it fires once and the onDraw redraw
		 * loop or onTimeTick takes over.
		 */
		private Runnable mTaskTime = new Runnable() {
			@Override
			public void run() {
				// Removing first keeps at most one pending tick, even if startSecondsUpdate has
				// also posted one.
				mHandlerTime.removeCallbacks(mTaskTime);

				if (!smoothSeconds && isVisible() && !isInAmbientMode()) {
					Calendar cal = Calendar.getInstance();
					int milsec = cal.get(Calendar.MILLISECOND);
					// Aims 60 ms past the next whole second so the hand reads the new second: at
					// 300 ms into a second the delay is 1000 - 300 + 60 = 760 ms.
					mHandlerTime.postDelayed(mTaskTime, 1000 - milsec + 60);
				}

				// Only the analog layout changes every second; digital layouts change once a
				// minute through onTimeTick.
				if (mCurrentTheme.themeType == 3)
					updateTime();
				invalidate();
			}
		};

		/**
		 * Tap targets returned by getButton; 0 means nothing was hit.
		 */
		private int BUTTON_CALENDAR = 1;
		private int BUTTON_WEATHER = 2;
		private int BUTTON_CHRONOGRAPH = 3;

		/**
		 * Time of the previous tap in ms, or -1 before the first tap; two taps less than 500 ms
		 * apart count as a double tap.
		 */
		long oldTime = -1;

		/**
		 * Reads the card and smooth-seconds settings, builds the theme list and every display
		 * object, then applies the stored theme and starts the ticker last. The display objects
		 * have to be created before initTheme, which resets and positions them.
		 */
		@Override
		public void onCreate(SurfaceHolder holder) {
			super.onCreate(holder);

			bigCards = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
					Context.MODE_PRIVATE).getBoolean("bigCards", false);
			smoothSeconds = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
					Context.MODE_PRIVATE).getBoolean("smoothSeconds", false);
			setStyle();

			// watch background themes
			mThemesList = ThemeBuilder.build();

			// validate current theme
			mTheme = -1;

			// screen size
			Resources r = getResources();
			DisplayMetrics dm = r.getDisplayMetrics();
			screenWidth = dm.widthPixels;
			// The face is laid out as a square of the screen width; later sizing calls also pass
			// the width for both axes.
			screenHeight = screenWidth;
			// display factor => 640 too big
			mScale = screenWidth / 640f;
			// Density 1.5 is the reference and other densities rescale: width 320 at density 2.0
			// gives 320/640 * 1.5/2.0 = 0.375, while width 400 at density 1.5 stays at 0.625.
			if (dm.density != 1.5f)
				mScale = mScale * 1.5f / dm.density;

			mResources = LadiesWatchFacesService.this.getApplicationContext().getResources();

			// paint
			mBitmapPaint = new Paint();
			mBitmapPaint.setAntiAlias(true);
			mBitmapPaint.setFilterBitmap(true);

			initReceivers();

			background = new ImageDisp();
			card_background = new ImageDisp();

			disconnected = new DisconnectedDisp();
			disconnected.setTextSize(30);
			disconnected.setMargins(90, 45, 50, 55);
			// The popup x scales with screen width against a 320-wide reference, so at width 400
			// it is 125.
			disconnected.setXY(screenWidth * 100 / 320, 80);
			disconnected.setText(getString(R.string.disconnected));

			separator = new ImageDisp();

			hourTen = new ImageDisp();
			hourNum = new ImageDisp();
			minTen = new ImageDisp();
			minNum = new ImageDisp();
			timeDigital = new TextDisp();
			date = new DateDisp();

			timezone = new TextDisp();

			// weather and battery
			weather = new WeatherDisp();
			battery = new BatteryDisp();
			batteryHand = new BatteryHandDisp();

			// hands
			hours_hand = new ImageDisp();
			minutes_hand = new ImageDisp();
			seconds_hand = new ImageDisp();

			hours_hand_shadow = new ImageDisp();
			minutes_hand_shadow = new ImageDisp();
			seconds_hand_shadow = new ImageDisp();

			// init current theme
			int themeSelected = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
					Context.MODE_PRIVATE).getInt("theme", 213);
			// The stored value carries the screen type in its hundreds digit, and initTheme splits
			// it off.
			initTheme(themeSelected);

			startSecondsUpdate();
		}

		/**
		 * The two styles differ only in card peek mode, short or variable. Both accept taps, which
		 * onTapCommand needs in order to be called, and both hide the system time because the face
		 * draws its own.
		 */
		private void setStyle() {
			if (!bigCards) {
				setWatchFaceStyle(new WatchFaceStyle.Builder(LadiesWatchFacesService.this)
						.setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT).setHotwordIndicatorGravity(Gravity.RIGHT | Gravity.TOP)
						.setStatusBarGravity(Gravity.LEFT | Gravity.TOP).setShowSystemUiTime(false)
						.setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE).setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
						.setCardProgressMode(WatchFaceStyle.PROGRESS_MODE_NONE).setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR)
						.setAcceptsTapEvents(true).build());
			} else {
				setWatchFaceStyle(new WatchFaceStyle.Builder(LadiesWatchFacesService.this)
						.setCardPeekMode(WatchFaceStyle.PEEK_MODE_VARIABLE).setHotwordIndicatorGravity(Gravity.RIGHT | Gravity.TOP)
						.setStatusBarGravity(Gravity.LEFT | Gravity.TOP).setShowSystemUiTime(false)
						.setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE).setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
						.setCardProgressMode(WatchFaceStyle.PROGRESS_MODE_NONE).setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR)
						.setAcceptsTapEvents(true).build());
			}
		}

		/**
		 * Wires Receivers callbacks to engine updates; each callback reads the setting it concerns
		 * from the preferences file instead of receiving the value.
		 */
		private void initReceivers() {
			receivers = new Receivers(new Receivers.OnReceiver() {

				@Override
				public void OnTimeUpdate() {
					updateDatas();
				}

				@Override
				public void OnThemeChanged() {
					// Applying the stored theme number again rebuilds layout, bitmaps and values
					// through initTheme.
					int themeSelected = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
							Context.MODE_PRIVATE).getInt("theme", 313);
					initTheme(themeSelected);
				}

				@Override
				public void OnFormatChanged() {
					// A format change affects the date string, the digit bitmaps or time text, and
					// the timezone text, so all three are recomputed.
					updateDate();
					updateTime();
					updateTimezone();
					invalidate();
				}

				@Override
				public void OnTimeZoneChanged() {
					updateTimezone();
					invalidate();
				}

				@Override
				public void OnSleepChanged() {
					// Entering or leaving dimmed mode 4 counts as a full change that needs
					// updateWholeScreen; any other change only reloads the static graphics. The
					// new mode is stored on the theme either way, but the face is redrawn only in
					// ambient mode.
					boolean fullChange = false;
					int dimmedBackground = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
							Context.MODE_PRIVATE).getInt("dimmedBackground", 1);
					if ((mCurrentTheme.getDimmedMode() != 4 && dimmedBackground == 4)
							|| (mCurrentTheme.getDimmedMode() == 4 && dimmedBackground != 4)) {
						fullChange = true;
					}
					mCurrentTheme.setDimmedMode(dimmedBackground);

					if (isInAmbientMode()) {
						if (!fullChange) {
							updateStaticGraphics();
						} else {
							updateWholeScreen();
						}
						invalidate();
					}
				}

				@Override
				public void OnWeatherChanged() {
					// Skipped in ambient black mode (useDimed other than 1), so a weather update
					// does not load the icon back onto a blacked-out face.
					if (!isInAmbientMode() || useDimed == 1) {
						updateWeather();
						invalidate();
					}
				}

				@Override
				public void OnWearableDisconnected() {
					launchDisconnectedPopup();
				}

				@Override
				public void OnSmoothSeconds() {
					smoothSeconds = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
							Context.MODE_PRIVATE).getBoolean("smoothSeconds", false);
					// Without smooth seconds the per-second ticks move the hands again.
					startSecondsUpdate();
				}

				@Override
				public void OnBigCards() {
					// Rebuilds the watch face style so the card peek mode follows the new setting.
					bigCards = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
							Context.MODE_PRIVATE).getBoolean("bigCards", false);
					setStyle();
				}

			});
			receivers.registerReceivers(getApplicationContext());
		}

		@Override
		public void onPropertiesChanged(Bundle properties) {
			super.onPropertiesChanged(properties);
			// On low-bit ambient screens, onAmbientModeChanged switches off anti-aliasing and
			// filtering.
			mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);

		}

		/**
		 * The system calls this once a minute; in ambient mode it is the only regular update,
		 * because the per-second ticker is stopped there.
		 */
		@Override
		public void onTimeTick() {
			super.onTimeTick();
			updateDatas();
		}

		@Override
		public void onAmbientModeChanged(boolean inAmbientMode) {
			// The theme is flagged active or ambient first, because the resource and colour
			// choices made in updateWholeScreen read that flag.
			super.onAmbientModeChanged(inAmbientMode);
			Log.d(TAG, "onAmbientModeChanged: inAmbientMode " + inAmbientMode);

			// active screen
			mCurrentTheme.setActiveScreen(!inAmbientMode);

			// A low-bit ambient screen has few colours, so smoothing would create in-between
			// shades; smoothing is turned back on in every other case.
			if (inAmbientMode && mLowBitAmbient) {
				mBitmapPaint.setAntiAlias(false);
				mBitmapPaint.setFilterBitmap(false);
			} else {
				mBitmapPaint.setAntiAlias(true);
				mBitmapPaint.setFilterBitmap(true);
			}
			updateWholeScreen();
		}

		/**
		 * Picks its branch from the theme's active flag, not from isInAmbientMode. In ambient,
		 * useDimmedMode 1 reloads the themed graphics in their ambient variant, any other value
		 * blanks the face, and the per-second ticker stops. In active mode it reloads the full
		 * graphics and restarts the ticker.
		 */
		private void updateWholeScreen() {
			if (!mCurrentTheme.getActiveScreen()) {
				// dimmed mode
				useDimed = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
						Context.MODE_PRIVATE).getInt("useDimmedMode", 1);
				if (useDimed == 1)
					updateGraphics();
				else
					updateGraphicsBlack();

				// In ambient mode this sleep card background is drawn under peeking cards; see
				// onDraw.
				card_background.setBitmap(mScale, mResources, R.drawable.card_background_sleep);
				stopSecondsUpdate();
			}

			else {
				// active mode
				card_background.setBitmap(mScale, mResources, R.drawable.card_background);
				updateGraphics();
				keepScreenOnLonger();
				startSecondsUpdate();
			}
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			Log.d(TAG, "onVisibilityChanged: visible " + visible);

			if (visible) {
				startSecondsUpdate();
				updateDatas();
			} else {
				stopSecondsUpdate();
			}
		}

		@Override
		public void onPeekCardPositionUpdate(Rect bounds) {
			super.onPeekCardPositionUpdate(bounds);
			Log.d(TAG, "onPeekCardPositionUpdate: " + bounds);
			// Widens the card rectangle to the full screen width, keeping only its vertical
			// extent, before handing it to card_background.
			bounds.set(0, bounds.top, screenWidth, bounds.bottom);
			card_background.setBounds(bounds);

			invalidate();
		}

		@Override
		public void onInterruptionFilterChanged(int interruptionFilter) {
			super.onInterruptionFilterChanged(interruptionFilter);
			boolean inMuteMode = (interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE);

			Log.d(TAG, "onInterruptionFilterChanged: inMuteMode " + inMuteMode);
			// Only a real change triggers a redraw.
			if (mMute != inMuteMode) {
				mMute = inMuteMode;
				invalidate();
			}
		}

		@Override
		public void onDestroy() {
			// remove main clock handler
			mHandlerTime.removeCallbacks(mTaskTime);
			// and the chronograph's minute tick and the popup's end, which would draw a destroyed
			// face
			stopChronographMinuteUpdate();
			mHandlerDisconnected.removeCallbacks(mTaskDisconnected);

			// remove receivers
			if (receivers != null)
				receivers.unregisterReceivers(getApplicationContext());

			background.onDestroy();
			card_background.onDestroy();

			separator.onDestroy();

			hourTen.onDestroy();
			hourNum.onDestroy();
			minTen.onDestroy();
			minNum.onDestroy();

			hours_hand.onDestroy();
			minutes_hand.onDestroy();
			seconds_hand.onDestroy();

			hours_hand_shadow.onDestroy();
			minutes_hand_shadow.onDestroy();
			seconds_hand_shadow.onDestroy();

			timeDigital.onDestroy();
			date.onDestroy();

			timezone.onDestroy();

			weather.onDestroy();
			battery.onDestroy();
			batteryHand.onDestroy();

			disconnected.onDestroy();

			// Clearing the list and nulling mCurrentTheme makes any late onDraw skip all drawing
			// through its null check.
			mThemesList.clear();
			mCurrentTheme = null;

			background = null;
			card_background = null;

			separator = null;

			hourTen = null;
			hourNum = null;
			minTen = null;
			minNum = null;

			hours_hand = null;
			minutes_hand = null;
			seconds_hand = null;

			hours_hand_shadow = null;
			minutes_hand_shadow = null;
			seconds_hand_shadow = null;

			timeDigital = null;
			date = null;

			timezone = null;

			weather = null;
			battery = null;
			batteryHand = null;

			disconnected = null;

			mBitmapPaint = null;
			mResources = null;

			backgroundLayerBmp = null;
			backgroundLayerCanvas = null;
			super.onDestroy();
		}

		/**
		 * Full reload for the current theme and mode: hand, weather and battery bitmaps first,
		 * then the static graphics and colours, then the time values, then a redraw.
		 */
		private void updateGraphics() {
			createHands();
			createWeather();
			createBattery();

			updateStaticGraphics();

			updateTime();
			invalidate();
		}

		/**
		 * Ambient black mode drops the hand, digit, background, date, popup, weather and
		 * battery-hand bitmaps and turns most text black on the black fill, so the screen stays
		 * blank. The background layer is marked for rebuild so its old content goes away.
		 */
		private void updateGraphicsBlack() {
			invalidateBackgroundLayer = true;

			hours_hand.setBitmap(null);
			minutes_hand.setBitmap(null);
			seconds_hand.setBitmap(null);
			timeDigital.setTextColor(Color.BLACK);

			hours_hand_shadow.setBitmap(null);
			minutes_hand_shadow.setBitmap(null);
			seconds_hand_shadow.setBitmap(null);

			background.setBitmap(null);

			date.setTextColor(Color.BLACK);
			date.setBackgroundBitmap(null);

			separator.setBitmap(null);

			hourTen.setBitmap(null);
			hourNum.setBitmap(null);
			minTen.setBitmap(null);
			minNum.setBitmap(null);

			disconnected.setBackgroundBitmap(null);
			disconnected.setTextColor(Color.BLACK);

			weather.setTextColor(Color.BLACK);
			weather.setBitmap(null);

			battery.setTextColor(Color.BLACK);
			batteryHand.setBitmap(null);

			invalidate();
		}

		/**
		 * Recomputes every time-dependent value; each update method returns early when the theme
		 * lacks its element.
		 */
		private void updateDatas() {
			updateTime();
			updateTimezone();
			updateDate();

			updateBattery();
			updateWeather();

			invalidate();
		}

		private void keepScreenOnLonger() {
			int wakeDuration = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
					Context.MODE_PRIVATE).getInt("wakeDuration", 5);
			if (wakeDuration > 5)
				wakeDuration = wakeDuration - 5;
		}

		@Override
		public void onDraw(Canvas canvas, Rect bounds) {
			if (mCurrentTheme != null) {
				// clear screen
				canvas.drawColor(Color.BLACK);

				// draw background layer
				if (invalidateBackgroundLayer) {
					// The layer bitmap takes its size from the first canvas and is reused after
					// that; later rebuilds only clear it to transparent.
					if (backgroundLayerBmp == null) {
						backgroundLayerBmp = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
						backgroundLayerCanvas = new Canvas(backgroundLayerBmp);
					} else {
						// clear Canvas by specifying Mode.CLEAR
						backgroundLayerCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					}

					// draw layer
					drawBackgroundLayer();

					invalidateBackgroundLayer = false;
				}
				canvas.drawBitmap(backgroundLayerBmp, 0, 0, mBitmapPaint);

				// draw on screen
				if (mCurrentTheme.themeType == 1) {
					hourTen.drawImage(canvas, mBitmapPaint);
					hourNum.drawImage(canvas, mBitmapPaint);
					separator.drawImage(canvas, mBitmapPaint);
					minTen.drawImage(canvas, mBitmapPaint);
					minNum.drawImage(canvas, mBitmapPaint);

					date.draw(canvas, mBitmapPaint);
				} else if (mCurrentTheme.themeType == 2) {
					hourTen.drawImage(canvas, mBitmapPaint);
					hourNum.drawImage(canvas, mBitmapPaint);
					separator.drawImage(canvas, mBitmapPaint);
					minTen.drawImage(canvas, mBitmapPaint);
					minNum.drawImage(canvas, mBitmapPaint);
				} else if (mCurrentTheme.themeType == 3) {
					date.draw(canvas, mBitmapPaint);

					// Each shadow is drawn before its hand so the hand covers it.
					hours_hand_shadow.drawImage(canvas, mBitmapPaint);
					hours_hand.drawImage(canvas, mBitmapPaint);

					minutes_hand_shadow.drawImage(canvas, mBitmapPaint);
					minutes_hand.drawImage(canvas, mBitmapPaint);

					// seconds hand only in active mode
					if (!isInAmbientMode()) {
						seconds_hand_shadow.drawImage(canvas, mBitmapPaint);
						seconds_hand.drawImage(canvas, mBitmapPaint);
					}

					// smooth seconds
					if (isVisible() && !isInAmbientMode() && ((smoothSeconds && chronographMode == 0) || (smoothSeconds && chronographMode == 3) ||
							chronographMode == 1 || chronographMode == 5)) {
						// Calling updateTime and invalidate from onDraw makes a redraw loop: each
						// frame moves the hands on and asks for the next frame. The loop runs for
						// sweeping seconds in normal or running chronograph mode, and always
						// during modes 1 and 5, which take one of their ten steps per frame.
						updateTime();
						invalidate();
					}
				} else if (mCurrentTheme.themeType == 4) {
					date.draw(canvas, mBitmapPaint);
					timeDigital.drawText(canvas);
				}

				// card background on ambient mode
				if (card_background.getY() != 0 && isInAmbientMode())
					card_background.drawImage(canvas, mBitmapPaint);

				// disconnected popup
				if (disconnectedShown) {
					disconnected.draw(canvas, mBitmapPaint);
				}

			}
		}

		// draw background stuff
		private void drawBackgroundLayer() {
			// draw background
			background.drawImage(backgroundLayerCanvas, mBitmapPaint);

			// battery
			if (mCurrentTheme.hasBattery)
				battery.draw(backgroundLayerCanvas, mBitmapPaint);
			// A theme may have both a text battery and a battery hand, and each is drawn when its
			// flag is set.
			if (mCurrentTheme.hasBatteryHand)
				batteryHand.draw(backgroundLayerCanvas, mBitmapPaint);

			// weather
			if (mCurrentTheme.hasWeather)
				weather.draw(backgroundLayerCanvas, mBitmapPaint);

			// timezone
			if (mCurrentTheme.hasTimezone)
				timezone.drawText(backgroundLayerCanvas);
		}

		/**
		 * Centres an image on the square face from its own size; a 40x200 hand on a 320 screen
		 * lands at x 140, y 60.
		 */
		private void positionCentered(ImageDisp img) {
			img.setX(screenWidth / 2 - img.getWidth() / 2);
			img.setY(screenHeight / 2 - img.getHeight() / 2);
		}

		/**
		 * Applies a stored theme number. It decodes the screen type and finds the Theme by id,
		 * falling back to the first entry, so the list must not be empty. It carries over the
		 * active and dimmed state, resets every display object, lays out the elements for the
		 * theme type, and finally loads graphics and values.
		 */
		private void initTheme(int theme) {
			// screen type
			screenType = SCREEN_SQUARE;
			// Numbers of 100 and above hold the screen type in the hundreds: 105 gives square and
			// id 5, while 205 and 305 both give round and id 5, because only 1 maps to square.
			if (theme >= 100) {
				// screen type
				int screenTypeTheme = theme / 100;
				if (screenTypeTheme == SCREEN_SQUARE)
					screenType = SCREEN_SQUARE;
				else
					screenType = SCREEN_ROUND;
				theme = theme - screenTypeTheme * 100;
			}

			mTheme = theme;

			Theme selectedTheme = null;

			// find theme index
			for (int i = 0; i < mThemesList.size(); i++) {
				if (mThemesList.get(i).themeID == mTheme) {
					selectedTheme = mThemesList.get(i);
					break;
				}
			}

			// theme not found => get first !
			if (selectedTheme == null)
				selectedTheme = mThemesList.get(0);

			// merge info
			if (mCurrentTheme != null) {
				// Themes are separate list entries, so the old theme's flags are copied, keeping
				// ambient state and the dimmed setting across a theme switch.
				selectedTheme.setActiveScreen(mCurrentTheme.getActiveScreen());
				selectedTheme.setDimmedMode(mCurrentTheme.getDimmedMode());
			}

			// set new theme
			mCurrentTheme = selectedTheme;

			// reset drawing
			background.reset();

			separator.reset();

			hourTen.reset();
			hourNum.reset();
			minTen.reset();
			minNum.reset();
			timeDigital.reset();
			date.reset();

			timezone.reset();

			weather.reset();
			battery.reset();

			hours_hand.reset();
			minutes_hand.reset();
			seconds_hand.reset();

			hours_hand_shadow.reset();
			minutes_hand_shadow.reset();
			seconds_hand_shadow.reset();

			// position background
			background.setXY(0, 0);
			background.setWidthHeight(screenWidth, screenHeight);

			// positions
			if (mCurrentTheme.themeType == 1) // DigitalFeminine
			{
				// get elt size
				int hourWidth = getScaledValue(62);
				int hourHeight = getScaledValue(88);
				int separatorWidth = getScaledValue(31);
				int spaceHourDate = getScaledValue(40);

				// Four digits and a separator are centred as one row: at width 320, (320 - 4*62 -
				// 31) / 2 = 20, and each following x adds the width of the element before it.
				int posX = (screenWidth - hourWidth * 4 - separatorWidth) / 2;
				int posY = getScaledValue(90);

				hourTen.setXY(posX, posY);
				posX += hourWidth;
				hourNum.setXY(posX, posY);
				posX += hourWidth;
				separator.setXY(posX, posY);
				posX += separatorWidth;
				minTen.setXY(posX, posY);
				posX += hourWidth;
				minNum.setXY(posX, posY);

				posX = screenWidth / 2;
				// The date sits below the digits with a scaled gap: at width 320 its y is 90 + 88
				// + 40 = 218, centred on half the width.
				posY += hourHeight + spaceHourDate;
				date.setX(posX);
				date.setY(posY);
				date.setCentered(true);
				date.setTextColor(Color.WHITE);
				date.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.dateFont));
				date.setTextSize(mCurrentTheme.dateFontSize);
				// Screens narrower than 320 px shrink fonts by a fixed step: 2 here, 3 in the
				// other layouts.
				if (screenWidth < 320)
					date.setTextSize(mCurrentTheme.dateFontSize - 2);
				date.setMargins(20, 11, 20, 16);
			}

			if (mCurrentTheme.themeType == 2) // DigitalMasculine
			{
				// get elt size
				int hourWidth = getScaledValue(92);
				int hourHeight = getScaledValue(92);

				// A 2x2 grid of digits centred on the screen: at width 320 the cells are 92 wide,
				// the hours row starts at (68, 68) and the minutes row at y 160.
				int posX = (screenWidth - hourWidth * 2) / 2;
				int posY = (screenHeight - hourHeight * 2) / 2;

				hourTen.setXY(posX, posY);
				posX += hourWidth;
				hourNum.setXY(posX, posY);

				posX = (screenWidth - hourWidth * 2) / 2;
				posY += hourHeight;
				minTen.setXY(posX, posY);
				posX += hourWidth;
				minNum.setXY(posX, posY);
			}

			// date
			if (mCurrentTheme.themeType == 3) // AnalogFeminine
			{
				date.setTextColor(Color.WHITE);
				date.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.dateFont));
				date.setTextSize(mCurrentTheme.dateFontSize);
				if (screenWidth < 320)
					date.setTextSize(mCurrentTheme.dateFontSize - 3);
				date.setMargins(mCurrentTheme.dateMarginLeft, mCurrentTheme.dateMarginTop, mCurrentTheme.dateMarginRight, mCurrentTheme.dateMarginBottom);
				date.setCentered(mCurrentTheme.datePositionCentered);
			}

			// timedigital
			if (mCurrentTheme.themeType == 4) // DigitalWithDate
			{
				timeDigital.setTextColor(Color.WHITE);
				timeDigital.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.timeDigitalFont));
				timeDigital.setTextSize(mCurrentTheme.timeDigitalFontSize);
				if (screenWidth < 320)
					timeDigital.setTextSize(mCurrentTheme.timeDigitalFontSize - 3);
				timeDigital.setCentered(mCurrentTheme.timeDigitalPositionCentered);

				date.setTextColor(Color.WHITE);
				date.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.dateFont));
				date.setTextSize(mCurrentTheme.dateFontSize);
				if (screenWidth < 320)
					date.setTextSize(mCurrentTheme.dateFontSize - 3);
				date.setMargins(mCurrentTheme.dateMarginLeft, mCurrentTheme.dateMarginTop, mCurrentTheme.dateMarginRight, mCurrentTheme.dateMarginBottom);
				date.setCentered(mCurrentTheme.datePositionCentered);

				positionTimeDigital();
			}

			// position weather
			if (mCurrentTheme.hasWeather) {
				// compute weather size
				int weatherWidth = mCurrentTheme.getWeatherSize(screenWidth, screenWidth, 1);
				int weatherHeight = mCurrentTheme.getWeatherSize(screenWidth, screenWidth, 2);
				weather.setWidthHeight(weatherWidth, weatherHeight);

				weather.setTextColor(mCurrentTheme.getWeatherColor(!isInAmbientMode()));
				weather.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.weatherFont));
				weather.setTextSize(mCurrentTheme.weatherFontSize);
				if (screenWidth < 320)
					weather.setTextSize(mCurrentTheme.weatherFontSize - 3);
				weather.setMargins(mCurrentTheme.weatherMarginLeft, mCurrentTheme.weatherMarginTop, mCurrentTheme.weatherMarginRight,
						mCurrentTheme.weatherMarginBottom);
				weather.setCentered(mCurrentTheme.weatherPositionCentered);

				positionWeather();
			}

			// battery
			if (mCurrentTheme.hasBattery) {
				// compute battery size
				int batteryWidth = mCurrentTheme.getBatterySize(screenWidth, screenWidth, 1);
				int batteryHeight = mCurrentTheme.getBatterySize(screenWidth, screenWidth, 2);
				battery.setWidthHeight(batteryWidth, batteryHeight);

				battery.setTextColor(mCurrentTheme.getBatteryColor(!isInAmbientMode()));
				battery.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.batteryFont));
				battery.setTextSize(mCurrentTheme.batteryFontSize);
				if (screenWidth < 320)
					battery.setTextSize(mCurrentTheme.batteryFontSize - 3);
				battery.setMargins(mCurrentTheme.batteryMarginLeft, mCurrentTheme.batteryMarginTop, mCurrentTheme.batteryMarginRight,
						mCurrentTheme.batteryMarginBottom);
				battery.setCentered(mCurrentTheme.batteryPositionCentered);

				positionBattery();
			}

			if (mCurrentTheme.hasBatteryHand) {
				batteryHand.setAngles(mCurrentTheme.batteryHandFull, mCurrentTheme.batteryHandEmpty);

				positionBattery();
			}

			// timezone
			if (mCurrentTheme.hasTimezone) {
				timezone.setTextColor(Color.WHITE);
				timezone.setTypeface(Typeface.createFromAsset(getAssets(), mCurrentTheme.timezoneFont));
				timezone.setTextSize(mCurrentTheme.timezoneFontSize);
				if (screenWidth < 320)
					timezone.setTextSize(mCurrentTheme.timezoneFontSize - 3);
				timezone.setCentered(mCurrentTheme.timezonePositionCentered);

				positionTimezone();
			}

			// position date
			if (mCurrentTheme.themeType != 1) // type 1 already done above
			{
				positionDate();
			}

			// update theme datas
			updateGraphics();
			updateDatas();
		}

		/**
		 * Converts a length from a 320-px reference to this screen with integer math; at width
		 * 400, 62 becomes 24800 / 320 = 77 after truncation.
		 */
		private int getScaledValue(int value) {
			return (screenWidth * value) / 320;
		}

		/**
		 * Only analog themes load hands. Indices 0, 1 and 2 select the hour, minute and second
		 * bitmaps, and createBattery uses index 3 for the battery hand. Each shadow copies its
		 * hand's position, moved 5 px right and 5 px down.
		 */
		private void createHands() {
			if (mCurrentTheme.themeType == 3) {
				// load bmp
				hours_hand.setBitmap(mScale, mResources, mCurrentTheme.getHandResource(0));
				minutes_hand.setBitmap(mScale, mResources, mCurrentTheme.getHandResource(1));
				seconds_hand.setBitmap(mScale, mResources, mCurrentTheme.getHandResource(2));

				hours_hand_shadow.setBitmap(mScale, mResources, mCurrentTheme.getHandShadowResource(0));
				minutes_hand_shadow.setBitmap(mScale, mResources, mCurrentTheme.getHandShadowResource(1));
				seconds_hand_shadow.setBitmap(mScale, mResources, mCurrentTheme.getHandShadowResource(2));

				// position
				positionCentered(hours_hand);
				positionCentered(minutes_hand);
				positionCentered(seconds_hand);

				hours_hand_shadow.setX(hours_hand.getX() + 5);
				minutes_hand_shadow.setX(minutes_hand.getX() + 5);
				seconds_hand_shadow.setX(seconds_hand.getX() + 5);

				hours_hand_shadow.setY(hours_hand.getY() + 5);
				minutes_hand_shadow.setY(minutes_hand.getY() + 5);
				seconds_hand_shadow.setY(seconds_hand.getY() + 5);
			}
		}

		private void positionTimeDigital() {
			if (mCurrentTheme.themeType == 4) {
				// position
				timeDigital.setCentered(mCurrentTheme.timeDigitalPositionCentered);
				timeDigital.setX(mCurrentTheme.getTimeDigitalPosition(screenWidth, screenHeight, 1));
				timeDigital.setY(mCurrentTheme.getTimeDigitalPosition(screenWidth, screenHeight, 2));
			}
		}

		/**
		 * The date for theme type 1 is laid out inside initTheme, so only types 3 and 4 take their
		 * date position from the theme.
		 */
		private void positionDate() {
			if (mCurrentTheme.themeType == 3 || mCurrentTheme.themeType == 4) {
				// position
				date.setCentered(mCurrentTheme.datePositionCentered);
				date.setX(mCurrentTheme.getDatePosition(screenWidth, screenHeight, 1));
				date.setY(mCurrentTheme.getDatePosition(screenWidth, screenHeight, 2));
			}
		}

		private void positionTimezone() {
			if (mCurrentTheme.hasTimezone) {
				// position
				timezone.setCentered(mCurrentTheme.timezonePositionCentered);
				timezone.setX(mCurrentTheme.getTimezonePosition(screenWidth, screenHeight, 1));
				timezone.setY(mCurrentTheme.getTimezonePosition(screenWidth, screenHeight, 2));
			}
		}

		/**
		 * The weather and battery backgrounds depend on both the mode and the screen type, so
		 * updateGraphics reloads them on every mode change.
		 */
		private void createWeather() {
			if (mCurrentTheme.hasWeather) {
				weather.setBackgroundBitmap(mScale, mResources,
						mCurrentTheme.getWeatherBackgroundResource(!isInAmbientMode(), screenType));
			}
		}

		private void positionWeather() {
			if (mCurrentTheme.hasWeather) {
				weather.setCentered(mCurrentTheme.weatherPositionCentered);
				weather.setX(mCurrentTheme.getWeatherPosition(screenWidth, screenWidth, 1));
				weather.setY(mCurrentTheme.getWeatherPosition(screenWidth, screenWidth, 2));
			}
		}

		private void createBattery() {
			if (mCurrentTheme.hasBattery) {
				battery.setBackgroundBitmap(mScale, mResources,
						mCurrentTheme.getBatteryBackgroundResource(!isInAmbientMode(), screenType));
			}

			if (mCurrentTheme.hasBatteryHand) {
				batteryHand.setBitmap(mScale, mResources, mCurrentTheme.getHandResource(3));
			}
		}

		private void positionBattery() {
			if (mCurrentTheme.hasBattery) {
				// position
				battery.setCentered(mCurrentTheme.batteryPositionCentered);
				battery.setX(mCurrentTheme.getBatteryPosition(screenWidth, screenWidth, 1));
				battery.setY(mCurrentTheme.getBatteryPosition(screenWidth, screenWidth, 2));
			}

			if (mCurrentTheme.hasBatteryHand) {
				// position
				batteryHand.setX(mCurrentTheme.getBatteryHandPosition(screenWidth, screenWidth, 1));
				batteryHand.setY(mCurrentTheme.getBatteryHandPosition(screenWidth, screenWidth, 2));
			}
		}

		/**
		 * Reloads everything whose look depends only on the mode: the popup background and text
		 * colour (white on the sleep background in ambient, black on the active one), the
		 * background, the date background, the weather icon from weatherIconNb, the separator and
		 * the text colours. It marks the cached layer for rebuild because the background and
		 * weather change.
		 */
		private void updateStaticGraphics() {
			invalidateBackgroundLayer = true;

			if (isInAmbientMode()) {
				disconnected.setBackgroundBitmap(mScale, mResources, R.drawable.disconected_background_sleep);
				disconnected.setTextColor(Color.WHITE);
			} else {
				disconnected.setBackgroundBitmap(mScale, mResources, R.drawable.disconected_background);
				disconnected.setTextColor(Color.BLACK);
			}

			// load bmp
			background.setBitmap(mScale, mResources, getBackgroundResource());
			timeDigital.setTextColor(mCurrentTheme.getTimeDigitalColor(!isInAmbientMode()));
			date.setBackgroundBitmap(mScale, mResources, mCurrentTheme.getDateBackgroundResource(!isInAmbientMode()));
			date.setTextColor(mCurrentTheme.getDateColor(!isInAmbientMode()));
			weather.setTextColor(mCurrentTheme.getWeatherColor(!isInAmbientMode()));
			weather.setBitmap(mScale, mResources, mCurrentTheme.getWeatherIcon(weatherIconNb));
			battery.setTextColor(mCurrentTheme.getBatteryColor(!isInAmbientMode()));
			timezone.setTextColor(mCurrentTheme.getTimezoneColor(!isInAmbientMode()));

			separator.setBitmap(mScale, mResources, mCurrentTheme.getSeparatorResource(!isInAmbientMode()));
		}

		/**
		 * Sets hand angles or digit values from the current time or the chronograph. For analog
		 * themes, modes 1, 2, 3 and 5 move or place the hands, mode 0 follows the clock and
		 * returns, and mode 4 leaves the hands untouched, which is how a pause freezes them.
		 * Digital themes read the time-format setting and load digit bitmaps or the text time.
		 */
		private void updateTime() {
			if (mTheme >= 0 && mCurrentTheme != null) {
				// AnalogFeminine
				if (mCurrentTheme.themeType == 3) {
					// chronograph moving to his starting point
					if (chronographMode == 1) {
						// seconds
						seconds_hand.setRotation(seconds_hand.getRotation() + chronographSecondHandSpeed);
						seconds_hand_shadow.setRotation(seconds_hand.getRotation());

						// minutes
						minutes_hand.setRotation(minutes_hand.getRotation() + chronographMinuteHandSpeed);
						minutes_hand_shadow.setRotation(minutes_hand.getRotation());

						// hours
						hours_hand.setRotation(hours_hand.getRotation() + chronographHourHandSpeed);
						hours_hand_shadow.setRotation(hours_hand.getRotation());

						// The step that finds 9 is the tenth and switches to mode 2, whose branch
						// then sets all hands to exactly -90.
						if (chronographMove == 9)
							chronographMode = 2;
						else
							chronographMove++;
					}
					// chronograph in starting position
					else if (chronographMode == 2) {
						// seconds
						seconds_hand.setRotation(-90);
						seconds_hand_shadow.setRotation(-90);

						// minutes
						minutes_hand.setRotation(-90);
						minutes_hand_shadow.setRotation(-90);

						// hours
						hours_hand.setRotation(-90);
						hours_hand_shadow.setRotation(-90);
					} else if (chronographMode == 3) {
						// Elapsed time since the start, already moved past any pauses, split into
						// hours, minutes, seconds and milliseconds.
						int miliSec = (int) (System.currentTimeMillis() - chronographStartTimeStamp);

						// hours
						int sec = miliSec / 1000;
						int hours = sec / 3600;
						int minutes = (sec - hours * 3600) / 60;

						int seconds = sec - hours * 3600 - minutes * 60;
						int ms = miliSec % 1000;

						// Integer math moves the hour hand one whole degree every two elapsed
						// minutes: after 1 h 30 m it reads 30 + 15 - 90 = -45, and the minute hand
						// reads 180 - 90 = 90.
						float angle = 360 * hours / 12 + 360 * minutes / 720 - 90;
						hours_hand.setRotation(angle);
						hours_hand_shadow.setRotation(angle);

						// minutes
						angle = (360 * minutes / 60) - 90;
						minutes_hand.setRotation(angle);
						minutes_hand_shadow.setRotation(angle);

						// seconds
						float s = 360f * seconds / 60f + 360f * ms / 60000f - 90f;
						// The second hand includes milliseconds so it sweeps: 15.5 s elapsed gives
						// 90 + 3 - 90 = 3 degrees.
						seconds_hand.setRotation(s);
						seconds_hand_shadow.setRotation(s);
					}

					// chronograph moving out of his starting point
					if (chronographMode == 5) {
						// seconds
						seconds_hand.setRotation(seconds_hand.getRotation() + chronographSecondHandSpeed);
						seconds_hand_shadow.setRotation(seconds_hand.getRotation());

						// minutes
						minutes_hand.setRotation(minutes_hand.getRotation() + chronographMinuteHandSpeed);
						minutes_hand_shadow.setRotation(minutes_hand.getRotation());

						// hours
						hours_hand.setRotation(hours_hand.getRotation() + chronographHourHandSpeed);
						hours_hand_shadow.setRotation(hours_hand.getRotation());

						// Works like mode 1 but ends in mode 0, after which the next call follows
						// the clock.
						if (chronographMove == 9)
							chronographMode = 0;
						else
							chronographMove++;
					} else if (chronographMode == 0) {
						float angle = WatchFaceTools.getHoursHandAngle();
						if (hours_hand != null) {
							hours_hand.setRotation(angle);
						}
						if (hours_hand_shadow != null) {
							hours_hand_shadow.setRotation(angle);
						}

						angle = WatchFaceTools.getMinutesAngle();
						if (minutes_hand != null) {
							minutes_hand.setRotation(angle);
						}
						if (minutes_hand_shadow != null) {
							minutes_hand_shadow.setRotation(angle);
						}

						angle = WatchFaceTools.getSecondsAngle(smoothSeconds);
						if (seconds_hand != null) {
							seconds_hand.setRotation(angle);
						}
						if (seconds_hand_shadow != null) {
							seconds_hand_shadow.setRotation(angle);
						}
						return;
					}
				}

				int timeFormat = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
						Context.MODE_PRIVATE).getInt("timeFormat", 1);

				Calendar cal = Calendar.getInstance();
				int minute = cal.get(Calendar.MINUTE);
				int hour = cal.get(Calendar.HOUR_OF_DAY);

				// In 12-hour format, hours 13 to 23 drop by 12 and 0 becomes 12, while 12 stays
				// 12; the else pairs with the inner if.
				if (timeFormat == 1)
					if (hour > 12)
						hour = hour - 12;
					else if (hour == 0)
						hour = 12;

				// DigitalFeminine ou DigitalMasculine
				if (mCurrentTheme.themeType == 1 || mCurrentTheme.themeType == 2) {
					// hour
					if (hourTen != null)
						hourTen.setBitmap(mScale, mResources,
								mCurrentTheme.getNumberResource(hour / 10, true));
					// Digits are split with /10 and %10, so 9:05 gives hour digits 0 and 9 and
					// minute digits 0 and 5; the boolean tells the theme whether it is a tens
					// digit.
					if (hourNum != null)
						hourNum.setBitmap(mScale, mResources,
								mCurrentTheme.getNumberResource(hour % 10, false));

					// minute
					if (minTen != null)
						minTen.setBitmap(mScale, mResources,
								mCurrentTheme.getNumberResource(minute / 10, true));
					if (minNum != null)
						minNum.setBitmap(mScale, mResources,
								mCurrentTheme.getNumberResource(minute % 10, false));
				}
				// DigitalWithDate
				else if (mCurrentTheme.themeType == 4) {
					// create string
					String sHour = hour + ":";
					// Minutes are zero-padded and hours are not, so five past nine reads 9:05.
					if (minute < 10)
						sHour += "0" + minute;
					else
						sHour += minute;
					timeDigital.setText(sHour);
				}
			}
		}

		/**
		 * Builds the date text for the theme: a full weekday, month and day string in month-first
		 * or day-first order, or, for analog themes, the day number with a month word, a month
		 * number or a weekday word. Full display takes precedence over the analog options.
		 */
		private void updateDate() {
			if (mTheme >= 0 && mCurrentTheme != null) {
				invalidateBackgroundLayer = true;

				Calendar cal = Calendar.getInstance();
				int dateFormat = getBaseContext().getSharedPreferences(
						"com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).getInt(
						"dateFormat", 1);

				// The leading space pads the full date; a dateFormat other than 1 or 2 leaves only
				// this space.
				String sDate = " ";

				if (mCurrentTheme.dateDisplayFull) {
					// month/day
					if (dateFormat == 1) {
						sDate += WatchFaceTools.getWeekDay(getBaseContext()) + ", ";
						sDate += WatchFaceTools.getMonth(getBaseContext()) + " ";
						sDate += cal.get(Calendar.DATE) + " ";
					}
					// day/month
					else if (dateFormat == 2) {
						sDate += WatchFaceTools.getWeekDay(getBaseContext()) + ", ";
						sDate += cal.get(Calendar.DATE) + " ";
						sDate += WatchFaceTools.getMonth(getBaseContext()) + " ";
					}

					date.setText(sDate);
				} else if (mCurrentTheme.themeType == 3) {
					sDate = cal.get(Calendar.DATE) + "";

					if (mCurrentTheme.dateDisplayMonthWord) {
						sDate += " " + WatchFaceTools.getMonth(getBaseContext()).toUpperCase();
					} else if (mCurrentTheme.dateDisplayMonthNumber) {
						// Adding 1 to Calendar.MONTH makes months 1-based; format 1 gives
						// month/day such as 3/14, and other formats give day/month such as 14/3.
						if (dateFormat == 1)
							sDate = (cal.get(Calendar.MONTH) + 1) + "/" + sDate;
						else
							sDate += "/" + (cal.get(Calendar.MONTH) + 1);
					} else if (mCurrentTheme.dateDisplayDayWord)
						sDate = WatchFaceTools.getWeekDay(getBaseContext()).toUpperCase() + " " + sDate;

					// A lone one-digit day is padded to three characters, so 5 becomes space, 5,
					// space.
					if (sDate.length() == 1)
						sDate = " " + sDate + " ";

					// configure date
					date.setText(sDate);
				}
			}
		}

		/**
		 * Shows a second time: local time when the timeZone setting holds the -99 marker,
		 * otherwise GMT plus a whole-hour offset.
		 */
		private void updateTimezone() {
			if (mTheme >= 0 && mCurrentTheme != null && mCurrentTheme.hasTimezone) {
				int timeFormat = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
						Context.MODE_PRIVATE).getInt("timeFormat", 1);

				int timeZoneOffset = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
						Context.MODE_PRIVATE).getInt("timeZone", -99);

				int hour = 0;
				int minutes = 0;

				if (timeZoneOffset == -99) {
					Calendar time = Calendar.getInstance();
					// Calendar.HOUR runs from 0 to 11, so noon is set back to 12 below.
					if (timeFormat == 1)
						hour = time.get(Calendar.HOUR);
					else
						hour = time.get(Calendar.HOUR_OF_DAY);
					minutes = time.get(Calendar.MINUTE);

					// noon, 12:00!
					if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 12)
						hour = 12;
				} else {
					TimeZone tz = TimeZone.getTimeZone("GMT");
					Calendar time = Calendar.getInstance(tz);
					hour = time.get(Calendar.HOUR_OF_DAY);
					minutes = time.get(Calendar.MINUTE);
					// The offset is added to the GMT hour and wrapped once into 0..23: GMT 22:05
					// with +3 gives 25, then 1:05; GMT 02:40 with -5 gives -3, then 21, shown as
					// 9:40 in 12-hour format.
					hour = hour + timeZoneOffset;
					if (hour < 0)
						hour = hour + 24;
					else if (hour >= 24) {
						hour = hour - 24;
					}
					if (timeFormat == 1 && hour > 12)
						hour = hour - 12;
				}

				if (minutes < 10)
					timezone.setText(hour + ":0" + minutes);
				else
					timezone.setText(hour + ":" + minutes);
			}
		}

		private void updateWeather() {
			if (mTheme >= 0 && mCurrentTheme != null && mCurrentTheme.hasWeather) {
				invalidateBackgroundLayer = true;

				// value = temperature * 1000 + unit * 100 + icon, default 29109
				int value = getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs",
						Context.MODE_PRIVATE).getInt("weather", 29109);

				boolean negative = false;

				// The sign is removed before splitting and put back on the temperature, so -12305
				// decodes to temperature -12, unit 3 and icon 5.
				if (value < 0) {
					negative = true;
					value = value * -1;
				}

				int temperature = value / 1000;

				int temperatureUnit = (value - temperature * 1000) / 100;

				int icon = (value - temperature * 1000) - temperatureUnit * 100;

				if (negative)
					temperature = temperature * -1;

				// update weatherInfo on Weather Item TextView
				weather.setText(temperature + "\u00B0");
				// The icon index is kept in weatherIconNb for later mode changes.
				weatherIconNb = icon;
				weather.setBitmap(mScale, mResources, mCurrentTheme.getWeatherIcon(weatherIconNb));
			}
		}

		/**
		 * Reads the sticky battery broadcast: registering a null receiver returns the last
		 * ACTION_BATTERY_CHANGED intent without subscribing to new ones.
		 */
		private void updateBattery() {
			if (mTheme >= 0 && mCurrentTheme != null && (mCurrentTheme.hasBattery || mCurrentTheme.hasBatteryHand)) {
				invalidateBackgroundLayer = true;
				// 50 % is shown when the level or scale extra is missing.
				int bl = 50;

				Intent intent = LadiesWatchFacesService.this.getApplicationContext().registerReceiver(
						null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

				if (level != -1 && scale != -1) {
					// The percentage is rounded: level 37 of scale 50 gives 74 %.
					bl = Math.round((float) level / scale * 100.0f);
				}

				// battery = (level / scale) * 100
				if (mCurrentTheme.hasBattery) {
					battery.setText(bl + "%");
				}
				if (mCurrentTheme.hasBatteryHand) {
					batteryHand.setValue(level);
				}
			}
		}

		// get static graphics background for actual theme
		private int getBackgroundResource() {
			return mCurrentTheme.getBackgroundResource(screenType);
		}

		/**
		 * Each disconnect restarts the five-second timer, so repeated events keep the popup up
		 * until five seconds after the last one.
		 */
		private void launchDisconnectedPopup() {
			disconnectedShown = true;
			mHandlerDisconnected.removeCallbacks(mTaskDisconnected);
			mHandlerDisconnected.postDelayed(mTaskDisconnected, 5000);
			invalidate();
		}

		// start seconds update for active display (1/sec)
		private void startSecondsUpdate() {
			mHandlerTime.removeCallbacks(mTaskTime);
			// The first tick comes after 100 ms; removing pending ticks first keeps a single tick
			// chain.
			mHandlerTime.postDelayed(mTaskTime, 100);
		}

		// stop seconds update for active display (1/sec)
		private void stopSecondsUpdate() {
			mHandlerTime.removeCallbacks(mTaskTime);
		}

		/**
		 * Timer that wakes the running chronograph just after each full minute of elapsed time; it
		 * is created on the first start and reused after that.
		 */
		private callLater chronoTick;

		private void startChronographMinuteUpdate() {
			Log.i("eee", "startChronographMinuteUpdate chronographMode=" + chronographMode);
			if (chronographMode == 3) {
				// This is minus the whole elapsed seconds, so the remainder plus 60 gives the
				// seconds left until the next elapsed minute, plus a 60 ms margin: at 75.4 s
				// elapsed, -75 % 60 = -15, giving 45 * 1000 + 60 = 45060 ms, which lands just
				// after 120 s.
				long secondsToNextminute = (chronographStartTimeStamp - System.currentTimeMillis()) / 1000;
				long duration = ((secondsToNextminute % 60) + 60) * 1000 + 60;
				Log.i("eee", "startChronographMinuteUpdate duration=" + duration);
				if (chronoTick == null) {
					chronoTick = new callLater((int) duration).setOnCallLstener(new callLater.onCallLater() {
						@Override
						public void callBack() {
							Log.i("eee", "oncallBack chronographMode=" + chronographMode);
							// The timer is re-armed for the next minute only while the chronograph
							// is still running; it still redraws once after the mode has changed.
							if (chronographMode == 3) {
								long secondsToNextminute = (chronographStartTimeStamp - System.currentTimeMillis()) / 1000;
								long duration = ((secondsToNextminute % 60) + 60) * 1000 + 60;
								Log.i("eee", "oncallBack duration=" + duration);
								chronoTick.restart((int) duration);
							}
							updateTime();
							invalidate();
						}
					});
				} else {
					chronoTick.restart((int) duration);
				}

			}
		}

		private void stopChronographMinuteUpdate() {
			Log.i("eee", "stopChronographMinuteUpdate ");
			if (chronoTick != null)
				chronoTick.cancel();
		}

		/**
		 * Taps count only when the interactive setting is on, which it is by default. Coordinates
		 * are mapped to a 320-unit square centred on 0,0; for example, x 300 on a 400 screen gives
		 * 80. A tap then opens the calendar or weather shortcut or drives the chronograph.
		 */
		@Override
		public void onTapCommand(@WatchFaceService.TapType int tapType, int x, int y, long eventTime) {
			// activating clickable option
			if (getBaseContext().getSharedPreferences("com.ralsania.LadiesWatchFaces.wear.prefs", Context.MODE_PRIVATE).getBoolean("interactive",
					true)) {

				// click position with screen of 320x320 and 0;0 in the center
				int scaledx = ((x - screenWidth / 2) * 320) / screenWidth;
				// The y mapping also uses the width, matching the square layout.
				int scaledy = ((y - screenWidth / 2) * 320) / screenWidth;

				switch (tapType) {
					case TAP_TYPE_TOUCH:
						// The user has started touching the screen.
						break;
					case TAP_TYPE_TOUCH_CANCEL:
						// The user has started a different gesture or otherwise cancelled the tap.
						break;
					case TAP_TYPE_TAP:
						int button = getButton(scaledx, scaledy);

						boolean doublePressed = false;
						long newTime = System.currentTimeMillis();
						// Any two taps within 500 ms count as a double tap, whatever they hit, and
						// the first tap of a pair has already run its single-tap action.
						if (oldTime != -1 && (newTime - oldTime) < 500) {
							doublePressed = true;
						}
						oldTime = newTime;

						if (button == BUTTON_CALENDAR) {
							WatchFaceTools.executeShortcut("com.google.android.clockwork.home.calendar.AgendaActivity", getBaseContext());
						}

						if (button == BUTTON_WEATHER) {
							WatchFaceTools.executeShortcut("com.google.android.clockwork.home.search.apps.weather.WeatherActivity",
									getBaseContext());
						}

						// A double tap enters or leaves chronograph mode. A single tap starts it
						// in mode 2, pauses it in mode 3, resumes it in mode 4, and does nothing
						// in modes 0, 1 or 5.
						if (button == BUTTON_CHRONOGRAPH) {
							if (doublePressed) {
								toggleChronograph();
								break;
							}

							if (chronographMode == 2) {
								startChronograph();
							} else if (chronographMode == 3) {
								pauseChronograph();
							} else if (chronographMode == 4) {
								startChronograph();
							}
						}

						break;
					default:
						super.onTapCommand(tapType, scaledx, scaledy, eventTime);
						break;
				}
			}
		}

		/**
		 * Checks targets in the order weather, date, centre, so an overlap goes to the first
		 * match; each uses WatchFaceTools.isNear with radius 40 against theme positions in the
		 * same 320-unit tap space.
		 */
		private int getButton(int xpos, int ypos) {
			int index = 0;
			if (mCurrentTheme.hasWeather && WatchFaceTools.isNear(xpos, ypos, mCurrentTheme.weatherPositionX, mCurrentTheme.weatherPositionY, 40))
				index = BUTTON_WEATHER;
			else if (WatchFaceTools.isNear(xpos, ypos, mCurrentTheme.datePositionX, mCurrentTheme.datePositionY, 40))
				index = BUTTON_CALENDAR;
			else if (WatchFaceTools.isNear(xpos, ypos, 0, 0, 40))
				index = BUTTON_CHRONOGRAPH;
			return index;
		}

		/**
		 * From mode 0 it starts the move to 12, with per-step speeds toward 0. From modes 2 to 4
		 * it stops the minute timer and starts the move back, with speeds toward the current clock
		 * angles. In modes 1 and 5 it only redraws.
		 */
		private void toggleChronograph() {
			// 1st step => move hands at starting time
			if (chronographMode == 0) {
				chronographMode = 1;
				chronographMove = 0;
				chronographPauseTimeStamp = 0;

				// get speed
				chronographSecondHandSpeed = WatchFaceTools.getHandSpeed(WatchFaceTools.convertHourToAngle(seconds_hand.getRotation()), 0);
				chronographMinuteHandSpeed = WatchFaceTools.getHandSpeed(WatchFaceTools.convertHourToAngle(minutes_hand.getRotation()), 0);
				chronographHourHandSpeed = WatchFaceTools.getHandSpeed(WatchFaceTools.convertHourToAngle(hours_hand.getRotation()), 0);
			}
			// move all hours at their correct time
			else if (chronographMode == 2 || chronographMode == 3 || chronographMode == 4) {
				stopChronographMinuteUpdate();
				chronographMode = 5;
				chronographMove = 0;

				// get speed
				// SECOND angle
				float angle = WatchFaceTools.getSecondsAngle(smoothSeconds);
				chronographSecondHandSpeed = WatchFaceTools.getHandSpeed(WatchFaceTools.convertHourToAngle(seconds_hand.getRotation()),
						WatchFaceTools.convertHourToAngle(angle));
				// MINUTE angle
				angle = WatchFaceTools.getMinutesAngle();
				chronographMinuteHandSpeed = WatchFaceTools.getHandSpeed(WatchFaceTools.convertHourToAngle(minutes_hand.getRotation()),
						WatchFaceTools.convertHourToAngle(angle));
				// HOUR angle on 12 hours
				angle = WatchFaceTools.getHoursHandAngle();
				chronographHourHandSpeed = WatchFaceTools.getHandSpeed(WatchFaceTools.convertHourToAngle(hours_hand.getRotation()),
						WatchFaceTools.convertHourToAngle(angle));
			}

			updateTime();
			invalidate();
		}

		/**
		 * Resuming moves the start time on by the length of the pause: started at 1000, paused at
		 * 6000 and resumed at 9000, the start becomes 4000, so 5 s stay elapsed.
		 */
		private void startChronograph() {
			chronographMode = 3;
			if (chronographPauseTimeStamp != 0) {
				chronographStartTimeStamp += System.currentTimeMillis() - chronographPauseTimeStamp;
				chronographPauseTimeStamp = 0;
			} else
				chronographStartTimeStamp = System.currentTimeMillis();

			startChronographMinuteUpdate();
			updateTime();
			invalidate();
		}

		/**
		 * No redraw is needed because updateTime leaves the hands untouched in mode 4, so they
		 * stay where they were.
		 */
		private void pauseChronograph() {
			chronographMode = 4;
			chronographPauseTimeStamp = System.currentTimeMillis();
			stopChronographMinuteUpdate();
		}
	}
}
