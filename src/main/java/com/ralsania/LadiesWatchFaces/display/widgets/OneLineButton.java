/*
 * A LinearLayout that inflates an icon and a title into itself and reports clicks to one stored
 * listener. The constructor copies the icon, title and title color from XML attributes into
 * fields. onFinishInflate then finds the child views and applies those fields, so the fields must
 * already be set when inflation finishes. Clicks bypass View's own click handling: the touch and
 * key dispatch overrides call the stored listener directly when the touch or key is released.
 */
package com.ralsania.LadiesWatchFaces.display.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsania.LadiesWatchFaces.R;

/**
 * Button with an icon and a title.
 */
public class OneLineButton extends LinearLayout {
    private ImageView iconIv;
    private TextView titleTv;

    private int icon;
    private int titleColor;
    private String title;

    private OnClickListener listener;

    public OneLineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's children are added to this view itself, so findViewById in onFinishInflate
        // can find them.
        inflate(context, R.layout.widget_one_line_button, this);

        // Reads the TwoLinesButton styleable: the title, the icon and the title color resource.
        // Missing ids stay 0.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TwoLinesButton);
        try {
            icon = styledAttrs.getResourceId(R.styleable.TwoLinesButton_buttonIcon, 0);
            title = styledAttrs.getString(R.styleable.TwoLinesButton_buttonTitle);
            titleColor = styledAttrs.getResourceId(R.styleable.TwoLinesButton_buttonTitleColor, 0);
        } finally {
            styledAttrs.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconIv = (ImageView) findViewById(R.id.icon);
        titleTv = (TextView) findViewById(R.id.title);

        iconIv.setImageResource(icon);
        titleTv.setText(title);
        // A value of 0 means no color was given, so the layout's own text color is kept.
        if (titleColor != 0) {
            titleTv.setTextColor(getResources().getColor(titleColor));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener runs on each ACTION_UP that reaches this view, before the children get the
        // event; super still dispatches it afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onClick(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only a release counts, so holding center or Enter calls the listener once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER ||
                    event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && listener != null) {
                listener.onClick(this);
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is kept here instead of being passed to View, so only the dispatch
        // overrides ever call it; passing null stops the callbacks.
        listener = l;
    }
}
