/*
 * Second intro page. It inflates its layout, applies the light typeface to the description and the
 * next button, and asks the hosting intro activity to go to page index 2 when the button is
 * pressed.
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
import com.ralsania.LadiesWatchFaces.display.activity.IntroActivity;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class Intro2Fragment extends Fragment implements View.OnClickListener {

    private dataManager mDataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_intro2, container,false);

        mDataManager = dataManager.getInstance();

        TextView description = (TextView)rootView.findViewById(R.id.description);
        description.setTypeface(mDataManager.textFontLight);

        Button button = (Button)rootView.findViewById(R.id.next);
        button.setTypeface(mDataManager.textFontLight);
        // The button is the only view given this listener, so onClick needs no id check.
        button.setOnClickListener(this);


        return rootView;
    }

    /**
     * The cast requires an IntroActivity host, and any other host throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((IntroActivity)getActivity()).goToPage(2);
    }
}
