/*
 * Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), which no registry serves
 * on androidx: the tapped menu button, as the click listener sees it.
 */
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeMenuRecyclerView.SwipeMenuLayout mLayout;
    private final int mDirection;
    private final int mPosition;
    private final int mAdapterPosition;

    SwipeMenuBridge(SwipeMenuRecyclerView.SwipeMenuLayout layout, int direction, int position, int adapterPosition) {
        mLayout = layout;
        mDirection = direction;
        mPosition = position;
        mAdapterPosition = adapterPosition;
    }

    /** Slides the row's menu shut. */
    public void closeMenu() {
        mLayout.smoothScrollTo(0);
    }

    /** 1 for the left menu, -1 for the right one. */
    public int getDirection() {
        return mDirection;
    }

    /** Index of the button within its menu. */
    public int getPosition() {
        return mPosition;
    }

    /** Adapter position of the row. */
    public int getAdapterPosition() {
        return mAdapterPosition;
    }
}
