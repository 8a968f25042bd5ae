// Stand-in for com.andrognito.pinlockview.PinLockView: a keypad of digit buttons and a delete
// button that builds a PIN, mirrors it on the attached IndicatorDots and reports to the listener.
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.Space;


public class PinLockView extends GridLayout {
    public IndicatorDots S0;
    private int length = 4;
    private PinLockListener listener;
    private String pin = "";

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (String key : "1 2 3 4 5 6 7 8 9 - 0 DEL".split(" ")) {
            if (key.equals("-")) {
                addView(new Space(context));
                continue;
            }
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(v -> press(key));
            addView(button);
        }
    }

    public void setPinLength(int pinLength) {
        length = pinLength;
        S0.setPinLength(pinLength);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check, unlike the library, so one must be set before
     * any key press.
     */
    private void press(String key) {
        if (key.equals("DEL")) {
            if (pin.isEmpty()) {
                return;
            }
            pin = pin.substring(0, pin.length() - 1);
            S0.updateDot(pin.length());
            if (pin.isEmpty()) {
                listener.onEmpty();
            } else {
                listener.onPinChange(pin.length(), pin);
            }
            return;
        }
        pin += key;
        S0.updateDot(pin.length());
        listener.onPinChange(pin.length(), pin);
        if (pin.length() == length) {
            String entered = pin;
            pin = "";
            S0.updateDot(0);
            listener.onComplete(entered);
        }
    }
}
