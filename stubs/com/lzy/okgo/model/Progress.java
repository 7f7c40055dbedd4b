// Stand-in for OkGo's Progress.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;
}
