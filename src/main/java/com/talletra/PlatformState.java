/*
 * Connects the game's generic init, login, pay, event-reporting and lifecycle calls to the
 * QuickGame SDK, with crash reporting and AppsFlyer event tracking alongside. init must run first,
 * because it alone sets sdkInstance and registers the SDK callback. That callback later turns
 * login results into LoginListener calls and SDK logouts into InitListener.onLogoutSuccess. All
 * state sits on one lazily created instance: the first Activity seen, the login listener, the
 * logged-in uid and token, and the UserData cached by submitExtraData, which pay then reads for
 * role details. The lifecycle methods forward to the SDK using the stored Activity.
 */
package com.talletra;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.talletra.base.Listener;
import com.talletra.base.LoginResult;
import com.talletra.base.PayResult;
import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.SDKConfig;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserBindInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;
import com.quickgame.android.sdk.utils.log.QGLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformState {
    private static PlatformState instance;
    /**
     * Assigned only while null, so the first Activity passed to any public method is used for
     * every later SDK and AppsFlyer call, even if a different Activity is passed afterwards.
     */
    private Activity mActivity;
    private String ProductCode = "YOUR_PRODUCT_CODE";
    private String UserId = "";
    private String Token = "";
    private Listener.InitListener mInitListener;
    /**
     * Set by login and read by the login callback registered in init, so a login result arriving
     * before any login call is logged but not forwarded.
     */
    private Listener.LoginListener mLoginListener;
    /**
     * Assigned only in submitExtraData, and pay dereferences it, so pay needs an earlier
     * submitExtraData call that found a non-null UserData.
     */
    private UserData userData;

    /**
     * Set only in init; login, logout, submitExtraData, pay and the lifecycle forwards all call
     * it, so they depend on init having run first.
     */
    private QuickGameManager sdkInstance;
    private String BuglyAppid = "YOUR_BUGLY_APP_ID";

    public PlatformState() {

    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, so all
     * callers share its listeners, Activity and login state.
     */
    public static PlatformState getInstance() {
        if (instance == null) {
            instance = new PlatformState();
        }
        return instance;
    }

    /**
     * 初始化SDK
     */
    public void init(Activity activity, final Listener.InitListener listener) {
        mInitListener = listener;
        if (mActivity == null) {
            mActivity = activity;
        }
        // Crash reporting is started before any SDK setup below; the false argument is the crash
        // reporter's debug flag.
        CrashReport.initCrashReport(mActivity, BuglyAppid, false);

        // The config is handed to the SDK before init is called. Its extra purchase event name is
        // the same af_purchasex2 that the PaySucc branch of submitExtraData logs.
        SDKConfig config = new SDKConfig.Builder().setMoreAppsFlyerPurchaseEvent("af_purchasex2").serverToAppsFlyer().build();// 收集 X2 打点
        QuickGameManager.getInstance().setSdkConfig(config);

        sdkInstance = QuickGameManager.getInstance();
        sdkInstance.getFirebaseManager(activity).setAnalyticsEnable(false);

        // 关闭SDK调试开关
        QGLog.setDebugMod(false);

        // 调用SDK初始化接口
        sdkInstance.init(mActivity, ProductCode, new QuickGameManager.SDKCallback() {
            @Override
            public void onInitFinished(boolean success, String desc) {
                // listener is the init argument captured by this anonymous class, not the
                // mInitListener field.
                if (success) {
                    listener.onInitSuccess("SDK初始化成功");
                    Log.e("gamecode", "初始化成功");
                } else {
                    listener.onInitFailed();
                    Log.e("gamecode", "初始化失败");
                }
            }

            @Override
            public void onLoginFinished(QGUserData userData, QGUserHolder userHolder) {
                // State code 1 means success, 2 cancel and 3 failure; any other code produces no
                // listener call. On success the SDK float view is shown before the game is told.
                if (userHolder.getStateCode() == 1) {// 登录成功
                    sdkInstance.showFloatView(mActivity);// 显示SDK悬浮窗
                    Log.e("gamecode", "登录成功");
                    LoginResult loginResult = new LoginResult();
                    loginResult.userId = userData.getUid();
                    loginResult.token = userData.getToken();
                    // The uid is kept so the EnterGame event in submitExtraData can pass it to
                    // submitRoleInfo.
                    UserId = userData.getUid();
                    Token = userData.getToken();
                    userData.getOpenType();
                    userData.isGuest();
                    if (mLoginListener != null) {
                        mLoginListener.onLoginSuccess(loginResult);
                    }
                } else if (userHolder.getStateCode() == 2) {// 取消登录的回调
                    Log.e("gamecode", "登录取消");
                    if (mLoginListener != null) {
                        mLoginListener.onLoginCancel();
                    }
                } else if (userHolder.getStateCode() == 3) {// 登录失败的回调
                    Log.e("gamecode", "登录失败");
                    if (mLoginListener != null) {
                        // The failure callback receives the state code, which on this branch is
                        // always 3.
                        mLoginListener.onloginFailed(userHolder.getStateCode());
                    }
                }

            }


            @Override
            public void onLogout() {// SDK中注销用户时的回调
                // Logout results reach the init listener, not the LogoutListener passed to logout
                // or switchAccount.
                listener.onLogoutSuccess();
            }

            @Override
            public void onGooglePlaySub(String productId, String productInfo, boolean isSubscription, boolean unSub) {
                // Subscription notices are only logged; nothing is passed on to the game.
                Log.d("", "商品id=" + productId + "&&sdkOrder=" + productInfo
                        + "&&是否订阅=" + isSubscription + "&&是否确认" + unSub);
            }
        });

        // 调用SDK生命周期的接口
        sdkInstance.onCreate(mActivity);

        /**
         * 用户绑定信息变更回调
         */
        sdkInstance.setUserBindCallback(new QuickGameManager.QGUserBindCallback() {
            @Override
            public void onBindInfoChanged(String type, boolean isSuccess, QGUserBindInfo bindInfo) {
                // 判断Facebook是否已绑定
                if (bindInfo.isBindFacebook()) {
                    Log.d("mainActivity", "绑定facebook");
                } else {
                    Log.d("mainActivity", "解绑facebook");

                }

            }

            @Override
            public void onexitUserCenter() {
                Log.e("mainActivity", "退出用户中心");
            }
        });

        sdkInstance.setRegisterCallback(new QuickGameManager.RegisterCallback() {
            @Override
            public void succeed(String uid, String channelId) {
                // Each successful SDK registration is reported to AppsFlyer as
                // af_complete_registration with no extra values.
                AppsFlyerLib.getInstance().logEvent(mActivity, "af_complete_registration", null);
            }
        });
    }

    /**
     * 登录
     */
    public void login(Activity activity, String extraParams, final Listener.LoginListener listener) {
        mLoginListener = listener;
        if (mActivity == null) {
            mActivity = activity;
        }
        // Opens the SDK login; the outcome comes back through onLoginFinished in the callback
        // registered by init, not through a return value.
        sdkInstance.login(mActivity);
    }

    /**
     * @param extraJson  额外数据
     * @param eventsName 事件名称
     *                   <p>
     *                   上报额外数据接口
     */
    public void submitExtraData(Activity activity, String eventsName, String extraJson) {
        if (mActivity == null) {
            mActivity = activity;
        }

        try {
            // extraJson is parsed only as a check: malformed JSON throws JSONException, which
            // skips every event below and is only printed. A null extraJson skips parsing.
            JSONObject extra = null;
            if (extraJson != null) {
                extra = new JSONObject(extraJson);
            }
            // This event is logged before the UserData check, so it reaches AppsFlyer even when no
            // role data exists yet.
            if ("ResourceLoadComplete".equals(eventsName)) {//资源加载完事件
                Log.e("gamecode", "ResourceLoadComplete");

                AppsFlyerLib.getInstance().logEvent(mActivity, "af_LOAD_END", null);

            }

            userData = UserData.getIns();
            // Without cached role data the method stops here and none of the role events below are
            // sent.
            if (userData == null) return;

            // The role snapshot is rebuilt from UserData on every call, so the SDK receives the
            // current level, VIP level and diamond balance; numeric values become strings through
            // concatenation with "".
            QGRoleInfo ginfo = new QGRoleInfo();
            ginfo.setRoleId("" + userData.getRoleId());
            ginfo.setRoleLevel("" + userData.getRoleLevel());
            ginfo.setRoleName(userData.getRoleName());
            ginfo.setServerName(userData.getServerName());
            ginfo.setVipLevel(userData.getVipLevel() + "");
            ginfo.setServerId("" + userData.getServerId());
            ginfo.setRolePartyName(userData.getParty());
            ginfo.setRoleBalance(userData.getCurrentDiamond() + "");//钻石
            // eventsName must be non-null here, because switching on a null String throws
            // NullPointerException. Names not listed match no case and do nothing.
            switch (eventsName) {
                case "EnterGame":
                    Log.e("gamecode", "EnterGame");
                    // EnterGame submits the role under the uid saved at login and then updates it
                    // with false; CreateAccount updates with true instead and also logs the role
                    // id to AppsFlyer.
                    sdkInstance.submitRoleInfo(UserId, ginfo);
                    sdkInstance.updateRoleInfo(false, ginfo);

                    break;
                case "LevelUp":
                    Log.e("gamecode", "LevelUp");
                    sdkInstance.updateRoleInfo(false, ginfo);
                    break;
                case "CreateAccount":
                    Log.e("gamecode", "CreateAccount");
                    sdkInstance.updateRoleInfo(true, ginfo);

                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("af_role_id", ginfo.getRoleId());
                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_create_role", data);

                    break;
                case "GuideFinish":
                    Log.e("gamecode", "GuideFinish");
                    sdkInstance.completeTutorial(true);
                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_tutorial_completion", null);

                    break;
                case "FirstConstraintGuide":
                    Log.e("gamecode", "FirstConstraintGuide");

                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_start_trial", null);

                    break;
                case "FirstCharge":
                    Log.e("gamecode", "FirstCharge");

                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_1stpaygift_get", null);
                    break;


                case "PaySucc":
                    //支付成功
                    PayBeans paydata = PayBeans.getBean();
                    if (paydata == null) {
                        Log.e("gamecode", "---PaySucc---paydata ==null");
                        break;
                    }
                    Map<String, Object> rev = new HashMap<>();
                    rev.put("af_order_id", paydata.getOrderId());
                    rev.put("af_revenue", paydata.getPrice());
                    rev.put("af_content_type", paydata.getProductName());
                    rev.put("af_content_id", paydata.getProductId());
                    rev.put("af_currency", "USD");
                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_purchasex2", null);
                    AppsFlyerLib.getInstance().logEvent(mActivity, "af_purchasex2", null);

                    Log.e("gamecode", "PaySucc");
                    // The tier is chosen by the exact text of the price. A price that prints as
                    // 4.99 becomes "4.99" and logs af_pay_499, while text such as 5.99 or 4.990
                    // matches no case and logs no tier event.
                    String price = paydata.getPrice() + "";
                    Log.e("gamecode", "Price  " + price);

                    switch (price) {
                        case "0.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_099", null);
                            break;
                        case "1.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_199", null);
                            break;
                        case "2.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_299", null);
                            break;
                        case "3.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_399", null);
                            break;
                        case "4.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_499", null);
                            break;
                        case "7.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_799", null);
                            break;
                        case "9.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_999", null);
                            break;
                        case "14.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_1499", null);
                            break;
                        case "19.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_1999", null);
                            break;
                        case "29.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_2999", null);
                            break;
                        case "49.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_4999", null);
                            break;
                        case "99.99":
                            AppsFlyerLib.getInstance().logEvent(mActivity, "af_pay_9999", null);
                            break;
                    }


                    break;


            }

        } catch (JSONException e) {
            // JSON errors only print a stack trace; the caller gets no signal.
            e.printStackTrace();

        }
    }


    /**
     * 支付
     */
    public void pay(Activity activity, String extraParams, final Listener.PayListener listener) {
        if (mActivity == null) {
            mActivity = activity;
        }

        try {
            // extraParams is parsed only so it can be logged. Invalid JSON throws before any order
            // is built, so neither the SDK nor the listener is called.
            JSONObject data = new JSONObject(extraParams);
            Log.e("gamecode", "pay--JSONObject:" + data);
            PayBeans paydata = PayBeans.getBean();
            // Returns without calling any listener method, so the caller never hears back for this
            // attempt.
            if (paydata == null) {
                Log.e("gamecode", "paydata == null");
                return;
            }

            Log.e("gamecode", "pay--getProductId:" + paydata.getProductId());

            QGOrderInfo orderInfo = new QGOrderInfo();
            orderInfo.setOrderSubject(paydata.getProductName());
            // The game's order id is sent both as the product order id and as the extras
            // parameter; the amount is the bean's price, with USD as the suggested currency.
            orderInfo.setProductOrderId(paydata.getOrderId());
            orderInfo.setExtrasParams(paydata.getOrderId());
            orderInfo.setGoodsId(paydata.getProductId());
            orderInfo.setAmount(paydata.getPrice());
            orderInfo.setSuggestCurrency("USD");

            // Same role snapshot as in submitExtraData, built from the UserData cached there.
            QGRoleInfo ginfo = new QGRoleInfo();
            ginfo.setRoleId("" + userData.getRoleId());
            ginfo.setRoleLevel("" + userData.getRoleLevel());
            ginfo.setRoleName(userData.getRoleName());
            ginfo.setServerId("" + userData.getServerId());
            ginfo.setServerName(userData.getServerName());
            ginfo.setVipLevel(userData.getVipLevel() + "");
            ginfo.setRolePartyName(userData.getParty());
            ginfo.setRoleBalance(userData.getCurrentDiamond() + "");

            sdkInstance.pay(mActivity, orderInfo, ginfo, new QuickGameManager.QGPaymentCallback() {

                @Override
                public void onPayFailed(String sdkOrder, String productId, String info) {// 支付失败的回调
                    listener.onPayFailed();
                    Log.e("gamecode", "onPayFailed");

                }

                @Override
                public void onPayCancel(String sdkOrder, String productId, String info) {// 支付取消的回调
                    listener.onPayCancel();
                    Log.e("gamecode", "onPayCancel");
                }

                @Override
                public void onPaySuccess(String sdkOrder, String productId, String orderId, String info) {// 支付成功的回调
                    PayResult payResult = new PayResult();
                    // The four SDK values are joined with semicolons in a fixed order. For
                    // example, sdkOrder S1, productId P1, orderId O1 and info ok give
                    // "S1;P1;O1;ok", so a reader must split on ";" in that order.
                    payResult.data = sdkOrder + ";" + productId + ";" + orderId + ";" + info;
                    listener.onPaySuccess(payResult);
                    Log.e("gamecode", "onPaySuccess");
                }

            });

        } catch (JSONException e)

        {
            e.printStackTrace();
        }
    }

    /**
     * 退出
     */
    public void exit(Activity activity, final Listener.ExitListener listener) {
        if (mActivity == null) {
            mActivity = activity;
        }
        Log.e("gamecode", " sdk exit");
        // Reports exit success at once; nothing is sent to the SDK.
        listener.onExitSuccess();

    }

    /**
     * 注销
     */
    public void logout(Activity activity, final Listener.LogoutListener listener) {
        if (mActivity == null) {
            mActivity = activity;
        }
        // The listener argument is not called here; the result arrives through onLogout in the
        // callback from init, which notifies the init listener.
        sdkInstance.logout(mActivity);
    }


    /**
     * 切换用户
     */
    public void switchAccount(Activity activity, final Listener.LogoutListener listener) {
        if (mActivity == null) {
            mActivity = activity;
        }
        // Performs the same SDK logout as logout(), with the result likewise reported through
        // onLogout.
        sdkInstance.logout(mActivity);
    }

    public void onStart() {
        // The lifecycle forwards all pass the stored mActivity and use sdkInstance, so they need
        // init to have run.
        sdkInstance.onStart(mActivity);
    }

    public void onRestart() {

    }

    public void onResume() {
        sdkInstance.onResume(mActivity);
    }

    public void onPause() {
        sdkInstance.onPause(mActivity);
    }

    public void onStop() {
        sdkInstance.onStop(mActivity);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdkInstance.onActivityResult(requestCode, resultCode, data);

    }

    public void onNewIntent(Intent intent) {

    }

    public void onDestroy() {
        // The singleton keeps its Activity, listeners and login state after this, so the Activity
        // stored before stays in use for any later call.
        sdkInstance.onDestroy(mActivity);

    }

    public void onConfigurationChanged(Configuration newConfig) {

    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed to the SDK unchanged, without the stored Activity.
        sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
