/*
 * Keeps its state in flag and shows it by swapping the background between the on and off images.
 */
package com.cyratia.dc.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.cyratia.dc.R;

/**
 * An on/off switch: a tap flips it and tells the listener; setFlag only shows the given state.
 */
public class SwitchButton extends View implements View.OnClickListener {
    private boolean flag;
    private OnChangeListener listener;

    public interface OnChangeListener {
        void onChange(SwitchButton button, boolean state);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch listener is installed alongside the click listener; onClick runs only if that
        // touch listener lets the touch through to the view's own handling.
        setOnTouchListener(new SwitchTouchListener(this));
        setOnClickListener(this);
        // Starting in the off state sets a background before the first draw.
        setFlag(false);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        setBackgroundResource(flag ? R.mipmap.btn_switch_on : R.mipmap.btn_switch_off);
    }

    @Override
    public void onClick(View v) {
        // The flag changes before the listener is called, so onChange receives the new state and
        // getFlag agrees with it.
        setFlag(!flag);
        if (listener != null) {
            listener.onChange(this, flag);
        }
    }
}
