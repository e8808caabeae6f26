/*
 * Sends a report for one link, with device and source details, to the log endpoint, making at most
 * three sends in all. report uses up one attempt and builds the request on a new thread; once a
 * response or an error arrives, it schedules a ReportRetryHandler message thirty seconds later
 * while attempts remain, and that handler calls report again. The retry is scheduled whether or
 * not the response passes validation.
 */
package app.link;

import android.os.Message;
import android.text.TextUtils;

import app.model.BaseResponse2;
import app.model.LogResponse;
import com.mob.MobSDK;
import app.sdk.tools.utils.MessageDispatcher;

import cn.sharesdk.loopshare.MobLink;

import com.mob.tools.RxMob;

import java.util.HashMap;

public class LinkReporter {

    /** 原始的 LINK */
    public String link;
    public int sourceType;
    public int sourceId;
    /** 重试次数 */
    public int retriesLeft = 3;

    public LinkReporter(String link, int sourceType, int sourceId) {
        this.link = link;
        this.sourceType = sourceType;
        this.sourceId = sourceId;
    }

    public void report() {
        // With retriesLeft at 3 the calls run 3 to 2 (retry queued), 2 to 1 (retry queued), then 1
        // to 0 (no retry); once it is 0, report does nothing.
        if (retriesLeft > 0) {
            retriesLeft--;
            RxMob.Subscribable<LogResponse> subscribable = RxMob.create(new RxMob.QuickSubscribe<LogResponse>() {
                @Override
                public void doNext(RxMob.Subscriber<LogResponse> subscriber) throws Throwable {
                    // The fields are read when doNext runs on the worker thread, not when report
                    // was called.
                    String link = LinkReporter.this.link;
                    int sourceType = LinkReporter.this.sourceType;
                    int sourceId = LinkReporter.this.sourceId;
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("appkey", MobSDK.getAppkey());
                    map.put("plat", 1);
                    map.put("link", link);
                    map.put("sysver", ApiClient.deviceHelper.getSystemVersion());
                    map.put("sdkver", MobLink.getSdkVersion());
                    map.put("appver", ApiClient.deviceHelper.getAppVersionName());
                    map.put("apppkg", ApiClient.deviceHelper.getPackageName());
                    map.put("model", ApiClient.deviceHelper.getModel());
                    map.put("networktype", ApiClient.deviceHelper.getNetworkType());
                    map.put("carrier", ApiClient.deviceHelper.getCarrier());
                    Object duid = ApiClient.loadDuid();
                    map.put("duid", duid);
                    map.put("sourceType", sourceType);
                    map.put("source", sourceId);
                    // An empty or null log host from the configuration falls back to
                    // ApiClient.defaultHost.
                    String logHost = ApiClient.getLogHost(ApiClient.fetchConfig());
                    subscriber.onNext(ApiClient.post(map,
                            ApiClient.buildUrl((TextUtils.isEmpty(logHost) ? ApiClient.defaultHost : logHost) + "/client/log"),
                            LogResponse.class));
                }
            });
            subscribable.subscribeOn(RxMob.Thread.NEW_THREAD);
            subscribable.observeOn(RxMob.Thread.IMMEDIATE);
            subscribable.subscribe(new RxMob.Subscriber<LogResponse>() {
                @Override
                public void onNext(LogResponse param) {
                    BaseResponse2.validate(param);
                    // 仍有重试次数时，30秒后再次上报
                    if (retriesLeft > 0) {
                        ReportRetryHandler handler = new ReportRetryHandler(LinkReporter.this);
                        // init is called before MessageDispatcher.handler is read.
                        MessageDispatcher.init();
                        Message message = new Message();
                        message.what = 1000;
                        // The message is delayed by 30000 ms, which is thirty seconds.
                        MessageDispatcher.handler.sendMessageDelayed(MessageDispatcher.attach(message, handler), 30000L);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // A failed request is routed through onNext with null, so an error also queues
                    // the next attempt.
                    onNext(null);
                }
            });
        }
    }
}
