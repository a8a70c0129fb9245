/*
 * Demo screen that drives the SDK singleton from buttons, one per SDK feature. onCreate wires
 * every button to onClick and builds one shared listener. Each click then hands that listener to a
 * single SDK call, so every result comes back through the same onSuccess, which branches on the
 * callback number and shows a toast. Each Activity lifecycle method, plus onNewIntent and
 * onActivityResult, calls super and then the matching SDK method, so the SDK sees the same
 * lifecycle order the activity does. Pressing back asks the SDK to exit the game with a separate,
 * empty listener.
 */
package sdk.newsdk.com.newjiajiademo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import sdk.newsdk.com.juhesdk.JuheXinyouCallBackNumber;
import sdk.newsdk.com.juhesdk.JuheXinyouListener;
import sdk.newsdk.com.juhesdk.juhexykjsdk;
import sdk.newsdk.com.juhesdk.model.JuheCreatRoleModel;
import sdk.newsdk.com.juhesdk.model.JuheIninModel;
import sdk.newsdk.com.juhesdk.model.JuheLoginback;
import sdk.newsdk.com.juhesdk.model.JuhePayModel;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
/**
 * Shared result handler, assigned once in onCreate before any click can arrive, so every onClick
 * branch passes a non-null listener.
 */
JuheXinyouListener juheXinyouListener;
    /**
     * Last login result, written only by the CallBack_Login branch; these stay null until a login
     * succeeds and are overwritten by each later login.
     */
    private String uname;
    private String uid;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xykjactivity_main);
        // getSupportActionBar returns null when the theme has no action bar, so this line needs a
        // theme that supplies one.
        getSupportActionBar().hide(); // 标题
        Button bt_chushihua = findViewById(R.id.bt_chushihua);
        Button bt_log = findViewById(R.id.bt_log);
        Button bt_qiehuan = findViewById(R.id.bt_qiehuan);
        Button bt_zhifu = findViewById(R.id.bt_zhifu);
        Button bt_creatjuese = findViewById(R.id.bt_creatjuese);
        Button bt_juesesj = findViewById(R.id.bt_juesesj);
        Button bt_loginout = findViewById(R.id.bt_loginout);
        Button bt_loginoutacc = findViewById(R.id.bt_loginoutacc);
        Button bt_shiming = findViewById(R.id.bt_shiming);
        Button bt_hide = findViewById(R.id.bt_hide);
        Button bt_show = findViewById(R.id.bt_show);
        bt_chushihua.setOnClickListener(this);
        bt_log.setOnClickListener(this);
        bt_qiehuan.setOnClickListener(this);
        bt_zhifu.setOnClickListener(this);
        bt_creatjuese.setOnClickListener(this);
        bt_juesesj.setOnClickListener(this);
        bt_loginout.setOnClickListener(this);
        bt_loginoutacc.setOnClickListener(this);
        bt_shiming.setOnClickListener(this);
        bt_hide.setOnClickListener(this);
        bt_show.setOnClickListener(this);

        // The SDK gets its onCreate call before the listener exists; init with pid and gid is a
        // separate step triggered by the chushihua button.
        juhexykjsdk.getInstance(this).juheonCreate();

        juheXinyouListener =
                new JuheXinyouListener() {
                    @Override
                    public void onSuccess(int callbackNumber, Object data) {
                        // Each check is an independent if, not else-if, so every branch whose
                        // constant matches runs, and a number matching none shows nothing. The + 1
                        // is string concatenation, so each toast's text ends in the digit 1.
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_Start) {
                            Toast.makeText(MainActivity.this, "初始化成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_Login) {
                            // The cast assumes login data is a JuheLoginback; any other type
                            // throws ClassCastException here, before the fields are stored.
                            JuheLoginback juheLoginback = (JuheLoginback) data;
                            uname = juheLoginback.getUname();
                            uid = juheLoginback.getUid();
                            token = juheLoginback.getToken();
                            Toast.makeText(MainActivity.this, "登录成功" + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_CutLogin) {
                            Toast.makeText(MainActivity.this, "切换账号成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_PaySuccess) {
                            Toast.makeText(MainActivity.this, "支付成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_CreatRole) {
                            Toast.makeText(MainActivity.this, "创建角色成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_Role) {
                            Toast.makeText(MainActivity.this, "更新角色成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_Renzheng) {
                            Toast.makeText(MainActivity.this, "实名成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_LoginExit) {
                            Toast.makeText(MainActivity.this, "退出成功"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                        if (callbackNumber == JuheXinyouCallBackNumber.CallBack_LoginExitGame) {
                            Toast.makeText(MainActivity.this, "退出游戏"
                                    + 1, Toast.LENGTH_SHORT).show();
                        }
                    }

                };

    }

    /**
     * Each lifecycle hook below calls super first, then the SDK counterpart on the instance
     * fetched again with this.
     */
    @Override
    protected void onStart() {
        super.onStart();
        juhexykjsdk.getInstance(this).juheonStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        juhexykjsdk.getInstance(this).juheonResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        juhexykjsdk.getInstance(this).juheonRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        juhexykjsdk.getInstance(this).juheonPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        juhexykjsdk.getInstance(this).juheonStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        juhexykjsdk.getInstance(this).juheonDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent on unchanged, after super has handled it.
        juhexykjsdk.getInstance(this).onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its requestCode or resultCode, with no filtering in
        // this activity.
        juhexykjsdk.getInstance(this).onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_chushihua:
                /**
                 * 初始化
                 * */
                JuheIninModel juheIninModel = new JuheIninModel();
                // Init data carries only the pid and gid, given here as literals rather than read
                // from Bean.
                juheIninModel.setXy_pid("YOUR_PID");
                juheIninModel.setXy_gid("YOUR_GID");

                juhexykjsdk.getInstance(this).init(juheIninModel, juheXinyouListener);
                break;
            case R.id.bt_log:
                /** 登录
                 * */
                juhexykjsdk.getInstance(this).login(juheXinyouListener);

                break;

            case R.id.bt_qiehuan:
                juhexykjsdk.getInstance(this).cutLogin(juheXinyouListener);
                break;
            case R.id.bt_zhifu:
                // Integer division drops the milliseconds, e.g. 1700000000123 / 1000 gives
                // 1700000000, sent as "1700000000". payother and out_order_no come from two
                // separate clock reads, so they can differ by one if a second boundary falls
                // between them.
                String payother = System.currentTimeMillis()/1000 + "";
                String paymoney = "1.0";
                String out_order_no = System.currentTimeMillis()/1000 + "";
                String paygoodname = "goods_100";
                String payroleid = "test_role";
                String payrolename = "test_role";
                JuhePayModel juhePayModel = new JuhePayModel();
                juhePayModel.setOther(payother);
                juhePayModel.setMoney(paymoney);
                // The goods id field gets the time-based order number, not paygoodname, so
                // repeated taps within the same second send the same id.
                juhePayModel.setGoodid(out_order_no);
                juhePayModel.setGoodname(paygoodname);
                juhePayModel.setRoleid(payroleid);
                juhePayModel.setRolename(payrolename);
                // Money travels as the string "1.0" and the currency code as an empty string.
                juhePayModel.setCurcode("");
                juhexykjsdk.getInstance(this).Pay(juhePayModel, juheXinyouListener);
                break;

            case R.id.bt_creatjuese:
                // Fixed test data: level, conversion, fighting and experience are all the string
                // "1", so numeric-looking fields are passed as text.
                String roleid1 = "test_role";
                String rolename1 = "test_role";
                String level1 = "1";
                String Professional1 = "法师";
                String Conversion1 = "1";
                String Fighting1 = "1";
                String Experience1 = "1";
                JuheCreatRoleModel juheCreatRoleModel = new JuheCreatRoleModel();
                juheCreatRoleModel.setConversion(Conversion1);
                juheCreatRoleModel.setLevel(level1);
                juheCreatRoleModel.setExperience(Experience1);
                juheCreatRoleModel.setFighting(Fighting1);
                juheCreatRoleModel.setRoleid(roleid1);
                juheCreatRoleModel.setRolename(rolename1);
                juheCreatRoleModel.setProfessional(Professional1);
                // Server id is "0" while the remaining optional fields are set to empty strings
                // rather than left unset.
                juheCreatRoleModel.setSid("0");
                juheCreatRoleModel.setSname("");
                juheCreatRoleModel.setSex("");
                juheCreatRoleModel.setCoins("");
                juheCreatRoleModel.setRoleData("");
                juheCreatRoleModel.setCreateTime("");
                juhexykjsdk.getInstance(this).creatRole(juheCreatRoleModel, juheXinyouListener);
                break;
            case R.id.bt_juesesj:
                String roleid = "test_role";
                String rolename = "test_role";
                String level = "1";
                String Professional = "法师";
                String Conversion = "1";
                String Fighting = "1";
                String Experience = "1";
                // Same values as the create branch; only the SDK method differs, upRole instead of
                // creatRole.
                JuheCreatRoleModel upRoleModel = new JuheCreatRoleModel();
                upRoleModel.setConversion(Conversion);
                upRoleModel.setLevel(level);
                upRoleModel.setExperience(Experience);
                upRoleModel.setFighting(Fighting);
                upRoleModel.setRoleid(roleid);
                upRoleModel.setRolename(rolename);
                upRoleModel.setProfessional(Professional);
                upRoleModel.setSid("0");
                upRoleModel.setSname("");
                upRoleModel.setSex("");
                upRoleModel.setCoins("");
                upRoleModel.setRoleData("");
                upRoleModel.setCreateTime("");
                juhexykjsdk.getInstance(this).upRole(upRoleModel, juheXinyouListener);
                break;
            case R.id.bt_loginout:
                // Game exit through the shared listener, so a CallBack_LoginExitGame result shows
                // its toast; the stored login fields are kept either way.
                juhexykjsdk.getInstance(this).loginoutGame(juheXinyouListener);


                break;
            case R.id.bt_loginoutacc:
                // Account logout uses loginout, a separate call from loginoutGame above; nothing
                // in this class clears uname, uid or token afterwards.
                juhexykjsdk.getInstance(this).loginout(juheXinyouListener);


                break;
            case R.id.bt_shiming:
                // Real-name step; a CallBack_Renzheng result reaching the shared listener shows
                // its toast.
                juhexykjsdk.getInstance(this).realname(juheXinyouListener);
                break;
            case R.id.bt_hide:
                // hindFlat and showFlat take no listener, so nothing comes back through onSuccess
                // for these two buttons.
                juhexykjsdk.getInstance(this).hindFlat();
                break;
            case R.id.bt_show:
                juhexykjsdk.getInstance(this).showFlat( );
                break;

        }

    }
    /**
     * Only KEYCODE_BACK triggers an SDK call; any other key goes straight to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back exits the game, but the listener here is empty, so the shared listener shows
        // no toast and uname, uid and token are left unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //游戏退出
            juhexykjsdk.getInstance(MainActivity.this).loginoutGame(new JuheXinyouListener() {
                @Override
                public void onSuccess(int callbackNumber, Object data) {
                }
            });
        }
        // The key is still passed to super, so the usual back handling runs straight after
        // loginoutGame is called.
        return super.onKeyDown(keyCode, event);
    }
}
