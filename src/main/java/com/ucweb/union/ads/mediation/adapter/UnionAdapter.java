/*
 * Bridges the union ad SDK's banner, interstitial and native ads to the mediation adapter
 * interfaces. Each load method builds an AdEventListener that turns SDK events into calls on the
 * mediation callback, stores the new ad in a field and starts its adLoader. Later calls, such as
 * getBannerView, showInterstitial and the tracking methods, act on whatever ad that field last
 * held. Errors from every ad type go through postError, so the callback sees them on the main
 * thread.
 */
package com.ucweb.union.ads.mediation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdException;
import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.NativeAdAssets;
import com.ucweb.union.ads.mediation.api.AdapterListener;
import com.ucweb.union.ads.mediation.api.BannerAdapter;
import com.ucweb.union.ads.mediation.api.BannerAdapterListener;
import com.ucweb.union.ads.mediation.api.InterstitialAdapter;
import com.ucweb.union.ads.mediation.api.InterstitialAdapterListener;
import com.ucweb.union.ads.mediation.api.NativeAdapter;
import com.ucweb.union.ads.mediation.api.NativeAdapterListener;
import com.ucweb.union.ads.mediation.config.entry.AdEntry;
import com.ucweb.union.ads.mediation.loader.Loader;
import com.ucweb.union.ads.union.AdEventListener;
import com.ucweb.union.ads.union.BannerAd;
import com.ucweb.union.ads.union.InterstitialActivity;
import com.ucweb.union.ads.union.InterstitialAd;
import com.ucweb.union.ads.union.LoadedAd;
import com.ucweb.union.ads.union.NativeAd;
import com.ucweb.union.ads.union.NativeAd$1;
import com.ucweb.union.ads.union.data.NativeAdData;
import com.ucweb.union.base.component.MainThreadHandler;
import com.ucweb.union.base.params.AdParams;
import com.ucweb.union.base.util.ThreadUtils;

import java.util.List;

public class UnionAdapter implements BannerAdapter, InterstitialAdapter, NativeAdapter {
    /**
     * Must be set before loadNativeAd, which throws AdException while it is null. It is handed
     * back to the callback together with the native assets.
     */
    public Loader loader;
    /**
     * Each ad field holds the ad from the latest load call of its kind, and a new load replaces
     * it.
     */
    private BannerAd bannerAd;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    @Override
    public final ViewGroup getBannerView() {
        // Reads bannerAd with no null check, so call this only after loadBannerAd has created the
        // ad.
        return this.bannerAd.adView;
    }

    @Override
    public final void loadBannerAd(final BannerAdapterListener callback, Context context, AdEntry entry, AdParams extras) {
        try {
            final UnionAdapter self = this;
            AdEventListener listener = new AdEventListener() {
                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdError(AdError error) {
                    postError(self, callback, error);
                }

                @Override
                public final void onAdLoaded(LoadedAd unionLoadedAd) {
                    // The banner is shown as soon as it loads, right after the callback hears of
                    // it, so banners have no separate show step.
                    callback.onAdLoaded(self);
                    unionLoadedAd.show();
                }

                @Override
                public final void onAdShown() {
                    callback.onAdShow(self);
                }

                @Override
                public final void onAdClicked() {
                    callback.onClicked(self);
                }
            };
            this.bannerAd = new BannerAd(entry, listener);
            this.bannerAd.adLoader.load();
        } catch (Exception e) {
        }
    }

    @Override
    public final void loadInterstitialAd(final InterstitialAdapterListener callback, Context context, AdEntry entry, AdParams extras) {
        final UnionAdapter self = this;
        AdEventListener listener = new AdEventListener() {
            @Override
            public final void onAdError(AdError error) {
                postError(self, callback, error);
            }

            @Override
            public final void onAdLoaded(LoadedAd unionLoadedAd) {
                callback.onAdLoaded(self);
            }

            @Override
            public final void onAdShown() {
                callback.onAdShow(self);
            }

            @Override
            public final void onAdClosed() {
                callback.onAdClosed(self);
            }

            @Override
            public final void onAdClicked() {
                callback.onClicked(self);
            }
        };
        this.interstitialAd = new InterstitialAd(entry, listener);
        this.interstitialAd.adLoader.load();
    }

    @Override
    public final void showInterstitial() {
        // Without an earlier loadInterstitialAd this does nothing and reports nothing.
        if (this.interstitialAd != null) {
            InterstitialAd ad = this.interstitialAd;
            if (ad.shown) {
                // A second show of the same ad is refused with error 1002 instead of opening the
                // activity again.
                ad.onError(new AdError(1002, "Duplicate show"));
            } else {
                // The activity is started from the application context, which has no task of its
                // own, so FLAG_ACTIVITY_NEW_TASK is required. The ad is passed by its id, not by
                // reference.
                Context appContext = AdRequest$1.applicationContext;
                Intent intent = new Intent(appContext, InterstitialActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("interstitial_id", ad.id);
                appContext.startActivity(intent);
            }
        }
    }

    @Override
    public final String getAdapterName() {
        return "union";
    }

    @Override
    public final void loadNativeAd(final NativeAdapterListener callback, Context context, AdEntry entry, AdParams extras) {
        try {
            if (this.loader == null) {
                // Thrown inside the try, so it reaches the catch and sneakyThrow rethrows it
                // unchanged to the caller. No listener callback is made.
                throw new AdException("union Loader is undefined, you should constructed with a withLoader()");
            }
            final UnionAdapter self = this;
            AdEventListener listener = new AdEventListener() {
                @Override
                public final void onAdLoaded(LoadedAd unionLoadedAd) {
                    // Builds an AdParams from the ad's assets, each under its own integer key:
                    // first image, icon, description, title, call to action and rating.
                    NativeAdData appDownLoadAdData = self.nativeAd.adData;
                    AdParams params = new AdParams();
                    List<NativeAdAssets.Image> images = appDownLoadAdData.getImages();
                    // Only the first image is passed on. A null or empty list gives a null entry.
                    params.put(201, images == null || images.isEmpty() ? null : images.get(0));
                    params.put(301, appDownLoadAdData.getIcon());
                    params.put(101, appDownLoadAdData.getDescription());
                    params.put(100, appDownLoadAdData.getTitle());
                    params.put(102, appDownLoadAdData.getCallToAction());
                    params.put(104, appDownLoadAdData.getRating());
                    callback.onNativeAdLoaded(self, self.loader, params);
                }

                @Override
                public final void onAdShown() {
                    callback.onAdShow(self);
                }

                @Override
                public final void onAdClosed() {
                }

                @Override
                public final void onAdClicked() {
                    callback.onClicked(self);
                }

                @Override
                public final void onAdError(AdError error) {
                    postError(self, callback, error);
                }
            };
            // Assigned before load() because onAdLoaded reads self.nativeAd. It reads the field at
            // callback time, so it sees whichever native ad was created most recently.
            this.nativeAd = new NativeAd(entry, listener);
            this.nativeAd.adLoader.load();
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Writing throw lets the compiler treat this path as ending
            // here, and checked throwables pass through without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void registerViewForInteraction(ViewGroup parent, View... clickableViews) {
        if (this.nativeAd != null) {
            // Each non-null view gets its own click listener bound to the current native ad, and
            // null entries are skipped. Tracking then starts, so registering views also begins
            // tracking.
            for (View view : clickableViews) {
                if (view != null) {
                    view.setOnClickListener(new NativeAd$1(this.nativeAd));
                }
            }
            startTracking();
        }
    }

    @Override
    public final void startTracking() {
        // Both tracking calls are no-ops until a native ad has been created.
        if (this.nativeAd != null) {
            this.nativeAd.startTracking();
        }
    }

    @Override
    public final void stopTracking() {
        if (this.nativeAd != null) {
            this.nativeAd.stopTracking();
        }
    }

    // Delivers the error to the listener on the main thread.
    private static void postError(final UnionAdapter adapter, final AdapterListener listener, final AdError error) {
        Runnable uiTask = new Runnable() {
            @Override
            public void run() {
                listener.onAdError(adapter, error);
            }
        };
        // On the main thread the listener is called synchronously, before postError returns. From
        // any other thread it runs later, after the post.
        if (ThreadUtils.isMainThread()) {
            uiTask.run();
        } else {
            MainThreadHandler.post(uiTask);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so it never fails, and the throwable leaves with
        // its own type.
        throw (T) thrown;
    }
}
