/*
 * Plain mutable holder for one watch face's flags, ids and color.
 */
package com.ralsania.LadiesWatchFaces.framework.data;

public class watchFace {

    public boolean free = false;
    public boolean hasMeteo = false;
    public int previewId, previewRoundId, watchFaceId;
    public int color;
}
