package com.ralsania.LadiesWatchFaces.display;

/**
 * Adds nothing to DateDisp; behaves exactly like a date display.
 */
public class DisconnectedDisp extends DateDisp {

}
