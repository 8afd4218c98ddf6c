/*
 * A TextView whose font is chosen in XML by pointing the custom typeface attribute at one of five
 * style resources. The constructor reads that resource id, and init maps it to one of the Typeface
 * fields preloaded on the shared dataManager.
 */
package com.ralsania.LadiesWatchFaces.display.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;
import com.ralsania.LadiesWatchFaces.framework.managers.dataManager;

public class StyledTexView extends TextView {
    String TAG = this.getClass().getName();
    int typeFace;
    Context context;

    public StyledTexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StyledTexView);
        try {
            // Read as a resource id and matched against the typeface styles below.
            typeFace = a.getResourceId(R.styleable.StyledTexView_customTypeface, 0);
        } finally {
            a.recycle();
        }

        init();
    }

    /** initialization */
    private void init() {
        // A value of 0 means the attribute is absent, so the platform default font is kept.
        if (typeFace != 0) {
            // Any RuntimeException thrown while looking up or applying the font is caught and
            // dropped, which leaves the current font.
            try {
                // The id is compared only with these five styles; any other resource id falls to
                // default and changes nothing.
                switch (typeFace) {
                    case R.style.typefaceLight:
                        setTypeface(dataManager.getInstance().textFontLight);
                        break;
                    case R.style.typefaceBold:
                        setTypeface(dataManager.getInstance().textFontBold);
                        break;
                    case R.style.typefaceItalic:
                        setTypeface(dataManager.getInstance().textFontItalic);
                        break;
                    case R.style.typefaceThin:
                        setTypeface(dataManager.getInstance().textFontThin);
                        break;
                    case R.style.typefaceRegular:
                        setTypeface(dataManager.getInstance().textFontRegular);
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
            }
        }
    }

    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
}
