/*
 * Static helpers for formatting arrays and lists as text, converting between int and long with
 * saturation, leniently parsing strings into ints, booleans and int arrays, reading the Wi-Fi MAC
 * address, and mapping Calendar day and month values. Parsers never throw: null, empty or
 * malformed input gives 0, false or an empty array.
 */
package com.ralsania.LadiesWatchFaces.framework.tools;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

import java.util.ArrayList;
import java.util.Calendar;

public class tools {

  


    public static String printIntList(int[] list) {
        if (list == null) {
            return "";
        }
        String sRet = "";

        for (int n = 0; n < list.length; n++) {
            // Each element is followed by ", ", including the last: {1, 2} gives "1, 2, ".
            sRet += list[n] + ", ";
        }
        return sRet;
    }

    public static String printLongList(long[] list) {
        if (list == null) {
            return "";
        }
        String sRet = "";

        for (int n = 0; n < list.length; n++) {
            sRet += list[n] + ", ";
        }
        return sRet;
    }

    public static String printStringArrayList(ArrayList<String> list) {
        if (list == null) {
            return "";
        }
        String sRet = "";

        for (int n = 0; n < list.size(); n++) {
            // ";" with no space follows every element, e.g. ["a", "b"] gives "a;b;".
            sRet += list.get(n) + ";";
        }
        return sRet;
    }

    public static String printIntegerArrayList(ArrayList<Integer> list) {
        if (list == null) {
            return "";
        }
        String sRet = "";

        for (int n = 0; n < list.size(); n++) {
            sRet += String.valueOf(list.get(n)) + ";";
        }
        return sRet;
    }

    public static long[] convertArrayIntToLong(int[] param) {
        long[] ret = null;
        if (param == null) {
            // A null array gives an empty array rather than null; every int fits in a long, so the
            // copy is exact.
            return new long[0];
        } else {
            ret = new long[param.length];
        }

        for (int n = 0; n < param.length; n++) {
            ret[n] = param[n];
        }
        return ret;
    }

    public static int[] convertArrayLongToInt(long[] param) {
        int[] ret = null;
        if (param == null) {
            return new int[0];
        } else {
            ret = new int[param.length];
        }

        for (int n = 0; n < param.length; n++) {
            try {
                // Values outside the int range saturate to Integer.MAX_VALUE or MIN_VALUE rather
                // than throwing; the others are kept exactly.
                ret[n] = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, param[n]));
            } catch (Exception e) {
                ret[n] = -1;
            }
        }
        return ret;
    }

    public static long convertIntToLong(int param) {

        return param;

    }

    public static int convertLongToInt(long param) {
        int ret = -1;

        try {
            // Clamping before the cast saturates: 3000000000 gives 2147483647 and -3000000000
            // gives -2147483648.
            ret = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, param));
        } catch (Exception e) {
            ret = -1;
        }

        return ret;

    }

    public static String getStr (String str)
    {
    	if (str==null)
    	{
    		return "";
    	}
    	else
    	{
    		return str;
    	}
    }
    public static int getInt(String str) {
        int ret = 0;
        if ((str == null) || (str.equals(""))) {
            return ret;
        }
        try {
            // Leading zeros are stripped so Integer.decode reads decimal rather than octal: "010"
            // becomes "10" and gives 10, while a lone "0" is kept.
            while ((str.indexOf("0") == 0) && (str.length() != 1)) {
                str = str.substring(1);
            }
            ret = Integer.decode(str);
        } catch (Exception e) {
            // Any text decode rejects, such as "12a", gives 0, the same as a real zero.
            ret = 0;
        }

        return ret;

    }

    public static boolean getBoolean(String str) {
        boolean ret = false;
        if ((str == null) || (str.equals(""))) {
            ret = false;
        } else {
            // Case-sensitive: only "true" gives true, while "TRUE" or "1" give false.
            if (str.equals("true")) {
                ret = true;
            } else {
                ret = false;
            }
        }
        return ret;

    }

    public static int[] getIntTab(String str) {
        int[] ret = null;
        if ((str == null) || (str.equals(""))) {
            ret = new int[0];
        } else {
            try {
                // Splits on commas with no trimming and no zero stripping: "1,2,3" gives {1,2,3},
                // "010" decodes as octal 8, and "1, 2" fails on " 2" so the whole result is empty.
                String[] tab = str.split(",");
                ret = new int[tab.length];
                for (int n = 0; n < tab.length; n++) {
                    ret[n] = Integer.decode(tab[n]);
                }
            } catch (Exception e) {
                ret = new int[0];
            }
        }
        return ret;
    }

    /**
     * Same null-to-empty chain as htmlTools.getMacAddress, taking any Context instead of an
     * Activity.
     */
    public static String getMacAddress(Context appContext) {
        if (appContext == null) {
            return "";
        }
        WifiManager wm = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);

        if (wm == null) {
            logManager.getInstance().trace("Tools", "getMacAddress wm is nul :(");
            return "";
        }
        WifiInfo wi = wm.getConnectionInfo();
        if (wi == null) {
            logManager.getInstance().trace("Tools", "getMacAddress wi is nul :(");
            return "";
        }

        String sRet = wi.getMacAddress();
        if (sRet == null) {
            logManager.getInstance().trace("Tools", "getMacAddress mac is null :(");
            return "";
        }

        return sRet;
    }

    /**
     * Maps Calendar day values SUNDAY (1) to SATURDAY (7) onto 0 to 6. Any other value gives 0.
     */
    public static int getDayOfTheWeek(int androidDayInt) 
    {
        // Each match returns one less than Calendar's value, e.g. TUESDAY (3) gives 2.
        int sRet = 0;
        if (androidDayInt == Calendar.SUNDAY)
        {
            sRet = 0;
        }
        else if (androidDayInt == Calendar.MONDAY)
        {
            sRet = 1;
        }
        else if (androidDayInt == Calendar.TUESDAY)
        {
            sRet = 2;
        }
        else if (androidDayInt == Calendar.WEDNESDAY)
        {
            sRet = 3;
        }
        else if (androidDayInt == Calendar.THURSDAY)
        {
            sRet = 4;
        }
        else if (androidDayInt == Calendar.FRIDAY)
        {
            sRet = 5;
        }
        else if (androidDayInt == Calendar.SATURDAY)
        {
            sRet = 6;
        }
       
        return sRet;
    }

    /**
     * Maps Calendar month values JANUARY (0) to DECEMBER (11) onto 0 to 11. Any other value gives 0.
     */
    public static int getMonth(int androidMonthInt)
    {
        if (androidMonthInt >= Calendar.JANUARY && androidMonthInt <= Calendar.DECEMBER)
        {
            // JANUARY is 0, so the subtraction leaves the value unchanged: MARCH (2) gives 2.
            return androidMonthInt - Calendar.JANUARY;
        }
        return 0;
    }
}
