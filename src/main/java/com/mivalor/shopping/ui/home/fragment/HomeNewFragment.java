/*
 * Builds the home tab and keeps it in step with the server. initView first fills banners, zones
 * and the "推荐" feed from CacheUtils so the screen is not empty. loadAll then asks the fragment's
 * presenter for banners, zones, recommended zones, classes and the search tip, and the replies
 * arrive in resultInfo by tag. Each feed tab is a GoodsPage with its own presenter, list, adapter
 * and RecyclerView; the ViewPager shows those RecyclerViews, and the tab strip takes its titles
 * from classList. Pull-to-refresh reloads everything plus page 1 of the visible tab, and load-more
 * asks that tab for its next page.
 */
package com.mivalor.shopping.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.common.base.BaseBean;
import com.mivalor.shopping.common.base.BaseFragment;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.ActivityUtils;
import com.mivalor.shopping.common.view.ScaleTransitionPagerTitleView;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.goods.activity.GoodsClassActivity;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.activity.MessageActivity;
import com.mivalor.shopping.ui.home.activity.SearchActivity;
import com.mivalor.shopping.ui.home.adapter.HomeBannerHolder;
import com.mivalor.shopping.ui.home.adapter.HomeClassAdapter;
import com.mivalor.shopping.ui.home.adapter.HomeRecommendAdapter;
import com.mivalor.shopping.ui.home.adapter.HomeZoneAdapter;
import com.mivalor.shopping.ui.home.adapter.ZoneBannerHolder;
import com.mivalor.shopping.ui.home.bean.BannerBean;
import com.mivalor.shopping.ui.home.bean.HomeClassBean;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.bean.RecommendZoneBean;
import com.mivalor.shopping.ui.home.bean.ZonePageBean;
import com.mivalor.shopping.utils.CacheUtils;
import com.mivalor.shopping.utils.LogicUtils;
import com.mivalor.shopping.utils.WeChatUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: banners, zones, recommended zones, first-level classes, and a goods feed per class
 * ("推荐" first). Cached zones, goods and banners are shown until fresh ones arrive.
 */
public class HomeNewFragment extends BaseFragment<RMainPresenter, RMainModel> implements IMainView {

    /**
     * Goods per request; a shorter reply marks the feed as ended, for example 13 items after
     * asking for 20.
     */
    private static final int PAGE_SIZE = 20;

    Banner banner;
    Banner banner_zone;
    TextView tv_tip;
    SmartRefreshLayout refreshLayout;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    SwipeMenuRecyclerView rv_zone;
    SwipeMenuRecyclerView rv_class;
    View mLine;
    View sLine;
    TextView tv_num;

    /**
     * The top banner was given this same list instance, so a reply changes it in place and then
     * calls update.
     */
    private final List<BannerBean> bannerList = new ArrayList<>();
    private final List<ZonePageBean> zoneList = new ArrayList<>();
    private final List<RecommendZoneBean> recommendList = new ArrayList<>();
    private final List<HomeClassBean> classList = new ArrayList<>();
    private HomeZoneAdapter zoneAdapter;
    private HomeClassAdapter classAdapter;
    /**
     * One feed page per tab: "推荐" (no l1) first, then one per class.
     */
    private final List<GoodsPage> pages = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home_new;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, rootView);

        // Cached banners appear at once; a later getBanners reply replaces them.
        bannerList.addAll(CacheUtils.getBanners(mContext));
        banner.setAutoPlay(true)
                .setPages(bannerList, new HomeBannerHolder())
                .start();
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                // position indexes bannerList, the list passed to setPages, so the click reads the
                // same data the banner shows.
                LogicUtils.handleRedirect(mContext, bannerList.get(position));
            }
        });
        zoneList.addAll(CacheUtils.getZones(mContext));
        // The zone banner does not auto-play, unlike the top banner.
        banner_zone.setAutoPlay(false)
                .setPages(zoneList, new ZoneBannerHolder())
                .start();

        zoneAdapter = new HomeZoneAdapter(mContext, recommendList, R.layout.item_home_zone);
        rv_zone.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the zone list lays out at full height and scrolls with the
        // page instead of on its own.
        rv_zone.setNestedScrollingEnabled(false);
        rv_zone.setAdapter(zoneAdapter);
        initClass();

        // The recommend page must be index 0: the tab titles read classList at index - 1 for every
        // other index, and class pages are appended after it.
        GoodsPage recommend = new GoodsPage(null);
        // end is still false on a new page, so cached goods are shown without the footer item.
        recommend.show(CacheUtils.getGoods(mContext), false);
        pages.add(recommend);
        initViewPager();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadAll();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more always targets the tab on screen. page is the last page that arrived,
                // so after pages 1 and 2 this asks for 3.
                GoodsPage page = pages.get(viewPager.getCurrentItem());
                // load returns false when the page is busy or ended; no reply will then close the
                // spinner, so it is closed here.
                if (!page.load(page.page + 1)) {
                    refreshLayout.finishLoadMore();
                }
            }
        });
        loadAll();
    }

    /**
     * Sends five independent requests through the fragment's presenter, and page 1 of the visible
     * tab through that tab's own presenter, whose replies can arrive in any order. Other tabs keep
     * their goods and reload only when they are selected while empty.
     */
    private void loadAll() {
        mPresenter.getBanners(mContext);
        mPresenter.getZones(mContext);
        mPresenter.getRecommends(mContext);
        mPresenter.getClassList(mContext);
        mPresenter.searchTip(mContext);
        // When the visible page is already busy, no new reply will close the refresh spinner, so
        // it is closed at once.
        if (!pages.get(viewPager.getCurrentItem()).load(1)) {
            refreshLayout.finishRefresh();
        }
    }

    private void initClass() {
        classAdapter = new HomeClassAdapter(mContext, classList, R.layout.item_home_class);
        rv_class.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_class.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object t, int position) {
                // The class screen receives only the category name under "name", not its l1_code.
                ActivityUtils.startActivityForIntent(mContext, "name", classList.get(position).getName(), GoodsClassActivity.class);
            }

            @Override
            public void onItemLongClick(View view, Object t, int position) {

            }
        });
        // sLine moves inside mLine as far as rv_class has scrolled
        rv_class.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // range is the scrollable distance, total content width minus visible width. It is
                // 0 or less when every class fits, and then sLine stays where it is.
                int range = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                if (range > 0) {
                    // For example, with mLine 200 px, sLine 50 px, range 600 px and offset 300 px,
                    // the translation is 150 * 300 / 600 = 75 px, halfway along the track; the
                    // float divisor keeps fractions.
                    sLine.setTranslationX((mLine.getWidth() - sLine.getWidth())
                            * recyclerView.computeHorizontalScrollOffset() / (float) range);
                }
            }
        });
    }

    private void initViewPager() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page's own view is the key returned by instantiateItem, so identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page view is the RecyclerView owned by its GoodsPage, so re-adding it after
                // destroyItem brings back the same goods and scroll position.
                View view = pages.get(position).rv;
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view; the GoodsPage and its data stay in pages.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                GoodsPage page = pages.get(position);
                // Page 1 is loaded only while the list is empty, so a tab whose first load failed
                // is retried each time it is selected, and a tab with goods keeps them.
                if (page.goods.isEmpty()) {
                    page.load(1);
                }
            }
        });
        initMagicIndicator();
        // Binding makes the strip follow swipes, while the title click listeners move the pager
        // the other way.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // the pager fills the screen below the tab strip; the header scrolls away above it
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout has measured both views. A result of zero or less
                // leaves the pager at its declared height.
                int height = refreshLayout.getHeight() - magicIndicator.getHeight();
                if (height > 0) {
                    ViewGroup.LayoutParams params = viewPager.getLayoutParams();
                    params.height = height;
                    viewPager.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Builds a new navigator on each call; getClassList calls it again after adding class pages,
     * so the strip is rebuilt with the new count and titles.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // Tab 0 is the recommend feed, and tab k shows classList entry k - 1, which
                // matches pages entry k.
                titleView.setText(index == 0 ? "推荐" : classList.get(index - 1).getName());
                titleView.setTextSize(16);
                titleView.setPadding(25, 0, 25, 0);
                titleView.setNormalColor(Color.parseColor("#000000"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // Sizes are given in dp and converted to pixels for the current screen density.
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setYOffset(UIUtil.dip2px(context, 8));
                indicator.setColors(Color.parseColor("#C72E29"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                ActivityUtils.startActivity(mContext, SearchActivity.class);
                break;
            case R.id.iv_class:
                ActivityUtils.startActivity(mContext, GoodsClassActivity.class);
                break;
            case R.id.img_home_msg:
                ActivityUtils.startActivity(mContext, MessageActivity.class);
                break;
            case R.id.iv_scan:
                // The scan is started for this fragment, so its result comes back to this
                // fragment's onActivityResult.
                IntentIntegrator.forSupportFragment(this).initiateScan();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, and a
        // cancelled scan has null contents; both cases are ignored.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            // The scanned text is passed to WeChatUtils.openWx unchanged.
            WeChatUtils.openWx(mContext, result.getContents());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // the badge shows the unread total of the IM conversations
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long unread) {
                tv_num.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                // For example, 0 hides the badge, 7 shows "7", and 150 shows "99+".
                tv_num.setText(unread > 99 ? "99+" : String.valueOf(unread));
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    @Override
    public void resultInfo(Object object, String tag) {
        // Every reply on the fragment's presenter is a ResponseBean whose result is cast according
        // to the tag, and unknown tags are ignored. Goods replies never arrive here, because each
        // GoodsPage has its own presenter.
        Object result = ((ResponseBean) object).getResult();
        switch (tag) {
            case "getBanners":
                List<BannerBean> banners = (List<BannerBean>) result;
                // Fresh banners are cached before they are shown, so the next launch starts from
                // them.
                CacheUtils.cacheBanners(mContext, banners);
                bannerList.clear();
                bannerList.addAll(banners);
                // update, rather than setPages, swaps the contents of the banner that is already
                // running.
                banner.update(bannerList);
                break;
            case "getZones":
                List<ZonePageBean> zones = (List<ZonePageBean>) result;
                CacheUtils.cacheZones(mContext, zones);
                zoneList.clear();
                zoneList.addAll(zones);
                banner_zone.update(zoneList);
                break;
            case "getRecommends":
                // Recommended zones are not cached, so this section stays empty until this reply
                // arrives.
                recommendList.clear();
                recommendList.addAll((List<RecommendZoneBean>) result);
                zoneAdapter.notifyDataSetChanged();
                break;
            case "getClassList":
                classList.clear();
                classList.addAll((List<HomeClassBean>) result);
                classAdapter.notifyDataSetChanged();
                // the class tabs are made once; a refresh reloads the page on screen
                if (pages.size() == 1) {
                    // With only the recommend page present, one page per class is appended in
                    // class order; for example, 5 classes give 6 tabs.
                    for (HomeClassBean bean : classList) {
                        pages.add(new GoodsPage(bean.getL1_code()));
                    }
                    // The pager must know the new count before the navigator rebuild reads
                    // pages.size().
                    viewPager.getAdapter().notifyDataSetChanged();
                    initMagicIndicator();
                }
                break;
            case "searchTip":
                // The tip is stored in the LogicUtils singleton, and the label is then set from
                // that stored value.
                LogicUtils.getInstance().setSearchTip(((BaseBean) result).getContent());
                tv_tip.setText(LogicUtils.getInstance().getSearchTip());
                break;
        }
    }

    @Override
    public void resultInfo(Object object) {

    }

    @Override
    public void fail(Object object) {

    }

    /**
     * A goods feed page: its own presenter, so each page gets its own homeGoods replies.
     */
    private class GoodsPage implements IMainView {
        /**
         * Category code passed to homeGoods; null means the recommend feed, which is the only feed
         * that is cached.
         */
        final String l1;
        final List<HomeGoodBean> goods = new ArrayList<>();
        final RecyclerView rv;
        final HomeRecommendAdapter adapter;
        /**
         * A separate presenter and model per page. Its mContext is set from the fragment's before
         * setVM, so construction needs the fragment's context.
         */
        final RMainPresenter presenter = new RMainPresenter();
        /**
         * The last page that arrived, starting at 1 so the first load-more asks for 2; requested
         * holds the page in flight until its reply comes.
         */
        int page = 1;
        int requested;
        /**
         * Allows one homeGoods request per page at a time, so the scroll listener and load-more
         * cannot fetch twice.
         */
        boolean loading;
        /**
         * Set from the size of the last reply; once true, only page-1 requests pass, which is how
         * a refresh restarts an ended feed.
         */
        boolean end;

        GoodsPage(String l1) {
            this.l1 = l1;
            presenter.mContext = mContext;
            presenter.setVM(this, new RMainModel());
            adapter = new HomeRecommendAdapter(mContext, goods, R.layout.item_home_recommend);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object t, int position) {
                    // The footer item added when the feed ends is not a real product, so tapping
                    // it opens nothing.
                    if (!goods.get(position).isLast()) {
                        ActivityUtils.startActivityForSerializable(mContext, Constants.intentKey, goods.get(position), GoodsDetailActivity.class);
                    }
                }

                @Override
                public void onItemLongClick(View view, Object t, int position) {

                }
            });
            rv = new RecyclerView(mContext);
            // Two columns whose items may differ in height.
            rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            rv.setAdapter(adapter);
            rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means the list scrolled down, and canScrollVertically(1) being false
                    // means the bottom was reached. load ignores the call while busy or ended.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        load(page + 1);
                    }
                }
            });
        }

        /**
         * Requests a page of this feed; false when nothing is requested (busy, or no more goods).
         */
        boolean load(int p) {
            // For example, with end true, p = 3 returns false while p = 1 still goes through.
            if (loading || (p > 1 && end)) {
                return false;
            }
            loading = true;
            // page takes this value only when the reply arrives, so a failure leaves page
            // unchanged and the next attempt asks for the same number.
            requested = p;
            presenter.homeGoods(mContext, p, PAGE_SIZE, l1);
            return true;
        }

        /**
         * Shows a page of goods, replacing the list unless appending; the footer closes the feed.
         */
        void show(List<HomeGoodBean> list, boolean append) {
            // goods and the adapter's data are cleared and then filled with the same items, so
            // click positions in goods match what is shown.
            if (!append) {
                goods.clear();
                adapter.clearData();
            }
            List<HomeGoodBean> added = new ArrayList<>(list);
            // The footer follows the last page only; for example, pages of 20 and 7 goods show 27
            // goods plus one footer item.
            if (end) {
                HomeGoodBean last = new HomeGoodBean();
                last.setLast(true);
                added.add(last);
            }
            goods.addAll(added);
            adapter.insertData(added);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void resultInfo(Object object, String tag) {
            List<HomeGoodBean> list = (List<HomeGoodBean>) ((ResponseBean) object).getResult();
            loading = false;
            page = requested;
            // A reply of exactly PAGE_SIZE leaves end false; the next load may then get an empty
            // list, which sets end and adds only the footer.
            end = list.size() < PAGE_SIZE;
            // Only page 1 of the recommend feed is cached, and that is the list initView shows
            // before the first reply.
            if (l1 == null && page == 1) {
                CacheUtils.cacheGoods(mContext, list);
            }
            // Page 1 replaces the list, and later pages append to it.
            show(list, page > 1);
            // Both spinners are closed, whichever one started this request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        @Override
        public void resultInfo(Object object) {

        }

        @Override
        public void fail(Object object) {
            // On failure, page and end stay as they were, so the same page can be requested again.
            loading = false;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
