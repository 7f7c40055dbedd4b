// Stand-in for OkGo's GetRequest.
package com.lzy.okgo.request;

public class GetRequest<T> {
    public final String url;

    public GetRequest(String url) { this.url = url; }
}
