// Stand-in for the EasyPay billing service (not rebuilt): every payment answers unpaid.
// Hands the order to the chosen channel, which answers through the callback.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public final class EasyPay {
    private EasyPay() {
    }

    public static <T> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo,
                               IPayCallback callback) {
        strategy.pay(activity, payInfo, callback);
    }
}
