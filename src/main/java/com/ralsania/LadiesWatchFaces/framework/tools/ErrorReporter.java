/*
 * Records crashes and later gathers them into one report. Creating the singleton installs it as
 * the default uncaught-exception handler; on a crash uncaughtException writes the stack traces to
 * a private .stacktrace file, then passes the exception on to the handler that was installed
 * before. On a later start checkErrors reads up to six such files into one text with device and
 * build details, stores it in dataManager.errorContentToSend and deletes the files, and
 * CheckErrorAndSendMessage also opens sendErrorReportActivity when files were found. Saving needs
 * an activity, so one of those two must have run before a crash can be written.
 */
package com.ralsania.LadiesWatchFaces.framework.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;

import com.ralsania.LadiesWatchFaces.display.activity.sendErrorReportActivity;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;
import com.ralsania.LadiesWatchFaces.framework.managers.logManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Random;

public class ErrorReporter implements Thread.UncaughtExceptionHandler
{

    private static ErrorReporter               mInstance;
    /**
     * Field initializers run before the constructor body, so this captures the handler installed
     * before this instance replaces it; uncaughtException hands every crash on to it.
     */
    private Thread.UncaughtExceptionHandler PreviousHandler = Thread
                                                             .getDefaultUncaughtExceptionHandler();
    /**
     * Set by checkErrors; both reading traces and SaveAsFile go through its files directory, so no
     * crash file can be written until an activity has been passed in.
     */
    private Activity                 mMainActivity;

    /**
     * Build values copied once by RecoltInformations at construction and printed by
     * CreateInformationString.
     */
    String                           PhoneModel;
    String                           AndroidVersion;
    String                           Board;
    String                           Brand;
    String                           Device;
    String                           Display;
    String                           FingerPrint;
    String                           Host;
    String                           ID;
    String                           Model;
    String                           Product;
    String                           Tags;
    long                             Time;
    String                           Type;
    String                           User;

    private ErrorReporter()
    {
        // From this point an uncaught exception on any thread reaches uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
        RecoltInformations();

    }

    /**
     * Returns whether trace files were found, opening the report activity only in that case.
     */
    public boolean CheckErrorAndSendMessage(Activity act)
    {
        mMainActivity = act;
        // checkErrors both builds the report and deletes the trace files, so a second call right
        // after finds nothing.
        if (checkErrors(act))
        {
            // The report text itself is left in dataManager.errorContentToSend, not passed in the
            // intent.
            Intent rebootIntent = new Intent(mMainActivity, sendErrorReportActivity.class);
            mMainActivity.startActivity(rebootIntent);

            return true;
        }
        else
        {
            return false;
        }

    }

    public boolean checkErrors(Activity act)
    {
        mMainActivity = act;
        try
        {
            // The header and device block come first, then each collected trace between rule
            // lines.
            String WholeErrorText = "";

            Date CurDate = new Date();
            WholeErrorText += "Error Report collected on : " + CurDate.toString();
            WholeErrorText += "\n";
            WholeErrorText += "\n";
            WholeErrorText += "Informations :";
            WholeErrorText += "\n";
            WholeErrorText += "==============";
            WholeErrorText += "\n";
            WholeErrorText += "\n";
            WholeErrorText += CreateInformationString();
            WholeErrorText += "\n\n";
            WholeErrorText += "\n\n\n\n\n\n==============================================\n ";
            WholeErrorText += "     ****ERROR REPORT****\n ";
            WholeErrorText += dataManager.appName + " version ["+dataManager.version+"] \n";
            WholeErrorText += "==============================================\n\n ";

            // Get list of Files
            String[] ErrorFileList = GetErrorFileList();

            if (ErrorFileList.length > 0)
            {
                int curIndex = 0;
                for (String curString : ErrorFileList)
                {
                    // curIndex is compared before it is incremented, so indices 0 to 5 pass: with
                    // 8 files the first 6 are appended and the other 2 are only deleted.
                    if (curIndex++ <= 5)
                    {
                        WholeErrorText += "\n\nNew Trace collected :\n";
                        WholeErrorText += "==============================================\n ";

                        String filePath = mMainActivity.getFilesDir().getAbsolutePath() + "/"
                                + curString;
                        BufferedReader input = new BufferedReader(new FileReader(filePath));
                        String line;

                        while ((line = input.readLine()) != null)
                        {
                            WholeErrorText += line + "\n";
                        }
                        input.close();

                        WholeErrorText += "==============================================\n\n ";

                    }

                    // DELETE FILES !!
                    File curFile = new File(mMainActivity.getFilesDir().getAbsolutePath() + "/"
                            + curString);
                    // Runs for every listed file, read or not, so a trace is never reported twice.
                    curFile.delete();
                }
                dataManager.getInstance().errorContentToSend = WholeErrorText;
                return true;
            }
            else
            {
                // With no trace files the header-only text still replaces errorContentToSend, but
                // false tells the caller there is nothing to send.
                dataManager.getInstance().errorContentToSend = WholeErrorText;
                return false;
            }
        }
        catch (Exception e)
        {
            
            e.printStackTrace();
        }
        catch (Error e)
        {
            
            e.printStackTrace();
        }
        // Reached only when reading or deleting threw; errorContentToSend then keeps whatever it
        // held before.
        return false;
    }

    /**
     * Called from the constructor, so these values are fixed for the life of the singleton.
     */
    void RecoltInformations()
    {
        // Informations about the situation phone

        PhoneModel = android.os.Build.MODEL; // Model
        AndroidVersion = android.os.Build.VERSION.RELEASE; // Version
        Board = android.os.Build.BOARD;
        Brand = android.os.Build.BRAND;
        Device = android.os.Build.DEVICE;
        Display = android.os.Build.DISPLAY;
        FingerPrint = android.os.Build.FINGERPRINT;
        Host = android.os.Build.HOST;
        ID = android.os.Build.ID;
        Model = android.os.Build.MODEL;
        Product = android.os.Build.PRODUCT;
        Tags = android.os.Build.TAGS;
        Time = android.os.Build.TIME;
        Type = android.os.Build.TYPE;
        User = android.os.Build.USER;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e)
    {

        String Report = "";

        // Informations about the situation of the error

        Report += "Stack : \n";
        Report += "======= \n";
        Writer result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        // The full trace from printStackTrace already lists nested causes as "Caused by" sections;
        // the loop below adds each cause's own trace again under the Cause heading.
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        Report += stacktrace;

        Report += "\n";
        Report += "Cause : \n";
        Report += "======= \n";

        // Append the chain of causes
        Throwable cause = e.getCause();
        while (cause != null)
        {
            // Each cause is written alone, not after what the buffer already holds.
            ((StringWriter) result).getBuffer().setLength(0);
            cause.printStackTrace(printWriter);
            Report += result.toString();
            cause = cause.getCause();
        }
        printWriter.close();
        Report += "****  End of current Report ***";
        // The file is written before delegating because the default Android handler ends the
        // process.
        SaveAsFile(Report);
        PreviousHandler.uncaughtException(t, e);
    }

    private long getAvailableInternalMemorySize()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes on the data partition, e.g. 1000 available blocks of 4096 bytes give 4096000.
        return availableBlocks * blockSize;
    }

    private long getTotalInternalMemorySize()
    {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        // Total bytes on the data partition, block count times block size.
        return totalBlocks * blockSize;
    }

    private String CreateInformationString()
    {
        String ReturnVal = "";
        ReturnVal += "Phone Model : " + PhoneModel;
        ReturnVal += "\n";
        ReturnVal += "Android Version : " + AndroidVersion;
        ReturnVal += "\n";
        ReturnVal += "Board : " + Board;
        ReturnVal += "\n";
        ReturnVal += "Brand : " + Brand;
        ReturnVal += "\n";
        ReturnVal += "Device : " + Device;
        ReturnVal += "\n";
        ReturnVal += "Display : " + Display;
        ReturnVal += "\n";
        ReturnVal += "Finger Print : " + FingerPrint;
        ReturnVal += "\n";
        ReturnVal += "Host : " + Host;
        ReturnVal += "\n";
        ReturnVal += "ID : " + ID;
        ReturnVal += "\n";
        ReturnVal += "Model : " + Model;
        ReturnVal += "\n";
        ReturnVal += "Product : " + Product;
        ReturnVal += "\n";
        ReturnVal += "Tags : " + Tags;
        ReturnVal += "\n";
        ReturnVal += "Time : " + Time;
        ReturnVal += "\n";
        ReturnVal += "Type : " + Type;
        ReturnVal += "\n";
        ReturnVal += "User : " + User;
        ReturnVal += "\n";
        ReturnVal += "Total Internal memory : " + getTotalInternalMemorySize();
        ReturnVal += "\n";
        ReturnVal += "Available Internal memory : " + getAvailableInternalMemorySize();
        ReturnVal += "\n";
        dataManager dm = dataManager.getInstance();
        // A customer id that is null or shorter than two characters is computed first, so the ID
        // line shows the value dataManager computes.
        if ((dm.id_customer == null)||(dm.id_customer.length()<2))
        {
            dm.computeCustomerId();
        }
        ReturnVal += "ID : " + dm.id_customer;
        ReturnVal += "\n";
        return ReturnVal;
    }

    public static ErrorReporter getInstance()
    {
        if (mInstance == null)
        {
            // Creating the first instance installs the handler, so getInstance must be called
            // early for crashes to be recorded.
            mInstance = new ErrorReporter();
        }
        return mInstance;
    }

    private void SaveAsFile(String ErrorContent)
    {
        // Names run from stack-0 to stack-99998; MODE_PRIVATE replaces an existing file of the
        // same name, so two crashes drawing the same number keep only the later one. Failures are
        // swallowed so the crash still reaches the previous handler.
        try
        {
            Random generator = new Random();
            int random = generator.nextInt(99999);
            String FileName = "stack-" + random + ".stacktrace";
            FileOutputStream trace = mMainActivity.openFileOutput(FileName, Context.MODE_PRIVATE);
            trace.write(ErrorContent.getBytes());
            trace.close();
        }
        catch (Exception e)
        {
        }
        catch (Error e)
        {
        }
    }

    private String[] GetErrorFileList()
    {
        // The same directory openFileOutput writes into, so saved traces are found here.
        File dir = new File(mMainActivity.getFilesDir().getAbsolutePath());
        // Try to create the files folder if it doesn't exist
        dir.mkdir();
        // Filter for ".stacktrace" files
        FilenameFilter filter = new FilenameFilter()
            {
                public boolean accept(File dir, String name)
                {
                    // Matches the suffix SaveAsFile gives every trace file name.
                    return name.endsWith(".stacktrace");
                }
            };

        String[] rc = dir.list(filter);
        logManager.getInstance().trace("Error reporter", "found " + rc.length + " error files");
        return rc;
    }

  
}
