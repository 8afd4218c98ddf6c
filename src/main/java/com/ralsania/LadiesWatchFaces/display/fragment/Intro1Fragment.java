/*
 * First intro page where the user picks a watch shape. It inflates the layout, applies the data
 * manager's typefaces to the four labels and makes both watch frames clickable. A tap stores the
 * chosen model code both in the shared data manager and as a saved preference, then asks the
 * hosting intro activity to move to page index 1.
 */
package com.ralsania.LadiesWatchFaces.display.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.display.activity.IntroActivity;
import com.ralsania.LadiesWatchFaces.framework.managers.PreferenceManager;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class Intro1Fragment extends Fragment implements View.OnClickListener {

    private dataManager mDataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_intro1, container,false);

        // The singleton is kept in a field because onClick uses it later, so clicks depend on
        // onCreateView having run first.
        mDataManager = dataManager.getInstance();



        TextView welcome = (TextView)rootView.findViewById(R.id.welcome);
        welcome.setTypeface(mDataManager.textFontThin);

        TextView choose = (TextView)rootView.findViewById(R.id.choose);
        choose.setTypeface(mDataManager.textFontLight);

        TextView nameSquare = (TextView)rootView.findViewById(R.id.name_watch_square);
        nameSquare.setTypeface(mDataManager.textFontLight);

        TextView nameRound = (TextView)rootView.findViewById(R.id.name_watch_round);
        nameRound.setTypeface(mDataManager.textFontLight);


        // Both frames share this fragment as their listener, and onClick tells them apart by view
        // id.
        FrameLayout wSquare = (FrameLayout)rootView.findViewById(R.id.frame_watch_square);
        wSquare.setOnClickListener(this);

        FrameLayout wRound = (FrameLayout)rootView.findViewById(R.id.frame_watch_round);
        wRound.setOnClickListener(this);


        return rootView;
    }

    /**
     * Clicks on any view other than the two frames change nothing and do not navigate.
     */
    @Override
    public void onClick(View v) {
        // 100 = square watch, 200 = round watch
        if (v.getId() == R.id.frame_watch_square){
            // The code is set in memory for the current run and saved under the same key so it can
            // be read back later. Both writes must use the same number, or the two stores
            // disagree.
            mDataManager.watchModel = 100;
            PreferenceManager.getInstance().setIntPreference("watchModel", 100);
            ((IntroActivity)getActivity()).goToPage(1);

        }else if (v.getId() == R.id.frame_watch_round){
            mDataManager.watchModel = 200;
            PreferenceManager.getInstance().setIntPreference("watchModel", 200);
            ((IntroActivity)getActivity()).goToPage(1);
        }
    }
}
