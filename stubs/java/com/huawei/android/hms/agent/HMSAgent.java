package com.huawei.android.hms.agent;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

/**
 * Stand-in for the Huawei HMS agent (stubs/, not the real SDK, which can't be had here).
 * Each answer is posted to the main looper, as the real agent answers later: connect and login
 * answer success (0) unless a test set another answer for the next one; pay answers unpaid (30000) unless a test set another answer; order queries
 * find no paid order (30012); the float window and update calls do nothing.
 */
public final class HMSAgent {

    private static void answer(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * Empty here, while the real HMSAgent.init prepares the agent for the application before
     * connect is used.
     */
    public static void init(Application app) {
    }

    private static int connectRetCode = 0;

    /** For a test's own call only: the answer of the next connect alone. */
    public static void setConnectAnswer(int retCode) {
        connectRetCode = retCode;
    }

    public static void connect(Activity activity, ConnectHandler handler) {
        int retCode = connectRetCode;
        connectRetCode = 0;
        answer(() -> handler.onConnect(retCode));
    }

    /**
     * Empty here; the real call checks for a newer version of the app.
     */
    public static void checkUpdate(Activity activity) {
    }

    public static final class Game {
        private static int loginRetCode = 0;

        /** For a test's own call only: the answer of the next login alone. */
        public static void setLoginAnswer(int retCode) {
            loginRetCode = retCode;
        }

        public static void login(LoginHandler handler, int forceLogin) {
            int retCode = loginRetCode;
            loginRetCode = 0;
            answer(() -> handler.onResult(retCode, retCode == 0 ? new GameUserData() : null));
        }

        public static void showFloatWindow(Activity activity) {
        }

        public static void hideFloatWindow(Activity activity) {
        }
    }

    public static final class Pay {
        private static int payRetCode = 30000;
        private static PayResultInfo payResult;

        /** For a test's own call only: the answer of the next pays. */
        public static void setPayAnswer(int retCode, PayResultInfo result) {
            payRetCode = retCode;
            payResult = result;
        }

        /**
         * Ignores req, so its amount, ids and sign are never checked; the real call opens the HMS
         * payment screen for that request.
         */
        public static void pay(PayReq req, PayHandler handler) {
            int retCode = payRetCode;
            PayResultInfo result = payResult;
            answer(() -> handler.onResult(retCode, result));
        }

        public static void getOrderDetail(OrderRequest req, GetOrderHandler handler) {
            answer(() -> handler.onResult(30012, null));
        }
    }
}
