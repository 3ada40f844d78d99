package com.ucweb.union.ads.union.data;

import com.ucweb.union.ads.NativeAdAssets;
import com.ucweb.union.ads.mediation.config.entry.AdEntry;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UC union SDK (not served): the content of a native ad, read from its entry. */
public class NativeAdData {
    private final AdEntry entry;

    public NativeAdData(AdEntry entry) {
        this.entry = entry;
    }

    public List<NativeAdAssets.Image> getImages() {
        if (entry.get("image") == null) {
            return null;
        }
        List<NativeAdAssets.Image> images = new ArrayList<>();
        for (String url : entry.get("image").split(",")) {
            if (!url.isEmpty()) {
                images.add(new NativeAdAssets.Image(url));
            }
        }
        return images;
    }

    public NativeAdAssets.Image getIcon() {
        return entry.get("icon") == null ? null : new NativeAdAssets.Image(entry.get("icon"));
    }

    public String getTitle() {
        return entry.get("title");
    }

    public String getDescription() {
        return entry.get("description");
    }

    public String getCallToAction() {
        return entry.get("call_to_action");
    }

    public String getRating() {
        return entry.get("rating");
    }
}
