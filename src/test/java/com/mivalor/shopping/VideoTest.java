/*
 * Robolectric tests of the video tab and the short-video player against the test backend. The
 * video tab of HomeActivity holds a VideoPagerFragment whose ViewPager pages each show a waterfall
 * RecyclerView; page() finds the current one through the FragmentPagerAdapter tag, so it also
 * finds a page restored after recreation. ShortVideoActivity plays through an AliPlayer read by
 * reflection, and the tests advance the main looper with idleFor so that playback time, seek-bar
 * updates and paging scrolls move forward in fixed steps. The helpers at the bottom find cards by
 * their shown text, player pages by position and the player's current source URL.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.video.activity.ShortVideoActivity;
import com.mivalor.shopping.ui.video.adapter.ShortVideoLayoutManager;
import com.mivalor.shopping.ui.video.fragment.VideoPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends BackendTest {
    private static final String EARPHONES = "无线蓝牙耳机 主动降噪";

    @Test
    public void videoTabListsTheServersVideosByTab() {
        // The controller is kept so the same activity can be recreated later in the test.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity first = openVideoTab(screen.get());
        // The three cards of the first tab, in server order; the earphones card has no gift lines.
        assertEquals("纯棉圆领T恤 男款宽松短袖 | 59.00 | 赠送 | 5央淘币 | 00:15 | " + EARPHONES + " | 199.00 | 00:30 | "
                + "每日坚果礼盒 1kg | 88.00 | 赠送 | 10央淘币 | 00:20 | ", texts(page(first)));

        // shownText only matches visible TextViews, so this clicks the tab label and not hidden
        // text with the same content.
        shownText(first.getWindow().getDecorView(), "数码").performClick();
        await("数码 page", () -> page(first) != null && page(first).getAdapter().getItemCount() == 1);
        // after a rotation the page the system re-creates keeps its tab
        screen.recreate();
        HomeActivity home = screen.get();
        await("数码 page again", () -> page(home) != null && page(home).getAdapter().getItemCount() == 1);
        assertEquals(EARPHONES + " | 199.00 | 00:30 | ", texts(page(home)));

        // a refresh replaces the page's cards
        View refreshLayout = (View) page(home).getParent();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) refreshLayout).autoRefresh();
        // mRefreshing is private, so it is read by reflection; it turns false once the refresh has
        // ended.
        await("refresh", () -> !(boolean) ReflectionHelpers.getField(refreshLayout, "mRefreshing"));
        assertEquals(1, page(home).getAdapter().getItemCount());

        // a refresh the server answers with an error ends too (no such route under /api/api/)
        WebConstants.host = server.url() + "/api";
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) refreshLayout).autoRefresh();
        await("failed refresh", () -> !(boolean) ReflectionHelpers.getField(refreshLayout, "mRefreshing"));
    }

    @Test
    public void cardOpensThePlayerOnThatVideo() {
        HomeActivity home = openVideoTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        View card = shownText(page(home), EARPHONES);
        // Climbs from the name TextView to the RecyclerView's direct child, the item view that
        // carries the card's click listener.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ShortVideoActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records started Intents, so the player screen is built from the
        // recorded one.
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        AliPlayer player = ReflectionHelpers.getField(video, "aliPlayer");
        await("playing", () -> player.getState() == IPlayer.STATE_STARTED);
        // The earphones card's video: its spu code is SP002, matching the file name.
        assertEquals(server.url() + "/files/video/sp002.mp4", source(player));
        View shown = pageView(video, 0);
        assertEquals(EARPHONES, ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
        // The cover image is hidden once the video plays.
        assertEquals(View.GONE, shown.findViewById(R.id.iv_cover).getVisibility());

        // a tap pauses and shows the play icon, another resumes
        shown.findViewById(R.id.fm_root).performClick();
        assertEquals(IPlayer.STATE_PAUSED, player.getState());
        assertTrue(shown.findViewById(R.id.iv_play).isShown());
        shown.findViewById(R.id.fm_root).performClick();
        assertEquals(IPlayer.STATE_STARTED, player.getState());

        shown.findViewById(R.id.rl_good).performClick();
        Intent goods = shadowOf(video).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods button opens the detail screen with the video's goods, carried as a
        // HomeGoodBean under Constants.intentKey.
        assertEquals("SP002", ((HomeGoodBean) goods.getSerializableExtra(Constants.intentKey)).getSpu_code());

        video.findViewById(R.id.iv_back).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void pagingToTheNextVideoSwitchesThePlayingSource() {
        // Opened directly with a spu code instead of from a card.
        Intent intent = new Intent(context(), ShortVideoActivity.class).putExtra(Constants.intentKey, "SP002");
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        AliPlayer player = ReflectionHelpers.getField(video, "aliPlayer");
        await("first video", () -> player.getState() == IPlayer.STATE_STARTED);

        RecyclerView list = video.findViewById(R.id.rv_list);
        // the list leaves its window and comes back, as when its screen is made again: each page
        // event still comes once
        ViewGroup parent = (ViewGroup) list.getParent();
        int at = parent.indexOfChild(list);
        parent.removeView(list);
        parent.addView(list, at);
        ShortVideoLayoutManager pager = (ShortVideoLayoutManager) list.getLayoutManager();
        // The activity's own listener is kept and wrapped, so every event is recorded and still
        // reaches the activity in the same order.
        ShortVideoLayoutManager.OnViewPagerListener app = ReflectionHelpers.getField(pager, "mOnViewPagerListener");
        List<String> events = new ArrayList<>();
        pager.setOnViewPagerListener(new ShortVideoLayoutManager.OnViewPagerListener() {
            @Override
            public void onPageRelease() {
                events.add("release");
                app.onPageRelease();
            }

            @Override
            public void onPageSelected(int position) {
                events.add("selected " + position);
                app.onPageSelected(position);
            }

            @Override
            public void onPageShow(int position) {
                events.add("shown " + position);
                app.onPageShow(position);
            }
        });
        list.smoothScrollToPosition(1);
        // Two seconds of main-looper time let the smooth scroll finish and the pager settle on
        // page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await("next video", () -> player.getState() == IPlayer.STATE_STARTED
                && source(player).equals(server.url() + "/files/video/sp001.mp4"));
        assertEquals(View.GONE, pageView(video, 1).findViewById(R.id.iv_cover).getVisibility());
        // Each event arrives exactly once, in this order, even after the detach and reattach
        // above.
        assertEquals("[shown 2, release, selected 1]", events.toString());
        // near the end the others are fetched
        await("others", () -> list.getAdapter().getItemCount() == 6);
    }

    @Test
    public void seekBarFollowsThePlayingVideoAndADragSeeksIt() {
        Intent intent = new Intent(context(), ShortVideoActivity.class).putExtra(Constants.intentKey, "SP001");
        ShortVideoActivity video = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        AliPlayer player = ReflectionHelpers.getField(video, "aliPlayer");
        await("playing", () -> player.getState() == IPlayer.STATE_STARTED);
        SeekBar bar = pageView(video, 0).findViewById(R.id.seekbar);
        assertEquals(0, bar.getProgress());
        // 3 s of SP001's 15 s video
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The bar counts percent of the duration: 3 s / 15 s × 100 = 20.
        assertEquals(20, bar.getProgress());

        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // 50 is half of the 15 s video, 7.5 s; three more seconds give 10.5 s, which is 10.5 / 15
        // × 100 = 70.
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // a tap pauses: the bar shows where the player stopped, 3 s after the seek to half
        pageView(video, 0).findViewById(R.id.fm_root).performClick();
        assertEquals(70, bar.getProgress());
    }

    private static HomeActivity openVideoTab(HomeActivity home) {
        home.findViewById(R.id.tv_tab_video).performClick();
        // The first tab shows three cards, so a count of 3 means its page is loaded.
        await("video tab", () -> page(home) != null && page(home).getAdapter().getItemCount() == 3);
        return home;
    }

    /** The waterfall list of the video tab's current page. */
    private static RecyclerView page(HomeActivity home) {
        // get() throws when no VideoPagerFragment exists, so this is only called after the video
        // tab has been opened.
        Fragment tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VideoPagerFragment).findFirst().get();
        ViewPager pager = tab.getView().findViewById(R.id.viewPager);
        // the page the pager's adapter shows, a restored one too
        Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem());
        // Returns null while the page is not created or its view is gone, which the await
        // conditions treat as not ready yet.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.rv_list);
    }

    private static View pageView(ShortVideoActivity video, int position) {
        // findViewHolderForLayoutPosition gives null for a position that is not laid out, so only
        // shown pages can be passed.
        return ((RecyclerView) video.findViewById(R.id.rv_list)).findViewHolderForLayoutPosition(position).itemView;
    }

    private static String source(AliPlayer player) {
        // The UrlSource held by the player, read by reflection; its URI is the video playing now.
        return ((UrlSource) ReflectionHelpers.getField(player, "source")).getUri();
    }

    /**
     * Depth-first search in child order for the first shown TextView whose text equals the given
     * one; contentEquals also matches styled text, and null means no match.
     */
    private static View shownText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
