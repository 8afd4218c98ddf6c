package com.ralsania.LadiesWatchFaces.display.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the list rows: a click on a view it listens to goes to its OnViewHolderClickListener.
 */
public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public OnViewHolderClickListener listener;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onClick(View v) {
        // No listener, no report. The position can be NO_POSITION while the row is being removed.
        if (listener != null)
            listener.onViewHolderClick(getAdapterPosition(), v.getId());
    }
}
