// Stand-in for the NativeTemplateStyle of Google's native ad templates (a sample module, not a published
// package): a default style built by NativeTemplateStyle.Builder.
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {

    private NativeTemplateStyle() {
    }

    public static class Builder {

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
