/*
 * A LinearLayout that pairs a material Switch with a text label, inflated from its own layout. The
 * constructor stores the label text and style resource ids. onFinishInflate finds both children,
 * applies those ids and makes this object the click listener of both children. Every click then
 * reaches the single outer listener with this container as the view, and a tap on the label also
 * flips the switch.
 */
package com.ralsania.LadiesWatchFaces.display.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.Switch;
import com.ralsania.LadiesWatchFaces.R;

/**
 * Switch with a title.
 */
public class StyledSwitch extends LinearLayout implements View.OnClickListener{
    private Switch switchBt;
    private TextView labelTv;

    private int textStyle = 0;
    private int text = 0;

    private Context context;

    private View.OnClickListener listener;

    public StyledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.widget_switch, this);

        // The label text resource and the text appearance style; 0 means unset.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.StyledSwitch);
        try {
            text = styledAttrs.getResourceId(R.styleable.StyledSwitch_switchLabel, 0);
            textStyle = styledAttrs.getResourceId(R.styleable.StyledSwitch_switchLabelStyle, 0);
        } finally {
            styledAttrs.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        labelTv = (TextView) findViewById(R.id.label);
        switchBt = (Switch) findViewById(R.id.switch_bt);

        if (text != 0) {
            labelTv.setText(text);
        }

        if (textStyle != 0) {
            labelTv.setTextAppearance(context, textStyle);
        }

        labelTv.setOnClickListener(this);
        switchBt.setOnClickListener(this);
    }

    // |==================|
    // |  Event listener  |
    // |==================|
    @Override
    public void onClick(View v) {
        // The click is routed by the child's id; any other id is ignored.
        switch (v.getId()) {
            case R.id.label:
                // The label is separate from the switch, so its tap toggles the switch here before
                // the listener is told.
                switchBt.setChecked(!switchBt.isChecked());
                if (listener != null) {
                    listener.onClick(this);
                }
                break;

            case R.id.switch_bt:
                // The checked state is not touched here; the listener is only notified.
                if (listener != null) {
                    listener.onClick(this);
                }
                break;
        }
    }

    // |========|
    // |  Mine  |
    // |========|
    public void setChecked(boolean checked) {
        // Before onFinishInflate the child has not been found, so the call is dropped rather than
        // remembered.
        if (switchBt != null) {
            switchBt.setChecked(checked);
        }
    }

    public boolean isChecked() {
        // Returns false until the child has been found.
        return switchBt != null
                ? switchBt.isChecked()
                : false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is held in this class; the children report to onClick, which forwards to it
        // with this container as the view.
        listener = l;
    }
}
