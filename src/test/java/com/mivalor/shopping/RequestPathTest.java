/*
 * Follows one request through the layers every screen uses, and checks both what reaches the view
 * and what goes over the wire. presenter() builds a bare Activity as context and wires an
 * RMainPresenter to an RMainModel. It also wires an IMainView that records each answer in answers
 * under its tag, or "fail" on failure. One test uses the shared backend for a success and a
 * refused login. The other points the host at a local HttpServer that always answers 422, and
 * checks the request's path, token header, content type and JSON body, then the forced logout.
 */
package com.mivalor.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.mivalor.shopping.common.constants.WebConstants;
import com.mivalor.shopping.common.interf.IMainView;
import com.mivalor.shopping.common.utils.StringUtil;
import com.mivalor.shopping.http.model.RMainModel;
import com.mivalor.shopping.http.presenter.RMainPresenter;
import com.mivalor.shopping.http.request.ResponseBean;
import com.mivalor.shopping.ui.login.activity.LoginActivity;
import com.mivalor.shopping.ui.login.bean.UserSigBean;
import com.mivalor.shopping.utils.LoginUtils;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** RMainPresenter -> RMainModel -> Api -> RxSubscriber -> IMainView, as every screen joins them. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest extends BackendTest {
    /**
     * Keyed by the tag the presenter passes, such as "getUserSig" or "login"; each test waits for
     * its key to appear.
     */
    private final Map<String, Object> answers = new HashMap<>();
    /**
     * Set by presenter(). It serves both as the presenter's context and as the activity checked
     * for a started LoginActivity.
     */
    private Activity screen;

    private RMainPresenter presenter() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        RMainPresenter presenter = new RMainPresenter();
        presenter.mContext = screen;
        presenter.setVM(new IMainView() {
            // Untagged results are not recorded; only the tagged form below fills answers.
            public void resultInfo(Object data) {
            }

            public void resultInfo(Object data, String tag) {
                answers.put(tag, data);
            }

            public void fail(Object tag) {
                answers.put((String) tag, "fail");
            }
        }, new RMainModel());
        return presenter;
    }

    @Test
    public void answersReachTheView() {
        RMainPresenter presenter = presenter();
        login("13912345678");
        // the stored token goes with the request: the server knows the user
        presenter.getUserSig(screen);
        await("user sig", () -> answers.containsKey("getUserSig"));
        UserSigBean sig = (UserSigBean) ((ResponseBean) answers.get("getUserSig")).getResult();
        // A sig for the signed-in user carries a user id that starts with "u-".
        assertTrue(sig.getUserId().startsWith("u-"));

        Map<String, Object> wrong = new HashMap<>();
        wrong.put("telephone", "13912345678");
        wrong.put("code", "x");
        presenter.login(screen, StringUtil.getSign(wrong));
        await("refused", () -> answers.containsKey("login"));
        assertEquals("fail", answers.get("login"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused login keeps the existing session, unlike the 422 case below.
        assertTrue(LoginUtils.isLogin(context()));
    }

    @Test
    public void http422LogsOutAndOpensLogin() throws Exception {
        String token = login("13912345678");
        Map<String, String> seen = new HashMap<>();
        // Port 0 lets the system pick a free port, read back through getAddress. A backlog of 0
        // means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            seen.put("path", ex.getRequestURI().getPath());
            seen.put("token", ex.getRequestHeaders().getFirst("token"));
            seen.put("type", ex.getRequestHeaders().getFirst("Content-Type"));
            seen.put("body", new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
            // Records the path, token header, content type and body first, then answers 422 with
            // no body, since a length of -1 means none.
            ex.sendResponseHeaders(422, -1);
            ex.close();
        });
        http.start();
        try {
            // Every request the presenter makes after this line goes to the local server.
            WebConstants.host = "http://127.0.0.1:" + http.getAddress().getPort();
            Map<String, Object> body = new HashMap<>();
            body.put("telephone", "13912345678");
            body.put("page", 1);
            body.put("ids", new String[]{"a"});
            // The body mixes a string, a number and an array, to show getSign keeps each JSON
            // type. It is compared below as parsed JSON, so key order doesn't matter.
            presenter().login(screen, StringUtil.getSign(body));
            await("422", () -> answers.containsKey("login"));
        } finally {
            // Stops the server in finally, even if the wait fails.
            http.stop(0);
        }
        assertEquals("/api/auth/login", seen.get("path"));
        assertEquals(token, seen.get("token"));
        assertEquals("application/json; charset=utf-8", seen.get("type"));
        assertEquals(JsonParser.parseString("{\"telephone\":\"13912345678\",\"page\":1,\"ids\":[\"a\"]}"),
                JsonParser.parseString(seen.get("body")));
        assertEquals("fail", answers.get("login"));
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginUtils.isLogin(context()));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
