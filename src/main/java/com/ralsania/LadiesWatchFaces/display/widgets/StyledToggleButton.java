/*
 * A platform ToggleButton that reads a font name string from the custom typeface attribute that
 * StyledTexView also uses. When a name is given, it applies the Typeface the shared dataManager
 * returns for that name.
 */
package com.ralsania.LadiesWatchFaces.display.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class StyledToggleButton extends ToggleButton {
    String TAG = this.getClass().getName();
    String ttfName;
    Context context;

    public StyledToggleButton(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        this.context = pContext;

        TypedArray a = pContext.obtainStyledAttributes(pAttrs, R.styleable.StyledTexView);
        try {
            ttfName = a.getString(R.styleable.StyledTexView_customTypeface);
        } finally {
            a.recycle();
        }

        init();
    }

    /** initialization */
    private void init() {
        // A missing attribute leaves the button's default font in place.
        if (ttfName != null) {
            Typeface face = dataManager.getInstance().getTypeFace(ttfName);
            setTypeface(face);
        }
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

}
