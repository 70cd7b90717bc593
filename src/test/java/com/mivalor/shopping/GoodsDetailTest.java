/*
 * Robolectric tests of the goods detail page against the test backend: loading and showing goods,
 * collecting, the spec dialog and the cart, ordering each promo type, the delivery address check,
 * and the image and video preview. The helpers share the screen field: begin replaces it with a
 * new page, open waits for that page's last reply, and started consumes the next launched screen
 * and checks its class. Some steps happen before a reply arrives, so begin runs the main looper
 * one task at a time to stop exactly after the goods info reply. Each login uses its own phone
 * number, so the collection and cart lists start from that user's own state.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.IPlayer;
import com.google.gson.Gson;
import com.mivalor.shopping.common.chat.ChatActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.goods.activity.ImagePreviewActivity;
import com.mivalor.shopping.ui.goods.adapter.GoodsBannerAdapter;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.login.activity.LoginActivity;
import com.mivalor.shopping.ui.mine.activity.AddressListActivity;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.order.activity.OrderConfirmActivity;
import com.mivalor.shopping.ui.order.bean.OrderConfirmDataBean;
import com.mivalor.shopping.utils.LogicUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest extends BackendTest {
    /**
     * Each begin replaces this field, so the helpers always act on the page opened last.
     */
    private GoodsDetailActivity screen;

    private String shown() {
        return texts(screen.getWindow().getDecorView());
    }

    /** Opens the page as a goods card does, until the goods info reply is in: no later reply is handled yet. */
    private void begin(String json) {
        HomeGoodBean goods = new Gson().fromJson(json, HomeGoodBean.class);
        Intent intent = new Intent(context(), GoodsDetailActivity.class).putExtra(Constants.intentKey, goods);
        // shown before onResume asks for the goods info; from then on one task at a time
        screen = Robolectric.buildActivity(GoodsDetailActivity.class, intent).create().start().postCreate(null).visible().resume().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10_000;
        // Runs main-thread tasks one at a time until the main layout shows, so control comes back
        // right after the goods info reply is handled and before any later reply. When the looper
        // is idle, the thread yields so background network replies can post.
        while (screen.findViewById(R.id.ll_main).getVisibility() != View.VISIBLE) {
            // Fails the test if the goods info takes longer than 10 seconds.
            assertTrue("goods info in time", System.currentTimeMillis() < end);
            if (looper.isIdle()) {
                Thread.yield();
            } else {
                looper.runOneTask();
            }
        }
    }

    /** Opens the page as a goods card does, until the default sku's info (the last reply) is in. */
    private void open(String json) {
        begin(json);
        loaded();
    }

    private void loaded() {
        TextView struck = screen.findViewById(R.id.tv_under_price);
        // The page counts as loaded once the comment count text shows and either the struck-out
        // price is filled in or the page shows the goods as invalid.
        await("goods page", () -> shown().contains("条评论") && (struck.length() > 0 || shown().contains("商品失效")));
    }

    private Intent started(Class<?> screenClass) {
        // peek waits without consuming, then get takes the intent off the queue, so the next call
        // checks the following launch.
        await("next screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(screenClass.getName(), next.getComponent().getClassName());
        return next;
    }

    private static boolean toasted(String text) {
        // Compares against the latest toast only, so earlier toasts with the same text can still
        // satisfy it unless ShadowToast is reset.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheServersGoods() {
        // buy tapped by a logged-out user before the spec list is in
        begin("{spu_code:SP001,spu_type:default,tags:[新品]}");
        click(screen.findViewById(R.id.tv_buy));
        loaded();
        // Banner position 1/3, price 59.00, struck price ¥99.00, the coin gift, the tag passed in,
        // and the title.
        assertTrue(shown(), shown().contains("1/3 | 59.00 | ¥99.00 | 赠 | 5优品币 | 新品 | 纯棉圆领T恤 男款宽松短袖"));
        assertTrue(shown().contains("12条评论 | 棉小白 | 舒适每一天 | 优选好物旗舰店 | 店铺推荐 | 无线蓝牙耳机 主动降噪"));
        click(find(screen.findViewById(R.id.rv_store), "无线蓝牙耳机 主动降噪"));
        // A shop recommendation opens another detail page carrying that goods' spu code.
        HomeGoodBean other = (HomeGoodBean) started(GoodsDetailActivity.class).getSerializableExtra(Constants.intentKey);
        assertEquals("SP002", other.getSpu_code());
        click(screen.findViewById(R.id.ll_shop_service));
        // The shop-service button passes the merchant's IM id to the chat.
        assertEquals("u-1705557391713", started(ChatActivity.class).getStringExtra(Constants.intentKey));
        click(screen.findViewById(R.id.iv_share));
        // Sharing needs the messenger app, which the test runtime lacks, so only the toast
        // appears.
        await("share", () -> toasted("您还没有安装微信"));

        open("{spu_code:SP404,spu_type:default}");
        // An unknown spu code shows the goods as invalid.
        assertTrue(shown().contains("商品失效"));

        // the promo button tapped before the spec info is in orders nothing
        begin("{spu_code:SP004,spu_type:seckill,seckill_code:K001}");
        click(screen.findViewById(R.id.tv_bottom));
        // Waits until idle, so a late launch would have been queued before the check below.
        awaitIdle();
        assertNull(shadowOf(screen).peekNextStartedActivity());

        // opened from a shared link, the back key (and no other key) leaves to the home screen
        open("{spu_code:SP001,spu_type:default,share:Share}");
        // A key other than back starts nothing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(shadowOf(screen).peekNextStartedActivity());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Both the down and the up back events are sent; together they finish the page and start
        // the home screen.
        assertTrue(screen.isFinishing());
        started(HomeActivity.class);
    }

    @Test
    public void collectsAndUncollects() {
        open("{spu_code:SP002,spu_type:default}");
        // A logged-out user is sent to login instead of collecting.
        click(screen.findViewById(R.id.iv_like));
        started(LoginActivity.class);

        login("13900000021");
        // The page is reopened after login, because the page opened before it holds the logged-out
        // state.
        open("{spu_code:SP002,spu_type:default}");
        ImageView like = screen.findViewById(R.id.iv_like);
        click(like);
        // Collection is checked on the server's list rather than on the screen.
        await("collected", () -> collected() == 1);
        // The like icon switches to the collected drawable.
        assertEquals(R.mipmap.good_nav_like, shadowOf(like.getDrawable()).getCreatedFromResId());
        // A fresh page knows the goods are collected, so one tap removes them.
        open("{spu_code:SP002,spu_type:default}");
        click(screen.findViewById(R.id.iv_like));
        await("uncollected", () -> collected() == 0);
    }

    private static int collected() {
        // Blocks on the server's first page of 20 collected goods, with an empty third argument.
        return Api.getDefault(context()).collectList(1, 20, "").blockingFirst().getData().getResult().size();
    }

    /** Opens the spec dialog with the page's button, picks a value and waits for that sku. */
    private Dialog pick(int button, String value, String sku) {
        click(screen.findViewById(button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(find(dialog.getWindow().getDecorView(), value));
        // The dialog is ready once it shows the chosen sku's code.
        await(sku, () -> texts(dialog.getWindow().getDecorView()).contains("商品编号：" + sku));
        return dialog;
    }

    @Test
    public void addsTheChosenSkuToTheServersCart() {
        login("13900000022");
        open("{spu_code:SP001,spu_type:default}");
        // the image tapped before the dialog's first spec info is in shows once it is
        screen.findViewById(R.id.tv_add).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // ButterKnife takes the next tap
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.iv_image).performClick();
        // A tap before the spec info arrives leaves the big image hidden.
        assertEquals(View.GONE, first.findViewById(R.id.big_image).getVisibility());
        awaitIdle();
        click(first.findViewById(R.id.iv_image));
        // Once idle, a tap on the image shows it enlarged.
        assertEquals(View.VISIBLE, first.findViewById(R.id.big_image).getVisibility());
        click(first.findViewById(R.id.iv_close));
        Dialog dialog = pick(R.id.tv_add, "黑色", "SK0104");
        // Choosing black alone gives SK0104, and the page's spec line shows black with size M.
        await("page shows the choice", () -> shown().contains("黑色;M"));
        click(dialog.findViewById(R.id.tv_num_add));
        click(dialog.findViewById(R.id.tv_num));
        Dialog number = ShadowDialog.getLatestDialog();
        ((TextView) number.findViewById(R.id.et_number)).setText("11");
        click(number.findViewById(R.id.tv_confirm));
        // Typing 11 goes over the limit of 10, so a toast shows and the count stays at 2, as the
        // cart check below confirms.
        assertTrue(toasted("该商品最大购买数量为10件"));
        click(dialog.findViewById(R.id.tv_add));
        await("added", () -> toasted("已添加到购物车"));
        String cart = new Gson().toJson(Api.getDefault(context()).cartList("1", "20").blockingFirst().getData().getResult());
        // The cart JSON must hold the chosen sku with the count 2 set by one tap on plus.
        assertTrue(cart, cart.contains("\"sku_code\":\"SK0104\"") && cart.contains("\"sku_count\":2,"));

        // goods without purchase limits: the count stops at 1 going down and has no maximum
        open("{spu_code:SP009,spu_type:default}");
        click(screen.findViewById(R.id.tv_add));
        Dialog free = ShadowDialog.getLatestDialog();
        click(free.findViewById(R.id.tv_num_del));
        // At 1, minus only shows the minimum toast.
        assertTrue(toasted("该商品 最小起购数量为1件"));
        click(free.findViewById(R.id.tv_num));
        number = ShadowDialog.getLatestDialog();
        ((TextView) number.findViewById(R.id.et_number)).setText("20");
        click(number.findViewById(R.id.tv_confirm));
        click(free.findViewById(R.id.tv_num_add));
        // Typing 20 is accepted and plus then gives 21, so no maximum applies.
        assertEquals("21", ((TextView) free.findViewById(R.id.tv_num)).getText().toString());

        // goods opened without a type (a shared link may lack it) take the spec dialog; the promo
        // button orders nothing for them
        open("{spu_code:SP002}");
        // Clears the earlier "added" toast so the wait below only matches this addition.
        ShadowToast.reset();
        click(pick(R.id.tv_add, "黑色", "SK0202").findViewById(R.id.tv_add));
        await("added", () -> toasted("已添加到购物车"));
        open("{spu_code:SP008}");
        click(screen.findViewById(R.id.tv_bottom));
        awaitIdle();
        // Goods without a type get no order from the promo button.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    private void confirms(String type, String sku) {
        Intent order = started(OrderConfirmActivity.class);
        // The order type and the sku go as separate extras, and the order data's first sku must
        // match.
        assertEquals(type, order.getStringExtra("type"));
        assertEquals(sku, order.getSerializableExtra("sku_code"));
        OrderConfirmDataBean data = (OrderConfirmDataBean) order.getSerializableExtra(Constants.intentKey);
        assertEquals(sku, data.getSkus().get(0).getList().get(0).getSku_code());
    }

    @Test
    public void buyOpensOrderConfirmationWithTheChosenSku() {
        login("13900000023");
        open("{spu_code:SP001,spu_type:default}");
        // Choosing size L gives SK0102, and the dialog's buy button orders it.
        click(pick(R.id.tv_buy, "L", "SK0102").findViewById(R.id.tv_buy));
        confirms("default", "SK0102");
        open("{spu_code:SP004,spu_type:seckill,seckill_code:K001}");
        click(screen.findViewById(R.id.tv_bottom));
        // Seckill goods order their sku straight from the promo button, with no dialog.
        confirms("seckill", "SK0401");
        open("{spu_code:SP005,spu_type:group,group_code:G001}");
        // The group info must be in before the promo button can start the group order.
        await("group", () -> shown().contains("还需3人成团"));
        click(screen.findViewById(R.id.tv_bottom));
        confirms("group", "SK0501");
        // goods opened without a type are ordered as default goods
        open("{spu_code:SP002}");
        click(pick(R.id.tv_buy, "黑色", "SK0202").findViewById(R.id.tv_buy));
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, started(OrderConfirmActivity.class)).setup().get();
        // A filled-in total shows that the untyped goods went through pricing as a default order.
        await("priced", () -> ((TextView) order.findViewById(R.id.tv_total)).length() > 0);
    }

    @Test
    public void checksDeliveryToTheChosenAddress() {
        login("13900000024");
        open("{spu_code:SP001,spu_type:default}");
        click(screen.findViewById(R.id.rl_delivery));
        Intent list = started(AddressListActivity.class);
        AddressBean far = new Gson().fromJson("{pcas:'新疆维吾尔自治区乌鲁木齐市',address:'1号'}", AddressBean.class);
        // Returns a far address the way the address list does, with result code 3002 and an
        // "address" extra.
        shadowOf(screen).receiveResult(list, 3002, new Intent().putExtra("address", far));
        await("refused", () -> toasted("该地区不支持配送，请更换地址！"));
        // The refused address is still shown on the page.
        assertTrue(shown().contains("新疆维吾尔自治区乌鲁木齐市"));
        // The reset makes the assertion below prove that buying raises a new refusal, given
        // synchronously on the tap.
        ShadowToast.reset();
        click(screen.findViewById(R.id.tv_buy));
        assertTrue(toasted("该地区不支持配送，请更换地址！"));
    }

    @Test
    public void previewsTheImagesAndVideo() {
        open("{spu_code:SP001,spu_type:default}");
        // The banner's first page opens the preview.
        click(((ViewGroup) ((ViewGroup) screen.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        Intent preview = started(ImagePreviewActivity.class);
        ImagePreviewActivity images = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        RecyclerView pages = images.findViewById(R.id.rv_list);
        GoodsBannerAdapter adapter = (GoodsBannerAdapter) pages.getAdapter();
        AliPlayer player = adapter.getAliPlayer();
        await("video plays", () -> player.getState() == IPlayer.STATE_STARTED);
        // The preview starts on the video, the first of three pages, and plays it.
        assertTrue(texts(images.getWindow().getDecorView()).contains("1/3"));
        // a refresh binds the video page again: its first player is released and its surface
        // keeps one callback
        adapter.notifyDataSetChanged();
        await("new player plays", () -> adapter.getAliPlayer() != player && adapter.getAliPlayer().getState() == IPlayer.STATE_STARTED);
        // The first player ends up stopped, not just left behind.
        assertEquals(IPlayer.STATE_STOPPED, player.getState());
        SurfaceView surface = pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.surfaceView);
        assertEquals(1, shadowOf(surface).getFakeSurfaceHolder().getCallbacks().size());
        // swiping from the video to the last image pauses it
        pages.smoothScrollToPosition(2);
        // Three seconds of main-looper time let the smooth scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(texts(images.getWindow().getDecorView()).contains("3/3"));
        assertEquals(IPlayer.STATE_PAUSED, adapter.getAliPlayer().getState());
        click(images.findViewById(R.id.iv_close));
        assertTrue(images.isFinishing());

        // A single image URL gives a one-page preview.
        LogicUtils.previewImg(screen, "http://127.0.0.1/files/img/sp001-1.png");
        preview = started(ImagePreviewActivity.class);
        images = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        assertTrue(texts(images.getWindow().getDecorView()).contains("1/1"));
    }
}
