/*
 * Checks offline-push setup after IM login on different device makers, and that foreground and
 * background state reaches the IM push manager only after the user agrees. loginIm signs in,
 * fetches a UserSig from the API, then runs TimUtils.initTim followed by TimUtils.login, the order
 * the login screen uses. ShadowBuild sets the maker and brand before login, because the push
 * choice is made after IM login.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mivalor.shopping.http.request.Api;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.mivalor.shopping.utils.TimUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMOfflinePushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import vendorpush.VendorPushService;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends BackendTest {

    /** Logs the user in, then into IM as the login screen does. */
    private static void loginIm() {
        login("13900000002");
        UserSigBean sig = Api.getDefault(context()).getUserSig().blockingFirst().getData().getResult();
        TimUtils.initTim(context());
        TimUtils.login(context(), sig);
    }

    @Test
    public void registersTheBrandTokenAfterImLogin() {
        ShadowBuild.setManufacturer("Xiaomi");
        loginIm();
        V2TIMOfflinePushConfig config = V2TIMManager.getOfflinePushManager().getOfflinePushConfig();
        // The config must carry the business ID 29226 and the same token VendorPushService gives
        // for the matching brand key.
        assertEquals(29226, config.getBusinessID());
        assertEquals(VendorPushService.getToken(context(), "xiaomi"), config.getToken());
    }

    @Test
    public void noBrandPushServiceTakesTheErrorPath() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setBrand("google");
        loginIm();
        // With no push service for this maker, no config is set, and a log under the "离线推送" tag
        // must name the maker.
        assertNull(V2TIMManager.getOfflinePushManager().getOfflinePushConfig());
        assertTrue(ShadowLog.getLogsForTag("离线推送").stream().anyMatch(l -> l.msg.contains("Google")));
    }

    @Test
    public void appStateReachesImOnlyAfterAgreement() {
        loginIm();
        V2TIMOfflinePushManager push = V2TIMManager.getOfflinePushManager();
        // Building, pausing and stopping a bare Activity sends the app to the background. Before
        // agreement the push manager must not hear of it.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertFalse(push.isBackground());

        LoginUtils.agree(context());
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertTrue(push.isBackground());
        // A newly started activity brings the app back to the front, which clears the background
        // flag.
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(push.isBackground());
    }
}
