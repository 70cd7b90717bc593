/*
 * Turns a LinearLayoutManager into a pager that moves one page at a time and reports page events
 * to one OnViewPagerListener. When attached to a window, it hooks a PagerSnapHelper to the
 * RecyclerView and registers a child attach listener that reports the first page, shown pages and
 * releases. When scrolling settles, it asks the snap helper for the snapped view and reports a
 * selection only if that position differs from the last one reported. It also prefetches further
 * ahead in the forward direction, by the count set through setPreloadItemCount.
 */
package com.mivalor.shopping.ui.video.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ShortVideoLayoutManager extends LinearLayoutManager {
    /**
     * Null until setOnViewPagerListener is called. Every callback site checks for null, so events
     * are dropped until then.
     */
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * Measures children along the scroll axis and is used only for the prefetch offset.
     */
    private OrientationHelper mOrientationHelper;
    private PagerSnapHelper mPagerSnapHelper;
    private RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener;

    //当前页面选中的位置
    private int mOldPosition = -1;


    /**
     * Number of extra positions to prefetch beyond what the base class already adds; 0 keeps only
     * the default.
     */
    private int mAdditionalAdjacentPrefetchItemCount = 0;

    public ShortVideoLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        init();
    }

     //SnapHelper-Google的工具类,帮助recyclerview实现滚动一屏功能,并且每屏会有一个view会要停留在一个位置,默认是居中，但是也可以设置START和END
     //在这里选择PagerSnapHelper，实现了每次滚动效果和viewpage一样
    private void init() {
        mPagerSnapHelper = new PagerSnapHelper();
        // Built after super so that getOrientation returns the orientation passed to the
        // constructor.
        mOrientationHelper = OrientationHelper.createOrientationHelper(this, getOrientation());
    }

    public void setOnViewPagerListener(OnViewPagerListener onViewPagerListener) {
        mOnViewPagerListener = onViewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // The snap helper is attached here instead of in init because it needs the RecyclerView.
        if (recyclerView != null) {
            mPagerSnapHelper.attachToRecyclerView(recyclerView);
            // Registered on every attach to a window and removed again on detach. A single attached
            // child means the first page is showing, so it reports as page 0. Later attaches report
            // as shown, not selected. Every detach reports a release without a position.
            mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    int count = recyclerView.getChildCount();
                    if (mOnViewPagerListener != null && count == 1) {
                        mOnViewPagerListener.onPageSelected(0);
                    } else if (mOnViewPagerListener != null) {
                        int position = getPosition(view);
                        mOnViewPagerListener.onPageShow(position);
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener != null) {
                        mOnViewPagerListener.onPageRelease();
                    }
                }
            };
            recyclerView.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Removes the listener added on attach, so a later re-attach does not register a second
        // one and report every event twice.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }


    //滚动状态监听
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only settled (idle) scrolls count. Dragging and settling states are ignored, so a
        // half-swiped page is never reported.
        if (state == RecyclerView.SCROLL_STATE_IDLE && mOnViewPagerListener != null) {
            View itemView = mPagerSnapHelper.findSnapView(this);
            if (itemView != null) {
                int position = getPosition(itemView);
                // Prevents repeats: a small drag that snaps back to page 4 reports page 4 only
                // once. mOldPosition starts at -1, so the first settled page is always reported.
                if (mOldPosition != position) {
                    mOnViewPagerListener.onPageSelected(position);
                    mOldPosition = position;
                }
            }
        }
    }

    public void setPreloadItemCount(int count) {
        // Rejects counts below 1. A count of 1 adds nothing beyond the default, and a count of 3
        // adds two more positions.
        if (count < 1) {
            throw new IllegalArgumentException("adjacentPrefetchItemCount must not smaller than 1!");
        }
        mAdditionalAdjacentPrefetchItemCount = count - 1;
    }

    // 列表滚动后预加载要预加载view的下一个itemView
    //RecyclerView 预加载功能
    @Override
    public void collectAdjacentPrefetchPositions(int dx, int dy,
                                                 RecyclerView.State state, LayoutPrefetchRegistry layoutPrefetchRegistry) {
        super.collectAdjacentPrefetchPositions(dx, dy, state, layoutPrefetchRegistry);
        // Takes the scroll delta along the layout axis. A zero delta or an empty layout means
        // there is nothing to prefetch.
        int delta = getOrientation() == RecyclerView.HORIZONTAL ? dx : dy;
        if (getChildCount() == 0 || delta == 0) {
            return;
        }
        // Scrolling forward uses the last child and scrolling back uses the first; first is the
        // adapter position just past that edge child.
        int layoutDirection = delta > 0 ? 1 : -1;
        View closest = getChildClosest(layoutDirection);
        int closestIndex = getPosition(closest);
        int first = closestIndex + layoutDirection;
        if (layoutDirection == 1) {
            // How far the edge child extends past the end padding, clamped at 0. For example, a
            // child ending at 1900 with the content end at 1800 gives 100.
            int offset = mOrientationHelper.getDecoratedEnd(closest) - mOrientationHelper.getEndAfterPadding();
            // Starts one past first, covers mAdditionalAdjacentPrefetchItemCount positions and
            // skips any that fall outside the adapter's range. For example, with the closest child
            // at 5 and 2 extra, it prefetches 7 and 8.
            for (int i = first + 1; i < first + mAdditionalAdjacentPrefetchItemCount + 1; i++) {
                if (i >= 0 && i < state.getItemCount()) {
                    layoutPrefetchRegistry.addPosition(i, Math.max(0, offset));
                }
            }
        }
    }

    private View getChildClosest(int layoutDirection) {
        // Returns index 0 when going backward and the last child when going forward. The caller
        // has already checked that at least one child exists.
        return getChildAt(layoutDirection == -1 ? 0 : getChildCount() - 1);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // Lays out a fixed 200 pixels beyond the visible area, so views just off-screen are
        // created ahead of time.
        return 200;
    }

    public interface OnViewPagerListener {
        //子项移出窗口时释放
        void onPageRelease();

        //滑动的时候选中的position
        void onPageSelected(int position);

        //显示当前页面
        void onPageShow(int position);
    }
}
