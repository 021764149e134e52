// Stand-in for the publisher's SDK: a configuration that the stand-in takes and does not read.
package com.quickgame.android.sdk;

public class SDKConfig {

    public static class Builder {
        public Builder setMoreAppsFlyerPurchaseEvent(String eventName) {
            return this;
        }

        public Builder serverToAppsFlyer() {
            return this;
        }

        public SDKConfig build() {
            return new SDKConfig();
        }
    }
}
