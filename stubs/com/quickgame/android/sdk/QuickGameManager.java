// Stand-in for the publisher's SDK, which no registry serves: a sign-in and billing service
// reduced to what PlatformState calls. It signs in a made guest and never takes a payment.
package com.quickgame.android.sdk;

import android.app.Activity;
import android.content.Intent;

import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserBindInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;

import java.util.UUID;

public class QuickGameManager {
    private static QuickGameManager instance;

    private SDKCallback callback;
    private QGUserBindCallback userBindCallback;
    private RegisterCallback registerCallback;
    private QGUserData guest;

    public static QuickGameManager getInstance() {
        if (instance == null) {
            instance = new QuickGameManager();
        }
        return instance;
    }

    public void setSdkConfig(SDKConfig config) {
    }

    public FirebaseManager getFirebaseManager(Activity activity) {
        return new FirebaseManager();
    }

    public void init(Activity activity, String productCode, SDKCallback callback) {
        this.callback = callback;
        boolean success = productCode != null && !productCode.isEmpty();
        callback.onInitFinished(success, success ? "init ok" : "empty product code");
    }

    public void login(Activity activity) {
        if (guest == null) {
            // This stub never shows a sign-in screen, unlike the real SDK's login, which is a
            // sign-in service. It makes one guest with a random uid and token the first time it is
            // called and hands that same guest back on every later login. It calls the register
            // callback only on that first login and always reports state code 1.
            guest = new QGUserData(UUID.randomUUID().toString(), UUID.randomUUID().toString(), "guest", true);
            if (registerCallback != null) {
                registerCallback.succeed(guest.getUid(), "guest");
            }
        }
        callback.onLoginFinished(guest, new QGUserHolder(1));
    }

    public void logout(Activity activity) {
        callback.onLogout();
    }

    /** Unpaid: no store here, so every order fails. */
    public void pay(Activity activity, QGOrderInfo order, QGRoleInfo role, QGPaymentCallback callback) {
        callback.onPayFailed(order.getProductOrderId(), order.getGoodsId(), "unpaid");
    }

    public void setUserBindCallback(QGUserBindCallback callback) {
        userBindCallback = callback;
    }

    public void setRegisterCallback(RegisterCallback callback) {
        registerCallback = callback;
    }

    public void showFloatView(Activity activity) {
    }

    public void submitRoleInfo(String uid, QGRoleInfo role) {
    }

    public void updateRoleInfo(boolean isCreate, QGRoleInfo role) {
    }

    public void completeTutorial(boolean completed) {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static class FirebaseManager {
        public void setAnalyticsEnable(boolean enable) {
        }
    }

    public interface SDKCallback {
        void onInitFinished(boolean success, String desc);

        void onLoginFinished(QGUserData userData, QGUserHolder userHolder);

        void onLogout();

        void onGooglePlaySub(String productId, String productInfo, boolean isSubscription, boolean unSub);
    }

    public interface QGUserBindCallback {
        void onBindInfoChanged(String type, boolean isSuccess, QGUserBindInfo bindInfo);

        void onexitUserCenter();
    }

    public interface RegisterCallback {
        void succeed(String uid, String channelId);
    }

    public interface QGPaymentCallback {
        void onPayFailed(String sdkOrder, String productId, String info);

        void onPayCancel(String sdkOrder, String productId, String info);

        void onPaySuccess(String sdkOrder, String productId, String orderId, String info);
    }
}
