// Replacement for ConnectSDK (com.connectsdk.core.MediaInfo, no registry serves it): only the members the app calls.
package com.connectsdk.core;

/** A piece of media to show on the TV: its URL, MIME type and title. */
public class MediaInfo {
    private final String url;
    private final String mimeType;
    private final String title;

    private MediaInfo(Builder builder) {
        this.url = builder.url;
        this.mimeType = builder.mimeType;
        this.title = builder.title;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;

        public Builder(String url, String mimeType) {
            if (url == null || mimeType == null) {
                throw new IllegalArgumentException("url and mimeType must be given");
            }
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
