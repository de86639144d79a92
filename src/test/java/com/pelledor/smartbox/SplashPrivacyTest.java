/*
 * Robolectric tests of the splash screen's privacy consent flow: agreeing, refusing twice,
 * returning from the agreement page, and a later launch with stored consent. Each test points
 * RxJava's computation scheduler at one shared TestScheduler, builds SplashActivity, and moves
 * that virtual clock forward by SPLASH_DELAY_MS so the delayed step comes due. It then calls
 * AppTestSupport.waitUntil with a condition that already holds, and then inspects dialogs, the
 * "SHOW_PRIVACY" flag and the next started activity.
 */
package com.pelledor.smartbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.fy.baselibrary.utils.KVUtil;
import com.hyphenate.chat.EMClient;
import com.pelledor.smartbox.activity.LoginActivity;
import com.pelledor.smartbox.activity.MainActivity;
import com.pelledor.smartbox.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The start and the privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class SplashPrivacyTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void useTestClock() {
        // Any computation scheduler RxJava asks for becomes this TestScheduler, so delays run on
        // it only when a test calls advanceTimeBy, not in real time.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    }

    @After
    public void resetClock() {
        // Removes the handler so later tests in the same JVM get RxJava's normal schedulers
        // instead of this test's clock.
        RxJavaPlugins.reset();
    }

    private SplashActivity launchAndWait() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A timer of exactly this length on the computation scheduler comes due here; a shorter
        // advance would leave it pending.
        clock.advanceTimeBy(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        AppTestSupport.waitUntil(() -> true);
        return splash;
    }

    @Test
    public void firstLaunchAgreeStoresConsentStartsSdksAndOpensLogin() {
        SplashActivity splash = launchAndWait();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Consent is still unset while the dialog waits for an answer.
        assertFalse(KVUtil.getKVSaveBoolean("SHOW_PRIVACY"));

        privacy.findViewById(R.id.tv_confirm).performClick();
        AppTestSupport.waitUntil(() -> true);

        assertTrue(KVUtil.getKVSaveBoolean("SHOW_PRIVACY"));
        // Agreeing hands the chat client the application as its context.
        assertEquals(splash.getApplication(), EMClient.getInstance().getContext());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeShowsTheSecondDialogWhoseDisagreeClosesTheApp() {
        SplashActivity splash = launchAndWait();
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitUntil(() -> true);

        Dialog protect = ShadowDialog.getLatestDialog();
        // A different instance proves that refusing opens a second dialog rather than reshowing
        // the first.
        assertNotSame(privacy, protect);
        assertTrue(protect.isShowing());
        protect.findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitUntil(() -> true);

        assertTrue(splash.isFinishing());
        assertFalse(KVUtil.getKVSaveBoolean("SHOW_PRIVACY"));
        // Refusing twice starts no activity and leaves consent unset.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void comingBackFromTheAgreementPageKeepsTheOnePrivacyDialog() {
        ActivityController<SplashActivity> screen = Robolectric.buildActivity(SplashActivity.class).setup();
        clock.advanceTimeBy(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        AppTestSupport.waitUntil(() -> true);
        Dialog privacy = ShadowDialog.getLatestDialog();

        // the screen stops for the agreement page and starts again on the way back
        screen.pause().stop().restart().resume();
        // The clock moves a second full delay after resume, so a timer the restart schedules would
        // also fire; the test still expects the first dialog showing and nothing started.
        clock.advanceTimeBy(SplashActivity.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        AppTestSupport.waitUntil(() -> true);
        assertSame(privacy, ShadowDialog.getLatestDialog());
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithConsentAndTokenGoesStraightToMain() {
        // Stored consent and a saved login token stand for an earlier run, which should skip the
        // dialog and open MainActivity.
        KVUtil.putBoolean("SHOW_PRIVACY", true);
        KVUtil.putString("LoginToken", "token-from-last-login");
        SplashActivity splash = launchAndWait();

        assertNull(ShadowDialog.getLatestDialog());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
