// Stand-in for the ad service's SDK (its request): no network, no ad.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {

    public final Set<String> testDevices = new HashSet<String>();

    public static class Builder {

        private final AdRequest request = new AdRequest();

        public Builder addTestDevice(String deviceId) {
            request.testDevices.add(deviceId);
            return this;
        }

        /**
         * Returns the same instance on every call, whereas the SDK builds a new request.
         */
        public AdRequest build() {
            return request;
        }
    }
}
