/*
 * Shows a web page in a WebView with JavaScript on and a bridge object exposed to page script as
 * "android". It also holds the actions that bridge calls reach: WeChat share, QQ login and showing
 * or hiding the toolbar. Bridge calls may come in on a non-UI thread, so the methods that touch
 * views post their work with runOnUiThread.
 */
package com.ixritor.tankup;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.ixritor.tankup.base.App;
import com.ixritor.tankup.js_interface.MyJsInterface;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.WebView;

import org.json.*;

import static com.ixritor.tankup.global.GolbalContants.*;

public class MainActivity extends Activity {

    /**
     * Public and not final, so the WeChat API can be replaced after the activity is created.
     */
    public IWXAPI api = App.getApi();
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Added before loadUrl so the first page load already sees window.android.
        webView.addJavascriptInterface(new MyJsInterface(this), "android");
        setContentView(webView);
        webView.loadUrl(HOME_URL);
    }

    public void shareToWechat(String params) {
        try {
            // Needs string keys url, title and desc; if any is missing, getString throws and the
            // error is only printed, so nothing is sent.
            JSONObject jsonObject = new JSONObject(params);
            WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(jsonObject.getString("url")));
            message.title = jsonObject.getString("title");
            message.description = jsonObject.getString("desc");
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = message;
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void loginQQ(String test) {
        // Uri.encode escapes reserved characters in HOME_URL, so it stays a single redirect_uri
        // value in the query.
        runOnUiThread(() -> webView.loadUrl("https://graph.qq.com/oauth2.0/authorize?response_type=token&display=mobile&client_id="
                + QQ_APP_ID + "&redirect_uri=" + Uri.encode(HOME_URL)));
    }

    public void changeToolbarState(String msg) {
        // Only the exact string "1" shows the bar; any other value, null included, hides it.
        // getActionBar() is called on the calling thread; only show or hide runs on the UI thread.
        runOnUiThread("1".equals(msg) ? getActionBar()::show : getActionBar()::hide);
    }
}
