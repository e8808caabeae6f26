/*
 * Logs the outcome of submitting the MobSDK privacy consent; a null error is logged with an empty
 * message.
 */
package app.misc;

import com.mob.OperationCallback;

import common.util.AppUtils;

/**
 * MobSDK 隐私协议授权结果的回调，只记录日志
 */
public class PrivacyAgreementCallback extends OperationCallback<Void> {

    @Override
    public void onComplete(Void data) {
        AppUtils.log("隐私协议授权结果提交成功");
    }

    @Override
    public void onFailure(Throwable t) {
        AppUtils.logError("隐私协议授权结果提交失败：" + (t == null ? "" : t.getMessage()));
    }
}
