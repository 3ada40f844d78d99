/*
 * Robolectric tests of UnionAdapter's banner, interstitial and native ad loading. A Recorder
 * listens to each load and appends a word per callback to the shared events list, and tests
 * compare that list with the exact expected sequence. setUp places the application in
 * AdRequest$1.applicationContext before any load. entry builds an AdEntry holding just a
 * placement_id, to which a test adds its own fields.
 */
package com.ucweb.union.ads.mediation.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ucweb.union.ads.AdError;
import com.ucweb.union.ads.AdException;
import com.ucweb.union.ads.AdRequest$1;
import com.ucweb.union.ads.NativeAdAssets;
import com.ucweb.union.ads.mediation.api.Adapter;
import com.ucweb.union.ads.mediation.api.BannerAdapterListener;
import com.ucweb.union.ads.mediation.api.InterstitialAdapterListener;
import com.ucweb.union.ads.mediation.api.NativeAdapterListener;
import com.ucweb.union.ads.mediation.config.entry.AdEntry;
import com.ucweb.union.ads.mediation.loader.Loader;
import com.ucweb.union.ads.union.InterstitialActivity;
import com.ucweb.union.base.params.AdParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnionAdapterTest {
    /**
     * One list shared by every Recorder of a test, so events from separate loads pile up until
     * cleared.
     */
    private final List<String> events = new ArrayList<>();
    private final UnionAdapter adapter = new UnionAdapter();
    private Application app;

    /** Records what every adapter listener hears, in order. */
    private class Recorder implements BannerAdapterListener, InterstitialAdapterListener, NativeAdapterListener {
        AdParams params;

        public void onAdLoaded(Adapter a) { events.add("loaded"); }
        public void onAdShow(Adapter a) { events.add("shown"); }
        public void onClicked(Adapter a) { events.add("clicked"); }
        public void onAdClosed(Adapter a) { events.add("closed"); }
        /**
         * The error code is kept in the text, so tests can tell one failure from another.
         */
        public void onAdError(Adapter a, AdError e) { events.add("error " + e.getErrorCode()); }
        /**
         * Keeps the last params received, so a test can read the ad's content after loading.
         */
        public void onNativeAdLoaded(Adapter a, Loader l, AdParams p) { params = p; events.add("native"); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set in @Before so every test's loads find the application already in place.
        AdRequest$1.applicationContext = app;
    }

    private static AdEntry entry(String placement) {
        AdEntry entry = new AdEntry();
        // A null placement is stored as given; the banner test uses that to provoke an error.
        entry.put("placement_id", placement);
        return entry;
    }

    @Test
    public void bannerIsLoadedThenShownAndMissingPlacementIsAnError() {
        adapter.loadBannerAd(new Recorder(), app, entry("banner-1"), new AdParams());
        // A successful banner load reports loaded and then shown, with nothing in between.
        assertEquals(List.of("loaded", "shown"), events);
        assertNotNull(adapter.getBannerView());

        events.clear();
        adapter.loadBannerAd(new Recorder(), app, entry(null), new AdParams());
        // A missing placement yields only an error with AdError.NO_FILL and no loaded event.
        assertEquals(List.of("error " + AdError.NO_FILL), events);
    }

    @Test
    public void interstitialIsShownOnceThenReportsDuplicateShow() {
        adapter.loadInterstitialAd(new Recorder(), app, entry("full-1"), new AdParams());
        assertEquals(List.of("loaded"), events);

        adapter.showInterstitial();
        // showInterstitial starts InterstitialActivity on the application; shown is recorded only
        // once that activity is set up.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(InterstitialActivity.class, started).setup();
        assertEquals(List.of("loaded", "shown"), events);

        adapter.showInterstitial();
        // A second show adds an error with code 1002 and no further shown event.
        assertEquals(List.of("loaded", "shown", "error 1002"), events);
    }

    @Test
    public void nativeAdNeedsALoaderAndPassesItsContentOn() {
        AdEntry entry = entry("native-1");
        entry.put("title", "Title");
        entry.put("description", "Description");
        entry.put("image", "http://127.0.0.1/a.png,http://127.0.0.1/b.png");
        // Without a loader, loadNativeAd throws AdException instead of reporting through the
        // listener.
        try {
            adapter.loadNativeAd(new Recorder(), app, entry, new AdParams());
            fail("no loader");
        } catch (Exception e) {
            assertTrue(e instanceof AdException);
        }

        // The loader is assigned directly to the adapter's field before the load is retried.
        adapter.loader = new Loader();
        Recorder recorder = new Recorder();
        adapter.loadNativeAd(recorder, app, entry, new AdParams());
        assertEquals(List.of("native"), events);
        // AdParams holds the title under key 100, the description under 101 and the first of the
        // comma-separated image URLs under 201.
        assertEquals("Title", recorder.params.get(100));
        assertEquals("Description", recorder.params.get(101));
        assertEquals("http://127.0.0.1/a.png", ((NativeAdAssets.Image) recorder.params.get(201)).getUrl());

        // The same recorder is reused, so its params are replaced; an empty image string leaves
        // key 201 empty.
        entry.put("image", "");
        adapter.loadNativeAd(recorder, app, entry, new AdParams());
        assertNull(recorder.params.get(201));
    }
}
