/*
 * Robolectric tests that drive MainActivity through the bridge object it registers, then check the
 * loaded URLs, WeChat requests, stored preferences, action bar and downloads. Each test builds a
 * fresh activity with setup() in field initialisers and reads the bridge back from the shadow
 * WebView. WeChat calls are captured by swapping activity.api for a recording proxy, and the
 * update test serves a file from a local HTTP server.
 */
package com.ixritor.tankup;

import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.ixritor.tankup.base.App;
import com.ixritor.tankup.js_interface.MyJsInterface;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.ArrayList;

import static com.ixritor.tankup.global.GolbalContants.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The cast requires getView() to return the platform WebView, whose shadow records loaded URLs
     * and registered interfaces.
     */
    private final WebView webView = (WebView) activity.webView.getView();
    private final MyJsInterface bridge = (MyJsInterface) shadowOf(webView).getJavascriptInterface("android");

    @Test
    public void startsUnderAppWithBridgeAndHome() {
        assertTrue(activity.getApplication() instanceof App);
        assertSame(App.getApi(), activity.api);
        assertNotNull(bridge);
        assertEquals(HOME_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void wechatShareAndPay() {
        var sent = new ArrayList<>();
        // Every call on the proxy, whatever its method, appends its first argument to sent.
        activity.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> sent.add(a[0]));
        // org.json's lenient parser accepts unquoted keys and values.
        bridge.share("{title:T,desc:D,url:u}");
        // An empty string must send nothing, because index 1 is later expected to hold the PayReq.
        bridge.sharewx("");
        var message = ((SendMessageToWX.Req) sent.get(0)).message;
        assertEquals("T D u", message.title + " " + message.description + " " + ((WXWebpageObject) message.mediaObject).webpageUrl);
        var pay = "{appid:a,partnerid:p,prepayid:r,package:k,noncestr:n,timestamp:t";
        // Without sign no pay request may be sent. The size at the start of the expected string
        // checks this: one share plus one pay gives 2.
        bridge.wxapppay("", pay + "}");
        bridge.wxapppay("", pay + ",sign:s}");
        var req = (PayReq) sent.get(1);
        // "2aprknts" is the size 2 followed by the seven pay fields in order, each one letter
        // long.
        assertEquals("2aprknts", String.join("", "" + sent.size(), req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));
    }

    @Test
    public void uptopSaveidAndLoginQQ() {
        // Any value other than "1" hides the bar.
        bridge.uptop("0");
        assertFalse(activity.getActionBar().isShowing());
        bridge.saveid("42");
        assertEquals("42", SPUtils.getInstance().getString("qunhei_id"));
        bridge.loginQQ("");
        assertEquals("https://graph.qq.com/oauth2.0/authorize?response_type=token&display=mobile&client_id=" + QQ_APP_ID
                + "&redirect_uri=" + HOME_URL, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void updateAppInstallsOrFails() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress().
        var server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a", exchange -> {
            // A length of 3 matches the body "apk".
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("apk".getBytes());
            exchange.close();
        });
        server.start();
        var url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        var app = shadowOf(activity.getApplication());
        update(url + "a");
        var intent = app.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("apk", Files.readString(Path.of(intent.getData().getPath())));
        // The root path has no context on this server, so it answers 404, the download fails and a
        // toast appears instead of an install.
        update(url);
        assertEquals("下载失败...", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes each intent it returns, so null means the failed download
        // started nothing new.
        assertNull(app.getNextStartedActivity());
        server.stop(0);
    }

    /**
     * join waits for the download thread started by updateApp. Idling the main looper then runs
     * the listener callbacks the thread posted, in order.
     */
    private void update(String url) throws InterruptedException {
        bridge.updateApp(url, "t.apk");
        bridge.task.join();
        ShadowLooper.idleMainLooper();
    }
}
