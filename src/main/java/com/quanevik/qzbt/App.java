/*
 * Sets up app-wide services once per process start in onCreate. It builds the dependency
 * component, publishes itself as a static instance, configures the shared HTTP client, sets up
 * push, initializes the Mob SDK, then installs the global crash handler. The HTTP setup and Mob
 * SDK init run in every process. The push channel, push error listener and Mob push receiver are
 * registered only when a process check shows this is the main process.
 */
package com.quanevik.qzbt;

import androidx.multidex.MultiDexApplication;

import android.app.ActivityManager;

import com.heytap.msp.push.HeytapPushManager;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.mob.pushsdk.MobPush;

import di.AppComponent;
import di.ContextModule;
import di.ModuleComponent;
import app.push.receiver.PushReceiver;
import app.misc.CrashHandler;
import app.misc.manager.AppManager;
import com.mob.MobSDK;

import okhttp3.OkHttpClient;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public class App extends MultiDexApplication {

    /**
     * Filled by initComponent. Base screens read it through App.instance.appComponent when they
     * call their own initComponent.
     */
    public AppComponent appComponent;

    public final void initComponent() {
        //依赖注入配置项
        ModuleComponent.Builder builder = ModuleComponent.builder();
        builder.contextModule(new ContextModule(this));
        appComponent = builder.build();
    }

    /**
     * Set in onCreate right after the component is built. Base screens and toasts read it, so it
     * is null until onCreate has run.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponent();//配置依赖注入
        // This must come before initPush, which passes instance to AppManager.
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
        // This runs in every process, before the main-process check.
        AppManager.getInstance().setApplication(instance);
        boolean appProcess = EaseUI.getInstance().isMainProcess(this);
        // Only the main process registers the vendor push channel and the push error listener.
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
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        /**添加请求头**/
        httpHeaders.put("Content-Type","application/json");
        httpHeaders.put("Access-Control-Allow-Origin-yd-api","YOUR_API_TOKEN");
        /**log收集**/
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // BODY level logs full request and response bodies under the "OkGo" tag.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);        //log打印级别,决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);              //log颜色级别,决定了log在控制台显示的颜色
        //添加对于拦截器
        builder.addInterceptor(loggingInterceptor);
        //设置超时时间，均为10秒
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000L,TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000L,TimeUnit.MILLISECONDS);
        //初始化okgo
        OkGo instance = OkGo.getInstance();
        instance.init(this);
        //设置自定义okhttpclient
        instance.setOkHttpClient(builder.build());
        // A failed request is retried once.
        instance.setRetryCount(1);
        //配置缓存模式
        instance.setCacheMode(CacheMode.DEFAULT);
        // 8,640,000 ms is 144 minutes (8,640,000 / 60,000).
        instance.setCacheTime(8640000L);
        //配置请求头
        instance.addCommonHeaders(httpHeaders);
    }

    public final void initMobPush() {
        // The SDK is initialized in every process. Only adding the receiver depends on the process
        // name.
        MobSDK.init(this);

        String appName = "";
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Finds the entry whose pid matches this process. If the list is null or nothing matches,
        // appName stays empty and no receiver is added.
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == android.os.Process.myPid() && info.processName != null) {
                    appName = info.processName;
                    break;
                }
            }
        }

        // Only the process whose name equals the package name gets the receiver. A secondary
        // process named "<package>:push" would not match.
        if(getPackageName().equals(appName)){
            MobPush.addPushReceiver(new PushReceiver());
        }
    }
}
