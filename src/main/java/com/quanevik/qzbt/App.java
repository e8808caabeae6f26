package com.quanevik.qzbt;

import a.r.b_2;

import android.app.ActivityManager;

import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.pushsdk.MobPush;

import di.AppComponent;
import di.ContextModule;
import di.ModuleComponent;
import app.push.receiver.PushReceiver;
import app.misc.CrashHandler;
import d.app.core.util.manager.AppManager;
import d.k.a.a_2;

import j.w;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * onCreate order matters: the component and instance are set before anything that reads them.
 */
public class App extends b_2 {

    public AppComponent appComponent;

    public final void initComponent() {
        //依赖注入配置项
        ModuleComponent.Builder builder = ModuleComponent.builder();
        builder.contextModule(new ContextModule(this));
        appComponent = builder.build();
    }

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();//配置依赖注入
        // Must stay before initPush, which reads instance. Base fragments and activities also read
        // instance.appComponent.
        instance = this;
        initHttp();
        initPush();
        initMobPush();
        CrashHandler.getInstance().init(this);   //配置全局异常
    }

    /**
     * 远程推送
     */
    public final void initPush() {
        AppManager.getInstance().setApplication(instance);
        // OPPO push and the listener are registered only in the main process, never in secondary
        // ones.
        boolean appProcess = EaseUI.getInstance().isMainProcess(this);
        if(appProcess) {
            // 初始化在线推送OPPO通道
            // register OPPO Push
            HeytapPushManager.init(this, true);

            // 初始化仅设置监听
            EMPushHelper.getInstance().setPushListener(new PushListener() {
                @Override
                public void onError(EMPushType pushType, long errorCode) {
                    EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
                }
            });
        }
    }

    public final void initHttp() {
        HttpHeaders httpHeaders = new HttpHeaders();
        w.b_2 builder = new w.b_2();
        /**添加请求头**/
        httpHeaders.b("Content-Type","application/json");
        // Sent with every request once the headers are passed to the client at the end of
        // initHttp.
        httpHeaders.b("Access-Control-Allow-Origin-yd-api","YOUR_API_TOKEN");
        /**log收集**/
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.f(HttpLoggingInterceptor.Level.BODY);        //log打印级别,决定了log显示的详细程度
        loggingInterceptor.e(Level.INFO);              //log颜色级别,决定了log在控制台显示的颜色
        //添加对于拦截器
        builder.a(loggingInterceptor);
        //设置超时时间，均为10秒
        builder.d(10000L, TimeUnit.MILLISECONDS);
        builder.e(10000L,TimeUnit.MILLISECONDS);
        builder.c(10000L,TimeUnit.MILLISECONDS);
        //初始化okgo
        a_2 instance = a_2.d();
        instance.f(this);
        //设置自定义okhttpclient
        instance.i(builder.b());
        instance.j(1);
        //配置缓存模式
        instance.g(CacheMode.DEFAULT);
        instance.h(8640000L);
        //配置请求头
        instance.a(httpHeaders);
    }

    public final void initMobPush() {
        d.n.e_2.g(this);

        // Stays empty when the process list is null or has no match; then no receiver is added.
        String appName = "";
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    appName = info.processName;
                    break;
                }
            }
        }

        // The receiver is added only in the process named after the package.
        if(getPackageName().equals(appName)){
            MobPush.addPushReceiver(new PushReceiver());
        }
    }
}
