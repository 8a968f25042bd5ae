// Stand-in for com.andrognito.pinlockview.PinLockListener.
package com.andrognito.pinlockview;

public interface PinLockListener {
    void onComplete(String pin);

    void onPinChange(int pinLength, String intermediatePin);

    void onEmpty();
}
