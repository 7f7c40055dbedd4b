/*
 * Sets up process-wide services once, when the application process starts. It keeps static
 * references to itself and to the WeChat API handle, so other classes can reach them without a
 * Context. It then installs multidex, initialises MobSDK, installs a shared OkGo HTTP client,
 * prepares the X5 web core and registers the app id with WeChat. Both static getters return null
 * until onCreate has run.
 */
package com.ixritor.tankup.base;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.lzy.okgo.OkGo;
import com.mob.MobSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static com.ixritor.tankup.global.GolbalContants.WEIXIN_APP_ID;

public class App extends Application {

    private static App application;
    /**
     * Shared WeChat handle, created and registered in regToWx and null before that.
     */
    private static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the SDK setup below, so any code those calls reach through
        // getApplication already gets this instance.
        application = this;
        MultiDex.install(this);
        MobSDK.init(this);
        initOKGO();
        initTbs();
        regToWx();
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, WEIXIN_APP_ID, false); //初始化微信api

        // Must follow createWXAPI, since registration is called on the handle it returns.
        api.registerApp(WEIXIN_APP_ID); //注册appid
    }

    public static IWXAPI getApi(){
        return api;
    }

    private void initTbs() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // Settings are passed before initX5Environment so they apply to that initialisation.
        QbSdk.initTbsSettings(map);
        // Lets the core be downloaded over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);

        QbSdk.initX5Environment(App.this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean isX5) {

            }
        });
    }

    private void initOKGO() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 30000 ms, that is 30 seconds, for each of the read, write and connect timeouts.
        builder.readTimeout(30000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(30000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(30000, TimeUnit.MILLISECONDS);
        // The built client becomes OkGo's global client, so every OkGo request, including the apk
        // download in MyJsInterface, uses these timeouts.
        OkGo.getInstance().init(App.this)                       //必须调用初始化
                .setOkHttpClient(builder.build());               //全局设置自定义的OkHttpClient
    }

    public static Context getApplication() {
        return application;
    }


}
