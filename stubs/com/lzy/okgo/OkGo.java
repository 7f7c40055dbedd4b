// Stand-in for OkGo.
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo instance = new OkGo();
    /**
     * Stays null until setOkHttpClient is called, whereas OkGo builds a default client.
     */
    public OkHttpClient client;

    public static OkGo getInstance() { return instance; }

    public static <T> GetRequest<T> get(String url) { return new GetRequest<>(url); }

    public OkGo init(Application app) { return this; }

    public OkGo setOkHttpClient(OkHttpClient client) { this.client = client; return this; }
}
