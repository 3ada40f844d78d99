package com.ucweb.union.ads;

/** Stand-in for the UC union SDK (not served): an ad request for a publisher id. */
public class AdRequest {
    private final String pub;

    private AdRequest(String pub) {
        this.pub = pub;
    }

    public String getPub() {
        return pub;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String pub = "";

        public Builder pub(String pub) {
            this.pub = pub;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(pub);
        }
    }
}
