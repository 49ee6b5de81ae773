// Stand-in for Google's User Messaging Platform ConsentRequestParameters (the consent service cannot be
// had here): empty parameters built by ConsentRequestParameters.Builder.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
