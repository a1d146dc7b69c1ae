// Stand-in for the ad network SDK's request parameters.
package com.miui.zeus.mimo.sdk;

public class ADParams {

    String upId;

    public static class Builder {

        private final ADParams params = new ADParams();

        public Builder setUpId(String upId) {
            params.upId = upId;
            return this;
        }

        public ADParams build() {
            return params;
        }
    }
}
