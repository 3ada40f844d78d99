package com.ucweb.union.ads;

/** Stand-in for the UC union SDK (not served): the assets of a native ad. */
public class NativeAdAssets {
    public static class Image {
        private final String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
