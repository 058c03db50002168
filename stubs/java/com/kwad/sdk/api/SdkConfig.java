// Stand-in for the Kuaishou ads SDK class com.kwad.sdk.api.SdkConfig: no ad to show here, loads answer no fill.
package com.kwad.sdk.api;

public class SdkConfig {
    private final String appId;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;

        /**
         * This stub drops the controller, as appName, showNotification and debug drop theirs; only
         * appId is kept.
         */
        public Builder customController(KsCustomController controller) {
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
