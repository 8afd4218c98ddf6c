/*
 * Battery readout that reuses DateDisp's text-over-background layout unchanged.
 */
package com.ralsania.LadiesWatchFaces.display;

public class BatteryDisp extends DateDisp {
}
