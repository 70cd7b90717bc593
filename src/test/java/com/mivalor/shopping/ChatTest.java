/*
 * Robolectric tests of the user's chat with a shop's IM account, run against the test backend.
 * Each test first signs in to IM through loginIm. The tests then drive the screens and talk to the
 * IM message manager directly: receiveMessage delivers an incoming message from a given sender,
 * and getSentMessages lists what the app sent. The tests cover three paths: opening the chat from
 * a goods page, sending text and gallery pictures, and the home message list with its unread
 * counts. Messages are custom messages that carry a type in their data and the content in their
 * description.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivalor.shopping.common.chat.ChatActivity;
import com.mivalor.shopping.common.constants.Constants;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.goods.activity.GoodsDetailActivity;
import com.mivalor.shopping.ui.home.activity.HomeActivity;
import com.mivalor.shopping.ui.home.activity.MessageActivity;
import com.mivalor.shopping.ui.home.bean.HomeGoodBean;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.TimUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends BackendTest {
    /** The IM id of merchant M001 (seed.json). */
    private static final String SHOP = "u-1705557391713";

    /** The shop's own client has set its IM profile; then the user logs in and into IM as LoginActivity does. */
    private static void loginIm(String phone) {
        // IM is set up before either login below, so both logins go through the same initialised
        // SDK.
        TimUtils.initTim(context());
        // Logs in as the shop with a profile nickname, which the chat screen later shows as its
        // title.
        TimUtils.login(context(), new Gson().fromJson("{userId:'" + SHOP + "',userSig:'s',userInfo:{nick_name:'优选好物旗舰店'}}", UserSigBean.class));
        login(phone);
        // The user signature is only served to a logged-in session, so login(phone) must come
        // first; blockingFirst waits for the reply.
        UserSigBean sig = Api.getDefault(context()).getUserSig().blockingFirst().getData().getResult();
        LoginUtils.loginUserSig(context(), sig);
        // Switches the IM login from the shop to the user, so messages received from SHOP arrive
        // in the user's conversations.
        TimUtils.login(context(), sig);
    }

    /**
     * The type bytes become the custom data and the text becomes the description, for example type
     * "image" with an upload URL; the extension is left empty.
     */
    private static V2TIMMessage custom(String type, String text) {
        return V2TIMManager.getMessageManager().createCustomMessage(type.getBytes(), text, "".getBytes());
    }

    /**
     * The peer's IM id goes in Constants.intentKey, and setup runs the activity through create,
     * start and resume.
     */
    private static ChatActivity openChat() {
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent(context(), ChatActivity.class).putExtra(Constants.intentKey, SHOP)).setup().get();
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void opensChatFromGoodsDetailWithHistoryAndIncoming() {
        loginIm("13900000001");
        // Received before any chat screen exists, so the chat must load it as history rather than
        // as a live message.
        V2TIMManager.getMessageManager().receiveMessage(SHOP, custom("text", "欢迎光临本店"));
        HomeGoodBean good = new HomeGoodBean();
        good.setSpu_code("SP001");
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(context(), GoodsDetailActivity.class).putExtra(Constants.intentKey, good)).setup().get();
        // The shop-service button is tapped only after the goods have loaded, so the page already
        // has the shop's IM id to pass on.
        await("goods detail", () -> texts(detail).contains("T恤"));
        detail.findViewById(R.id.ll_shop_service).performClick();
        Intent[] started = new Intent[1];
        // A one-element array holds the intent because a lambda cannot assign a local variable.
        await("chat opened", () -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(ChatActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(SHOP, started[0].getStringExtra(Constants.intentKey));

        // The chat is built from the very intent the goods page started, so the extras it reads
        // are the ones asserted above.
        ActivityController<ChatActivity> screen = Robolectric.buildActivity(ChatActivity.class, started[0]).setup();
        ChatActivity chat = screen.get();
        assertEquals("优选好物旗舰店", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        await("history", () -> texts(chat).contains("欢迎光临本店"));
        V2TIMManager.getMessageManager().receiveMessage(SHOP, custom("text", "请问需要什么帮助"));
        await("incoming", () -> texts(chat).contains("请问需要什么帮助"));
        // another user's message belongs to another chat
        V2TIMManager.getMessageManager().receiveMessage("u-other", custom("text", "别家的消息"));
        // Runs any pending main-thread work so that a wrongly routed message would have shown up
        // before the rows are counted.
        ShadowLooper.idleMainLooper();
        RecyclerView rows = chat.findViewById(R.id.rv_list);
        // Two rows: the history message plus the incoming one, while the other sender's message is
        // left out.
        assertEquals(2, rows.getAdapter().getItemCount());
        // a closed chat takes no more messages
        screen.pause().stop().destroy();
        V2TIMManager.getMessageManager().receiveMessage(SHOP, custom("text", "还在吗"));
        ShadowLooper.idleMainLooper();
        // The row count stays at 2 after the screen is destroyed, even though the list's adapter
        // is still reachable.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void sendsTextButNotEmptyText() {
        loginIm("13900000001");
        ChatActivity chat = openChat();
        EditText et = chat.findViewById(R.id.et_content);
        // Sending with an empty input must send nothing.
        chat.findViewById(R.id.tv_send).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, V2TIMManager.getMessageManager().getSentMessages().size());

        et.setText("这件有黑色吗");
        chat.findViewById(R.id.tv_send).performClick();
        // Read straight after the tap, with no wait, so the send is recorded synchronously.
        List<V2TIMMessage> sent = V2TIMManager.getMessageManager().getSentMessages();
        assertEquals(1, sent.size());
        assertEquals(SHOP, sent.get(0).getReceiver());
        // The custom data holds the message type, here "text".
        assertEquals("text", new String(sent.get(0).getCustomElem().getData()));
        await("listed", () -> texts(chat).contains("这件有黑色吗"));
        // The input box is cleared once the message is sent.
        assertEquals("", et.getText().toString());
    }

    @Test
    public void sendsPictureFromGallery() throws Exception {
        loginIm("13900000001");
        // Granting storage access lets the photo button open the picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = openChat();
        chat.findViewById(R.id.iv_photo).performClick();
        // The dialog's tv_photo choice is the gallery, which starts an ACTION_PICK for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(context().getCacheDir(), "pic.png");
        // A few bytes that begin like a PNG file are enough for the pick to go through to the
        // upload.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Upload and send run off the tap, so the test waits until one message is recorded.
        await("image sent", () -> V2TIMManager.getMessageManager().getSentMessages().size() == 1);
        V2TIMMessage sent = V2TIMManager.getMessageManager().getSentMessages().get(0);
        assertEquals("image", new String(sent.getCustomElem().getData()));
        // For an image, the description is the uploaded file's URL on the test server.
        assertTrue(sent.getCustomElem().getDescription(), sent.getCustomElem().getDescription().startsWith(server.url() + "/files/uploads/"));
    }

    @Test
    public void homeMessageEntryListsConversationsWithUnread() {
        loginIm("13900000001");
        V2TIMManager.getMessageManager().receiveMessage(SHOP, custom("text", "欢迎光临本店"));
        // An image message carries its picture URL as its description, so the list should show a
        // picture placeholder rather than the URL.
        V2TIMManager.getMessageManager().receiveMessage(SHOP, custom("image", server.url() + "/files/img/sp001-1.png"));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TextView badge = home.get().findViewById(R.id.tv_unread_num);
        // Both unread messages from the shop count toward the home badge.
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.isShown());

        home.get().findViewById(R.id.img_home_msg).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<MessageActivity> messages = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        String shown = texts(messages.get());
        // The list holds the logistics entry and then the shop's row: unread count 2, the shop's
        // nickname, and "[图片]" for the last message, which is an image.
        assertTrue(shown, shown.contains("物流通知 | ") && shown.contains("| 2 | 优选好物旗舰店 | ") && shown.endsWith("[图片] | "));
        RecyclerView rows = messages.get().findViewById(R.id.rv_list);
        // Tapping the first row opens the chat with that conversation's peer.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent chat = shadowOf(messages.get()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(SHOP, chat.getStringExtra(Constants.intentKey));

        // Pausing and resuming reloads the list; after the row was tapped, the test expects the
        // shop's unread count of 2 to be gone.
        messages.pause().resume();
        await("read", () -> !texts(messages.get()).contains("| 2 | 优选好物旗舰店"));
        home.pause().resume();
        // The home badge hides once there are no unread messages left.
        assertFalse(badge.isShown());
    }
}
