// Stand-in for the EasyPay billing service (not rebuilt): every payment answers unpaid.
// A payment channel taking its own kind of order info.
package com.xgr.easypay.base;

import android.app.Activity;

import com.xgr.easypay.callback.IPayCallback;

public interface IPayStrategy<T> {
    void pay(Activity activity, T payInfo, IPayCallback callback);
}
