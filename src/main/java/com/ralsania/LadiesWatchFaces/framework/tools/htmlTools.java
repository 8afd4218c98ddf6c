/*
 * Static network helpers: one downloads the body of a URL as a single string, giving an empty or
 * partial result on failure, and one reads the Wi-Fi MAC address, falling back to an empty string
 * at each missing step.
 */
package com.ralsania.LadiesWatchFaces.framework.tools;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

import java.io.DataInputStream;
import java.net.URL;
import java.net.URLConnection;

public class htmlTools
{
    private static String    TAG = "htmlTools";


   
    


    public static String loadHTMLFromNetwork(String pUrl)
    {
        String sReturn = "";
        // URLs shorter than two characters are treated as empty and not requested.
        if (pUrl.length() < 2)
        {
            logManager.getInstance().trace(TAG,"loadHTMLFromNetwork   return because url is empty");
            return sReturn;
        }
        try
        {
           
            URL url = new URL(pUrl);
            URLConnection urlConn = url.openConnection();
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            // setConnectTimeout bounds only establishing the connection, not reading the response.
            urlConn.setConnectTimeout(5000); // Timeout after 5 seconds
            // Read the response line by line
            DataInputStream dis = new DataInputStream(urlConn.getInputStream());
            String s;
            // readLine drops line terminators, so the lines are joined with nothing between them.
            while ((s = dis.readLine()) != null)
            {
                sReturn += s;
            }
            dis.close();
        }
        catch (Exception e)
        {
        }
        catch (Error e)
        {
        }
        // Reached after success or any caught failure, so the result may hold only the lines read
        // before the error.
        logManager.getInstance().trace(TAG,"loadHTMLFromNetwork   finished");
        return sReturn;
    }

   

    public static String getMacAddress(Activity act)
    {
        // Every null along the chain yields "" rather than null, so callers can use the result
        // directly.
        if (act==null)
        {
            return "";
        }
        WifiManager wm = (WifiManager)act.getSystemService(Context.WIFI_SERVICE);
        
        if (wm == null)
        {
            logManager.getInstance().trace(TAG,"getMacAddress wm is nul :(");
            return "";
        }
        WifiInfo wi = wm.getConnectionInfo();
        if (wi == null)
        {
            logManager.getInstance().trace(TAG,"getMacAddress wi is nul :(");
            return "";
        }

        String sRet = wi.getMacAddress();
        if (sRet == null)
        {
            logManager.getInstance().trace(TAG,"getMacAddress mac is nul :(");
            return "";
        }
        
        return sRet;
    }
    
    
}
