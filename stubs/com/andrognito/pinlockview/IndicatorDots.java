// Stand-in for com.andrognito.pinlockview.IndicatorDots: one circle per PIN position, the entered ones filled.
package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorDots extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float size;
    private int length = 4;
    private int filled;

    public IndicatorDots(Context context) {
        this(context, null);
    }

    /**
     * attrs are ignored: dots stay 16dp with 2dp strokes, where the library reads sizes and
     * colours from its attributes.
     */
    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        size = 16 * density;
        paint.setStrokeWidth(2 * density);
    }

    public void setPinLength(int pinLength) {
        length = pinLength;
        requestLayout();
        invalidate();
    }

    public void updateDot(int n) {
        filled = n;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Dots are one diameter apart.
        setMeasuredDimension(resolveSize((int) (size * (2 * length - 1)), widthSpec), resolveSize((int) size, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = (getWidth() - size * (2 * length - 1)) / 2;
        float radius = (size - paint.getStrokeWidth()) / 2;
        for (int i = 0; i < length; i++) {
            paint.setStyle(i < filled ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(left + 2 * i * size + size / 2, getHeight() / 2f, radius, paint);
        }
    }
}
