/*
 * Callback that ADUtils invokes on rewarded-video load, failure, end and close.
 */
package com.lf.yao.ad;

public interface AdCallBack {
    public void requestPermission();
}
