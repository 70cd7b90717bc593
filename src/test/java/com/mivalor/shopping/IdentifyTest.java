/*
 * Checks clipboard recognition end to end. A group-buy share text is made through real API calls
 * and placed on the clipboard. Sign-in and agreement come first, then a newly built HomeActivity
 * must show an IdentfyDialog naming the goods. Confirming that dialog starts a screen carrying the
 * group goods bean.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.http.request.APIService;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.dialog.IdentfyDialog;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.utils.LoginUtils;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Clipboard recognition: a share text copied elsewhere shows its goods when the app comes to the front. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest extends BackendTest {

    @Test
    public void copiedShareTextShowsItsGoods() {
        // Signing in comes first because groupShareText adds an address and places an order as
        // this user.
        login("13900000001");
        ((ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("", groupShareText()));
        LoginUtils.agree(context());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Moves the main looper clock on by 200 ms, so delayed work posted at start runs before
        // the dialog is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        await("identify dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof IdentfyDialog));
        // Takes the first shown IdentfyDialog; the type filter skips any other dialog on screen.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof IdentfyDialog).findFirst().get();
        assertEquals("每日坚果礼盒 1kg", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        HomeGoodBean goods = (HomeGoodBean) shadowOf(home).getNextStartedActivity().getSerializableExtra(Constants.intentKey);
        // Joins code, type and group code into one string, so a single assertion checks all three
        // and prints them together when it fails.
        assertEquals("SP005 group G001", goods.getSpu_code() + " " + goods.getSpu_type() + " " + goods.getGroup_code());
    }

    /** A group buyer's share text, as the goods page gets it: order the group goods, then ask for a share code. */
    private static String groupShareText() {
        // Each call blocks, in this order: add an address, read back the first address id, submit
        // a one-item group order for G001 to that address, read the team's gsg_code for G001, then
        // ask for the share path of that team.
        APIService api = Api.getDefault(context());
        api.addressAdd(json("{'name':'张三','phone_num':'13900000001','pcas':'上海市 上海市 浦东新区','address':'1号'}")).blockingFirst();
        String address = api.addressList().blockingFirst().getData().getResult().get(0).getAddress_id();
        api.orderSubmit(json("{'merchant_skus':[{'list':[{'sku_code':'SK0501','sku_count':1}]}],'address_id':'" + address
                + "','spu_type':'group','group_code':'G001','is_use_c':-1,'is_use_g':-1}")).blockingFirst();
        String team = api.groupInfo("G001").blockingFirst().getData().getResult().getGsg_code();
        return api.shareLink(json("{'gsg_code':'" + team + "','group_code':'G001'}")).blockingFirst().getData().getResult().getShare_path();
    }

    private static RequestBody json(String json) {
        // Turns every single quote into a double quote, so the JSON can be written inline in Java
        // strings. Any apostrophe inside a value is turned as well.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.replace('\'', '"'));
    }
}
