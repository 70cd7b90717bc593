/*
 * Drives the home screen in Robolectric against the backend the tests share through BackendTest.
 * Each test builds HomeActivity and waits for its feed and class row to load. It then clicks views
 * and checks what follows: the Intent each click starts, the feed after tab, paging and pull-down
 * changes, the cached feed when the host can't be reached, and how the bottom tabs and back key
 * behave. The helpers feed, page and pages come from AppStartTest, and start and open here wrap
 * the usual first steps. The asserts rest on fixed backend data, such as goods codes SP002 and
 * SP004 and a first feed page of nine items.
 */
package com.mivalor.shopping;

import static com.mivalor.shopping.AppStartTest.feed;
import static com.mivalor.shopping.AppStartTest.pages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.mivalor.shopping.common.base.BaseHolder;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.goods.activity.GoodsClassActivity;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.activity.SearchActivity;
import com.mivalor.shopping.ui.home.adapter.HomeRecommendAdapter;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.home.fragment.HomeNewFragment;
import com.mivalor.shopping.ui.home.fragment.MineFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends BackendTest {

    /**
     * Builds a fully set-up HomeActivity, then waits until two things hold at once: the feed has
     * more than one item, and the class RecyclerView has laid out a child. Later clicks then land
     * on real views.
     */
    private HomeActivity start() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        await("home feed", () -> feed(home).size() > 1 && ((RecyclerView) home.findViewById(R.id.rv_class)).getChildCount() > 0);
        return home;
    }

    /** Clicks the view and returns the screen it starts. */
    private static Intent open(HomeActivity home, View view) {
        // getNextStartedActivity takes the oldest start not yet read. So this returns the screen
        // the click started only if earlier starts were already taken, and it returns null if the
        // click started nothing.
        click(view);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void feedAndHeaderOpenTheirScreens() {
        HomeActivity home = start();
        // Clicks child index 1 of the feed list. The detail intent must carry a HomeGoodBean whose
        // spu_code is SP002.
        Intent detail = open(home, AppStartTest.page(home).getChildAt(1));
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("SP002", ((HomeGoodBean) detail.getSerializableExtra(Constants.intentKey)).getSpu_code());
        // Builds the detail screen from that very intent, so the bean in the extra is what the
        // page loads. It then waits until the title text is on screen.
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, detail).setup().get();
        await("goods detail", () -> texts(page.getWindow().getDecorView()).contains("无线蓝牙耳机 主动降噪"));

        // the seckill banner links to its goods
        Intent banner = open(home, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        assertEquals("SP004", ((HomeGoodBean) banner.getSerializableExtra(Constants.intentKey)).getSpu_code());
        // The search bar and the class icon are checked only for which screen they start, with no
        // extras read.
        assertEquals(SearchActivity.class.getName(), open(home, home.findViewById(R.id.rl_search)).getComponent().getClassName());
        assertEquals(GoodsClassActivity.class.getName(), open(home, home.findViewById(R.id.iv_class)).getComponent().getClassName());
        // Clicks the parent of the matched label, which is the item view holding it. The started
        // class screen must receive the label text as its "name" extra.
        Intent cls = open(home, (View) withText(home.findViewById(R.id.rv_class), "数码").getParent());
        assertEquals(GoodsClassActivity.class.getName(), cls.getComponent().getClassName());
        assertEquals("数码", cls.getStringExtra("name"));

        // a card that showed a seckill good, bound again to a good of no type, drops the label
        List<HomeGoodBean> goods = new Gson().fromJson("[{spu_title:'秒杀',spu_type:'seckill'},{spu_title:'无类型'}]",
                new TypeToken<List<HomeGoodBean>>() {}.getType());
        // Gson's fromJson reads leniently, so the unquoted keys and single quotes above parse. The
        // adapter is then driven by hand, outside any RecyclerView: one holder is created with a
        // bare FrameLayout parent and view type 0, then bound twice to mimic recycling. The second
        // bind, whose good has no spu_type, must leave tv_item_type GONE.
        HomeRecommendAdapter cards = new HomeRecommendAdapter(home, goods, R.layout.item_home_recommend);
        BaseHolder card = cards.createViewHolder(new FrameLayout(home), 0);
        cards.bindViewHolder(card, 0);
        cards.bindViewHolder(card, 1);
        assertEquals(View.GONE, card.getView(R.id.tv_item_type).getVisibility());
    }

    @Test
    public void scanHandsItsTextToWeChat() {
        HomeActivity home = start();
        // The scan icon starts CaptureActivity for a result. Results are handed back by hand
        // through receiveResult with that same intent.
        click(home.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Counts toasts before the canceled result, so the next assert proves a cancel shows no
        // toast at all, whatever earlier toasts said.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals(toasts, ShadowToast.shownToastCount());

        // A fresh scan is started so that its intent can be answered with RESULT_OK and the
        // scanned text under the "SCAN_RESULT" extra.
        click(home.findViewById(R.id.iv_scan));
        scan = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "spu_code=SP002"));
        // openWx: WeChat isn't installed here
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMoreClassTabsAndRefresh() throws Exception {
        HomeActivity home = start();
        // all the goods came in the first page: scrolling to the end asks for nothing more
        AppStartTest.page(home).scrollBy(0, 100000);
        // Lets any request started by the scroll run and settle before the feed is counted. The
        // feed staying at 9 shows nothing was appended.
        awaitIdle();
        assertEquals(9, feed(home).size());

        // Picking the 数码 tab in the indicator swaps the feed for that class: two goods titles, and
        // a third entry that reports isLast.
        withText(home.findViewById(R.id.magic_indicator), "数码").performClick();
        await("数码 feed", () -> feed(home).size() == 3);
        assertEquals("无线蓝牙耳机 主动降噪", feed(home).get(0).getSpu_title());
        assertEquals("智能运动手环 心率监测", feed(home).get(1).getSpu_title());
        assertTrue(feed(home).get(2).isLast());

        // two searches make 耳机 the top word; pulling down reloads it and the page on screen
        for (int i = 0; i < 2; i++) {
            // Each search goes straight to the API with a body signed by StringUtil.getSign.
            // blockingFirst waits for it, so both searches are counted before the refresh starts.
            Map<String, Object> map = new HashMap<>();
            map.put("content", "耳机");
            Api.getDefault(context()).searchResult(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), StringUtil.getSign(map))).blockingFirst();
        }
        ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
        // The wait proves the pull-down reloaded the tip. The size of 3 after it shows the 数码 page
        // was reloaded rather than replaced by the home feed.
        TextView tip = home.findViewById(R.id.tv_tip);
        await("new tip", () -> tip.getText().toString().equals("耳机"));
        assertEquals(3, feed(home).size());
    }

    @Test
    public void cachedFeedShowsWithoutNetwork() {
        start();
        // Runs the first screen's pending main-thread work before it is closed, so the offline
        // start that follows has this run's data to show.
        ShadowLooper.idleMainLooper();
        closeScreens();
        // Nothing listens on port 1 of the loopback address, so every request from the next screen
        // fails.
        WebConstants.host = "http://127.0.0.1:1";
        HomeActivity offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Read straight after setup with no wait: the cached feed and both banners must be filled
        // while the screen is being set up.
        assertEquals(8, feed(offline).size());
        assertEquals(2, pages(offline, R.id.banner));
        assertEquals(1, pages(offline, R.id.banner_zone));
    }

    @Test
    public void tabsSwitchByShowHideAndBackTwiceExits() {
        // after a rotation the shown tab stays shown, and each tab is there once
        ActivityController<HomeActivity> turned = Robolectric.buildActivity(HomeActivity.class).setup();
        turned.get().findViewById(R.id.tv_tab_mine).performClick();
        // recreate destroys and rebuilds the activity the way a configuration change does, with
        // saved fragment state restored. The mine tab must still be visible, and HomeNewFragment
        // must not have been added a second time.
        turned.recreate();
        assertTrue(fragment(turned.get(), MineFragment.class).isVisible());
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeNewFragment).count());

        HomeActivity home = start();
        home.findViewById(R.id.tv_tab_mine).performClick();
        Fragment mine = fragment(home, MineFragment.class);
        assertTrue(mine.isVisible());
        assertTrue(fragment(home, HomeNewFragment.class).isHidden());
        // While signed out, the mine tab shows tv_login.
        assertTrue(home.findViewById(R.id.tv_login).isShown());

        // signed in meanwhile: showing the tab again refreshes it
        home.findViewById(R.id.tv_tab_home).performClick();
        // The login happens while the home tab is in front, so the mine fragment can only reflect
        // it once it is shown again.
        login("13900000001");
        home.findViewById(R.id.tv_tab_mine).performClick();
        assertTrue(home.findViewById(R.id.ll_info).isShown());
        assertFalse(home.findViewById(R.id.tv_login).isShown());

        // The video tab and then the cart tab both hide mine. changeHome switches back to the home
        // fragment from code, with no click.
        home.findViewById(R.id.tv_tab_video).performClick();
        home.findViewById(R.id.tv_tab_cart).performClick();
        assertTrue(mine.isHidden());
        home.changeHome();
        assertTrue(fragment(home, HomeNewFragment.class).isVisible());

        // The first back press only shows the exit toast and leaves the activity running. The
        // second press finishes it.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点一次返回键退出央淘", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    /**
     * Returns the first fragment of the given type, and fails the test with an AssertionError if
     * there is none. With duplicates only the first is returned, which is why the rotation check
     * counts HomeNewFragment separately.
     */
    private static Fragment fragment(HomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
