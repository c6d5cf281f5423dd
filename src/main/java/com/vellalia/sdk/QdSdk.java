/*
 * Connects the Huawei HMS agent to the QdSdkBase lifecycle for login, payment and recovery of
 * recorded orders. init must run with the Application before onCreate. onCreate reads keys from
 * the base class's mJSONObject, connects and logs in, and opens the orderIds preferences. It then
 * has checkPay query every stored order and clear the store, and five seconds later registers the
 * keep-alive callbacks. pay builds a signed request from fields set just before it, records the
 * order and reports through the caller's callback, while the float window follows onResume and
 * onPause.
 */
package com.vellalia.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.pay.PaySignUtil;
import com.huawei.android.hms.agent.pay.handler.GetOrderHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.OrderRequest;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.OrderResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.vellalia.callback.LcaoExitCallback;
import com.vellalia.callback.LcaoPayCallback;
import com.vellalia.keepalive.sdk.LEYOALive;

import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class QdSdk extends QdSdkBase {

    private static QdSdk instance = null;

    //USER INFO TAG
    private boolean isLogin = false;
    private boolean isConnect = false;
    private String appId;
    /**
     * These are static so the static checkPay can read the keys and the order store; they stay
     * unset until onCreate has run.
     */
    private static String cpId;
    private static String pay_pub_key;
    private static String pay_priv_key;
    private static SharedPreferences orders;
    private static SharedPreferences.Editor editor;
    /**
     * These hold the order of the payment in progress. createPayReq and the pay result handler
     * read them rather than parameters, so a second pay call before the first result arrives
     * overwrites them.
     */
    private String mOrderId;
    private String mPayCode;
    private String mProductName;

    public static QdSdkBase getInstance() {
        return getInstance_2();
    }

    /**
     * Lazily creates the shared instance returned by both getInstance and getInstance_2, which
     * AliveUtil also uses.
     */
    public static QdSdk getInstance_2() {
        if (null == instance) {
            synchronized (QdSdk.class) {
                instance = new QdSdk();
            }
        }
        return instance;
    }

    public void init(Application app) {
        super.init(app);
        HMSAgent.init(app);
    }

    @Override
    public void onCreate(final Activity activity) {
        super.onCreate(activity);

        // The keys come from mJSONObject, which super.onCreate fills, so they must be read after
        // the super call.
        appId = mJSONObject.optString("HW_AppId");
        cpId = mJSONObject.optString("cpId");
        pay_pub_key = mJSONObject.optString("pay_pub_key");
        pay_priv_key = mJSONObject.optString("pay_priv_key");

        huaweiInit(activity);

        // orders and editor must be assigned before checkPay, which dereferences them.
        orders = mActivity.getSharedPreferences("orderIds", Activity.MODE_PRIVATE);
        editor = orders.edit();

        checkPay();

        // Because the registered callbacks call onCreate again, each of those runs repeats this
        // whole sequence, including checkPay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AliveUtil.aliveUtil(mActivity);
            }
        }, 5000);

    }

    // HUAWEI INIT
    private void huaweiInit(final Activity activity) {
        // Retries the connection every five seconds until retCode is 0; success sets isConnect,
        // starts the login and asks HMS to check for updates.
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int retCode) {
                //connect结果回调
                Log.e("HMSAgent", "arg0=" + retCode);
                if (retCode == 0) {
                    isConnect = true;
                    quictLogin();
                    HMSAgent.checkUpdate(mActivity);
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        huaweiInit(activity);
                    }
                }, 5000);
            }
        });
    }

    //QUICK LOGIN
    public void quictLogin() {
        // 游戏登录
        HMSAgent.Game.login(new LoginHandler() {
            @Override
            public void onResult(int retCode, GameUserData gameUserData) {
                //login result
                Log.e("HMSAgent", "login111 retCode=" + retCode);
                // Only a zero retCode marks the user logged in; pay checks isLogin and starts a
                // new login when it is false.
                if (retCode == 0) {
                    isLogin = true;
                }
                //取消或失败时不再立即重新登录，支付时再请求登录
            }

            @Override
            public void onChange() {
                //切换账号结果回调
                isLogin = false;
                // An account switch clears the login flag and logs in again, so pay is refused
                // until the new login succeeds.
                quictLogin();   //如果切换账号成功  继续请求登录
            }

        }, 1);
    }

    /**
     * Replaced on every pay call; the asynchronous result handler reports through whichever
     * callback was set last.
     */
    LcaoPayCallback paycallback;

    @Override
    public void pay(String orderId, String payCode, String productName, final int price, LcaoPayCallback Paycallback) {

        paycallback = Paycallback;

        mOrderId = orderId;
        mPayCode = payCode;
        mProductName = productName;

        // price is in the smallest currency unit, so 600 becomes 6 and the request amount becomes
        // "6.00"; integer division drops the remainder, so 650 also becomes 6.
        final int pay = price / 100;

        if (isLogin) {
            PayReq payReq = createPayReq(pay);
            HMSAgent.Pay.pay(payReq, new PayHandler() {
                @Override
                public void onResult(int retCode, PayResultInfo payInfo) {
                    Log.e("HMSAgent", "pay retCode=" + retCode);
                    // Success is reported only when the result's signature verifies against
                    // pay_pub_key. Codes -1005, 30002 and 30005 fall through without calling the
                    // callback, and only 30000 reports a cancel.
                    if (retCode == 0 && payInfo != null) {
                        //校验签名
                        boolean checkRst = PaySignUtil.checkSign(payInfo, pay_pub_key);
                        Log.e("HMSAgent", "pay checkRst=" + checkRst);
                        if (checkRst) {
                            markOrder(mOrderId, mPayCode, productName);
                            paycallback.paySuccess(mOrderId, mPayCode);
                            Log.e("HMSAgent", "paySuccess");
                        } else {
                            paycallback.payFaild("购买失败!");
                            Log.e("HMSAgent", "payFaild");
                        }
                    } else if (retCode == -1005) {

                    } else if (retCode == 30002) {

                    } else if (retCode == 30005) {

                    } else if (retCode == 30000) {
                        paycallback.payCancel();
                        Log.e("HMSAgent", "payCancel");
                    }
                }
            });

            // Records the order as soon as the request is sent, before any result, so checkPay can
            // query it on a later start even if no result arrives.
            markOrder(mOrderId, mPayCode, productName);
        } else {
            // Without login the call fails at once. It restarts the login, or the whole connection
            // if connecting never succeeded, shows a toast on the UI thread and reports payFaild,
            // so the caller must pay again after login.
            if (isConnect) {
                quictLogin();
            } else {
                huaweiInit(mActivity);
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, "请登录华为账号后再支付!", Toast.LENGTH_LONG).show();
                }
            });
            paycallback.payFaild("华为账号未登录!");
        }
    }



    // kept until checkPay has queried it on the next start
    private void markOrder(String orderId, String payCode, String productName) {
        // Keys the entry by orderId with the pay code as its value; a repeated orderId overwrites
        // the stored code.
        editor.putString(orderId, payCode).commit();
    }

    /**
     * Builds the request from the fields set by pay and the static keys; the signature covers the
     * fields assigned above it, so sign must be computed last.
     */
    private PayReq createPayReq(float totalAmount) {
        PayReq payReq = new PayReq();
        DateFormat  format = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        // The remainder keeps the sign of the random int, so -1234567 gives -34567, which is
        // flipped to 34567; %05d then pads a value such as 42 to 00042.
        int randomNum = (new SecureRandom().nextInt()) % 100000;
        if (randomNum < 0) {
            randomNum = -randomNum;
        }
        String nowTime = format.format(new Date());
        //时间+5位随机数字（未使用，订单号用 mOrderId）
        String requestId = nowTime + String.format("%05d", randomNum);
        String amount = String.format("%.2f", totalAmount);
        //商品描述
        payReq.productName = mProductName;
        payReq.productDesc = mProductName;
        payReq.merchantId = cpId;
        payReq.applicationID = appId; //应用ID
        //发起支付时带上的参数
        payReq.amount = amount;
        //商户订单号
        payReq.requestId = mOrderId;
        payReq.country = "CN";
        payReq.currency = "CNY";
        payReq.sdkChannel = 1;
        payReq.urlVer = "2";
        //商户名称
        payReq.merchantName = mJSONObject.optString("HW_CompanyName");
        payReq.serviceCatalog = "X6";//固定填写内容
        payReq.extReserved = "";//商户自定义参数
        //生成签名
        payReq.sign = PaySignUtil.rsaSign(PaySignUtil.getStringForSign(payReq), pay_priv_key);
        return payReq;
    }

    //checkPay the failure of the order
    public static void checkPay(){

        Log.e("HMSAgent", "payCode=" + orders.getAll());

        Map<String,?> all = orders.getAll();

        int contentSize = all.size();
        Log.e("HMSAgent", "contentSize=" + contentSize);
        for(Map.Entry<String,?> entry:all.entrySet()){
            String reqId = entry.getKey();
            Object payCode = entry.getValue();
            Log.e("HMSAgent", "reqId=" + reqId);
            Log.e("HMSAgent", "payCode=" + payCode);

            OrderRequest or= new OrderRequest();

            // must requestId
            or.setRequestId(reqId);

            // must time
            or.setTime(String.valueOf(System.currentTimeMillis()));

            // must keyType
            or.setKeyType("1");

            // must merchantId
            or.setMerchantId(cpId);

            //must sign

            or.sign=PaySignUtil.calculateSignString(or, pay_priv_key);

            //要在上面准备/orderrequest相关的数据
            HMSAgent.Pay.getOrderDetail(or, new GetOrderHandler() {
                //查询订单结果回调
                @Override
                public void onResult(int retCode, OrderResult checkPayResult) {
                    Log.e("HMSAgent", "retCode=" + retCode);
                    if (checkPayResult != null) {
                        Log.e("HMSAgent", "checkPayResult--status=" + checkPayResult.getStatus());
                        Log.e("HMSAgent", "checkPayResult--desc=" + checkPayResult.getReturnDesc());
                    }
                    if (retCode == 0 && checkPayResult != null) {
                        //校验签名
                        boolean checkRst = PaySignUtil.checkSign(checkPayResult, pay_pub_key);
                        Log.e("HMSAgent", "checkRst=" + checkRst);
                    } else if (retCode == 30012
                            || retCode == 30013
                            || retCode == 30002) {
                        Log.e("HMSAgent", "2222");
                    } else if (retCode == 30005) {
                        Log.e("HMSAgent", "3333");
                    } else {
                        Log.e("HMSAgent", "5555");

                    }
                }
            });
        }

        // The store is cleared right after the queries are sent, before their results arrive, so
        // each stored order is queried only once whatever the outcome.
        editor.clear().commit();
        Log.e("HMSAgent", "editor is clear");

    }

    @Override
    public void onResume() {
        super.onResume();
        // The float window is shown while the activity is resumed and hidden again in onPause.
        HMSAgent.Game.showFloatWindow(mActivity);
        Log.e("HMSAgent","=======showFloatWindow======");
    }

    @Override
    public void onPause() {
        super.onPause();
        HMSAgent.Game.hideFloatWindow(mActivity);
        Log.e("HMSAgent","=======hideFloatWindow======");
    }

    @Override
    public void onExit(final LcaoExitCallback Exitcallback){
        // Wraps the caller's exit callback so that keepALiveState runs after the game's own Exit
        // handler, whenever the base class invokes it.
        super.onExit(new LcaoExitCallback() {
            @Override
            public void Exit() {
                Exitcallback.Exit();
                LEYOALive.getInstance().keepALiveState();
            }
        });
    }


}
