package com.mivilix.bannermaker.activity.stickeractivity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {
    public int lastHeight;

    public int lastWidth;


    protected GridAutofitLayoutManager() {
        super(null, 1);
    }

    // Lays out the children after storing the current q and r values.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int paddingLeft = getWidth();
        int paddingTop = getHeight();
        // lastWidth and lastHeight keep q and r as they were when this layout pass began, before
        // the superclass lays out any children.
        this.lastWidth = paddingLeft;
        this.lastHeight = paddingTop;
        super.onLayoutChildren(recycler, state);

    }
}
