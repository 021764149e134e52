/*
 * Walks PlatformState through one session in the order a game uses it: init with lifecycle start,
 * a config printout, resource load and login, role creation and entry, a purchase, then account
 * switch, logout, exit and lifecycle teardown. Every callback only prints, so the console trace is
 * the whole result. The role and the pending order go into the shared UserData and PayBeans slots
 * before the submitExtraData and pay calls that follow them.
 */
package com.talletra;

import android.app.Activity;

import com.talletra.base.Listener;
import com.talletra.base.LoginResult;
import com.talletra.base.PayResult;
import com.zero.base.BaseConfig;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, run under Robolectric as the Android host: it calls PlatformState as the game
 * does and prints each answer. Started with `mvn test -Dtest=ExampleGame`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() {
        // Sends Android log output to the console, so the platform's log lines appear among the
        // printed answers.
        ShadowLog.stream = System.out;
        // setup() drives the activity through create, start and resume, giving a live Activity for
        // every call below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlatformState platform = PlatformState.getInstance();

        // Init must come first, because QuickGameManager.login answers through the callback stored
        // by init.
        platform.init(activity, new Listener.InitListener() {
            @Override
            public void onInitSuccess(String msg) {
                System.out.println("init: onInitSuccess " + msg);
            }

            @Override
            public void onInitFailed() {
                System.out.println("init: onInitFailed");
            }

            @Override
            public void onLogoutSuccess() {
                System.out.println("init: onLogoutSuccess");
            }
        });
        platform.onStart();
        platform.onResume();

        // Only printed. Nothing later in the session reads this object.
        BaseConfig config = new GameConfig();
        System.out.println("config: channel " + config.getChannel()
                + ", background server " + config.getBackGroundServer()
                + ", account server " + config.getAccountServer()
                + ", user action server " + config.getUserActionServer()
                + ", update server " + config.getUpdateServer());

        // Sent before any role is set and with null data. PlatformStateTest expects this event to
        // be logged even so.
        platform.submitExtraData(activity, "ResourceLoadComplete", null);
        // Answers before returning: onLoginSuccess prints a freshly made random guest id.
        platform.login(activity, "", new Listener.LoginListener() {
            @Override
            public void onLoginSuccess(LoginResult result) {
                System.out.println("login: onLoginSuccess user id " + result.userId);
            }

            @Override
            public void onLoginCancel() {
                System.out.println("login: onLoginCancel");
            }

            @Override
            public void onloginFailed(int code) {
                System.out.println("login: onloginFailed " + code);
            }
        });
        // The role must be in place before CreateAccount and EnterGame, which PlatformStateTest
        // shows being reported to the SDK with it.
        UserData.setIns(new UserData(1001, 12, "Hero", "S1", 3, 1, "Guild", 500));
        platform.submitExtraData(activity, "CreateAccount", "{}");
        platform.submitExtraData(activity, "EnterGame", "{}");

        // pay needs this pending order. Without one it gives no answer at all.
        PayBeans.setBean(new PayBeans("O7", "gem_499", "Gems", 4.99));
        // QuickGameManager.pay as shown fails every order, so this prints onPayFailed.
        platform.pay(activity, "{}", new Listener.PayListener() {
            @Override
            public void onPayFailed() {
                System.out.println("pay: onPayFailed");
            }

            @Override
            public void onPayCancel() {
                System.out.println("pay: onPayCancel");
            }

            @Override
            public void onPaySuccess(PayResult result) {
                System.out.println("pay: onPaySuccess " + result.data);
            }
        });

        platform.switchAccount(activity, null);
        platform.logout(activity, null);
        // ExitListener has a single method, so a lambda serves. It prints before exit returns.
        platform.exit(activity, () -> System.out.println("exit: onExitSuccess"));
        // Teardown runs in the reverse order of the earlier onStart and onResume.
        platform.onPause();
        platform.onStop();
        platform.onDestroy();
    }
}
