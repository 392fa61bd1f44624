/*
 * Holds the details of one listed app and turns them into actions on a Context. It can decode the
 * app's image from a file or content Uri, ask the PackageManager whether its package is installed,
 * and choose which activity a click starts. A click tries the custom URL first, then the package's
 * launch intent, then a store details page, so it starts exactly one activity. All fields are set
 * once in the constructor and never change.
 */
package com.tapdaq.adapters.tapdaq;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * One listed app: its name, call-to-action text, package, image location and optional custom URL.
 */
public class TMNativeAd
{
    private String mAppName;
    private String mCallToActionText;
    private String mPackageName;
    private String mImageUri;
    private String mCustomUrl;

    public TMNativeAd(String appName, String callToActionText, String packageName, String imageUri, String customUrl)
    {
        mAppName = appName;
        mCallToActionText = callToActionText;
        mPackageName = packageName;
        mImageUri = imageUri;
        mCustomUrl = customUrl;
    }

    public String getAppName() { return mAppName; }

    public String getCallToActionText() { return mCallToActionText; }

    /**
     * Decodes the image from its Uri (file: or content:); null where it can't be read.
     */
    public Bitmap getImage(Context context)
    {
        // Any failure, such as a missing file or an unparseable Uri, falls into the catch and
        // yields null. try-with-resources closes the stream either way.
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(mImageUri))) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isInstalled(Context context)
    {
        try {
            // Only the thrown NameNotFoundException matters; the returned PackageInfo is
            // discarded, and flags 0 requests no extra detail.
            context.getPackageManager().getPackageInfo(mPackageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean hasValidCustomUrl(Context context)
    {
        // A URL counts as valid only when some installed activity resolves a VIEW intent for it; a
        // null URL short-circuits before any parsing.
        return mCustomUrl != null && view(mCustomUrl).resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Opens the custom URL when valid, else the installed app, else its store page.
     */
    public void triggerClick(Context context)
    {
        Intent intent = hasValidCustomUrl(context) ? view(mCustomUrl)
                : context.getPackageManager().getLaunchIntentForPackage(mPackageName);
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // entry, which sends the click to the store page.
        if (intent == null) {
            intent = view("market://details?id=" + mPackageName);
        }
        context.startActivity(intent);
    }

    private static Intent view(String url)
    {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
