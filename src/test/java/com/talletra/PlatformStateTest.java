/*
 * Checks PlatformState against a spied QuickGameManager and a mocked AppsFlyerLib, each returned
 * from its class's static getInstance for the length of one test. Every test starts with a fresh
 * PlatformState already initialised with a mocked InitListener, and with the UserData and PayBeans
 * slots cleared, so no role or order leaks in from an earlier test. Most checks capture what the
 * platform passes to the SDK or to AppsFlyer. Others take the SDKCallback captured at init and
 * fire it by hand, reaching answers the SDK itself never gives.
 */
package com.talletra;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.isNull;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.verifyNoInteractions;
import static org.mockito.Mockito.verifyNoMoreInteractions;

import android.app.Activity;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.quickgame.android.sdk.QuickGameManager;
import com.quickgame.android.sdk.bean.QGOrderInfo;
import com.quickgame.android.sdk.bean.QGRoleInfo;
import com.quickgame.android.sdk.bean.QGUserData;
import com.quickgame.android.sdk.model.QGUserHolder;
import com.talletra.base.Listener;
import com.talletra.base.LoginResult;
import com.talletra.base.PayResult;
import com.zero.base.BaseConfig;
import com.zero.base.PayBeans;
import com.zero.base.UserData;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.MockedStatic;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformStateTest {
    /**
     * Each open static mock must be closed in tearDown. Otherwise the next test's mockStatic on
     * the same class fails while this one is still registered.
     */
    private MockedStatic<AppsFlyerLib> appsFlyerStatic;
    private MockedStatic<QuickGameManager> sdkStatic;
    /**
     * A plain mock, so logEvent only records its calls.
     */
    private final AppsFlyerLib appsFlyer = mock(AppsFlyerLib.class);
    /** The stand-in SDK, watched: its own answers still run. */
    private final QuickGameManager sdk = spy(new QuickGameManager());
    private final Listener.InitListener initListener = mock(Listener.InitListener.class);
    private final Listener.LoginListener loginListener = mock(Listener.LoginListener.class);
    private final Listener.PayListener payListener = mock(Listener.PayListener.class);
    /**
     * Only constructed, never driven through a lifecycle step. init receives this exact instance,
     * and later verifications match on it.
     */
    private Activity activity;
    private PlatformState platform;

    @Before
    public void setUp() {
        // The static mocks must be in place before platform.init below, so that the platform's
        // getInstance lookups reach these objects.
        appsFlyerStatic = mockStatic(AppsFlyerLib.class);
        appsFlyerStatic.when(AppsFlyerLib::getInstance).thenReturn(appsFlyer);
        sdkStatic = mockStatic(QuickGameManager.class);
        sdkStatic.when(QuickGameManager::getInstance).thenReturn(sdk);
        UserData.setIns(null);
        PayBeans.setBean(null);
        activity = Robolectric.buildActivity(Activity.class).get();
        // A new object per test rather than the shared getInstance one, so no login or role
        // carries over between tests.
        platform = new PlatformState();
        // Runs the spied SDK's own init, which answers success at once because the platform passes
        // a non-empty product code. The callback is captured here for later use.
        platform.init(activity, initListener);
    }

    @After
    public void tearDown() {
        sdkStatic.close();
        appsFlyerStatic.close();
    }

    /**
     * Fetches the SDKCallback that the platform gave to sdk.init, letting tests fire SDK events
     * directly. The verify also fails the test unless init reached the SDK exactly once.
     */
    private QuickGameManager.SDKCallback sdkCallback() {
        ArgumentCaptor<QuickGameManager.SDKCallback> captor = ArgumentCaptor.forClass(QuickGameManager.SDKCallback.class);
        verify(sdk).init(eq(activity), anyString(), captor.capture());
        return captor.getValue();
    }

    /**
     * The spied login signs in a guest at once, so onLoginSuccess has already run when the verify
     * checks it. The returned id is the uid the platform passed on.
     */
    private String login() {
        platform.login(activity, "", loginListener);
        ArgumentCaptor<LoginResult> result = ArgumentCaptor.forClass(LoginResult.class);
        verify(loginListener).onLoginSuccess(result.capture());
        return result.getValue().userId;
    }

    private void setRole() {
        UserData.setIns(new UserData(1001, 12, "Hero", "S1", 3, 1, "Guild", 500));
    }

    /**
     * Matches an event sent with null as its value map.
     */
    private void verifyEvent(String name) {
        verify(appsFlyer).logEvent(eq(activity), eq(name), isNull());
    }

    @Test
    public void initReportsSuccessFailureAndRegistration() {
        // The message is the platform's own text, not the SDK's "init ok".
        verify(initListener).onInitSuccess("SDK初始化成功");
        // The first login creates the guest and fires the register callback, which should log the
        // registration event.
        login();
        verifyEvent("af_complete_registration");

        // Fires a failed init by hand, since the spied SDK reports only success on its own.
        sdkCallback().onInitFinished(false, "failed");
        verify(initListener).onInitFailed();
    }

    @Test
    public void loginKeepsUserAndShowsFloatView() {
        String userId = login();
        // A successful login also shows the float view on the init activity.
        verify(sdk).showFloatView(activity);

        setRole();
        platform.submitExtraData(activity, "EnterGame", "{}");
        // The role goes out under the uid that login returned, so the platform keeps the logged-in
        // user between calls.
        verify(sdk).submitRoleInfo(eq(userId), any(QGRoleInfo.class));
    }

    @Test
    public void loginStateCodesOtherThanSuccess() {
        platform.login(activity, "", loginListener);
        verify(loginListener).onLoginSuccess(any(LoginResult.class));
        // The success above counts once. The calls below replay onLoginFinished with the other
        // state codes.
        QuickGameManager.SDKCallback callback = sdkCallback();
        QGUserData user = new QGUserData("u", "t", "guest", true);

        // State 2 maps to cancel, and 3 to failure carrying that same code.
        callback.onLoginFinished(user, new QGUserHolder(2));
        verify(loginListener).onLoginCancel();
        callback.onLoginFinished(user, new QGUserHolder(3));
        verify(loginListener).onloginFailed(3);
        // State 4 matches none of the handled codes, so the listener must hear nothing more.
        callback.onLoginFinished(user, new QGUserHolder(4));
        verifyNoMoreInteractions(loginListener);
    }

    @Test
    public void submitExtraDataReportsRole() {
        String userId = login();
        setRole();
        ArgumentCaptor<QGRoleInfo> role = ArgumentCaptor.forClass(QGRoleInfo.class);

        platform.submitExtraData(activity, "EnterGame", "{}");
        verify(sdk).submitRoleInfo(eq(userId), role.capture());
        // The long role id 1001 arrives as the string "1001".
        assertEquals("1001", role.getValue().getRoleId());
        // EnterGame also updates the role with isCreate false, passing the very QGRoleInfo it
        // submitted.
        verify(sdk).updateRoleInfo(false, role.getValue());

        platform.submitExtraData(activity, "LevelUp", "{}");
        // LevelUp updates again with false, making two such calls in all.
        verify(sdk, times(2)).updateRoleInfo(eq(false), any(QGRoleInfo.class));

        // CreateAccount is the only event here that updates with true. It also logs af_create_role
        // with the role id in the value map.
        platform.submitExtraData(activity, "CreateAccount", "{}");
        verify(sdk).updateRoleInfo(eq(true), any(QGRoleInfo.class));
        verify(appsFlyer).logEvent(activity, "af_create_role", Collections.singletonMap("af_role_id", "1001"));
    }

    @Test
    public void submitExtraDataLogsGameEvents() {
        setRole();
        // Null data is still accepted for ResourceLoadComplete.
        platform.submitExtraData(activity, "ResourceLoadComplete", null);
        verifyEvent("af_LOAD_END");
        platform.submitExtraData(activity, "GuideFinish", "{}");
        // GuideFinish both completes the tutorial in the SDK and logs its own event.
        verify(sdk).completeTutorial(true);
        verifyEvent("af_tutorial_completion");
        platform.submitExtraData(activity, "FirstConstraintGuide", "{}");
        verifyEvent("af_start_trial");
        platform.submitExtraData(activity, "FirstCharge", "{}");
        verifyEvent("af_1stpaygift_get");

        PayBeans.setBean(new PayBeans("O7", "gem_499", "Gems", 4.99));
        // With the order priced at 4.99, the test expects af_purchasex2 twice plus the af_pay_499
        // tier event.
        platform.submitExtraData(activity, "PaySucc", "{}");
        verify(appsFlyer, times(2)).logEvent(activity, "af_purchasex2", null);
        verifyEvent("af_pay_499");
    }

    @Test
    public void submitExtraDataSkipsMalformedJsonAndMissingRole() {
        setRole();
        // Data that is not JSON stops the event before anything is logged.
        platform.submitExtraData(activity, "ResourceLoadComplete", "{not json");
        verifyNoInteractions(appsFlyer);

        UserData.setIns(null);
        // With no role, ResourceLoadComplete is still logged, but GuideFinish is skipped: it
        // neither logs nor completes the tutorial.
        platform.submitExtraData(activity, "ResourceLoadComplete", null);
        platform.submitExtraData(activity, "GuideFinish", null);
        verifyEvent("af_LOAD_END");
        verifyNoMoreInteractions(appsFlyer);
        verify(sdk, never()).completeTutorial(true);
    }

    @Test
    public void paySuccWithoutOrderOrTierLogsNoTier() {
        setRole();
        // With no pending order, PaySucc logs nothing at all.
        platform.submitExtraData(activity, "PaySucc", "{}");
        verifyNoInteractions(appsFlyer);

        PayBeans.setBean(new PayBeans("O8", "gem_549", "Gems", 5.49));
        // A price of 5.49 still gives the two purchase events but no tier event, as the final
        // verifyNoMoreInteractions shows.
        platform.submitExtraData(activity, "PaySucc", "{}");
        verify(appsFlyer, times(2)).logEvent(activity, "af_purchasex2", null);
        verifyNoMoreInteractions(appsFlyer);
    }

    @Test
    public void paySendsOrderAndPassesAnswers() {
        setRole();
        platform.submitExtraData(activity, "EnterGame", "{}");
        PayBeans.setBean(new PayBeans("O7", "gem_1", "Gems", 0.99));

        // The SDK's own pay, run through the spy, fails every order, so onPayFailed has already
        // arrived when the captures below are taken.
        platform.pay(activity, "{}", payListener);
        verify(payListener).onPayFailed();
        ArgumentCaptor<QGOrderInfo> order = ArgumentCaptor.forClass(QGOrderInfo.class);
        ArgumentCaptor<QGRoleInfo> role = ArgumentCaptor.forClass(QGRoleInfo.class);
        ArgumentCaptor<QuickGameManager.QGPaymentCallback> callback =
                ArgumentCaptor.forClass(QuickGameManager.QGPaymentCallback.class);
        // The order id and goods id come from PayBeans. The role id and server id come from
        // UserData, turned into strings.
        verify(sdk).pay(eq(activity), order.capture(), role.capture(), callback.capture());
        assertEquals("O7", order.getValue().getProductOrderId());
        assertEquals("gem_1", order.getValue().getGoodsId());
        assertEquals("1001", role.getValue().getRoleId());
        assertEquals("1", role.getValue().getServerId());

        // Cancel and success are fired by hand through the payment callback the platform supplied.
        callback.getValue().onPayCancel("S1", "gem_1", "cancel");
        verify(payListener).onPayCancel();
        callback.getValue().onPaySuccess("S1", "gem_1", "O7", "ok");
        ArgumentCaptor<PayResult> result = ArgumentCaptor.forClass(PayResult.class);
        verify(payListener).onPaySuccess(result.capture());
        // The four success values are joined with semicolons in argument order.
        assertEquals("S1;gem_1;O7;ok", result.getValue().data);
    }

    @Test
    public void payWithoutOrderOrWithMalformedJsonGivesNoAnswer() {
        setRole();
        platform.submitExtraData(activity, "EnterGame", "{}");
        // There is no pending order here, because setUp cleared it.
        platform.pay(activity, "{}", payListener);

        PayBeans.setBean(new PayBeans("O7", "gem_1", "Gems", 0.99));
        // With an order set but data that is not JSON, pay also stops before reaching the SDK.
        platform.pay(activity, "{not json", payListener);
        verify(sdk, never()).pay(any(), any(), any(), any());
        verifyNoInteractions(payListener);
    }

    @Test
    public void logoutAndSwitchAccountReachInitListener() {
        platform.logout(activity, null);
        platform.switchAccount(activity, null);
        // Both calls end in onLogoutSuccess, once each.
        verify(initListener, times(2)).onLogoutSuccess();
    }

    @Test
    public void exitReportsSuccess() {
        Listener.ExitListener exitListener = mock(Listener.ExitListener.class);
        platform.exit(activity, exitListener);
        verify(exitListener).onExitSuccess();
    }

    @Test
    public void lifecycleReachesSdkWithFirstActivity() {
        // Login from a second activity still reaches sdk.login with the activity given to init.
        // Every SDK lifecycle call below expects that first activity as well.
        platform.login(Robolectric.buildActivity(Activity.class).get(), "", loginListener);
        verify(sdk).login(activity);

        Intent data = new Intent();
        String[] permissions = {"p"};
        int[] grants = {0};
        platform.onStart();
        platform.onResume();
        platform.onPause();
        platform.onStop();
        platform.onDestroy();
        platform.onActivityResult(1, 2, data);
        // These two forward their arguments unchanged.
        platform.onRequestPermissionsResult(3, permissions, grants);
        // The test makes no onCreate call, yet expects one to have reached the SDK with the init
        // activity.
        verify(sdk).onCreate(activity);
        verify(sdk).onStart(activity);
        verify(sdk).onResume(activity);
        verify(sdk).onPause(activity);
        verify(sdk).onStop(activity);
        verify(sdk).onDestroy(activity);
        verify(sdk).onActivityResult(1, 2, data);
        verify(sdk).onRequestPermissionsResult(3, permissions, grants);
    }

    @Test
    public void configurationPutsUpdateServerOnSharedHostWithPort() {
        BaseConfig config = new GameConfig();
        // Account and user action servers share one address. The update server is that same
        // address with :8085 appended.
        assertEquals(config.getAccountServer(), config.getUserActionServer());
        assertEquals(config.getAccountServer() + ":8085", config.getUpdateServer());
    }
}
