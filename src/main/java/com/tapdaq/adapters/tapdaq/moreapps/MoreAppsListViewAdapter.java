/*
 * Supplies list rows for native ads. Each ad is appended one at a time, and every append refreshes
 * the list. getView fills a recycled or new item view with the ad's name and image, plus colors
 * and labels from a config. Whether the app is installed or the ad has a valid custom URL decides
 * the button style and label. A tap on a row passes the click to that row's ad.
 */
package com.tapdaq.adapters.tapdaq.moreapps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tapdaq.adapters.tapdaq.TMNativeAd;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsListViewAdapter extends BaseAdapter
{
    private TMMoreAppsConfig mConfig;
    private List<TMNativeAd> mAds = new ArrayList<>();

    /**
     * With no config given, the adapter uses the defaults of a fresh config.
     */
    public MoreAppsListViewAdapter()
    {
        mConfig = new TMMoreAppsConfig();
    }

    public MoreAppsListViewAdapter(TMMoreAppsConfig config)
    {
        mConfig = config;
    }

    public void addItem(TMNativeAd ad)
    {
        mAds.add(ad);
        // Tells attached list views to ask again for the count and rows, so the new ad appears.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mAds.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing, and getView handles that
        // null.
        return mAds.size() > position ? mAds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TMNativeAd ad = (TMNativeAd)getItem(position);

        MoreAppsItemView v;
        // A recycled view is reused only when it is an item view of this kind; otherwise a new one
        // is built.
        if(convertView != null && convertView instanceof MoreAppsItemView)
        {
            v = (MoreAppsItemView)convertView;
        }
        else {
            v = new MoreAppsItemView(parent.getContext());
        }//end else

        if(ad != null) {
            v.setTitle(ad.getAppName());
            v.setTitleTextColor(mConfig.getAppNameColor());
            v.setImage(ad.getImage(parent.getContext()));
            v.setClickListener(new OnClickItem(ad));

            // The ad's call-to-action and button colors are used only when the app is neither
            // installed nor has a valid custom URL. Either one switches the row to the installed
            // label and colors.
            if (ad.isInstalled(parent.getContext()) == false && ad.hasValidCustomUrl(parent.getContext()) == false) {
                v.setButtonText(ad.getCallToActionText());
                v.setButtonColor(mConfig.getAppButtonColor());
                v.setButtonTextColor(mConfig.getAppButtonTextColor());
            } else {
                v.setButtonText(mConfig.getInstalledButtonText());
                v.setButtonColor(mConfig.getInstalledAppButtonColor());
                v.setButtonTextColor(mConfig.getInstalledAppButtonTextColor());
            }//end if else
        }//end if
        else
        {
            // Only the title is reset here; the recycled view's other fields stay as they were.
            v.setTitle("");
        }//end else

        return v;
    }


    /**
     * Keeps the ad that was bound when the row was filled, so a tap reaches that ad.
     */
    private class OnClickItem implements View.OnClickListener
    {
        private TMNativeAd mAd;

        OnClickItem(TMNativeAd ad)
        {
            mAd = ad;
        }

        @Override
        public void onClick(View v) {
            mAd.triggerClick(v.getContext());
        }
    }
}
