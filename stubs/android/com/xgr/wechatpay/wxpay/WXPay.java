// Stand-in for the EasyPay billing service (not rebuilt): every payment answers unpaid.
// The WeChat pay channel: it answers failed (unpaid) on the main thread; only a test may make it
// answer success.
package com.xgr.wechatpay.wxpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public final class WXPay implements IPayStrategy<WXPayInfoImpli> {
    private static final WXPay INSTANCE = new WXPay();
    private static volatile boolean answerPaid;

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }

    /** For tests only: makes later payments answer success() (true) or failed() (false). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        boolean paid = answerPaid;
        // Unlike the library's WXPay, nothing reaches the WeChat SDK or app; this posted answer is
        // all.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                callback.success();
            } else {
                callback.failed(-1, "unpaid (billing stand-in)");
            }
        });
    }
}
