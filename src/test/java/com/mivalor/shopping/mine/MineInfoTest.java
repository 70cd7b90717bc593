/*
 * Robolectric tests for the profile editor and the member QR card, each run after logging in a
 * fixed test phone number. MineInfoActivity saves edits itself; the tests read the result back
 * from the server through Api.userInfo() with a blocking call, so every check sees the stored
 * profile rather than the screen. Avatar changes go through the photo dialog, the permission
 * request and a faked gallery or camera result, after which the uploaded avatar URL must change.
 * The QR card test checks its save, copy and share actions in turn.
 */
package com.mivalor.shopping.mine;

import static com.mivalor.shopping.mine.MineTest.opened;
import static com.mivalor.shopping.mine.MineTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.mivalor.shopping.BackendTest;
import com.mivalor.shopping.R;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.mine.activity.MineCodeActivity;
import com.mivalor.shopping.ui.mine.activity.MineInfoActivity;
import com.mivalor.shopping.ui.mine.bean.MineInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The profile editor and the QR card. */
@RunWith(RobolectricTestRunner.class)
public class MineInfoTest extends BackendTest {
    /**
     * Set by open() and used by the typing and photo helpers, so open() must run first.
     */
    private MineInfoActivity screen;

    private static MineInfoBean profile() {
        // blockingFirst waits on the test thread for the reply; each call makes a new request, so
        // it can be polled inside await conditions.
        return Api.getDefault(context()).userInfo().blockingFirst().getData().getResult();
    }

    private void open() {
        // Logging in before the screen is built lets its profile request run as this member.
        login("13900000001");
        screen = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        // The phone field is filled only from the loaded profile, so a non-empty text means the
        // load finished.
        await("profile", () -> text(screen, R.id.tv_phone).length() > 0);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
        // One second of main-looper time lets a save scheduled after the typing run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        awaitIdle(); // one save at a time, so they reach the server in order
    }

    @Test
    public void showsAndEditsProfile() {
        open();
        // Three fields in one string, so a failure shows them all at once.
        assertEquals("用户0001 " + profile().getMember_id() + " 13900000001", text(screen, R.id.et_nick) + " "
                + text(screen, R.id.tv_id) + " " + text(screen, R.id.tv_phone));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_boy)).isChecked());
        // One character is under the 2 to 12 character rule, so a toast appears instead of a save.
        type(R.id.et_nick, "小");
        assertEquals("昵称字数请控制在2-12位", ShadowToast.getTextOfLatestToast());
        type(R.id.et_nick, "小明");
        type(R.id.et_info, "爱逛街");
        // type() waits between saves, so once the last field is stored the nickname saved before
        // it is stored too.
        await("saved", () -> "爱逛街".equals(profile().getDescription()));
        assertEquals("小明", profile().getNick_name());
        screen.findViewById(R.id.rb_girl).performClick();
        // Choosing the girl button stores gender 2.
        await("gender", () -> profile().getGender() == 2);
    }

    /** Picks the source in the photo dialog. */
    private void choose(int source) {
        screen.findViewById(R.id.rl_head).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
    }

    /** Answers the gallery or camera with a small picture as they would; returns the new avatar. */
    private String answer(String before) throws Exception {
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // EXTRA_OUTPUT is set only by the camera request; its absence marks the gallery.
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes where EXTRA_OUTPUT points (a file of the external cache dir)
        File picture = output != null ? new File(screen.getExternalCacheDir(), output.getLastPathSegment())
                : new File(screen.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 × 40 PNG is small but still a valid image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both sources answer with the picture's file Uri as data, which the screen then uploads.
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The avatar URL changes only after the upload has been saved.
        await("avatar saved", () -> !profile().getAvatar_url().equals(before));
        assertTrue(profile().getAvatar_url().startsWith(server.url() + "/files/uploads/"));
        return profile().getAvatar_url();
    }

    @Test
    public void changesAvatarFromGalleryAndCamera() throws Exception {
        open();
        // no permission yet: the rationale, then the system's answer, then the gallery
        choose(R.id.tv_photo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(screen.getApplication()).grantPermissions(asked);
        // Both asked permissions are granted in the shadow, and the grant results of 0 are
        // PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(1, asked, new int[]{0, 0});
        String picked = answer(profile().getAvatar_url());

        // Granting the camera beforehand means choosing it opens the camera without the rationale.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        choose(R.id.tv_camera);
        // The gallery avatar is the baseline, so the camera upload must replace it.
        answer(picked);
    }

    @Test
    public void qrCardShowsSavesCopiesAndShares() {
        login("13900000001");
        MineCodeActivity card = Robolectric.buildActivity(MineCodeActivity.class).setup().get();
        ImageView code = card.findViewById(R.id.iv_code);
        // The code image and the share icon both appear only after the card's data has loaded.
        await("QR code", () -> code.getDrawable() instanceof BitmapDrawable && card.findViewById(R.id.iv_right).isShown());
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
        assertEquals("用户0001 ID:MB100001", text(card, R.id.tv_nick) + " " + text(card, R.id.tv_id));
        card.findViewById(R.id.ll_save).performClick();
        // Saving toasts at once, before the looper is drained.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.ll_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy places the member id, without the "ID:" label, on the clipboard.
        assertEquals("MB100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.iv_right).performClick();
        // The share icon opens the screen MineTest.opened reports as codeShare.
        assertEquals("codeShare", opened(card));
    }
}
