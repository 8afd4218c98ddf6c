package com.ralsania.LadiesWatchFaces.display.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.data.watchFace;
import com.ralsania.LadiesWatchFaces.framework.data.watchFaceViewHolder;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

/**
 * One row per face of dataManager.liste, its preview square or round by the watch model.
 */
public class watchFaceAdapter extends RecyclerView.Adapter<watchFaceViewHolder> {

    private LayoutInflater mInflater;
    private OnViewHolderClickListener mListener;

    public watchFaceAdapter(Context context, OnViewHolderClickListener listener) {
        // Rows are inflated from the given context and take its theme.
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    @Override
    public watchFaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is set once per holder here; rebinding keeps it.
        watchFaceViewHolder holder = new watchFaceViewHolder(mInflater.inflate(R.layout.row_watch_face, parent, false));
        holder.listener = mListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(watchFaceViewHolder holder, int position) {
        dataManager dm = dataManager.getInstance();
        // The shared list is read live, so changes to it must be followed by a notify call on this
        // adapter.
        watchFace face = dm.liste.get(position);
        // 100 is the square watch; any other model shows the round preview
        holder.preview.setImageResource(dm.watchModel == 100 ? face.previewId : face.previewRoundId);
        // The margin lets the last row scroll above the preview scene
        holder.setBottomMargin(position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The same list onBindViewHolder reads, so positions always match.
        return dataManager.getInstance().liste.size();
    }
}
