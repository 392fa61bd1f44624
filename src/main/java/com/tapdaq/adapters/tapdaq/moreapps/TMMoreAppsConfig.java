/*
 * Holds the text and colors for a more-apps list. The constructor fills every field with fixed
 * defaults, and since there are no setters, the getters always return those defaults. The adapter
 * reads the app name color, both button styles and the installed label from here. A backfill tag
 * is built from the placement prefix.
 */
package com.tapdaq.adapters.tapdaq.moreapps;

import android.graphics.Color;

import java.util.Locale;

public class TMMoreAppsConfig
{
    private String mPlacementPrefix;
    private String mHeaderText;
    private String mInstalledButtonText;

    private int mHeaderTextColor;
    private int mHeaderColor;
    private int mHeaderCloseButtonColor;
    private int mBackgroundColor;
    private int mAppNameColor;
    private int mAppButtonColor;
    private int mAppButtonTextColor;
    private int mInstalledAppButtonColor;
    private int mInstalledAppButtonTextColor;

    public TMMoreAppsConfig()
    {
        // The prefix is the start of a placement tag; getBackfillTag adds a suffix to it.
        mPlacementPrefix = "tray-position-";
        mHeaderText = "More Apps";
        mInstalledButtonText = "Play";

        mHeaderTextColor = Color.WHITE;
        mHeaderColor = Color.rgb(51, 60, 72);
        mHeaderCloseButtonColor = Color.WHITE;
        mBackgroundColor = Color.WHITE;
        mAppNameColor = Color.BLACK;
        // The app button and the installed button share the same blue, rgb(0, 168, 255), so by
        // default the two states differ only in their label.
        mAppButtonColor = Color.rgb(0, 168, 255);
        mAppButtonTextColor = Color.WHITE;
        mInstalledAppButtonColor = Color.rgb(0, 168, 255);
        mInstalledAppButtonTextColor = Color.WHITE;
    }

    public String getPlacementPrefix() { return mPlacementPrefix; }

    /**
     * Appends "backfill" to the prefix, so the default gives tray-position-backfill.
     * Locale.ENGLISH keeps the result the same on any device locale.
     */
    public String getBackfillTag() { return String.format(Locale.ENGLISH, "%sbackfill", getPlacementPrefix()); }

    public String getHeaderText() { return mHeaderText; }

    public String getInstalledButtonText() { return mInstalledButtonText; }

    public int getHeaderTextColor() { return  mHeaderTextColor; }

    public int getHeaderColor() { return mHeaderColor; }

    public int getHeaderCloseButtonColor() { return mHeaderCloseButtonColor; }

    public int getBackgroundColor() { return mBackgroundColor; }

    public int getAppNameColor() { return  mAppNameColor; }

    public int getAppButtonColor() { return mAppButtonColor; }

    public int getAppButtonTextColor() { return mAppButtonTextColor; }

    public int getInstalledAppButtonColor() { return mInstalledAppButtonColor; }

    public int getInstalledAppButtonTextColor() { return mInstalledAppButtonTextColor; }
}
