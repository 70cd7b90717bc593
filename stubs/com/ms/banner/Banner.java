/*
 * Stand-in for com.ms.banner, which no registry serves. A ViewPager whose pages are made by the
 * BannerViewHolder from each data item (on start() and on update()); it turns to the next page
 * every few seconds while auto play is on (the default), pausing while touched, and reports a tap
 * on a page with its position. Any banner style other than 0 shows an "n/total" counter at the
 * bottom right.
 */
package com.ms.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 3000;

    private final ViewPager mPager;
    private final TextView mCounter;
    private final List<Object> mDatas = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private BannerViewHolder mHolder;
    private OnBannerClickListener mListener;
    private boolean mAutoPlay = true;
    private int mStyle;

    private final Runnable mPlayNext = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size());
                postDelayed(this, DELAY_TIME);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCounter = new TextView(context);
        mCounter.setTextColor(Color.WHITE);
        mCounter.setBackgroundColor(0x66000000);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        mCounter.setPadding(pad, pad / 3, pad, pad / 3);
        mCounter.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        lp.setMargins(pad, pad, pad, pad);
        addView(mCounter, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCounter();
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public <T> Banner setPages(List<T> datas, BannerViewHolder<T> holder) {
        mHolder = holder;
        mDatas.clear();
        mDatas.addAll(datas);
        return this;
    }

    public Banner setBannerStyle(int style) {
        mStyle = style;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /** Shows the new data, from the first page. */
    public void update(List<?> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        start();
    }

    /** Builds the pages from the data set and starts auto play if it is on. */
    public Banner start() {
        mPages.clear();
        for (int i = 0; i < mDatas.size(); i++) {
            View page = mHolder.createView(getContext(), i, mDatas.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onBannerClick(mDatas, position);
                    }
                }
            });
            mPages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showCounter();
        schedule();
        return this;
    }

    private void showCounter() {
        mCounter.setVisibility(mStyle != 0 && !mPages.isEmpty() ? VISIBLE : GONE);
        mCounter.setText((mPager.getCurrentItem() + 1) + "/" + mPages.size());
    }

    private void schedule() {
        removeCallbacks(mPlayNext);
        if (mAutoPlay && isAttachedToWindow()) {
            postDelayed(mPlayNext, DELAY_TIME);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mPlayNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mPlayNext);
        super.onDetachedFromWindow();
    }
}
