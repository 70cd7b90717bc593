/*
 * Stand-in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe), which no registry serves
 * on androidx (the served 1.x is built on the old support RecyclerView). An androidx RecyclerView;
 * when a SwipeMenuCreator is set before setAdapter, each row's item view is wrapped in a layout
 * that holds the creator's menu buttons beside it, revealed by a horizontal swipe, and a tap on a
 * button reaches the SwipeMenuItemClickListener with that row. Without a creator it is a plain
 * RecyclerView.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * This stub has no item drag, no swipe to remove a row, no header or footer views and no
 * load-more, all of which the library's class offers.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator mMenuCreator;
    private SwipeMenuItemClickListener mMenuItemClickListener;
    private SwipeMenuLayout mOpenLayout;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Takes effect for the adapter set after it. */
    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mOpenLayout = null;
        super.setAdapter(adapter == null || mMenuCreator == null ? adapter : new MenuAdapter(adapter, mMenuCreator));
    }

    static class MenuHolder extends ViewHolder {
        final ViewHolder inner;

        MenuHolder(View itemView, ViewHolder inner) {
            super(itemView);
            this.inner = inner;
        }
    }

    /** Wraps the app's adapter: its rows go inside a SwipeMenuLayout, its changes are passed on. */
    private class MenuAdapter extends Adapter<MenuHolder> {
        private final Adapter mInner;
        private final SwipeMenuCreator mCreator;
        private final AdapterDataObserver mObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition, toPosition);
            }
        };

        MenuAdapter(Adapter inner, SwipeMenuCreator creator) {
            mInner = inner;
            mCreator = creator;
            setHasStableIds(inner.hasStableIds());
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.registerAdapterDataObserver(mObserver);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mInner.unregisterAdapterDataObserver(mObserver);
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }

        @NonNull
        @Override
        public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ViewHolder inner = mInner.createViewHolder(parent, viewType);
            SwipeMenu left = new SwipeMenu();
            SwipeMenu right = new SwipeMenu();
            mCreator.onCreateMenu(left, right, viewType);
            SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), inner.itemView);
            MenuHolder holder = new MenuHolder(layout, inner);
            layout.setMenus(buildMenu(left, 1, layout, holder), buildMenu(right, -1, layout, holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
            onBindViewHolder(holder, position, java.util.Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull MenuHolder holder, int position, @NonNull List<Object> payloads) {
            ((SwipeMenuLayout) holder.itemView).scrollTo(0, 0);
            mInner.onBindViewHolder(holder.inner, position, payloads);
        }
    }

    private LinearLayout buildMenu(SwipeMenu menu, final int direction, final SwipeMenuLayout layout,
                                   final MenuHolder holder) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackgroundColor(item.backgroundColor);
            button.setGravity(Gravity.CENTER);
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int row = holder.getAdapterPosition();
                    if (mMenuItemClickListener != null && row != NO_POSITION) {
                        mMenuItemClickListener.onItemClick(new SwipeMenuBridge(layout, direction, index, row), row);
                    }
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    item.height, item.weight));
        }
        return menuView;
    }

    /**
     * A row: the app's item view, with the left menu laid out before it and the right menu after
     * it. Scrolling the row horizontally shows a menu; a release settles it open or shut.
     */
    class SwipeMenuLayout extends FrameLayout {
        private final int mTouchSlop;
        private LinearLayout mLeftMenu;
        private LinearLayout mRightMenu;
        private float mDownX;
        private float mDownY;
        private int mDownScrollX;
        private boolean mDragging;

        SwipeMenuLayout(Context context, View content) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            addView(content, lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setMenus(LinearLayout left, LinearLayout right) {
            mLeftMenu = left;
            mRightMenu = right;
            addView(left, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            int width = getWidth();
            int height = getHeight();
            mLeftMenu.layout(-mLeftMenu.getMeasuredWidth(), 0, 0, height);
            mRightMenu.layout(width, 0, width + mRightMenu.getMeasuredWidth(), height);
        }

        @Override
        public void scrollTo(int x, int y) {
            super.scrollTo(Math.max(-mLeftMenu.getWidth(), Math.min(x, mRightMenu.getWidth())), 0);
        }

        void smoothScrollTo(int x) {
            if (x != 0 && mOpenLayout != null && mOpenLayout != this) {
                mOpenLayout.smoothScrollTo(0);
            }
            if (x != 0) {
                mOpenLayout = this;
            } else if (mOpenLayout == this) {
                mOpenLayout = null;
            }
            ObjectAnimator.ofInt(this, "scrollX", getScrollX(), x).setDuration(200).start();
        }

        private boolean hasMenu() {
            return mLeftMenu.getChildCount() > 0 || mRightMenu.getChildCount() > 0;
        }

        private void startDragIfSideways(MotionEvent ev) {
            float dx = ev.getX() - mDownX;
            if (!mDragging && hasMenu() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mDownScrollX = getScrollX();
                    mDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    startDragIfSideways(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    // a tap on the row while its menu is open only closes the menu
                    float x = ev.getX() + getScrollX();
                    if (!mDragging && getScrollX() != 0 && x >= 0 && x <= getWidth()) {
                        smoothScrollTo(0);
                        return true;
                    }
                    break;
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mDownScrollX = getScrollX();
                    mDragging = false;
                    return hasMenu();
                case MotionEvent.ACTION_MOVE:
                    startDragIfSideways(ev);
                    if (mDragging) {
                        scrollTo(mDownScrollX - (int) (ev.getX() - mDownX), 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        mDragging = false;
                        int scrollX = getScrollX();
                        int target = 0;
                        if (scrollX > mRightMenu.getWidth() / 2) {
                            target = mRightMenu.getWidth();
                        } else if (-scrollX > mLeftMenu.getWidth() / 2) {
                            target = -mLeftMenu.getWidth();
                        }
                        smoothScrollTo(target);
                    }
                    break;
            }
            return true;
        }
    }
}
