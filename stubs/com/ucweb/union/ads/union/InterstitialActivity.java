package com.ucweb.union.ads.union;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the UC union SDK (not served): shows the interstitial named by the extra
 * "interstitial_id" as a full-screen text; a tap reports a click, closing reports it closed.
 */
public class InterstitialActivity extends Activity {
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.find(getIntent().getStringExtra("interstitial_id"));
        if (ad == null) {
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setText("Ad " + ad.entry.get("placement_id"));
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(Color.DKGRAY);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.onClick();
            }
        });
        setContentView(text);
        ad.show();
    }

    @Override
    protected void onDestroy() {
        if (ad != null) {
            ad.close();
        }
        super.onDestroy();
    }
}
