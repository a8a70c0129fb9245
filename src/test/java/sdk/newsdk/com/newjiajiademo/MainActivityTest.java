/*
 * Robolectric tests that click MainActivity's buttons and check the toasts and views that follow,
 * against a local HTTP server from SdkServerStub. Each click starts an SDK request on a worker
 * thread, so settle joins those threads, then drains the main looper to run the queued callbacks
 * before it reads the latest toast. A null toast means no callback arrived, which is how refused
 * or failed requests show up. The tests read server state, such as roles and the last form,
 * directly to check what the SDK sent.
 */
package sdk.newsdk.com.newjiajiademo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.SdkServerStub;
import sdk.newsdk.com.juhesdk.Bean;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // start resets paid, roles, tokens and the uid counter, so the first login in each test
        // gets uid 1 and no earlier session carries over.
        Bean.BeanURL_Base = SdkServerStub.start();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /* Clicks a button and returns the toast that its answer shows, or null. */
    private String click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        return settle();
    }

    /* Waits for the SDK's requests, then runs what they posted to the UI thread. */
    private String settle() throws InterruptedException {
        // Reset after the click, so only toasts shown while the queued callbacks run are counted;
        // getTextOfLatestToast then returns null if none was shown.
        ShadowToast.reset();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("juhexykjsdk")) {
                // The wait is bounded per thread, so a hung request makes the assertion fail
                // rather than blocking the run.
                thread.join(5000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void startShowsElevenLabelledButtonsNoActionBarAndTheFloatingMenu() {
        ViewGroup buttons = (ViewGroup) content().getChildAt(0);
        assertEquals(11, buttons.getChildCount());
        for (int i = 0; i < 11; i++) {
            assertFalse(((Button) buttons.getChildAt(i)).getText().toString().isEmpty());
        }
        assertFalse(activity.getActionBar().isShowing());
        assertTrue(content().getChildAt(1).isShown());
    }

    @Test
    public void initPutsTheModelsPidIntoBean() throws Exception {
        // Cleared first, so the pid the server sees must come from the init model.
        Bean.BeanPid = "";
        assertEquals("初始化成功1", click(R.id.bt_chushihua));
        assertEquals("YOUR_PID", SdkServerStub.last.get("pid"));
    }

    @Test
    public void loginGetsAnAccount() throws Exception {
        assertEquals("登录成功1", click(R.id.bt_log));
    }

    @Test
    public void switchAccountReplacesTheCurrentAccount() throws Exception {
        click(R.id.bt_log);
        // Login got uid 1 and the switch got uid 2, so a later realname request carrying 2 shows
        // that the switch replaced the stored account.
        assertEquals("切换账号成功1", click(R.id.bt_qiehuan));
        click(R.id.bt_shiming);
        assertEquals("2", SdkServerStub.last.get("uid"));
    }

    @Test
    public void payIsUnpaidUntilTheServerSaysPaid() throws Exception {
        click(R.id.bt_log);
        // paid is still false, so the server answers code 0 and no toast appears, yet the order
        // fields have already reached it.
        assertNull(click(R.id.bt_zhifu));
        assertEquals("goods_100", SdkServerStub.last.get("goodname"));
        assertEquals("1.0", SdkServerStub.last.get("money"));
        SdkServerStub.paid = true;
        assertEquals("支付成功1", click(R.id.bt_zhifu));
    }

    @Test
    public void createRoleSendsTheRoleWithTheToken() throws Exception {
        click(R.id.bt_log);
        assertEquals("创建角色成功1", click(R.id.bt_creatjuese));
        assertEquals("法师", SdkServerStub.roles.get("test_role").get("professional"));
    }

    @Test
    public void updateRoleKeepsOneRole() throws Exception {
        click(R.id.bt_log);
        click(R.id.bt_creatjuese);
        assertEquals("更新角色成功1", click(R.id.bt_juesesj));
        // Both requests carry the same roleid, so the server's map overwrites its single entry.
        assertEquals(1, SdkServerStub.roles.size());
    }

    @Test
    public void realName() throws Exception {
        click(R.id.bt_log);
        assertEquals("实名成功1", click(R.id.bt_shiming));
    }

    @Test
    public void logOutOfGameEndsTheSession() throws Exception {
        click(R.id.bt_log);
        assertEquals("退出游戏1", click(R.id.bt_loginout));
        // The logout removed the token on the server and cleared the SDK's account, so realname
        // now goes out with an empty token and is refused.
        assertNull(click(R.id.bt_shiming));
    }

    @Test
    public void logOutOfAccount() throws Exception {
        click(R.id.bt_log);
        assertEquals("退出成功1", click(R.id.bt_loginoutacc));
    }

    @Test
    public void hideAndShowTheFloatingMenu() throws Exception {
        click(R.id.bt_hide);
        assertEquals(View.GONE, content().getChildAt(1).getVisibility());
        click(R.id.bt_show);
        assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
    }

    @Test
    public void backKeyLogsOutWithoutAToast() throws Exception {
        click(R.id.bt_log);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(settle());
        // A refused realname shows that the back key logged out, even though no toast appeared.
        assertNull(click(R.id.bt_shiming));
    }

    @Test
    public void destroyTakesTheFloatingMenuAway() {
        controller.pause().stop().destroy();
        assertEquals(1, content().getChildCount());
    }

    @Test
    public void sessionCallsBeforeLoginAreRefused() throws Exception {
        // With no login yet, the empty token matches no session, so the server returns code 0.
        assertNull(click(R.id.bt_creatjuese));
    }

    @Test
    public void anUnreachableServerGivesNoCallback() throws Exception {
        // A failed connection throws inside post, which only logs, so no toast appears.
        Bean.BeanURL_Base = "http://127.0.0.1:1";
        assertNull(click(R.id.bt_log));
    }
}
