package com.ucweb.union.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the UC union SDK (not served): a banner view. A request with a publisher id shows a
 * plain banner and reports it loaded and shown; one without reports "no fill". A click reports it.
 */
public class BannerAdView extends FrameLayout implements UnionAd {
    private AdListener listener;

    public BannerAdView(Activity activity) {
        super(activity);
        AdRequest$1.applicationContext = activity.getApplicationContext();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        removeAllViews();
        if (request.getPub() == null || request.getPub().length() == 0) {
            listener.onAdError(this, new AdError(AdError.NO_FILL, "No fill"));
            return;
        }
        TextView banner = new TextView(getContext());
        banner.setText("Ad " + request.getPub());
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.DKGRAY);
        banner.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(BannerAdView.this);
            }
        });
        addView(banner);
        listener.onAdLoaded(this);
        listener.onAdShowed(this);
    }
}
