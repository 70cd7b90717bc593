/*
 * Drives the cart, order confirmation, address book and order centre end to end under Robolectric.
 * Each test signs in its own phone number and seeds data through the app's Api with signed JSON
 * bodies. It then opens screens with Robolectric controllers, taps shown views by id and waits
 * with await until the screen has settled. Assertions read both the visible text and the server's
 * state (cart lines, addresses, pay results), so a change on either side shows up. The helpers at
 * the bottom search activities, dialogs and list rows for shown views. They also type into fields,
 * enter numbers through the count dialog and check which activity each tap started.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.request.APIService;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.dialog.CitySelectorDialog;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.activity.CartActivity;
import com.mivalor.shopping.ui.home.activity.JZWebActivity;
import com.mivalor.shopping.ui.login.activity.LoginActivity;
import com.mivalor.shopping.ui.mine.activity.AddressEditActivity;
import com.mivalor.shopping.ui.mine.activity.AddressListActivity;
import com.mivalor.shopping.ui.mine.bean.AddressBean;
import com.mivalor.shopping.ui.order.activity.OrderConfirmActivity;
import com.mivalor.shopping.ui.order.activity.OrderListActivity;
import com.mivalor.shopping.ui.order.fragment.EvaluateListFragment;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Cart, order confirmation, address book and order lists against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends BackendTest {

    @Test
    public void countChangesReachTheServerAndTheTotal() {
        ActivityController<CartActivity> turned = Robolectric.buildActivity(CartActivity.class).setup();
        turned.recreate();
        // after a rotation: still one cart, with its back arrow
        Activity guest = turned.get();
        // Counting shown views catches a doubled layout: exactly one login link and one back arrow
        // may be visible.
        assertEquals(1, all(guest, R.id.tv_login).size());
        assertEquals(1, all(guest, R.id.iv_back).size());
        // With nobody signed in, the login link starts LoginActivity; started checks the class of
        // the next started intent.
        click(guest, R.id.tv_login, 0);
        started(guest, LoginActivity.class);

        // The sign-in happens afterwards through the Api, so the cart opened below loads this
        // user's lines.
        login("13900000001");
        addToCart("SK0101", "SP001");
        Activity cart = openCart();
        click(cart, R.id.tv_name, 0); // the merchant: selects its goods
        await("total of 1", () -> total(cart).equals("￥59.00"));
        // The totals follow the count at 59.00 each: 1 gives 59.00, 2 gives 118.00, 5 gives 295.00
        // and 4 gives 236.00.
        click(cart, R.id.tv_num_add, 0);
        // Both the total and the shown count must reach 2 before the test continues.
        await("total of 2", () -> total(cart).equals("￥118.00") && text(cart, R.id.tv_num, 0).equals("2"));
        // Tapping the count opens a number dialog; enter types into it and presses its confirm
        // button.
        click(cart, R.id.tv_num, 0);
        enter("5");
        await("total of 5", () -> total(cart).equals("￥295.00"));
        click(cart, R.id.tv_num_del, 0);
        await("total of 4", () -> total(cart).equals("￥236.00"));
        click(cart, R.id.tv_num, 0);
        enter("11"); // max_once of SP001 is 10
        assertEquals("该商品最大购买数量为10件", ShadowToast.getTextOfLatestToast());
        // The server copy still holds 4, so the refused 11 did not change the stored count.
        assertEquals(4, api().cartList("1", "999").blockingFirst().getData().getResult().get(0).getList().get(0).getSku_count());

        // The second tv_name on screen belongs to the goods line, and tapping it opens the goods
        // detail.
        click(cart, R.id.tv_name, 1);
        started(cart, GoodsDetailActivity.class);
        click(cart, R.id.iv_back, 0);
        // The back arrow finishes the cart.
        assertTrue(cart.isFinishing());
    }

    @Test
    public void manageModeDeletesTheSelectedGoods() {
        login("13900000002");
        addToCart("SK0101", "SP001");
        addToCart("SK0301", "SP003");
        Activity cart = openCart();
        // a line selected while the step up of another is under way: the step lands on its own line
        click(cart, R.id.tv_num_add, 0);
        // Tapped directly, without click's idle wait, so the selection lands while the step-up
        // request is still pending.
        all(cart, R.id.iv_select_good).get(1).performClick();
        await("stepped up", () -> text(cart, R.id.tv_num, 0).equals("2"));
        // The other line keeps its count of 1: the pending step-up did not move to the newly
        // selected line.
        assertEquals("1", text(cart, R.id.tv_num, 1));
        click(cart, R.id.ll_manage, 0);
        // In manage mode the checkout button reads as delete, and confirm() then accepts its
        // dialog.
        assertEquals("删除", text(cart, R.id.tv_checkout, 0));
        click(cart, R.id.tv_checkout, 0);
        confirm();
        await("one line", () -> all(cart, R.id.iv_select_good).size() == 1);
        // Only the line selected earlier was deleted, so SK0101 remains on the server.
        assertEquals("[SK0101]", serverCart());
        // Select all, then delete, removes every line, and the empty-cart view takes the list's
        // place.
        click(cart, R.id.ll_all, 0);
        click(cart, R.id.tv_checkout, 0);
        confirm();
        await("empty cart", () -> cart.findViewById(R.id.ll_cart_null).isShown());
        assertEquals("[]", serverCart());
    }

    @Test
    public void cartOrderWithCardAndCoinsIsSubmittedAndOpensThePayPage() {
        login("13900000003");
        addAddress("张三", "广东省 深圳市 南山区 粤海街道");
        addToCart("SK0101", "SP001");
        // opened with the address, as the goods page opens it: the freight check passes while the
        // first price is still on its way, and taps on the coins or on confirm wait for it
        Intent confirm = checkOutIntent().putExtra("addressBean", addresses().get(0));
        // The server's private shop object is taken by reflection. While a block holds its
        // monitor, the server's answers wait, which lets the test order events.
        Object shop = ReflectionHelpers.getField(server, "shop");
        Activity order;
        synchronized (shop) {   // the server answers once the screen has started
            order = Robolectric.buildActivity(OrderConfirmActivity.class, confirm).setup().get();
        }
        // The answers released by the first block stay queued on the main looper and are not yet
        // applied.
        awaitAnswers();
        synchronized (shop) {   // the price request, sent on the coin balance, waits at the server
            ShadowLooper.idleMainLooper();
            // Confirm must already be clickable although the price answer has not arrived.
            assertTrue(order.findViewById(R.id.tv_confirm).isClickable());
            // Both taps happen while the price request is held, so the screen has to hold them
            // until that answer.
            click(order.findViewById(R.id.rl_coin));
            click(order.findViewById(R.id.tv_confirm));
        }
        // 59.00 + 8.00 freight, all of it paid by the 100 coins of a new user
        await("priced", () -> text(order, R.id.tv_total, 0).equals("￥0.00"));
        // Name, freight and coin discount are checked in one string, so a failure shows all three
        // at once.
        assertEquals("张三 ￥8.00 减￥67.00", text(order, R.id.tv_name, 0) + " " + text(order, R.id.tv_fee, 0) + " " + text(order, R.id.tv_use_coins, 0));
        // The cards load into a dialog; tapping the parent of the first card's code text applies
        // that card.
        click(order, R.id.rl_card, 0);
        Dialog cards = ShadowDialog.getLatestDialog();
        await("cards", () -> !all(cards, R.id.tv_code).isEmpty());
        ((View) all(cards, R.id.tv_code).get(0).getParent()).performClick();
        // The coin amount is set to 10 through the number dialog.
        click(order, R.id.rl_coin, 0);
        enter("10");
        // Worked total: 67.00 minus the 50.00 card minus 10.00 coins leaves 7.00.
        await("card and 10 coins", () -> text(order, R.id.tv_total, 0).equals("￥7.00"));
        assertEquals("减￥50.00", text(order, R.id.tv_card, 0));

        click(order, R.id.tv_confirm, 0);
        await("submitted", order::isFinishing);
        // Submitting finishes the confirm screen and starts the web pay page. Its url carries the
        // created order code and the three amounts.
        String url = started(order, JZWebActivity.class).getStringExtra("url");
        assertTrue(url, url.matches(".*/#/pay\\?orders=SO\\d+&price=7.00&card_amount=50.00&coin_amount=10.00"));
        // The lines that were checked out are removed from the server cart.
        assertEquals("[]", serverCart());
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        login("13900000004");
        // The controller is kept so the list can be paused and resumed later, which makes it load
        // again.
        ActivityController<AddressListActivity> screen = Robolectric.buildActivity(AddressListActivity.class).setup();
        Activity list = screen.get();
        click(list, R.id.tv_add, 0);
        // next builds the activity that the tap started, from the very intent that was recorded.
        Activity add = next(list, AddressEditActivity.class);
        fill(add);
        click(add, R.id.tv_area, 0);
        // Each level's row is awaited before it is tapped, because the next level appears only
        // after the previous tap.
        await("region picker", () -> ShadowDialog.getLatestDialog() instanceof CitySelectorDialog);
        for (String label : new String[]{"广东省", "深圳市", "南山区", "粤海街道"}) {
            await(label, () -> !rows(ShadowDialog.getLatestDialog(), label).isEmpty());
            rows(ShadowDialog.getLatestDialog(), label).get(0).performClick();
        }
        click(add, R.id.tv_save, 0);
        await("saved", add::isFinishing);
        AddressBean a = addresses().get(0);
        // The saved record is checked as one string joining the name, phone, pcas, street text and
        // is_default.
        assertEquals("李四 13922223333 广东省 深圳市 南山区 粤海街道 科技园1栋 1",
                a.getName() + " " + a.getPhone_num() + " " + a.getPcas() + " " + a.getAddress() + " " + a.getIs_default());

        // Pausing and resuming the list makes it show the new row.
        screen.pause().resume();
        await("listed", () -> all(list, R.id.iv_edit).size() == 1);
        click(list, R.id.iv_edit, 0);
        Activity edit = next(list, AddressEditActivity.class);
        // Only the name changes; the street text must survive the update.
        type(edit, R.id.et_name, "王五");
        click(edit, R.id.tv_save, 0);
        await("updated", edit::isFinishing);
        assertEquals("王五 科技园1栋", addresses().get(0).getName() + " " + addresses().get(0).getAddress());
        // Deleting asks for confirmation, and afterwards both the list and the server must be
        // empty.
        click(list, R.id.tv_del, 0);
        confirm();
        await("deleted", () -> all(list, R.id.iv_edit).isEmpty());
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void anEmptyRequiredAddressFieldIsRefused() {
        login("13900000005");
        Activity add = Robolectric.buildActivity(AddressEditActivity.class).setup().get();
        // Saving an empty form stops at the first missing field, the name, and shows that field's
        // toast.
        click(add, R.id.tv_save, 0);
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast());
        fill(add);
        // With the text fields filled but no region chosen, saving asks for the region, and
        // nothing reaches the server.
        click(add, R.id.tv_save, 0);
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing() && addresses().isEmpty());
    }

    @Test
    public void orderConfirmationTakesTheChosenAddress() {
        login("13900000006");
        addAddress("张三", "广东省 深圳市 南山区 粤海街道");
        addAddress("赵六", "新疆维吾尔自治区 乌鲁木齐市 天山区 燕儿窝街道");
        addToCart("SK0101", "SP001");
        // The cart starts the confirmation without an address extra; the later address is the
        // default and shows first.
        Activity order = checkOut();
        // the default address is in a region the merchant does not deliver to
        await("default address", () -> text(order, R.id.tv_name, 0).equals("赵六") && !all(order, R.id.tv_no_avail).isEmpty());
        click(order, R.id.rl_address, 0);
        // 3001 is the request code the confirm screen uses when it asks for an address.
        assertEquals(3001, shadowOf(order).peekNextStartedActivityForResult().requestCode);
        Intent intent = started(order, AddressListActivity.class);
        // The list opens in select mode through Constants.intentKey.
        assertEquals("select", intent.getStringExtra(Constants.intentKey));
        Activity list = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        await("two addresses", () -> all(list, R.id.tv_address).size() == 2);
        ((View) all(list, R.id.tv_address).get(1).getParent()).performClick();
        assertEquals(3002, shadowOf(list).getResultCode());
        // The result is handed to the confirm screen by hand with receiveResult, using the list's
        // result intent.
        shadowOf(order).receiveResult(intent, 3002, shadowOf(list).getResultIntent());
        // The chosen address lies in a delivery region, so the no-delivery notice disappears.
        await("chosen address", () -> text(order, R.id.tv_name, 0).equals("张三") && all(order, R.id.tv_no_avail).isEmpty());
    }

    @Test
    public void orderCentreShowsDummyRowsThatOpenTheOrderPages() {
        // Started with type 1 and tabIndex 2; the checks below expect the offline block to be
        // shown and the inner pager to be at item 2.
        Intent start = new Intent(context(), OrderListActivity.class).putExtra("type", 1).putExtra("tabIndex", 2);
        ActivityController<OrderListActivity> turned = Robolectric.buildActivity(OrderListActivity.class, start).setup();
        turned.recreate();   // the pages come back as the system re-creates them
        FragmentActivity orders = turned.get();
        await("offline rows", () -> !all(orders, R.id.tv_button1).isEmpty());
        assertTrue(orders.findViewById(R.id.ll_offline).isShown());
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.viewPager2)).getCurrentItem());
        // opened taps a view and returns the web url's route after "/#/"; the row is the
        // grandparent of its first button.
        assertEquals("offlineOrder", opened(orders, (View) all(orders, R.id.tv_button1).get(0).getParent().getParent()));
        // Switching to online shows that block with its own rows.
        click(orders, R.id.tv_online, 0);
        await("online rows", () -> orders.findViewById(R.id.ll_online).isShown() && !all(orders, R.id.tv_button1).isEmpty());
        assertEquals("onlineOrder", opened(orders, (View) all(orders, R.id.tv_button1).get(0).getParent().getParent()));
        assertEquals("pay", opened(orders, all(orders, R.id.tv_button1).get(0)));
        assertEquals("logistics", opened(orders, all(orders, R.id.tv_button4).get(0)));
        // hosted by no screen of the app: shown here in the order centre's window
        orders.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EvaluateListFragment()).commitNow();
        await("evaluation rows", () -> !all(orders, R.id.tv_button).isEmpty());
        // Tapping the evaluation row's button opens the evaluate route.
        assertEquals("evaluate", opened(orders, all(orders, R.id.tv_button).get(0)));
    }

    // ---- set-up through the app's Api, and reading and tapping the screens

    @Test
    public void weChatPayResultOfAnH5PayIsReportedForItsOrder() throws Exception {
        login("13900000003");
        addAddress("张三", "广东省 深圳市 南山区 粤海街道");
        // An order is submitted straight through the Api with one SKU, and the first returned
        // order code is kept.
        String order = api().orderSubmit(body("address_id", addresses().get(0).getAddress_id(), "merchant_skus",
                List.of(Map.of("list", List.of(Map.of("sku_code", "SK0101", "sku_count", 1)))))).blockingFirst().getData().getResult().getOrders().get(0);
        // The web pay page is opened for that order with isFull set to 1.
        ActivityController<JZWebActivity> page = Robolectric.buildActivity(JZWebActivity.class,
                new Intent().putExtra("url", server.url() + "/#/pay?orders=" + order).putExtra("isFull", 1)).setup();
        // A wxPay message goes through the page's bridge, with the order given as a JSON string
        // inside the JSON message.
        WebBridgeTest.post(page.get(), new Gson().toJson(Map.of("type", "wxPay", "url", "{\"orders\":\"" + order + "\"}")));

        new WXEntryTest().installWeChat();
        WXLaunchMiniProgram.Resp mini = new WXLaunchMiniProgram.Resp();
        mini.extMsg = "{\"status\":20}";
        // A reply with status 20 in extMsg must be recorded by the server as paid for this order.
        WXEntryTest.fromWeChat(mini::toBundle);
        await("paid", () -> "paid".equals(server.payResult(order)));
        // A second reply with another status and an error message changes the same order's result
        // to failed.
        mini.extMsg = "{\"status\":30,\"errMsg\":\"余额不足\"}";
        WXEntryTest.fromWeChat(mini::toBundle);
        await("failed", () -> "failed".equals(server.payResult(order)));
        page.destroy();   // off EventBus
    }

    private static APIService api() {
        return Api.getDefault(context());
    }

    /**
     * Keys and values alternate; an odd count throws on the last key, and a repeated key keeps its
     * last value.
     */
    private static RequestBody body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), StringUtil.getSign(map));
    }

    private static void addToCart(String sku, String spu) {
        // The count is sent as the string "1".
        api().addCart(body("sku_code", sku, "spu_code", spu, "sku_count", "1")).blockingFirst();
    }

    private static String serverCart() {
        List<String> skus = new ArrayList<>();
        // Flattens every merchant group into one list of SKU codes, for example [SK0101, SK0301].
        api().cartList("1", "999").blockingFirst().getData().getResult().forEach(b -> b.getList().forEach(g -> skus.add(g.getSku_code())));
        return skus.toString();
    }

    private static void addAddress(String name, String pcas) {
        // Every address gets the same phone and street text and is_default set to 1.
        api().addressAdd(body("name", name, "phone_num", "13911112222", "pcas", pcas, "address", "1号", "tag", "", "is_default", 1)).blockingFirst();
    }

    private static List<AddressBean> addresses() {
        return api().addressList().blockingFirst().getData().getResult();
    }

    private static void fill(Activity edit) {
        type(edit, R.id.et_name, "李四");
        type(edit, R.id.et_phone, "13922223333");
        type(edit, R.id.et_address, "科技园1栋");
    }

    private static Activity openCart() {
        Activity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Opening waits until at least one count field is shown, so an empty cart times out here.
        await("cart lines", () -> !all(cart, R.id.tv_num).isEmpty());
        return cart;
    }

    /** Checks out the whole cart and opens the order confirmation it starts. */
    private static Activity checkOut() {
        return Robolectric.buildActivity(OrderConfirmActivity.class, checkOutIntent()).setup().get();
    }

    /** Checks out the whole cart; the order confirmation it starts. */
    private static Intent checkOutIntent() {
        Activity cart = openCart();
        click(cart, R.id.ll_all, 0);
        click(cart, R.id.tv_checkout, 0);
        // The next screen starts only after an answer comes back, so the test waits until an
        // intent is recorded.
        await("settled", () -> shadowOf(cart).peekNextStartedActivity() != null);
        return started(cart, OrderConfirmActivity.class);
    }

    private static String total(Activity cart) {
        // Scoped to the bottom bar so that a tv_price elsewhere on screen cannot be picked first.
        return text(cart.findViewById(R.id.rl_cart_bottom), R.id.tv_price, 0);
    }

    private static void enter(String number) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The number dialog must already be the latest dialog when this runs.
        type(dialog, R.id.et_number, number);
        click(dialog, R.id.tv_confirm, 0);
    }

    private static String opened(Activity activity, View tapped) {
        tapped.performClick();
        // Returns only the route, for example "pay?orders=...", by cutting off the server url and
        // "/#/".
        return started(activity, JZWebActivity.class).getStringExtra("url").replace(server.url() + "/#/", "");
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    private static Intent started(Activity from, Class<?> type) {
        // getNextStartedActivity removes the intent from the queue, so each call consumes one; if
        // nothing was started, the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Object root, int id, String text) {
        ((EditText) all(root, id).get(0)).setText(text);
    }

    /** Lets the main looper run first (ButterKnife's click debouncing re-arms there), then clicks. */
    private static void click(Object root, int id, int index) {
        // A condition that is already true still idles the looper and waits out any running
        // request before the tap.
        await("idle", () -> true);
        // The index counts only shown matches, in layout order.
        all(root, id).get(index).performClick();
    }

    private static String text(Object root, int id, int index) {
        return ((TextView) all(root, id).get(index)).getText().toString();
    }

    private static List<View> rows(Dialog dialog, String label) {
        List<View> rows = all(dialog, R.id.tv_name);
        // Keeps only the rows whose text equals the label exactly.
        rows.removeIf(v -> !label.equals(((TextView) v).getText().toString()));
        return rows;
    }

    /** The shown views with this id under an activity, dialog or view, in layout order (list rows included). */
    private static List<View> all(Object root, int id) {
        List<View> out = new ArrayList<>();
        // Activities and dialogs are searched from their window's decor view; any other root must
        // be a View.
        collect(root instanceof Activity ? ((Activity) root).getWindow().getDecorView()
                : root instanceof Dialog ? ((Dialog) root).getWindow().getDecorView() : (View) root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden view is skipped but its subtree is still walked; its children report not shown
        // too, so they are skipped as well.
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), id, out);
        }
    }
}
