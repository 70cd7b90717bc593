/*
 * Drives SearchActivity against the shared backend and reads the screen as one string of its texts
 * joined by " | ". shown() builds that string from the screen stored in the field. topWordCount
 * asks the server how often the top word was searched, and the first test uses that count to prove
 * a first-page request was made. The first test covers hot words, a typed search, price sorting
 * both ways, opening a result, refresh, an empty result and a failing refresh. The second covers
 * search history for a signed-in user.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.home.activity.SearchActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends BackendTest {
    /**
     * Assigned at the start of each test, before shown() reads it.
     */
    private SearchActivity screen;

    private String shown() {
        return texts(screen.getWindow().getDecorView());
    }

    private static int topWordCount() {
        return Api.getDefault(context()).searchTip().blockingFirst().getData().getResult().getCount();
    }

    @Test
    public void searchesAWordSortsRefreshesAndOpensAResult() {
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await("hot words and classes", () -> shown().contains("热门搜索 | T恤") && shown().contains("推荐分类"));
        click(find(screen.findViewById(R.id.rv_list), "耳机"));
        // The hot word opens a web screen whose url ends with the class path: the name
        // percent-encoded as UTF-8, plus its l3 code.
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("url").endsWith("/#/classGoods?name=%E8%80%B3%E6%9C%BA&l3=L3-020101"));
        EditText box = screen.findViewById(R.id.et_search);
        box.setText("服饰");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("results", () -> shown().contains("服饰 | × |  | 综合 | 销量 | 价格 | 纯棉圆领T恤 男款宽松短袖 | 59.00"));
        // The first tap on price sorts cheapest first and the second dearest first, judged by the
        // item that follows 价格 in the shown text.
        click(screen.findViewById(R.id.ll_price));
        await("cheapest first", () -> shown().contains("价格 | 福利 帆布托特包 | 30.00"));
        click(screen.findViewById(R.id.ll_price));
        await("dearest first", () -> shown().contains("价格 | 纯棉圆领T恤 男款宽松短袖 | 59.00 | 赠送5央淘币 | 福利"));
        click(find(screen.getWindow().getDecorView(), "福利 帆布托特包"));
        HomeGoodBean card = (HomeGoodBean) shadowOf(screen).getNextStartedActivity().getSerializableExtra(Constants.intentKey);
        assertEquals("SP008", card.getSpu_code());

        // a refresh asks for the first page again (the server counts first-page searches)
        click(screen.findViewById(R.id.iv_back));
        box.setText("T恤");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String tshirt = "价格 | 纯棉圆领T恤 男款宽松短袖 | 59.00 | 赠送5央淘币 | 没有更多了 | ";
        // The count of 7 after this search and 8 after the refresh shows the refresh asked for the
        // first page again, while the list shown stays the same.
        await("T恤", () -> shown().endsWith(tshirt) && topWordCount() == 7);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoRefresh();
        await("refreshed", () -> topWordCount() == 8);
        assertTrue(shown().endsWith(tshirt));

        click(screen.findViewById(R.id.ll_block));
        box.setText("没有的东西");
        // This search is started from the logo icon instead of the keyboard action.
        click(screen.findViewById(R.id.iv_search_logo));
        await("nothing found", () -> shown().contains("没有找到相关商品"));

        // a refresh the server answers with an error ends too (no such route under /api/api/)
        WebConstants.host = server.url() + "/api";
        SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // mRefreshing is a private SmartRefreshLayout field read by reflection. Its turning false
        // shows the failed refresh still ended.
        await("failed refresh", () -> !(boolean) ReflectionHelpers.getField(refresh, "mRefreshing"));
    }

    @Test
    public void keepsAndClearsTheRecordsOfASignedInUser() {
        login("13900000011");
        screen = Robolectric.buildActivity(SearchActivity.class).setup().get();
        await("hot words", () -> shown().contains("耳机"));
        // A new user starts with no history section.
        assertTrue(!shown().contains("搜索历史"));
        click(find(screen.findViewById(R.id.fl_recommend), "耳机"));
        await("results", () -> shown().contains("无线蓝牙耳机 主动降噪 | 199.00"));
        click(screen.findViewById(R.id.iv_back));
        // After going back, the searched word appears under history, ahead of the hot words.
        await("record", () -> shown().contains("搜索历史 | 清空 | 耳机 | 热门搜索"));
        click(find(screen.findViewById(R.id.fl_history), "耳机"));
        await("results again", () -> shown().contains("无线蓝牙耳机 主动降噪"));
        click(screen.findViewById(R.id.ll_block));
        click(screen.findViewById(R.id.iv_clear));
        // confirm answers the clear-records dialog; only after that does the history section
        // disappear.
        confirm();
        await("records cleared", () -> !shown().contains("搜索历史"));
    }
}
