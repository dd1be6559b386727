/*
 * Launch screen that decides whether the app may run and where it goes next. initData first runs
 * root detection, then a certificate check; failing either shows a toast and kills the process.
 * When both pass, checkProtocol either shows a first-run consent popup or schedules navigation
 * after a one-second delay. Navigation always passes through mHandler message 2001 into goNext,
 * which picks a destination from the cached user. Root detection combines build tags, a which
 * lookup for su and a busybox run, with the shell work done by executeCommand.
 */
package com.belririo.oldercare.activity.one;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.belririo.oldercare.App;
import com.belririo.oldercare.R;
import com.belririo.oldercare.activity.base.BaseEvent;
import com.belririo.oldercare.activity.base.MyBaseActivity;
import com.belririo.oldercare.activity.base.SignCheck;
import com.belririo.oldercare.activity.one.login.LoginCodeActivity;
import com.belririo.oldercare.activity.one.login.UserInfoSetActivity;
import com.belririo.oldercare.cache.UserDataCache;
import com.belririo.oldercare.util.EventCode;
import com.belririo.oldercare.util.LogUtil;
import com.belririo.oldercare.util.SPUtils;
import com.belririo.oldercare.util.ScreenUtils;
import com.belririo.oldercare.util.xpopup.PrivacyFirstPopup;
import com.lxj.xpopup.XPopup;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SplashActivity extends MyBaseActivity {


    @BindView(R.id.fakeStatusBar)
    View mFakeStatusBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initBasePresenter() {
        ImmersionBar.setStatusBarView(this,mFakeStatusBar);
    }

    @Override
    public void initView() {
        try {
            if (!isTaskRoot()) {//判断该Activity是不是任务空间的源Activity，“非”也就是说是被系统重新实例化出来
                Intent mainIntent = getIntent();
                String action = mainIntent.getAction();
                // Only a launcher-category MAIN intent is finished early; any other intent
                // continues on a non-root instance.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();//finish掉该Activity
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper so goNext runs on the UI thread; only message 2001 triggers
     * navigation.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2001) {
                goNext();
            }
        }
    };


    @Override
    public void initData() {

        // Runs before the certificate check, so a device flagged as rooted exits without ever
        // reaching the consent popup.
        if(isDeviceRooted()){
            toast("暂不支持root设备使用");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        // The fixed colon-separated fingerprint goes to SignCheck, and only a true check() lets
        // startup continue.
        SignCheck signCheck=new SignCheck(this,"6B:7A:EE:0B:5F:56:28:1E:28:16:B7:82:C4:83:58:A4:40:C7:9C:2B");
        if(signCheck.check()){
            checkProtocol();
        } else {
            toast("请前往官方渠道下载正版");
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

    }

    private void checkProtocol(){
        // Defaults to true, so a fresh install sees the popup; confirming stores false, and later
        // launches skip it.
        boolean first= (boolean) SPUtils.get(context,"showprotocol",true);
        if(first){
            new XPopup.Builder(context)
                    .hasShadowBg(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasNavigationBar(false)
                    .maxWidth(ScreenUtils.getScreenWidth(context))
                    .asCustom(new PrivacyFirstPopup(context, new PrivacyFirstPopup.OnPopClickListener() {
                        @Override
                        public void onPopClick(View view) {
                            switch (view.getId()){
                                // Declining the terms ends the process instead of continuing.
                                case R.id.tvCancel:
                                    try {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    } catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    break;
                                case R.id.tvConfirm:
                                    // The flag is saved first and push is initialised only after
                                    // consent. Message 2001 is then posted with no delay before
                                    // this screen finishes.
                                    SPUtils.put(SplashActivity.this, "showprotocol", false);
                                    JPushInterface.init(App.getApp());
                                    Message message = Message.obtain();
                                    message.what = 2001;
                                    mHandler.sendMessageDelayed(message, 0);
                                    finish();
                                 break;
                            }
                        }
                    }))
                    .show();
        } else {
            Message message = Message.obtain();
            message.what = 2001;
            // Returning users get a one-second splash delay before goNext.
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any pending 2001 message so navigation does not run for a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void receiveEvent(BaseEvent event) {
        if (event.getCode() == EventCode.EVENTBUS_GO_PROTOCOL) {
            // pos 1 opens the privacy policy page, and any other value opens the user agreement
            // page.
            int pos = (int) event.getData();
            if (pos == 1) {
                launchWeb("隐私政策", "https://policy.example/thirdAdmin/appPrivate/api/private_policy?app_name=yang_lao_yang_hu");
            } else {
                launchWeb("用户协议", "https://policy.example/thirdAdmin/appPrivate/api/user_license?app_name=yang_lao_yang_hu");
            }
        }
    }


    /**
     * No cached user leads to code login, gender 0 leads to profile setup, and any other cached
     * user goes to the main screen. Each branch clears the top of the stack, skips the transition
     * animation and finishes this screen. Exceptions are printed, which leaves the splash in
     * place.
     */
    private void goNext() {
      LogUtil.e("==user==" + (UserDataCache.getInstance().getUser() != null));
        try {
            if (UserDataCache.getInstance().getUser() != null) {
                Intent intent;
                // 性别为0 没有填完个人资料
                if(UserDataCache.getInstance().getUser().gender==0){
                    intent = new Intent(context, UserInfoSetActivity.class);
                } else {
                    intent = new Intent(context,MainActivity.class);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            } else {
                Intent intent = new Intent(context, LoginCodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true as soon as any one check reports root, testing in order: build tags, su lookup,
     * busybox.
     */
    public static boolean isDeviceRooted() {

        if (checkDeviceDebuggable())
            return true;
        if (checkRootWhichSU())
            return true;
        if (checkBusybox())
            return true;
        return false;
    }


    /**
     * 判定手机rom 是否 debug 或者 test -keys
     */
    public static boolean checkDeviceDebuggable()
    {
        // test-keys in the build tags counts as rooted; null tags count as not rooted.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys"))
            return true;
        return false;
    }

    /**
     * 判定是否具有操作root权限
     */
    public static boolean checkRootWhichSU() {
        // Returns true only when the command can be started and prints a path for su.
        String which = "/system/xbin/which";
        // executeCommand returns null when which cannot be started and an empty list when it
        // prints nothing; only a non-empty list counts as found.
        ArrayList<String> found = executeCommand(new String[] {
                which, "su"
        });
        if (found != null && !found.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判定系统是否携带busybox工具集
     */
    public static synchronized boolean checkBusybox() {
        // A started command counts as present even with empty output. A throw counts as absent.
        ArrayList<String> ret = null;
        try {
            // executeCommand already turns a failed exec into null, so this catch only sees other
            // runtime failures.
            ret = executeCommand(new String[] {
                    "busybox", "df"
            });
        } catch (Exception e) {
            return false;
        }

        if (ret != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 执行shell指令
     */
    public static ArrayList<String> executeCommand(String[] cmd) {
        // Returns null only when exec throws; otherwise it returns every line of standard output,
        // which may be empty.
        ArrayList<String> ret = new ArrayList<String>();
        Runtime runtime;
        Process proc;
        try {
            runtime = Runtime.getRuntime();
            proc = runtime.exec(cmd);
        } catch (Exception e) {
            return null;
        }

        if (proc != null) {
            // The writer wraps the process's standard input only so it can be closed; nothing is
            // written to it.
            BufferedWriter bout = new BufferedWriter(new OutputStreamWriter(proc.getOutputStream()));

            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            try {
                String line = "";
                // Reads until end of stream, so this blocks until the process closes its output.
                while ((line = in.readLine()) != null) {
                    ret.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Cleanup runs even after a read error: stdout, stdin and stderr are closed, with
                // stderr unread, and the process is destroyed.
                closeQuietly(in);
                closeQuietly(bout);
                closeQuietly(proc.getErrorStream());
                proc.destroy();
            }
        }
        return ret;
    }

    /**
     * Close errors are printed and swallowed, so one failing close does not stop the rest of the
     * cleanup.
     */
    private static void closeQuietly(Closeable c) {
        try {
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
