// Stand-in for the EasyPay billing service (not rebuilt): every payment answers unpaid.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String message);

    void cancel();
}
