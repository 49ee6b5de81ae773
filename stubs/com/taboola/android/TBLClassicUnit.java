// Stand-in for Taboola's TBLClassicUnit (the recommendation service cannot be had here): a FrameLayout
// that keeps its settings; fetchContent finds nothing to show and ends any progress bar.
package com.taboola.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;

public class TBLClassicUnit extends FrameLayout {
    private String targetType;
    private HashMap<String, String> unitExtraProperties = new HashMap<>();
    private int progressBarColor;
    private int progressBarDuration;
    private boolean progressBarEnabled;
    private boolean progressBarShown;
    private boolean fetched;

    public TBLClassicUnit(Context context) {
        super(context);
    }

    public TBLClassicUnit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public void setUnitExtraProperties(HashMap<String, String> properties) {
        unitExtraProperties = new HashMap<>(properties);
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    public void setProgressBarDuration(int duration) {
        progressBarDuration = duration;
    }

    public void setProgressBarEnabled(boolean enabled) {
        progressBarEnabled = enabled;
    }

    /** Shows the progress bar only when it is enabled and nothing was fetched yet. */
    public void showProgressBar() {
        progressBarShown = progressBarEnabled && !fetched;
    }

    /** No recommendation service: the unit stays empty and any progress bar ends. */
    public void fetchContent() {
        fetched = true;
        progressBarShown = false;
    }

    public boolean isFetched() {
        return fetched;
    }
}
