// Stand-in for OkServer's OkDownload.
package com.lzy.okserver;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class OkDownload {
    /**
     * Ignores tag, whereas OkDownload returns the existing task for a tag.
     */
    public static DownloadTask request(String tag, GetRequest<File> request) { return new DownloadTask(request.url); }
}
