/*
 * Builds one horizontal row in code and exposes setters that style each part. The image, title and
 * button are added in that fixed order, so callers can reach the title at child index 1 and the
 * button at index 2.
 */
package com.tapdaq.adapters.tapdaq.moreapps;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the list: the ad's image, its app name and a call-to-action button.
 */
public class MoreAppsItemView extends LinearLayout
{
    private final ImageView mImage;
    private final TextView mTitle;
    private final Button mButton;

    public MoreAppsItemView(Context context)
    {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 48 is in density-independent units; at density 2.0 the image becomes 96 by 96
        // pixels.
        int imageSize = (int)(48 * getResources().getDisplayMetrics().density);
        mImage = new ImageView(context);
        mTitle = new TextView(context);
        mButton = new Button(context);
        addView(mImage, new LayoutParams(imageSize, imageSize));
        // Zero width with weight 1 lets the title take all the space left after the image and
        // button, which keeps the button at the row's end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mButton);
    }

    public void setTitle(String title) { mTitle.setText(title); }

    public void setTitleTextColor(int color) { mTitle.setTextColor(color); }

    public void setImage(Bitmap image) { mImage.setImageBitmap(image); }

    public void setButtonText(String text) { mButton.setText(text); }

    public void setButtonColor(int color) { mButton.setBackgroundColor(color); }

    public void setButtonTextColor(int color) { mButton.setTextColor(color); }

    /**
     * A click on the row or on its button runs the listener.
     */
    public void setClickListener(OnClickListener listener)
    {
        // A Button consumes its own clicks rather than passing them to the row, so it needs the
        // listener as well.
        setOnClickListener(listener);
        mButton.setOnClickListener(listener);
    }
}
