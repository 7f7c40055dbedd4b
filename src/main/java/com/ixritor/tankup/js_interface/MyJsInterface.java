/*
 * Exposes methods to page JavaScript through @JavascriptInterface, bridging to the hosting
 * MainActivity, SPUtils storage, OkDownload and the WeChat pay API. Sharing takes two calls: share
 * stores the parameters under "share_params", and sharewx later reads them and passes them to the
 * activity. If sharewx runs first, it passes whatever was stored earlier. updateApp downloads a
 * file with a progress dialog and installs it when the download finishes.
 */
package com.ixritor.tankup.js_interface;

import android.webkit.JavascriptInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.ixritor.tankup.MainActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsInterface {

    MainActivity activity;
    /**
     * Holds the most recent download task and is replaced on each updateApp call.
     */
    public DownloadTask task;

    public MyJsInterface(MainActivity activity) {
        this.activity = activity;
    }

    /* --------------------- 分享 start ----------------------------*/
    @JavascriptInterface
    public void sharewx(String string){
        // The argument is ignored; the payload is whatever share last stored under "share_params".
        this.activity.shareToWechat(SPUtils.getInstance().getString("share_params"));
    }

    @JavascriptInterface
    public void share(String msg){
        SPUtils.getInstance().put("share_params", msg);
    }
    /* --------------------- 分享 end ----------------------------*/


    /* ----------------------- 后台更新下载 start --------------------------*/
    @JavascriptInterface
    public void updateApp(String downloadUrl, String appName) {
        downloadApk(downloadUrl, appName);
    }

    /*
     * 下载安装apk
     */
    private void downloadApk(String  downloadUrl,String appName) {
        GetRequest<File> request = OkGo.get(downloadUrl);
        // Every download uses the same "apk" tag, the file is saved under appName, and the task is
        // persisted by save.
        task = OkDownload.request("apk", request)
                .save()
                .fileName(appName)
                .register(new DownloadListener("apk") {

                    private MaterialDialog materialDialog;

                    @Override
                    public void onStart(Progress progress) {
                        materialDialog = new MaterialDialog.Builder(activity).
                                title("正在下载").
                                content("下载中...").
                                progress(false, 100, true).
                                show();
                    }

                    @Override
                    public void onProgress(Progress progress) {
                        // Guards against progress arriving without onStart having created the
                        // dialog.
                        if (materialDialog != null) {
                            // fraction runs from 0 to 1 and is scaled to the dialog's maximum of
                            // 100; adding 0.5 before the cast rounds to nearest, so 0.456 gives
                            // 45.6 + 0.5 = 46.1, which becomes 46.
                            materialDialog.setProgress((int) ((progress.fraction * 100) + 0.5f));
                        }
                    }

                    @Override
                    public void onError(Progress progress) {
                        ToastUtils.showLong("下载失败...");
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        // Installation is started first, and the dialog is closed afterwards.
                        AppUtils.installApp(file);
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRemove(Progress progress) {
                    }
                }).save();
        if (task != null){
            task.start();
        }
    }
    /* ----------------------- 后台更新下载 end --------------------------*/


    @JavascriptInterface
    public boolean weixinLogin(String test) {
        return false;
    }

    @JavascriptInterface
    public void loginQQ(String test) {
        this.activity.loginQQ(test);

    }

    @JavascriptInterface
    public boolean uptop(String msg){
        // Forwards msg to the activity's toolbar handler and returns false whatever it does.
        this.activity.changeToolbarState(msg);
        return false;
    }

    @JavascriptInterface
    public void saveid(String id){
        // Stored under the key "qunhei_id" for later reads through SPUtils.
        SPUtils.getInstance().put("qunhei_id", id);
    }

    @JavascriptInterface
    public void wxapppay(String msg, String payParams){
        try {
            // Each getString throws JSONException if its key is missing, and the catch below then
            // skips sending, so all seven keys must be present.
            JSONObject jsonObject = new JSONObject(payParams);
            PayReq req = new PayReq();
            req.appId = jsonObject.getString("appid");
            req.partnerId = jsonObject.getString("partnerid");
            req.prepayId = jsonObject.getString("prepayid");
            req.packageValue = jsonObject.getString("package");
            req.nonceStr = jsonObject.getString("noncestr");
            req.timeStamp = jsonObject.getString("timestamp");
            req.sign = jsonObject.getString("sign");
            // Sends through the activity's own api field rather than App.getApi.
            activity.api.sendReq(req);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


}
