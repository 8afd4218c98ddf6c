package com.ralsania.LadiesWatchFaces.framework.managers;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;

/**
 * A log class to trace and log data from the application into a local file.
 */
public class logManager {
	
    // Debugging
    private String TAG = "Wear Log Manager";
	
	// The singleton instance
	private static logManager mInstanceOfLogManager = null;
    // We need a reference on the application context to write the log file
    private Context mApplicationContext;
	// The building log string
	private StringBuilder logString;
	// keeps trace of the number of lines we stocked away
	private int nbLines = 0;

	    
    /**
     * Must run before any trace call, since getInstance() is null until then and every caller
     * dereferences it.
     */
    public static logManager newInstance(Context applicationContext) {
    	if (mInstanceOfLogManager == null)
    		mInstanceOfLogManager = new logManager(applicationContext);
    	return mInstanceOfLogManager;
    }
    
    public static logManager getInstance() {
    	return mInstanceOfLogManager;
    }
	    
    private logManager (Context applicationContext) {
        // internal application context to read out/write into the log file
        mApplicationContext = applicationContext;
        logString = new StringBuilder();
    }

    /**
     * Trace a string.
     * First we put it on the local file. After X strings we record the whole thing
     */
    public void trace(String classe, String message) {
    	// Add date/time stamp in the string
    	Calendar c = Calendar.getInstance();

        // Capacity 26 covers the date prefix, separators and line ending added below.
        StringBuilder sb = new StringBuilder( message.length() + 26 + classe.length() );
        sb.append("day");
        sb.append(c.get(Calendar.DAY_OF_YEAR));
        sb.append(" at ");
        sb.append(c.get(Calendar.HOUR_OF_DAY));
        sb.append("h");
        sb.append(c.get(Calendar.MINUTE));
        sb.append("m");
        sb.append(c.get(Calendar.SECOND));
        sb.append("s  ");
        sb.append(classe);
        sb.append(": ");
        sb.append(message);
        sb.append("\r\n");

        // add to log string the message
    	logString.append(sb.toString());
    	
    	// add one to the number of lines
    	nbLines++;
    	
    	// if we have more than 20 lines we write on file and reset our lines
    	if (nbLines>20) {
    		// Buffered lines reach disk only every 21 traces or on an explicit writeLog();
    		// anything still buffered is lost if the process dies.
    		writeLog();
    	}
    	
    	// traces on console
    	if (dataManager.DEV_MODE) {
    		Log.i(TAG, classe + ": " + message);
    	}

    }
    
    /**
     * Write the current log string into the local file...
     */
    public void writeLog() {
    	// writeLog on local file
    	writeLog(logString.toString());
    	// The buffer is cleared even if the file write failed, so failed lines are dropped.
    	nbLines = 0;
    	logString.setLength(0);
    }
    
    /**
     * write a string in the log file
     * @param data
     */
    private void writeLog(String data) {        
	    	// Create a new output writer
	          OutputStreamWriter osw = null;
	          FileOutputStream fOut = null;
	          try {
	        	  // Creating the file
	        	  File file = new File(mApplicationContext.getFilesDir() + "/" + dataManager.appName + ".txt");
	        	  // start a new file if bigger than 150k (the old one is moved on SD CARD in dev mode)
	        	  if (file.length()>150000) {
	        		  // Above 150,000 bytes the file is rewritten with MODE_PRIVATE, which
	        		  // truncates it; in DEV_MODE the old file is first copied out to external
	        		  // storage.
	        		  if (dataManager.DEV_MODE) {
	        			  moveLogFileOnSDCARD();
	        		  }
	        		  fOut = mApplicationContext.openFileOutput(dataManager.appName + ".txt", Context.MODE_PRIVATE );
	        	  } else {
	        		  fOut = mApplicationContext.openFileOutput(dataManager.appName + ".txt", Context.MODE_APPEND );
	        	  }
	
	        	  osw = new OutputStreamWriter( fOut );
	
	              // Write the string to the file
	        	  osw.write(data);
		          osw.flush();
	      }
	      catch(Exception e) {
	    	  Log.i(TAG, "trace not saved");
	      }
	      finally {
		      // Close everything
		      try {
		    	  // If opening failed, osw is null, this throws, and fOut is left unclosed; the
		    	  // catch below only logs.
		    	  osw.close();
		    	  fOut.close();
		      }
		      catch( Exception e ) {
		    	  Log.i(TAG, "Exception trace not saved");
		      }
	      }    
    }
    
    /**
     * This function copy the log file on the sdcard while overwriting the existing one
     */
    public String moveLogFileOnSDCARD() {
    	Calendar c = Calendar.getInstance();

    	String inPath = mApplicationContext.getFilesDir() + "/" + dataManager.appName + ".txt";
    	// The name is made from day of year, hour and minute, so two moves within the same minute
    	// overwrite each other.
    	String outPath = Environment.getExternalStorageDirectory() + "/" + dataManager.appName + "-";
    	outPath += c.get(Calendar.DAY_OF_YEAR) + "-";
    	outPath += c.get(Calendar.HOUR_OF_DAY) + "-";
    	outPath += c.get(Calendar.MINUTE) + ".txt";
    	
    	Log.i(TAG, "Writing log file " + outPath);
    	
    	// if destination file already exists (unlikely to happen...) we delete it
    	File out = new File(outPath);
    	if (out.exists() == true)
    		out.delete();
    
    	try {
			InputStream fIn = new FileInputStream(inPath);
			// available() is used as the full file size, and a single read() fills the buffer; the
			// copy assumes both return the whole file.
			int size = fIn.available();
			byte[] buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
			
			FileOutputStream save = new FileOutputStream(outPath);
			save.write(buffer);
			save.flush();
			save.close();
			
			// and we erase it from the application
			File temp = new File(inPath);
			temp.delete();
			
		} catch (FileNotFoundException e) {
			// An empty return signals the copy failed; the internal file is deleted only when the
			// copy succeeds.
			outPath = "";
		} catch (IOException e) {
			outPath = "";
		}

    	return outPath;
    }

    
    /**
     * Read the beginning of the local file as a string
     * @return a string
     */
    public String readLog() {
    	String data = "";
    	// Only the first 255 chars are read, and the String keeps only the characters read.
    	char[] inputBuffer = new char[255];
    	try (FileInputStream fIn = mApplicationContext.openFileInput(dataManager.appName + ".txt");
    	     InputStreamReader isr = new InputStreamReader(fIn)) {
    	    int read = isr.read(inputBuffer);
    	    data = new String(inputBuffer, 0, Math.max(read, 0));
    	}
    	catch( Exception e ) {
      	  Log.i(TAG, "can't read datas");
    	}
    	return data;
    }
    
    

}
