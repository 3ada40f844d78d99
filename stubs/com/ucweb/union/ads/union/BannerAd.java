package com.ucweb.union.ads.union;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.mediation.config.entry.AdEntry;

/** Stand-in for the UC union SDK (not served): a banner built from its entry, a plain text view. */
public class BannerAd extends UnionAdBase {
    public FrameLayout adView;

    public BannerAd(AdEntry entry, AdEventListener listener) {
        super(entry, listener);
    }

    @Override
    protected void build() {
        adView = new FrameLayout(AdRequest$1.applicationContext);
        TextView text = new TextView(AdRequest$1.applicationContext);
        text.setText("Ad " + entry.get("placement_id"));
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerAd.this.onClick();
            }
        });
        adView.addView(text);
    }
}
