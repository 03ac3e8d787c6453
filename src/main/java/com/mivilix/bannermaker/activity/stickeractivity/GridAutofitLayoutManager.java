package com.mivilix.bannermaker.activity.stickeractivity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridAutofitLayoutManager extends GridLayoutManager {
    public int lastHeight;

    public int lastWidth;


    protected GridAutofitLayoutManager() {
        super(null, 1);
    }

    // Lays out the children after storing the current width and height values.
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = getWidth();
        int height = getHeight();
        // lastWidth and lastHeight keep width and height as they were when this layout pass began, before
        // the superclass lays out any children.
        this.lastWidth = width;
        this.lastHeight = height;
        super.onLayoutChildren(recycler, state);

    }
}
