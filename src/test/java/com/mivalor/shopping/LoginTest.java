/*
 * Exercises the sign-in screens against the shared backend. It covers SMS login in LoginActivity
 * after leaving the one-key auth page, one-key login both refused and accepted, the
 * LoginCodeActivity form, and a dropped session that forces logout. Each success path waits for
 * the login screen to finish. It then checks the saved token and user, the agreement flag, and
 * that the IM login user equals the stored userId. server.smsCode supplies the code the backend
 * issued, and type sets a field and drains the main looper before the next step.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.mivalor.shopping.common.utils.SPUtils;
import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.login.activity.LoginActivity;
import com.mivalor.shopping.ui.login.activity.LoginCodeActivity;
import com.mivalor.shopping.ui.mine.activity.MineInfoActivity;
import com.mivalor.shopping.utils.LoginUtils;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    /**
     * One phone number shared by the tests, so the invite code KA88 bound at the first login can
     * later be looked up for it.
     */
    static final String PHONE = "13912345678";

    @Test
    public void smsLoginStoresTokenAndUser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the one-key page opens over the form; its "短信验证码登录" view falls back to SMS
        Dialog authPage = ShadowDialog.getLatestDialog();
        // The auth page is a dialog shown during setup; choosing its SMS fallback must dismiss it.
        assertTrue(authPage.isShowing());
        click(withText(authPage.getWindow().getDecorView(), "短信验证码登录"));
        assertFalse(authPage.isShowing());

        // While the privacy box is unticked, asking for a code is refused before the phone is even
        // checked. Ticking iv_select lets the next click reach the phone check.
        click(login.findViewById(R.id.tv_code));
        assertEquals("请先阅读同意隐私政策条款", ShadowToast.getTextOfLatestToast());
        click(login.findViewById(R.id.iv_select));
        click(login.findViewById(R.id.tv_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "12345678901");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, PHONE);
        click(login.findViewById(R.id.tv_code));
        await("sms code", () -> server.smsCode(PHONE) != null);
        // Picks a code that surely differs from the one issued: 111111 if the server chose 000000,
        // otherwise 000000.
        type(login, R.id.et_code, "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000");
        type(login, R.id.et_company_code, "KA88");
        click(login.findViewById(R.id.tv_login));
        // The general failure toast only has to have shown at some point, while the server's own
        // message must be the latest toast.
        await("wrong code refused", () -> ShadowToast.showedToast("登录失败，请填写正确信息"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_code, server.smsCode(PHONE));
        click(login.findViewById(R.id.tv_login));
        // The screen finishing is the success signal; the checks below read what the login stored.
        await("login and IM", login::isFinishing);
        assertTrue(LoginUtils.isLogin(context()));
        // The saved user string must contain the token that LoginUtils holds separately.
        assertTrue(SPUtils.getString(context(), "user", "").contains(LoginUtils.getToken(context())));
        assertTrue(LoginUtils.isAgree(context()));
        assertEquals(SPUtils.getString(context(), "userId", ""), V2TIMManager.getInstance().getLoginUser());

        // the invite code bound at that login is looked up for the phone, filled in and locked
        LoginUtils.logout(context());
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.et_phone, PHONE);
        EditText company = again.findViewById(R.id.et_company_code);
        await("invite code", () -> "KA88".equals(company.getText().toString()));
        // Once fetched, the invite code is locked so it can't be edited for this phone.
        assertFalse(company.isEnabled());
    }

    @Test
    public void oneKeyLogin() {
        // a token the server refuses closes the page and leaves the SMS form
        System.setProperty("shanyan.phone", "1380000");
        Dialog authPage;
        // The property is set only for the refused case and cleared in finally, so the accepted
        // login below and later tests run without it.
        try {
            LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
            authPage = ShadowDialog.getLatestDialog();
            click(withText(authPage.getWindow().getDecorView(), "本机号码一键登录"));
            await("refused", () -> ShadowToast.showedToast("登录失败，请绑定企业邀请码"));
            // All three must be false: the auth page has closed, the form is not finishing, and no
            // session is stored.
            assertFalse(authPage.isShowing() || refused.isFinishing() || LoginUtils.isLogin(context()));
        } finally {
            System.clearProperty("shanyan.phone");
        }

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        authPage = ShadowDialog.getLatestDialog();
        click(withText(authPage.getWindow().getDecorView(), "本机号码一键登录"));
        await("quick login and IM", login::isFinishing);
        assertFalse(authPage.isShowing());
        // The accepted one-key login must sign in the 13800000000 account, checked by asking the
        // server for the current user's telephone.
        assertEquals("13800000000", Api.getDefault(context()).userInfo().blockingFirst().getData().getResult().getTelephone());
        assertEquals(SPUtils.getString(context(), "userId", ""), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void loginCodeScreen() {
        LoginCodeActivity login = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
        // Ticking the box first makes the empty-phone check the one that answers the login click.
        click(login.findViewById(R.id.iv_select));
        click(login.findViewById(R.id.tv_login));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, PHONE);
        click(login.findViewById(R.id.tv_code));
        await("sms code", () -> server.smsCode(PHONE) != null);
        type(login, R.id.et_code, server.smsCode(PHONE));
        click(login.findViewById(R.id.tv_login));
        await("login and IM", login::isFinishing);
        assertTrue(LoginUtils.isLogin(context()));
        assertTrue(LoginUtils.isAgree(context()));
        assertEquals(SPUtils.getString(context(), "userId", ""), V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void expiredTokenLogsOut() {
        login(PHONE);
        // After the reset the server no longer knows the session behind the token still stored on
        // the device.
        server.reset();
        Robolectric.buildActivity(MineInfoActivity.class).setup();
        // Building MineInfoActivity sends a request with that token. The refusal must log out,
        // show the sign-in toast and clear the stored user to an empty string.
        await("logout", () -> !LoginUtils.isLogin(context()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getString(context(), "user", ""));
    }

    /**
     * Sets the text, then runs queued main-thread work, so anything the text change posted, such
     * as the invite-code lookup, has run before the caller goes on.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper();
    }
}
