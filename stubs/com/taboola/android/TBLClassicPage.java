// Stand-in for Taboola's TBLClassicPage (the recommendation service cannot be had here): a page of a url
// and type that records the units added to it.
package com.taboola.android;

import java.util.ArrayList;
import java.util.List;

public class TBLClassicPage {
    private final String pageUrl;
    private final String pageType;
    private final List<TBLClassicUnit> units = new ArrayList<>();

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public TBLClassicUnit addUnitToPage(TBLClassicUnit unit, String placement, String mode,
                                        int placementType, TBLClassicListener listener) {
        units.add(unit);
        return unit;
    }
}
