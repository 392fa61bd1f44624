/*
 * Draws a close button shaped like an X. It is a Button with a transparent background, and after
 * the base class paints it, draw adds two crossing diagonal strokes in a color that can be
 * changed.
 */
package com.tapdaq.adapters.tapdaq.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.Button;

public class CloseButton extends Button {

    private final int mWidth;
    private final int mHeight;
    private final int mStrokeWidth;

    private int mStrokeColor = Color.WHITE;

    public CloseButton(Context context, int width, int height, int strokeWidth)
    {
        super(context);
        mWidth = width;
        mHeight = height;
        this.setWidth(width);
        this.setHeight(height);
        mStrokeWidth = strokeWidth;
        this.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setColor(int color)
    {
        mStrokeColor = color;
    }

    @Override
    public void draw(Canvas canvas)
    {
        super.draw(canvas);

        Paint paint = new Paint();
        paint.setColor(mStrokeColor);
        paint.setStrokeWidth(mStrokeWidth);
        // The strokes go corner to corner using the sizes passed to the constructor, not the
        // measured bounds. For 40 by 40 they run from (0,0) to (40,40) and from (0,40) to (40,0).
        canvas.drawLine(0, 0, mWidth, mHeight, paint);
        canvas.drawLine(0, mHeight, mWidth, 0, paint);
    }
}
