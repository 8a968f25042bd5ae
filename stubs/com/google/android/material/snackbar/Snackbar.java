// Stand-in for com.google.android.material.snackbar.Snackbar: make and show put a message
// at the bottom of the nearest FrameLayout (the window's decor view for a root view) and remove
// it once its length has passed.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_SHORT = -1;

    public FrameLayout parent;
    public TextView view;
    public int duration;

    public static Snackbar make(View view, CharSequence text, int duration) {
        Snackbar bar = new Snackbar();
        View v = view;
        while (!(v instanceof FrameLayout)) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        bar.parent = (FrameLayout) v;
        bar.view = new TextView(view.getContext());
        bar.view.setText(text);
        bar.view.setTextColor(Color.WHITE);
        bar.view.setBackgroundColor(0xFF323232);
        int pad = (int) (16 * view.getResources().getDisplayMetrics().density);
        bar.view.setPadding(pad, pad, pad, pad);
        bar.duration = duration;
        return bar;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        view.postDelayed(() -> parent.removeView(view), duration == LENGTH_SHORT ? 1500 : duration);
    }
}
