/*
 * Runs the account flows through their screens: login from the splash, exiting with two back
 * presses, registering with an SMS code and invite code, resetting the password, screens left
 * before their replies arrive, steps kept across recreation, and an expired session. Each test
 * starts with the guide marked as seen, so a launch goes straight to login. Results travel between
 * screens through activity results: login sets a result code that the welcome screen reads to pick
 * its next screen or to exit.
 */
package com.valnotro.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.valnotro.mobile.common.api.UserApi;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.storage.BestUserSP;
import com.valnotro.mobile.common.util.ResultCode;
import com.valnotro.mobile.ui.ForgetPwdActivity;
import com.valnotro.mobile.ui.LoginActivity;
import com.valnotro.mobile.ui.MainActivity;
import com.valnotro.mobile.ui.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register, reset the password and the expired session, typed and clicked as a user
 * would.
 */
public class LoginJobsTest extends AppTestBase {

    /**
     * Recreated before every test, and used to set and read the stored guide flag, user and
     * preferences.
     */
    private BestUserSP userSp;

    @Before
    public void guideSeen() {
        userSp = new BestUserSP(RuntimeEnvironment.getApplication());
        // Without this flag a launch would show the guide and not the login screen.
        userSp.saveUserGuide("1");
    }

    @Test
    public void logInFromTheSplash() {
        Activity welcome = launch();
        Activity login = next(welcome);
        assertTrue(login instanceof LoginActivity);

        click(login, R.id.login);
        // Empty fields are checked in order on the device, with no request: the username first,
        // then the password.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_username, "13800000000");
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_password, "000000");
        click(login, R.id.login);
        awaitToast("用户名或密码错误,请重新登陆");
        // A failed login clears only the password and stores no user.
        assertEquals("", text(login, R.id.login_password));
        assertEquals("13800000000", text(login, R.id.login_username));
        assertNull(userSp.getUserBean());

        type(login, R.id.login_password, "123456");
        click(login, R.id.login);
        await(login::isFinishing);
        assertEquals("13800000000", userSp.getUserBean().getUsername());
        assertNotNull(userSp.getUserBean().getSession());
        // A successful login finishes with LOGIN_SUCCESS, and handing that result to the welcome
        // screen makes it open main.
        assertEquals(ResultCode.LOGIN_SUCCESS.intValue(), shadowOf(login).getResultCode());
        returnTo(welcome, login);
        assertTrue(next(welcome) instanceof MainActivity);
    }

    @Test
    public void backTwiceOnTheSplashLoginExits() {
        Activity welcome = launch();
        Activity login = next(welcome);
        back(login);
        // The first back press only shows a toast and keeps the screen open.
        assertEquals("再按一次退出BEST", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        back(login);
        // The second press finishes with EXIT_APP, and the welcome screen finishes when it
        // receives that result.
        assertEquals(ResultCode.EXIT_APP.intValue(), shadowOf(login).getResultCode());
        returnTo(welcome, login);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void register() {
        Activity login = next(launch());
        click(login, R.id.login_regist);
        Activity regist = next(login);
        assertTrue(regist instanceof RegistActivity);
        idle();

        // A 10-digit number is rejected before any code is sent.
        type(regist, R.id.regist_username, "1370000000");
        click(regist, R.id.regist_send_sms_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.regist_username, "13700000000");
        click(regist, R.id.regist_send_sms_code);
        awaitToast("发送成功");
        // Ten seconds after sending, the button shows a counting-down label and cannot be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(text(regist, R.id.regist_send_sms_code).matches("获取验证码\\(\\d+\\)"));
        assertFalse(regist.findViewById(R.id.regist_send_sms_code).isClickable());
        // Fifty more seconds, sixty in all, end the countdown and the button becomes a clickable
        // resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals("再次发送验证码", text(regist, R.id.regist_send_sms_code));
        assertTrue(regist.findViewById(R.id.regist_send_sms_code).isClickable());

        // The real code comes from the mock server's record for this number.
        type(regist, R.id.regist_sms_code, server.lastSmsCode("13700000000"));
        type(regist, R.id.regist_code, "BEST01");
        // This click moves to the password step; the final confirm below sends the registration.
        click(regist, R.id.regist_reg);
        type(regist, R.id.regist_password, "abc123");
        click(regist, R.id.regist_reg_confirm);
        await(regist::isFinishing);
        assertEquals("13700000000", userSp.getUserBean().getUsername());
        assertNotNull(userSp.getUserBean().getSession());
    }

    @Test
    public void registerRefusesAWrongSmsCodeAndAUsedInviteCode() {
        Activity regist = start(new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        idle();
        type(regist, R.id.regist_username, "13600000000");
        click(regist, R.id.regist_send_sms_code);
        awaitToast("发送成功");
        String sms = server.lastSmsCode("13600000000");

        // Picks a six-digit code that differs from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        type(regist, R.id.regist_sms_code, sms.equals("000000") ? "111111" : "000000");
        type(regist, R.id.regist_code, "BEST02");
        click(regist, R.id.regist_reg);
        type(regist, R.id.regist_password, "abc123");
        click(regist, R.id.regist_reg_confirm);
        awaitToast("验证码错误或已过期");

        // Back returns to the first step with the number still filled in, so only the code and
        // invite fields are changed.
        click(regist, R.id.back);
        assertEquals("13600000000", text(regist, R.id.regist_username));
        type(regist, R.id.regist_sms_code, sms);
        type(regist, R.id.regist_code, "BA7K2Q");
        click(regist, R.id.regist_reg);
        type(regist, R.id.regist_password, "abc123");
        click(regist, R.id.regist_reg_confirm);
        // This invite code is refused, so the screen stays open and no user is stored.
        awaitToast("邀请码无效或已被使用");
        assertFalse(regist.isFinishing());
        assertNull(userSp.getUserBean());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() {
        Activity login = next(launch());
        click(login, R.id.login_forget_password);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPwdActivity);
        idle();
        type(forget, R.id.forget_username, "13900000000");
        click(forget, R.id.forget_send_sms_code);
        awaitToast("发送成功");
        // A five-digit code is rejected on the device before the step can move on.
        type(forget, R.id.forget_sms_code, "12345");
        click(forget, R.id.forget_confirm);
        assertEquals("请正确输入验证码", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.forget_sms_code, server.lastSmsCode("13900000000"));
        // With the real code this click moves to the new-password step, and the next confirm sends
        // the reset.
        click(forget, R.id.forget_confirm);
        type(forget, R.id.forget_password, "newpass");
        click(forget, R.id.forget_confirm);
        await(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // After the reset the old password fails and only the new one logs in.
        logIn("13900000000", "654321");
        assertEquals("用户名或密码错误,请重新登陆", ShadowToast.getTextOfLatestToast());
        logIn("13900000000", "newpass");
        assertEquals("13900000000", userSp.getUserBean().getUsername());
    }

    /** Each step's reply lands after its screen was left: no crash, and the step still took effect. */
    @Test
    public void stepsAnsweredAfterTheScreenIsLeft() {
        ActivityController<ForgetPwdActivity> left = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        type(left.get(), R.id.forget_username, "13900000000");
        // The first screen is left while its SMS request is still unanswered, and nothing may
        // crash when the reply lands.
        beforeReplies(() -> { click(left.get(), R.id.forget_send_sms_code); leave(left); });
        ActivityController<ForgetPwdActivity> forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup();
        type(forget.get(), R.id.forget_username, "13900000000");
        // A second screen sends a new code for the same number so the reset can go through.
        beforeReplies(() -> click(forget.get(), R.id.forget_send_sms_code));
        type(forget.get(), R.id.forget_sms_code, server.lastSmsCode("13900000000"));
        click(forget.get(), R.id.forget_confirm);
        type(forget.get(), R.id.forget_password, "newpass");
        beforeReplies(() -> { click(forget.get(), R.id.forget_confirm); leave(forget); });
        // The reset still succeeds and shows its toast even though the screen was already left.
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        ActivityController<RegistActivity> regist = Robolectric.buildActivity(RegistActivity.class).setup();
        type(regist.get(), R.id.regist_username, "13500000000");
        beforeReplies(() -> click(regist.get(), R.id.regist_send_sms_code));
        type(regist.get(), R.id.regist_sms_code, server.lastSmsCode("13500000000"));
        type(regist.get(), R.id.regist_code, "BEST03");
        click(regist.get(), R.id.regist_reg);
        type(regist.get(), R.id.regist_password, "abc123");
        beforeReplies(() -> { click(regist.get(), R.id.regist_reg_confirm); leave(regist); });
        // Registration finished after its screen was left, and the user is stored all the same.
        assertEquals("13500000000", userSp.getUserBean().getUsername());
        ActivityController<RegistActivity> again = Robolectric.buildActivity(RegistActivity.class).setup();
        type(again.get(), R.id.regist_username, "13500000001");
        // A send that is left behind with no assertion after it: the test passes as long as
        // nothing throws.
        beforeReplies(() -> { click(again.get(), R.id.regist_send_sms_code); leave(again); });
    }

    @Test
    public void registerAndResetStepsSurviveRecreation() {
        for (Class<? extends FragmentActivity> type : Arrays.asList(RegistActivity.class, ForgetPwdActivity.class)) {
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type).setup();
            idle();
            screen.recreate();
            idle();
            // Each screen holds exactly one fragment after recreation, so recreating does not add
            // a second step fragment; the message names the screen that failed.
            assertEquals(type.getSimpleName(), 1, screen.get().getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void answer9998OpensLogin() throws IOException {
        MapiUserResult stale = new MapiUserResult();
        stale.setId(1);
        stale.setUsername("13800000000");
        // A stored user whose session the server no longer accepts.
        stale.setSession("expired");
        userSp.saveUserBean(stale);
        // Preferences are marked as handled, so main does not open the preferences screen first.
        userSp.saveUserCustom("pass");
        Activity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Main's first request gets the expired-session answer, and the app opens login.
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        back(login);
        assertTrue(login.isFinishing());
        // Backing out of that login also sends a broadcast with the app's login action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.valnotro.mobile.login".equals(i.getAction())));

        File file = File.createTempFile("head", ".jpg");
        new FileOutputStream(file).close();
        // An upload of an empty file meets the same answer and opens login again, with both
        // callbacks left empty.
        UserApi.uploadUserHeadImage(main, file, data -> { }, (code, msg) -> { });
        assertTrue(next(main) instanceof LoginActivity);
    }
}
