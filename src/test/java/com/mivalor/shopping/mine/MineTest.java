/*
 * Checks the Mine tab hosted by HomeActivity and the settings screen against the backend. It
 * covers what shows signed out and signed in, where each shortcut leads and the role tags. It also
 * checks that logging out voids the token on the server. opened reduces the next started intent to
 * a short word, either an H5 route or a screen class, and clicks chains that over several views,
 * so a whole grid of shortcuts is checked with one string.
 */
package com.mivalor.shopping.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivalor.shopping.BackendTest;
import com.mivalor.shopping.R;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.mine.activity.SettingActivity;
import com.mivalor.shopping.utils.LoginUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The Mine tab, hosted by HomeActivity, and the settings it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends BackendTest {
    /**
     * Set by openMine; the click helpers read started intents from it.
     */
    private HomeActivity home;

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the last click opened: the H5 route, the screen's class name, or "-". */
    static String opened(Activity from) {
        // Runs what the click posted on the main looper first, so a navigation started from a
        // posted message is already recorded.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(from).getNextStartedActivity();
        String url = intent == null ? null : intent.getStringExtra("url");
        // An H5 link loses the host and the three characters after it, leaving a route such as
        // orderList?type=1. A screen keeps only its simple class name, so a full name ending in
        // .LoginActivity gives LoginActivity.
        return intent == null ? "-" : url != null ? url.substring(WebConstants.host.length() + 3)
                : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Each view is clicked and its intent read before the next click, so the words line up with
     * the views; a view that opens nothing adds "-".
     */
    private String clicks(View... views) {
        return Stream.of(views).map(v -> {
            v.performClick();
            return opened(home);
        }).collect(Collectors.joining(" "));
    }

    private View[] views(int... ids) {
        return IntStream.of(ids).mapToObj(id -> (View) home.findViewById(id)).toArray(View[]::new);
    }

    /**
     * Covers only the cells the grid has laid out; openMine waits for 5 of them in rv_order before
     * any test relies on them.
     */
    private View[] cells(int gridId) {
        RecyclerView grid = home.findViewById(gridId);
        return IntStream.range(0, grid.getChildCount()).mapToObj(grid::getChildAt).toArray(View[]::new);
    }

    /** The role tags (tz, dr, zb): 1 where lit, 0 where grey. */
    private String roleTags() {
        // A tag counts as lit when its background was inflated from bg_red_3. The order is tz, dr,
        // zb, so a user with no roles gives "000".
        return IntStream.of(R.id.tag_tz, R.id.tag_dr, R.id.tag_zb).mapToObj(id -> shadowOf(home.findViewById(id).getBackground())
                .getCreatedFromResId() == R.drawable.bg_red_3 ? "1" : "0").collect(Collectors.joining());
    }

    private void openMine() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_tab_mine).performClick();
        await("menus", () -> cells(R.id.rv_order).length == 5);
    }

    @Test
    public void loggedOutAsksToLogInUntilShownAgainSignedIn() {
        openMine();
        assertEquals(View.GONE, home.findViewById(R.id.ll_info).getVisibility());
        assertEquals("LoginActivity LoginActivity LoginActivity", clicks(home.findViewById(R.id.tv_login),
                home.findViewById(R.id.iv_code), cells(R.id.rv_order)[0]));
        // Signing in while the screen stays open shows nothing new until the Mine tab is chosen
        // again, which reloads the profile.
        login("13900000001");
        home.findViewById(R.id.tv_tab_home).performClick();
        home.findViewById(R.id.tv_tab_mine).performClick();
        await("profile", () -> text(home, R.id.tv_nick).equals("用户0001"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_info).getVisibility());
    }

    @Test
    public void showsProfileAndOpensShortcuts() {
        login("13900000001");
        // One collection makes tv_collect read 1 and puts SP002 first among the goods listed in
        // rv_list, which is opened below.
        MineListsTest.collect("SP002");
        openMine();
        await("wallet, ad and liked goods", () -> text(home, R.id.tv_points).equals("100.00")
                && home.findViewById(R.id.iv_ad).isShown() && cells(R.id.rv_list).length > 0);
        assertEquals("用户0001 ID:MB100001 1 0 0.00", text(home, R.id.tv_nick) + " " + text(home, R.id.tv_id) + " "
                + text(home, R.id.tv_collect) + " " + text(home, R.id.tv_views) + " " + text(home, R.id.tv_balance));
        assertEquals("000", roleTags());
        assertEquals("orderList?type=1 orderList?type=2 orderList?type=3 orderEvaluates orderList?type=5",
                clicks(cells(R.id.rv_order)));
        assertEquals("videoList?type=0 videoList?type=1 videoFans?type=0 videoList?type=2 videoFans?type=1",
                clicks(cells(R.id.rv_video)));
        // The fourth service cell starts nothing, hence the trailing "-".
        assertEquals("teamLeader daren videoAnchor -", clicks(cells(R.id.rv_services)));
        assertEquals("walletBalance ytMoney wallet orderList wallet", clicks(views(R.id.ll_balance, R.id.ll_money,
                R.id.ll_wallet_all, R.id.ll_order_all, R.id.iv_ad)));
        assertEquals("MineInfoActivity MineInfoActivity MineCodeActivity GoodsCollectActivity BrowseHistoryActivity "
                + "SettingActivity SettingActivity", clicks(views(R.id.iv_head, R.id.iv_top_head, R.id.iv_code,
                R.id.ll_mine_collect, R.id.ll_mine_history, R.id.iv_setting, R.id.iv_message)));
        cells(R.id.rv_list)[0].performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertTrue(detail.getComponent().getClassName().endsWith("GoodsDetailActivity"));
        assertEquals("SP002", ((HomeGoodBean) detail.getSerializableExtra(Constants.intentKey)).getSpu_code());

        // The ID row copies the bare ID, without the "ID:" prefix that tv_id shows.
        home.findViewById(R.id.ll_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("MB100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowLooper.idleMainLooper();
        home.findViewById(R.id.cs_code).performClick();
        Intent[] chat = new Intent[1];
        // The chat screen starts some time after the click, so it is polled until an intent
        // appears; the intent is kept in a one-slot array for the lambda.
        await("chat", () -> (chat[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertTrue(chat[0].getComponent().getClassName().endsWith("ChatActivity"));
        assertEquals("u-1705557391713", chat[0].getStringExtra(Constants.intentKey));
    }

    /**
     * This seeded account holds all three roles, an opened e-account and one bank card.
     */
    @Test
    public void seededUserShowsItsRolesAndEAccount() {
        login("13900000088");
        openMine();
        await("profile", () -> text(home, R.id.tv_nick).equals("林晓"));
        assertEquals("111", roleTags());
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await("account and cards", () -> text(screen, R.id.tv_bank).length() > 0 && text(screen, R.id.tv_account).length() > 0);
        assertEquals("林晓 1张", text(screen, R.id.tv_account) + " " + text(screen, R.id.tv_bank));
    }

    @Test
    public void settingsShowAccountAndLogOut() throws Exception {
        String token = login("13900000001");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        await("account and cards", () -> text(screen, R.id.tv_bank).length() > 0 && text(screen, R.id.tv_account).length() > 0);
        // A fresh user has no e-account, shown as 未开通, and no cards.
        assertEquals("未开通 0张", text(screen, R.id.tv_account) + " " + text(screen, R.id.tv_bank));
        screen.findViewById(R.id.tv_logout).performClick();
        await("logged out", screen::isFinishing);
        assertFalse(LoginUtils.isLogin(context()));
        // The old token is sent straight to the backend over OkHttp, bypassing the app. This shows
        // that logout revoked the token on the server and did not only clear it locally.
        String answer = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/mine/userInfo")
                .header("token", token).build()).execute().body().string();
        // The body is passed as the message, so a failure prints what the server answered.
        assertTrue(answer, answer.contains("\"code\":\"401\""));
    }
}
