/*
 * Launches the home screen under Robolectric and waits until the feed page holds more than one
 * item and a dialog has appeared. It then prints a text dump of the screen and checks the banner
 * and zone page counts, the category and tab labels, the tip, the first goods title and the update
 * dialog's text. The static helpers find the feed RecyclerView that is currently shown inside the
 * home ViewPager and read the banner adapters. screen and line build the printout from
 * BackendTest.texts.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivalor.shopping.common.base.BaseAdapter;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: the launcher under Robolectric against the backend stand-in. Run alone it is the
 * README's start command and prints what the first screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends BackendTest {
    @Test
    public void startsToTheHomeFeed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits on the feed and the dialog together, so neither assertion below runs before its
        // answer has arrived.
        await("home feed", () -> feed(home).size() > 1 && ShadowDialog.getLatestDialog() != null);
        System.out.println(screen(home));

        assertEquals(2, pages(home, R.id.banner));
        assertEquals(1, pages(home, R.id.banner_zone));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_zone)).getAdapter().getItemCount());
        // texts ends every label with " | ", which is why each expected string has a trailing
        // separator.
        assertEquals("服饰 | 数码 | 家居 | 食品 | ", texts(home.findViewById(R.id.rv_class)));
        // The tab bar holds the same labels as the category row, led by one extra tab.
        assertEquals("推荐 | 服饰 | 数码 | 家居 | 食品 | ", texts(home.findViewById(R.id.magic_indicator)));
        assertEquals("T恤", ((TextView) home.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals("纯棉圆领T恤 男款宽松短袖", feed(home).get(0).getSpu_title());
        // the seed's version 117 is newer than the app's 116
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("发现新版本 1.1.7"));
    }

    /** What the home screen holds, one part a line. */
    static String screen(HomeActivity home) {
        // The header names the screen and the address of the running backend.
        StringBuilder sb = new StringBuilder("首页 (HomeActivity, backend " + server.url() + ")\n");
        sb.append("  搜索框: ").append(line(home.findViewById(R.id.rl_search))).append("\n");
        sb.append("  轮播图: ").append(pages(home, R.id.banner)).append(" 张, 专区: ")
                .append(pages(home, R.id.banner_zone)).append(" 页, 推荐专区: ")
                .append(((RecyclerView) home.findViewById(R.id.rv_zone)).getAdapter().getItemCount()).append(" 个\n");
        sb.append("  分类: ").append(line(home.findViewById(R.id.rv_class))).append("\n");
        sb.append("  商品标签: ").append(line(home.findViewById(R.id.magic_indicator))).append("\n");
        for (HomeGoodBean good : feed(home)) {
            // A row flagged isLast marks the end of the list and is printed as such, in place of a
            // title and price.
            sb.append("  商品: ").append(good.isLast() ? "没有更多了" : good.getSpu_title() + "  ¥" + good.getPrice()).append("\n");
        }
        // The whole parent of the home tab's label is read, so every bottom tab lands on one line.
        sb.append("  底部: ").append(line(home.findViewById(R.id.tv_tab_home).getParent())).append("\n");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed, because getLatestDialog can return one
        // that has already been dismissed.
        if (dialog != null && dialog.isShowing()) {
            sb.append("  弹窗: ").append(line(dialog.getWindow().getDecorView()).replace("\n", " ")).append("\n");
        }
        return sb.toString();
    }

    /** The goods of the feed page on screen. */
    static java.util.List<HomeGoodBean> feed(HomeActivity home) {
        RecyclerView page = page(home);
        // Returns an empty list when no child lines up with the current item, for example before
        // the pager has laid out its pages.
        return page == null ? java.util.Collections.emptyList() : ((BaseAdapter<HomeGoodBean>) page.getAdapter()).getData();
    }

    static RecyclerView page(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager places item n at left n times its width. With width 1080 and current item
            // 2, the child at left 2160 is the one shown; the child index need not match the item
            // index.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return (RecyclerView) pager.getChildAt(i);
            }
        }
        return null;
    }

    static int pages(HomeActivity home, int bannerId) {
        // The banner view's first child must be a ViewPager; its adapter count is the number of
        // pages.
        return ((ViewPager) ((ViewGroup) home.findViewById(bannerId)).getChildAt(0)).getAdapter().getCount();
    }

    private static String line(Object v) {
        // Only the final separator is stripped, so "a | b | " becomes "a | b".
        return texts(v).replaceAll(" \\| $", "");
    }
}
