package com.vellalia.callback;

/**
 * Handed in by the game with QdSdk.pay.
 */
public interface LcaoPayCallback {
    void paySuccess(String orderId, String payCode);

    void payFaild(String msg);

    void payCancel();
}
