package vendor.pay.sdk.sys;

import android.content.Context;

import com.mob.MobSDK;

/**
 * 支付 SDK 的全局 Context（首次使用时取 MobSDK 保存的应用 Context，可由 init 替换）
 */
public class AppHolder {

    public static Context context = MobSDK.getContext();

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }
}
