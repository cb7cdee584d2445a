/*
 * Carries one string from poster to subscribers; only that string tells events apart.
 */
package com.lf.yao.other;

/**
 * EventBus message, e.g. "isMember_mine" after a purchase.
 */
public class MsgEvent {

    public final String msg;

    public MsgEvent(String msg) {
        this.msg = msg;
    }
}
