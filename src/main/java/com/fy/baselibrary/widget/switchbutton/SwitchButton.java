/*
 * A SwitchCompat with no behaviour of its own. The three constructors pass straight to the
 * matching superclass ones, so it can be created in code or inflated from XML with attributes and
 * a default style.
 */
package com.fy.baselibrary.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The base library's on/off switch (a CompoundButton: setChecked, isChecked,
 * setOnCheckedChangeListener).
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
