/*
 * Binds one list item's preview image, mask image and bottom spacer. Clicks on the preview go to
 * this holder's own click handling, and the adapter can show or collapse the spacer.
 */
package com.ralsania.LadiesWatchFaces.framework.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.display.adapters.ViewHolder;

public class watchFaceViewHolder extends ViewHolder {

    public ImageView preview;
    public ImageView mask;
    public FrameLayout bottom_margin;

    public watchFaceViewHolder(View itemView) {
        super(itemView);

        preview = (ImageView) itemView.findViewById(R.id.preview);
        preview.setOnClickListener(this);

        mask = (ImageView) itemView.findViewById(R.id.mask);
        bottom_margin = (FrameLayout) itemView.findViewById(R.id.bottom_margin);
    }

    public void setBottomMargin(boolean isToDisplay) {
        ViewGroup.LayoutParams p = bottom_margin.getLayoutParams();
        // The height is in pixels, 300 to show the spacer and 0 to collapse it, and it only takes
        // effect once setLayoutParams applies it.
        if(isToDisplay)
            p.height = 300;
        else
            p.height = 0;
        bottom_margin.setLayoutParams(p);
    }
}
