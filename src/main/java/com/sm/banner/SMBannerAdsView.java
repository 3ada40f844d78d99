/*
 * Shows one banner ad inside a RelativeLayout, choosing the ad network from
 * CurrentConfiguration.BannerPrefrence and placing it according to SMAdsConfig.adPosition. init
 * builds a WebView for ads served by SMAdsController and then tries the first preferred network;
 * AdsError moves on to the next entry in that array. For the own-server network, a Timer calls
 * getAds repeatedly and the controller answers through AdsRecived, which renders an image URL or
 * raw HTML in the WebView. Touches or matching links then open the click URL in WebViewActivity.
 * Third-party networks replace the view's children with their own banner view, and the host drives
 * pauseBannerAd, resumeBannerAd and onDestroy.
 */
package com.sm.banner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdSize;
import com.sm.ads.CurrentConfiguration;
import com.sm.ads.SMAdsConfig;
import com.sm.smadslib.SMAdsController;
import com.sm.smadslib.SMAdsControllerInterface;
import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdListener;
import com.ucweb.union.ads.AdRequest;
import com.ucweb.union.ads.BannerAdView;
import com.ucweb.union.ads.UnionAd;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SMBannerAdsView extends RelativeLayout implements SMAdsControllerInterface {
    Context context;
    Activity activity;
    private SMAdsController smAdsController;
    private Timer timer;
    private int bannerAdsWidth = 0;
    private int bannerAdsHeigth = 0;
    private AdView adView;
    private String NetworkId = "";
    /**
     * This is static, so the last image URL received is shared by every instance of this view.
     */
    private static String AdsUrl= null;
    private String adType;

    /**
     * Holds the target opened by a touch on the WebView or by a matching link; while it is empty,
     * a touch does nothing.
     */
    private String ClickUrl= "";
    private String zoneId="";
    /**
     * Sets the refresh period in milliseconds for the own-server timer, 90 * 1000 = 90 000 ms, or
     * 90 seconds, by default; setRefreshTime replaces it.
     */
    private long defaultRefreshTime = 90 * 1000;
    private boolean isStartTime = false;
    private boolean revMobHidden = false;
    /**
     * Created in init and used for own-server ads; the third-party banner methods remove it from
     * the layout.
     */
    private WebView bannerWebView;

    public SMBannerAdsView(Activity activity, Context context) {
        super(context);
        try {
            init(context, activity);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public SMBannerAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // When inflated from XML, the context must be an Activity; otherwise the cast throws,
            // the error is printed and init is skipped, leaving an empty view.
            Activity a = (Activity) context;
            init(context, a);

        } catch(Exception e) {
            e.printStackTrace();
        }

    }



    private void init(Context context, Activity activity) {
        this.context = context;
        this.activity =activity;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        bannerAdsWidth = metrics.widthPixels;
        bannerAdsHeigth = metrics.heightPixels;
        // Stores the configured id in zoneId; setBannerId can overwrite it later.
        setBannerId(CurrentConfiguration.SMID);
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bannerWebView = new WebView(this.context);
        LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // Position 0 adds the WebView with default parameters (top-left), 1 aligns it to the
        // bottom and centers it, and 2 centers it; any other value leaves the WebView out of the
        // layout.
        if(SMAdsConfig.adPosition==0){
            removeAllViews();
            addView(bannerWebView);
        }
        else if(SMAdsConfig.adPosition==1){
            removeAllViews();
            addView(bannerWebView,layoutParams1);

        }
        else if(SMAdsConfig.adPosition==2){
            LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            removeAllViews();
            addView(bannerWebView,params);

        }

        bannerWebView.setClickable(true);
        // Returning true consumes every touch, so the WebView never scrolls or follows links from
        // touches. Only ACTION_DOWN opens ClickUrl, so one tap opens it once.
        bannerWebView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("bannerAdsClicked");
                        StartWebView(ClickUrl);
                        break;
                }
                return true;

            }

        });

        // Only the first preference is tried here; later entries are reached through AdsError.
        // With a null or empty array, no banner is requested at all.
        if(CurrentConfiguration.BannerPrefrence!=null && CurrentConfiguration.BannerPrefrence.length>0) {
            bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[0], 0);

        }
    }

    /**
     * Index into BannerPrefrence of the network currently being tried; AdsError advances it.
     */
    int bannerIdIndex=0;
    /**
     * Dispatches to one network and records its index. Ids outside the four cases do nothing and
     * do not advance to the next preference, and exceptions are swallowed.
     */
    private void bannerAdsPrefrence(int networkID, int indexValue) {
        try {
            System.out.println("ads_v2 bannerAds networkID" + networkID);
            bannerIdIndex = indexValue;

            // Network ids: 102 AdMob, 103 own server, 107 Facebook, 108 UC
            switch (networkID){
                case 102:
                    admobBannerAds();
                    break;
                case 103:
                    // The own-server network loads nothing here; the timer's first run, scheduled
                    // with zero delay, fetches the ad.
                    startTimer();
                    break;
                case 107:
                    setFaceBookBanner();
                    break;
                case 108:
                    showUCBanner(activity);
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads a UC banner for Extra1_BannerID and replaces all children, including the WebView, with
     * it. The listener callbacks only log, so a UC failure does not move on to the next
     * preference.
     */
    private void showUCBanner(Activity context) {

        try {
            BannerAdView myBannerAd = new BannerAdView(context);
            myBannerAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded(UnionAd ad) {
                    System.out.println("onAdLoaded ");
                }

                @Override
                public void onAdError(UnionAd ad, AdError error) {
                    System.out.println("onAdError ");
                }

                @Override
                public void onAdShowed(UnionAd unionAd) {
                    System.out.println("onAdShowed ");
                }

                @Override
                public void onAdClicked(UnionAd ad) {

                }

                @Override
                public void onAdClosed(UnionAd ad) {
                }
            });

            LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Request ads for the configured publisher id.
            AdRequest myAdRequest = AdRequest.newBuilder().pub(CurrentConfiguration.Extra1_BannerID).build();
            myBannerAd.loadAd( myAdRequest);
            removeAllViews();
            addView( myBannerAd, params);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds an AdMob BANNER for AdMobBannerID in the branch matching adPosition and replaces all
     * children with it. Other positions create nothing, and exceptions are swallowed without
     * showing anything.
     */
    private void admobBannerAds() {
        try {
            if(SMAdsConfig.adPosition==0){
                // Uses the application context of activity, so init must already have set
                // activity.
                com.google.android.gms.ads.AdView  bannerAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
                com.google.android.gms.ads.AdRequest adRequest = new
                        com.google.android.gms.ads.AdRequest.Builder().build();

                bannerAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
                bannerAdView.setAdSize(AdSize.BANNER);

                bannerAdView.loadAd(adRequest);

                LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                removeAllViews();
                addView(bannerAdView, layoutParams1);

            }
            else if(SMAdsConfig.adPosition==1){
                com.google.android.gms.ads.AdView  bannerAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
                com.google.android.gms.ads.AdRequest adRequest = new
                        com.google.android.gms.ads.AdRequest.Builder().build();

                bannerAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
                bannerAdView.setAdSize(AdSize.BANNER);

                bannerAdView.loadAd(adRequest);

                // Position 1 uses full height with the banner pinned to the parent bottom and
                // centered.
                LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                removeAllViews();
                addView(bannerAdView, layoutParams2);

            }
            else if(SMAdsConfig.adPosition==2){
                com.google.android.gms.ads.AdView  bannerAdView = new com.google.android.gms.ads.AdView(activity.getApplicationContext());
                com.google.android.gms.ads.AdRequest adRequest = new
                        com.google.android.gms.ads.AdRequest.Builder().build();
                bannerAdView.setAdUnitId(CurrentConfiguration.AdMobBannerID);
                bannerAdView.setAdSize(AdSize.BANNER);
                bannerAdView.loadAd(adRequest);
                LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                removeAllViews();
                addView(bannerAdView, layoutParams);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Builds a 320x50 Facebook banner for FB_PLACEMENT_ID_Banner, replaces all children with it
     * and loads it. Positions 1 and 2 then shift it vertically with setY, and other positions
     * create nothing.
     */
    @SuppressLint("NewApi")
    private void setFaceBookBanner() {
        if(SMAdsConfig.adPosition==0){

            adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner, com.facebook.ads.AdSize.BANNER_320_50);

            removeAllViews();
            addView(adView);
            adView.loadAd();

        }
        else if(SMAdsConfig.adPosition==1){
            try {

                adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner, com.facebook.ads.AdSize.BANNER_320_50);

                removeAllViews();
                addView(adView);
                adView.loadAd();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();

                int screenHeight = dm.heightPixels;
                // Converts the 50dp banner height to pixels: at densityDpi 320, 50 * 320 / 160 =
                // 100 px.
                float pxValue = 50 * (dm.densityDpi / 160f);

                // Places the banner two banner heights above the screen bottom: with a 1920 px
                // screen and a 100 px banner, 1920 - 200 = 1720.
                int ypos = (int) (screenHeight - 2 * pxValue);

                adView.setY(ypos);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(SMAdsConfig.adPosition==2){
            try {

                adView = new AdView(activity, CurrentConfiguration.FB_PLACEMENT_ID_Banner, com.facebook.ads.AdSize.BANNER_320_50);

                removeAllViews();
                addView(adView);
                adView.loadAd();
                DisplayMetrics dm = context.getResources().getDisplayMetrics();

                int screenHeight = dm.heightPixels;
                float pxValue = 50 * (dm.densityDpi / 160f);

                // Places the banner one banner height above the screen middle: 1920 / 2 + 100 -
                // 200 = 860 for the same screen. screenHeight / 2 is integer division, so an odd
                // height rounds down.
                int ypos = (int) ((screenHeight / 2) + pxValue - 2 * pxValue);

                adView.setY(ypos);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Opens url in WebViewActivity under the urlToOpen extra. An empty string does nothing, and
     * any failure, including a null url, is swallowed.
     */
    private void StartWebView(String url) {
        Intent i;
        try {

            if (url.length() > 0) {


                i = new Intent(context, WebViewActivity.class);
                // Needed because context may be a non-Activity context, and startActivity from
                // such a context requires a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("urlToOpen", url);
                context.startActivity(i);


            }
        } catch (Exception exp) {

        }

    }

    /**
     * Starts at most one timer; its first run is immediate and later runs repeat every
     * defaultRefreshTime ms. A cancelled Timer cannot be rescheduled, which is why endTimer clears
     * the field so this can build a new one.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RefreshAds(), 0, defaultRefreshTime);
        }
    }

    /**
     * Runs on the Timer's background thread, so getAds posts its network check and request to the
     * activity's UI thread.
     */
    class RefreshAds extends TimerTask {

        public void run() {
            try {
                getAds();
            } catch (Exception e) {
            }
        }
    }


    private void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void pauseBannerAd() {

        endTimer();
    }

    /**
     * Starts the timer whichever network was chosen, so own-server requests begin even when
     * another network's banner is showing.
     */
    public void resumeBannerAd() {

        startTimer();
    }

    /**
     * Cancels and restarts the timer so the new period takes effect; the restart also fetches an
     * ad immediately.
     */
    public void setRefreshTime(long time) {
        try {
            defaultRefreshTime = time;
            endTimer();
            startTimer();
        } catch (Exception e) {
        }
    }

    /**
     * Creates the controller once, with this view as its callback. Then, on the UI thread, it
     * requests ads only when a connected active network exists. Results come back through
     * AdsRecived or AdsError.
     */
    private void getAds() {
        try {
            System.out.println("getAds 1");
            if (smAdsController == null) {
                smAdsController = new SMAdsController(CurrentConfiguration.SMID, 0, "ExampleCo_SampleApp_Test_Android", null, SMBannerAdsView.this, activity);
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isConnected()) {
                        System.out.println("getAds 2");
                        smAdsController.getAds(false, activity);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sets only zoneId; the controller in getAds is built from CurrentConfiguration.SMID.
     */
    public void setBannerId(String id) {
        zoneId = id;
    }


    @SuppressLint({ "SetJavaScriptEnabled"})
    @Override
    public void AdsRecived(HashMap<String, String> map) {

        System.out.println("ads_v2 bannerAds AdsRecived()");
        try {
            if (map != null) {
                   adType = map.get("AdsType");
                    System.out.println("ads_v2 bannerAds AdsRecived() adType" + adType+" hashMap "+map);

                        if (adType.equalsIgnoreCase("URLMethod")) {
                            AdsUrl = map.get("AdsUrl");
                            ClickUrl = map.get("ClickUrl");
                            NetworkId = map.get("NetworkId");
                            adType = map.get("AdsType");
                            // The image URL is HTML-encoded before it goes into the src attribute;
                            // a missing AdsUrl becomes the text "null".
                            String image = "<html><body><img src=\"" + TextUtils.htmlEncode(String.valueOf(AdsUrl)) + "\" width=\"100%\" \"/></body></html>";
                            bannerWebView.loadDataWithBaseURL("", image, "text/html", "UTF-8", "");
                            bannerWebView.setVisibility(View.VISIBLE);
                            } else  if (adType.equalsIgnoreCase("HTML")) {
                                // HTML ads are inserted into the page unescaped, with JavaScript
                                // enabled so their markup can run.
                                String AdsImageHTML = map.get("AdsImage");
                                ClickUrl = map.get("ClickUrl");
                                bannerWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
                                bannerWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
                                bannerWebView.getSettings().setLoadWithOverviewMode(true);
                                bannerWebView.getSettings().setUseWideViewPort(true);


                                bannerWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        // A navigation to ClickUrl, compared ignoring case, opens
                                        // WebViewActivity instead of loading inside the banner;
                                        // other URLs get the default handling.
                                        if(url.equalsIgnoreCase(ClickUrl)){
                                            StartWebView(ClickUrl );
                                            return true;
                                        }

                                        return super.shouldOverrideUrlLoading(view, url);
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                           super.onPageFinished(view, url);
                                        System.out.println("loadAds debug 11 onPageFinished ");
                                                                                  }
                                });
                                String image = "<html><body><center>" + AdsImageHTML + "</center></body></html>";
                                bannerWebView.loadDataWithBaseURL("", image, "text/html", "UTF-8", "");
                                bannerWebView.setVisibility(View.VISIBLE);
                            }

            }
        }catch (Exception e){
        }
    }


    @Override
    public void AdsError(int i) {

        // Moves to the next preferred network until the last one is reached. For an array of 3,
        // the index goes 0, 1, 2, and a further error at 2 stops the chain, leaving whatever was
        // already shown.
        if(bannerIdIndex<CurrentConfiguration.BannerPrefrence.length-1) {

            bannerIdIndex++;
            bannerAdsPrefrence(CurrentConfiguration.BannerPrefrence[bannerIdIndex],bannerIdIndex);

        }
    }

    @Override
    public void AdsRedirect(int i) {

    }
    /**
     * Destroys only the Facebook AdView; the refresh timer keeps running unless pauseBannerAd is
     * called.
     */
    public void onDestroy() {

        try {
            if(adView!=null) {
                adView.destroy();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }
}
