/*
 * Drives the collection and browse-history screens end to end. Each test signs in, seeds data
 * through the Api calls the app itself makes, opens the screen with Robolectric, then clicks
 * through opening, deleting, searching and clearing. Each step checks the rows on screen, read by
 * titles, against the server's state, read by collected or viewed as comma-joined spu codes. The
 * history test also points the shared WebConstants.host at a closed port to reach the
 * failed-refresh path.
 */
package com.mivalor.shopping.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalor.shopping.BackendTest;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.request.APIService;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.activity.BrowseHistoryActivity;
import com.mivalor.shopping.ui.mine.activity.GoodsCollectActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Collections and browse history. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest extends BackendTest {
    /**
     * The activity under test; click(int) and assertOpensDetail read from it, so a test must
     * assign it before calling either.
     */
    private Activity screen;

    /** Collects goods for the signed-in user as the detail page does. */
    static void collect(String... codes) {
        // Each call blocks on blockingFirst, so the goods are stored one by one, in the given
        // order, before any screen opens.
        for (String code : codes) {
            Api.getDefault(context()).collectGoods(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    StringUtil.getSign(Collections.singletonMap("spu_code", code)))).blockingFirst();
        }
    }

    /**
     * Reads only the child views the RecyclerView has laid out, not the adapter's data, and joins
     * each row's tv_item_log text with commas; an empty list gives "".
     */
    private static String titles(RecyclerView list) {
        return IntStream.range(0, list.getChildCount()).mapToObj(i -> ((TextView) list.getChildAt(i)
                .findViewById(R.id.tv_item_log)).getText().toString()).collect(Collectors.joining(","));
    }

    private static String codes(List<HomeGoodBean> goods) {
        return goods.stream().map(HomeGoodBean::getSpu_code).collect(Collectors.joining(","));
    }

    /**
     * Asks for page 1 with 20 items and an empty keyword, so it sees everything only while the
     * user has at most 20 collections.
     */
    private static String collected() {
        return codes(Api.getDefault(context()).collectList(1, 20, "").blockingFirst().getData().getResult());
    }

    /**
     * History comes grouped by day; each day's codes are joined, then the days are joined, so one
     * day holding SP009, SP002 and SP001 reads "SP009,SP002,SP001".
     */
    private static String viewed() {
        return Api.getDefault(context()).historyList(1, 20, "").blockingFirst().getData().getResult().stream()
                .map(day -> codes(day.getList())).collect(Collectors.joining(","));
    }

    private void click(int id) {
        click(screen.findViewById(id));
    }

    /** The row's swipe menu button (the stand-in lays the right menu third in the row). */
    private static void swipeMenu(View row) {
        ((ViewGroup) ((ViewGroup) row).getChildAt(2)).getChildAt(0).performClick();
    }

    /**
     * Reads the next started intent after the click. If the click started nothing, the intent is
     * null and the first assertion throws. The short class name is relative to the app package,
     * hence the leading dot.
     */
    private void assertOpensDetail(View row, String spuCode) {
        row.findViewById(R.id.cl_item_main).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(".ui.goods.activity.GoodsDetailActivity", detail.getComponent().getShortClassName());
        assertEquals(spuCode, ((HomeGoodBean) detail.getSerializableExtra(Constants.intentKey)).getSpu_code());
    }

    /**
     * Seeded in the order SP001, SP003, SP002, the list shows SP002, SP003, SP001, newest first,
     * so row 1 is SP003 and deleting row 0 leaves "SP003,SP001".
     */
    @Test
    public void collectionsListSearchOpenAndDelete() {
        login("13900000001");
        collect("SP001", "SP003", "SP002");
        screen = Robolectric.buildActivity(GoodsCollectActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.collect_list);
        await("collections", () -> titles(list).equals("无线蓝牙耳机 主动降噪,不锈钢保温杯 500ml,纯棉圆领T恤 男款宽松短袖"));
        assertOpensDetail(list.getChildAt(1), "SP003");
        // Row 0, SP002, is marked after tv_edit and removed through tv_checkout once the dialog is
        // confirmed.
        click(R.id.tv_edit);
        list.getChildAt(0).findViewById(R.id.iv_select_good).performClick();
        click(R.id.tv_checkout);
        confirm();
        await("deleted", () -> list.getChildCount() == 2);
        assertEquals("SP003,SP001", collected());
        click(R.id.tv_edit);
        swipeMenu(list.getChildAt(1));
        confirm();
        await("uncollected", () -> list.getChildCount() == 1);
        assertEquals("SP003", collected());
        EditText search = screen.findViewById(R.id.et_search);
        search.setText("耳机");
        // The keyboard's search action runs the search, and "耳机" matches nothing that is left, so
        // the list empties; the next search goes through the iv_search button instead.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("search", () -> list.getChildCount() == 0);
        search.setText("保温");
        click(R.id.iv_search);
        await("search again", () -> titles(list).equals("不锈钢保温杯 500ml"));
        click(R.id.tv_empty);
        confirm();
        await("cleared", () -> list.getChildCount() == 0);
        assertEquals("", collected());
    }

    /**
     * Viewing SP001, SP002, SP003 and SP009 in turn, all today, gives one history day listing
     * SP009, SP003, SP002, SP001, so row 1 is SP003.
     */
    @Test
    public void historyByDateOpenAndDelete() throws Exception {
        login("13900000001");
        APIService api = Api.getDefault(context());
        for (String code : new String[]{"SP001", "SP002", "SP003", "SP009"}) {
            api.goodsInfo(code, "default", null, null, null, null, null).blockingFirst();
        }
        screen = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        RecyclerView days = screen.findViewById(R.id.rv_list);
        // A one-slot array lets the await lambda keep the inner list it found, since a lambda can
        // only capture effectively final locals.
        RecyclerView[] goods = new RecyclerView[1];
        await("history", () -> days.getChildCount() == 1 && titles(goods[0] = days.getChildAt(0).findViewById(R.id.rv_list))
                .equals("经典帆布鞋 旧款,不锈钢保温杯 500ml,无线蓝牙耳机 主动降噪,纯棉圆领T恤 男款宽松短袖"));
        assertEquals(LocalDate.now().toString(), ((TextView) days.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertOpensDetail(goods[0].getChildAt(1), "SP003");

        // In history the swipe deletes SP003 with no confirm, unlike the collection list.
        swipeMenu(goods[0].getChildAt(1));
        await("deleted", () -> viewed().equals("SP009,SP002,SP001") && goods[0].getChildCount() == 3);
        click(R.id.tv_edit);
        // The inner list is looked up again after tv_edit. Rows 0 and 2, SP009 and SP001, are then
        // selected, so deleting them leaves SP002.
        goods[0] = days.getChildAt(0).findViewById(R.id.rv_list);
        goods[0].getChildAt(0).findViewById(R.id.iv_select_good).performClick();
        goods[0].getChildAt(2).findViewById(R.id.iv_select_good).performClick();
        click(R.id.tv_delete);
        await("deleted selected", () -> titles(days.getChildAt(0).findViewById(R.id.rv_list)).equals("无线蓝牙耳机 主动降噪"));
        assertEquals("SP002", viewed());
        click(R.id.tv_empty);
        confirm();
        await("cleared", () -> days.getChildCount() == 0);
        assertEquals("", viewed());

        // a refresh that can't reach the backend ends with a message, so the next pull loads again
        api.goodsInfo("SP001", "default", null, null, null, null, null).blockingFirst();
        // SP001 was viewed again just above, so history has one day to show when the final reload
        // succeeds.
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        String host = WebConstants.host;
        // a port whose digits hold "401" or "422" would read as a login prompt (RxSubscriber)
        do {
            // Port 0 gets a free port, and closing the socket at the end of the block leaves
            // nothing listening there, so the refresh's request is refused.
            try (ServerSocket closed = new ServerSocket(0)) {
                WebConstants.host = "http://127.0.0.1:" + closed.getLocalPort();
            }
        } while (WebConstants.host.matches(".*:.*(401|422).*"));
        refresh.autoRefresh();
        awaitIdle();
        assertEquals("网络请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        WebConstants.host = host;
        refresh.autoRefresh();
        await("reloaded", () -> days.getChildCount() == 1);
    }
}
