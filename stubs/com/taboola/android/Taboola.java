// Stand-in for Taboola's SDK entry point (the recommendation service cannot be had here): gives a classic
// page for an article url and page type.
package com.taboola.android;

public final class Taboola {

    private Taboola() {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
