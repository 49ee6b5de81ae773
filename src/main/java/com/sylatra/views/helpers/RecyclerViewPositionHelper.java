package com.sylatra.views.helpers;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reads item positions of a RecyclerView laid out by a LinearLayoutManager.
 */
public class RecyclerViewPositionHelper {

    private final LinearLayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        // Throws ClassCastException for any other layout manager.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    /**
     * @return the adapter position of the first visible item, or RecyclerView.NO_POSITION.
     */
    public int findFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }
}
