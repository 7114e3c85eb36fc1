// Stand-in for the vivo ad SDK: what a splash ad is requested with.
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final Builder request;

    private SplashAdParams(Builder request) {
        this.request = request;
    }

    public static class Builder {
        final String positionId;
        String appTitle;
        int orientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        /**
         * The timeout is ignored in this stub, whereas the vivo SDK uses it as the splash ad's
         * fetch timeout.
         */
        public void setFetchTimeout(int timeout) {
        }

        public void setAppTitle(String appTitle) {
            this.appTitle = appTitle;
        }

        public void setAppDesc(String appDesc) {
        }

        public void setSplashOrientation(int orientation) {
            this.orientation = orientation;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
