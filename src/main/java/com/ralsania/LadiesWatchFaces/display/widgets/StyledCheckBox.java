/*
 * A material CheckBox whose font is set from XML. The constructor reads a font name string and,
 * when one is present, asks the shared dataManager for the matching Typeface and applies it.
 */
package com.ralsania.LadiesWatchFaces.display.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.rey.material.widget.CheckBox;
import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class StyledCheckBox extends CheckBox {
    String TAG = this.getClass().getName();
    String ttfName;
    Context context;

    public StyledCheckBox(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
        this.context = pContext;

        // Reuses the StyledTexView styleable; its attribute is read as a font name string.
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
        // Without the attribute, the checkbox keeps the library's default typeface.
        if (ttfName != null) {
            Typeface face = dataManager.getInstance().getTypeFace(ttfName);
            setTypeface(face);
        }
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }

}
