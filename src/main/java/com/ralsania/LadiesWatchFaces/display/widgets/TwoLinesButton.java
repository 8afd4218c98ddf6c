/*
 * A LinearLayout that shows an icon, a title and a subtitle inflated from its own layout, and
 * reports clicks to one stored listener. The constructor copies five XML attributes into fields.
 * onFinishInflate finds the three child views and applies those fields, coloring each text only
 * when its color resource was given. Taps and releases of the center or Enter key are caught in
 * the dispatch overrides instead of through View's click handling, so the listener receives this
 * whole button as the view.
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
 * Button with an icon a title and a subtitle.
 */
public class TwoLinesButton extends LinearLayout {
    private ImageView iconIv;
    private TextView titleTv;
    private TextView subTitleTv;

    private int icon;
    private int titleColor;
    private int subTitleColor;
    private String title;
    private String subtitle;

    private OnClickListener listener;

    public TwoLinesButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The children are added to this view itself, so onFinishInflate can find them by id.
        inflate(context, R.layout.widget_two_lines_button, this);

        // The title, the subtitle, the icon and the two color resources; ids default to 0.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TwoLinesButton);
        try {
            icon = styledAttrs.getResourceId(R.styleable.TwoLinesButton_buttonIcon, 0);
            title = styledAttrs.getString(R.styleable.TwoLinesButton_buttonTitle);
            subtitle = styledAttrs.getString(R.styleable.TwoLinesButton_buttonSubtitle);
            titleColor = styledAttrs.getResourceId(R.styleable.TwoLinesButton_buttonTitleColor, 0);
            subTitleColor = styledAttrs.getResourceId(R.styleable.TwoLinesButton_buttonSubTitleColor, 0);
        } finally {
            styledAttrs.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconIv = (ImageView) findViewById(R.id.icon);
        titleTv = (TextView) findViewById(R.id.title);
        subTitleTv = (TextView) findViewById(R.id.subTitle);

        iconIv.setImageResource(icon);
        titleTv.setText(title);
        // A missing subtitle attribute gives null, and setText shows that as an empty line.
        subTitleTv.setText(subtitle);
        if (titleColor != 0) {
            titleTv.setTextColor(getResources().getColor(titleColor));
        }
        // This check is separate from the title's, so either color can be given on its own.
        if (subTitleColor != 0) {
            subTitleTv.setTextColor(getResources().getColor(subTitleColor));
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
        // Only a release counts, so holding the key down calls the listener once.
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
        // The listener is held here rather than passed to View, so only the dispatch overrides
        // call it; passing null turns the callbacks off.
        listener = l;
    }
}
