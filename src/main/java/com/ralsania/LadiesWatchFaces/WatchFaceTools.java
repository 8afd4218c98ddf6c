/*
 * Static helpers for an analog face: hand angles from the current time, localized weekday and
 * month names, a square hit test for touches, angle arithmetic, and launching an activity by class
 * name. Angles are in degrees with 90 subtracted, so the 12 o'clock position is -90, which points
 * up on a canvas whose angles grow clockwise from the positive x axis. Each angle getter reads the
 * clock itself, so hands computed in separate calls may fall on either side of a tick.
 */
package com.ralsania.LadiesWatchFaces;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.ralsania.LadiesWatchFaces.framework.tools.tools;

import java.util.Calendar;

public class WatchFaceTools {


    public static float getHoursHandAngle() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR); // 12-hour clock value (0-11)
        int minutes = cal.get(Calendar.MINUTE);
        // Integer math gives 30 degrees per hour plus half a degree per minute, truncated: at 3:30
        // that is 90 + 15 - 90 = 15.
        return (hour * 360 / 12 + (minutes * 360 / 720) - 90);
    }

    public static float getMinutesAngle() {
        Calendar cal = Calendar.getInstance();
        int minutes = cal.get(Calendar.MINUTE);
        // 6 degrees per minute, so 15 minutes gives 90 - 90 = 0.
        return (minutes * 360 / 60 - 90);
    }

    public static float getSecondsAngle(boolean smoothSeconds) {
        Calendar cal = Calendar.getInstance();
        // Smooth mode adds 0.006 degrees per millisecond, so 30.5 s gives 180 + 3 - 90 = 93.
        // Stepped mode moves in whole 6 degree steps.
        int seconds = cal.get(Calendar.SECOND);
        // Smooth mode reads the seconds and milliseconds of the same instant.
        return smoothSeconds ? (seconds * 360f / 60f + cal.get(Calendar.MILLISECOND) * 360f / 60000f - 90f) : (seconds * 360 / 60 - 90);
    }

    public static String getWeekDay(Context cont) {
        // The converted day is matched as 0 Sunday through 6 Saturday. Any other value yields an
        // empty string.
        int weekday = tools.getDayOfTheWeek(Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
        return weekday == 0 ? (cont.getString(R.string.sunday)) : weekday == 1 ? (cont.getString(R.string.monday)) : weekday == 2 ? (cont.getString(R.string.tuesday)) : weekday == 3 ? (cont.getString(R.string.wednesday)) : weekday == 4 ? (cont.getString(R.string.thursday)) : weekday == 5 ? (cont.getString(R.string.friday)) : weekday == 6 ? (cont.getString(R.string.saturday)) : "";
    }


    public static String getMonth(Context cont) {
        // 0 maps to January through 11 to December. Any other value yields an empty string.
        int month = tools.getMonth(Calendar.getInstance().get(Calendar.MONTH));
        return month == 0 ? (cont.getString(R.string.january)) : month == 1 ? (cont.getString(R.string.february)) : month == 2 ? (cont.getString(R.string.march)) : month == 3 ? (cont.getString(R.string.april)) : month == 4 ? (cont.getString(R.string.may)) : month == 5 ? (cont.getString(R.string.june)) : month == 6 ? (cont.getString(R.string.july)) : month == 7 ? (cont.getString(R.string.august)) : month == 8 ? (cont.getString(R.string.september)) : month == 9 ? (cont.getString(R.string.october)) : month == 10 ? (cont.getString(R.string.november)) : month == 11 ? (cont.getString(R.string.december)) : "";
    }

    public static boolean isNear(int touchX, int touchY, int middleX, int middleY, int error) {
        // Strict bounds give an open square of half-width error. With middleX 100 and error 20,
        // touchX 81 to 119 passes and 80 fails; an error of 0 or less never matches.
        return middleX - error < touchX && touchX < middleX + error && middleY - error < touchY && touchY < middleY + error;
    }

    public static float convertHourToAngle(float hour) {
        // Undoes the -90 offset: 269 becomes 359, and 300 becomes 390 and wraps to 30. It wraps
        // once only, and exactly 360 is kept.
        hour = hour + 90;
        if (hour > 360) hour = hour - 360;
        return hour;
    }

    // angular distance between two hand positions, divided by 10
    public static float getHandSpeed(float a1, float a2) {
        // map angles above 180 into the negative range
        if (a2 > 180) a2 = a2 - 180 - 180;
        if (a1 > 180) a1 = a1 - 180 - 180;
        // Example: a1 350 and a2 10 become -10 and 10, so a is 20 and the result is 2. Swapped,
        // they give -2, so the sign shows the direction of travel.
        float a = a2 - a1;
        if (a > 180) a = 180 - (a - 180);
        a = a / 10;
        return a;
    }

    public static void executeShortcut(String className, Context cont) {
        Intent myIntent = new Intent();
        myIntent.setComponent(new ComponentName("com.google.android.wearable.app", className));
        // Required when startActivity is called from a Context that is not an Activity.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Any failure, such as no matching activity, is dropped, so the caller gets no signal
        // either way.
        try {
            cont.startActivity(myIntent);
        } catch (Exception e) {
        }
    }
}
