/*
 * Callback interfaces the game implements and hands to the platform: InitListener also carries
 * logout, LoginListener gets a LoginResult, a cancel or a numeric failure code, PayListener gets a
 * PayResult or a bare failure or cancel, and ExitListener only ever hears success.
 */
package com.talletra.base;

/** 游戏实现并传入的回调 */
public class Listener {

    public interface InitListener {
        void onInitSuccess(String msg);

        void onInitFailed();

        void onLogoutSuccess();
    }

    public interface LoginListener {
        void onLoginSuccess(LoginResult result);

        void onLoginCancel();

        void onloginFailed(int code);
    }

    public interface PayListener {
        void onPayFailed();

        void onPayCancel();

        void onPaySuccess(PayResult result);
    }

    public interface ExitListener {
        void onExitSuccess();
    }

    /** Nothing calls it: logout and switching account are reported to InitListener.onLogoutSuccess. */
    public interface LogoutListener {
    }
}
