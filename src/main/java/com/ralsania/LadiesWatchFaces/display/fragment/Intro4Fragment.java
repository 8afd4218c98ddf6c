/*
 * Last intro page. It inflates its layout, styles the title with the thin typeface and the
 * description and finish button with the light one, and closes the hosting activity when the
 * button is pressed.
 */
package com.ralsania.LadiesWatchFaces.display.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class Intro4Fragment extends Fragment implements View.OnClickListener {

    private dataManager mDataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_intro4, container,false);

        mDataManager = dataManager.getInstance();


        TextView title = (TextView)rootView.findViewById(R.id.title);
        title.setTypeface(mDataManager.textFontThin);

        TextView description = (TextView)rootView.findViewById(R.id.description);
        description.setTypeface(mDataManager.textFontLight);

        Button button = (Button)rootView.findViewById(R.id.finish);
        button.setTypeface(mDataManager.textFontLight);
        // The finish button is the only view given this listener, so any click ends the intro.
        button.setOnClickListener(this);


        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Instead of moving to another page, this finishes the host activity, which needs no
        // IntroActivity cast.
        getActivity().finish();
    }
}
