/*
 * Client for a game platform's HTTP API. Each public call names an action, and post sends it as a
 * form-encoded POST to Bean.BeanURL_Base plus that action, on a new worker thread. The form starts
 * with pid and gid from Bean, which init sets, then the uid and token of the account held in user,
 * then every declared field of an optional model. A code-1 JSON answer goes through answered,
 * which stores or clears user for login and loginout, before the listener gets its callback
 * number. Separately, juheonCreate lays a menu view over the activity, and the hide, show and
 * destroy calls act on that view.
 */
package sdk.newsdk.com.juhesdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

/**
 * The SDK, one instance for the process. Each call posts one request to Bean.BeanURL_Base on a thread
 * of its own; only a done answer reaches the listener, on the UI thread.
 */
public class juhexykjsdk {
    private static final String TAG = "juhexykjsdk";
    /**
     * Created on the first getInstance and never replaced, so every caller shares user and the
     * menu view.
     */
    private static juhexykjsdk instance;
    private Activity activity;
    /* The account of the last login; null before it and after a logout. */
    private volatile JuheLoginback user;
    private TextView flat;

    /**
     * Each call rebinds activity, so the Activity passed last hosts the menu and runs the
     * callbacks for requests posted after that call.
     */
    public static synchronized juhexykjsdk getInstance(Activity activity) {
        if (instance == null) {
            instance = new juhexykjsdk();
        }
        instance.activity = activity;
        return instance;
    }

    public void init(JuheIninModel model, JuheXinyouListener listener) {
        // Kept in static Bean fields that each later post reads, so requests posted before init
        // carry whatever Bean held at that point.
        Bean.BeanPid = model.getXy_pid();
        Bean.BeanGid = model.getXy_gid();
        post("init", null, JuheXinyouCallBackNumber.CallBack_Start, listener);
    }

    public void login(JuheXinyouListener listener) {
        post("login", null, JuheXinyouCallBackNumber.CallBack_Login, listener);
    }

    public void cutLogin(JuheXinyouListener listener) {
        // Sends the same login request as login; only the callback number differs, and either
        // answer replaces the current account.
        post("login", null, JuheXinyouCallBackNumber.CallBack_CutLogin, listener);
    }

    public void Pay(JuhePayModel model, JuheXinyouListener listener) {
        // The model's fields become form entries next to pid, gid, uid and token; if the server
        // refuses, the listener hears nothing.
        post("pay", model, JuheXinyouCallBackNumber.CallBack_PaySuccess, listener);
    }

    public void creatRole(JuheCreatRoleModel model, JuheXinyouListener listener) {
        post("creatRole", model, JuheXinyouCallBackNumber.CallBack_CreatRole, listener);
    }

    public void upRole(JuheCreatRoleModel model, JuheXinyouListener listener) {
        post("upRole", model, JuheXinyouCallBackNumber.CallBack_Role, listener);
    }

    public void realname(JuheXinyouListener listener) {
        post("realname", null, JuheXinyouCallBackNumber.CallBack_Renzheng, listener);
    }

    public void loginout(JuheXinyouListener listener) {
        post("loginout", null, JuheXinyouCallBackNumber.CallBack_LoginExit, listener);
    }

    /**
     * Sends the same loginout request as loginout; only the callback number given to the listener
     * differs.
     */
    public void loginoutGame(JuheXinyouListener listener) {
        post("loginout", null, JuheXinyouCallBackNumber.CallBack_LoginExitGame, listener);
    }

    /* The floating menu: a small view over the activity's own layout. */
    public void juheonCreate() {
        // Must run before hindFlat, showFlat or juheonDestroy, since each of them dereferences
        // flat.
        flat = new TextView(activity);
        flat.setText("菜单");
        flat.setTextColor(Color.WHITE);
        flat.setBackgroundColor(Color.rgb(0xD8, 0x43, 0x15));
        flat.setPadding(24, 24, 24, 24);
        // addContentView stacks the view over the existing content, and END with CENTER_VERTICAL
        // pins it to the trailing edge, halfway down.
        activity.addContentView(flat, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void hindFlat() {
        flat.setVisibility(View.GONE);
    }

    public void showFlat() {
        flat.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the view from the parent that addContentView gave it and drops the reference, so
     * hindFlat or showFlat throw NullPointerException until juheonCreate runs again.
     */
    public void juheonDestroy() {
        ((ViewGroup) flat.getParent()).removeView(flat);
        flat = null;
    }

    /* Nothing in the SDK needs these events yet. */
    public void juheonStart() {
    }

    public void juheonResume() {
    }

    public void juheonRestart() {
    }

    public void juheonPause() {
    }

    public void juheonStop() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /* Sends pid, gid, the current account and the model's fields, each under its own name. */
    private void post(final String action, final Object model, final int callbackNumber,
                      final JuheXinyouListener listener) {
        // These copies are taken on the caller's thread, so this request keeps the activity and
        // account current at call time, even if getInstance or a login answer changes them before
        // the worker runs.
        final Activity activity = this.activity;
        final JuheLoginback user = this.user;
        // The thread is named TAG, and MainActivityTest finds and joins the SDK's worker threads
        // by that name.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder form = new StringBuilder();
                    add(form, "pid", Bean.BeanPid);
                    add(form, "gid", Bean.BeanGid);
                    // With no account, uid and token go out as empty strings rather than being
                    // left out, so the server always sees both keys.
                    add(form, "uid", user == null ? "" : user.getUid());
                    add(form, "token", user == null ? "" : user.getToken());
                    if (model != null) {
                        // Field names become form keys, so renaming a model field renames what the
                        // server receives. Each value is cast to String, so a field of another
                        // type throws ClassCastException here, which the catch below only logs.
                        for (Field field : model.getClass().getDeclaredFields()) {
                            field.setAccessible(true);
                            add(form, field.getName(), (String) field.get(model));
                        }
                    }
                    HttpURLConnection connection =
                            (HttpURLConnection) new URL(Bean.BeanURL_Base + "/" + action).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = connection.getOutputStream();
                    out.write(form.toString().getBytes("UTF-8"));
                    out.close();
                    // The \\A delimiter makes next() return the whole body as one token; an empty
                    // body throws NoSuchElementException, which is caught below.
                    Scanner in = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
                    JSONObject answer = new JSONObject(in.next());
                    in.close();
                    // optInt gives 0 when code is missing or not a number, so such an answer
                    // counts as refused; a refusal only logs and never calls the listener.
                    if (answer.optInt("code") != 1) {
                        Log.w(TAG, action + " refused: " + answer);
                        return;
                    }
                    // Runs on the worker thread, so user is already updated by the time the
                    // listener runs.
                    final Object data = answered(action, answer);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // data is the new JuheLoginback for login requests and null for every
                            // other action.
                            listener.onSuccess(callbackNumber, data);
                        }
                    });
                } catch (Exception e) {
                    // Network, JSON and reflection failures all end here without reaching the
                    // listener, so callers never get a failure callback.
                    Log.w(TAG, action + " failed", e);
                }
            }
        }, TAG).start();
    }

    private static void add(StringBuilder form, String name, String value) throws Exception {
        // Puts & before every pair but the first and sends null as empty; for example, pid 7, gid
        // 3 and no account give pid=7&gid=3&uid=&token=.
        form.append(form.length() == 0 ? "" : "&").append(name).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /* A login keeps its account as the current one, and a logout drops it. */
    private Object answered(String action, JSONObject answer) throws Exception {
        // Serves both login and cutLogin, so a switch also replaces user. getString throws if uid,
        // uname or token is missing, which drops the answer and leaves user unchanged.
        if (action.equals("login")) {
            JuheLoginback account = new JuheLoginback();
            account.setUid(answer.getString("uid"));
            account.setUname(answer.getString("uname"));
            account.setToken(answer.getString("token"));
            user = account;
            return account;
        }
        if (action.equals("loginout")) {
            // Reached only after a code-1 answer, so a refused logout keeps the account.
            user = null;
        }
        return null;
    }
}
