/*
 * Base activity for view-binding screens that also implements BaseView. onCreate styles the status
 * bar, locks portrait and inflates the binding named by the subclass's type argument by
 * reflection. It then runs initComponent, initView, initListener and initData in that order. It
 * also provides circular, centre-cropped and rounded image loaders, a loading dialog that is
 * created lazily and hidden in onDestroy, keyboard hiding, and toasts through the application
 * context.
 */
package com.quanevik.qzbt.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.hyphenate.easeui.utils.CleanInputLeakUtils;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;

import di.AppComponent;
import mvp.BaseView;
import com.quanevik.qzbt.utils.GlideRequest;
import app.misc.StatusBarUtils;
import app.dialog.LoadingDialog;
import common.util.AppUtils;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述：每个Activity中都含有mvp模式
 */
public abstract class BaseMvpActivity<T extends ViewBinding> extends AppCompatActivity implements BaseView, View.OnClickListener {
    public T binding;

    /**
     * Created on the first showLoading2 call with this activity. hideLoading and onDestroy only
     * hide it and never clear the field.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the BaseView context.
        return this;
    }

    /**
     * Starts from AppUtils.with(imageView) rather than the activity. It shows defualt_head while
     * loading and default_img on error, then applies circleCrop.
     */
    public void loadCircleImage(ImageView imageView, String url) {
        RequestBuilder request = AppUtils
                .with(imageView)
                .asDrawable();
        //设置加载地址
        GlideRequest glideRequest = (GlideRequest) request;
        glideRequest.load(url);
        // placeholder and error return the options type, so the circleCrop result is cast back to
        // GlideRequest to reach into.
        BaseRequestOptions requestOptions = glideRequest
                .placeholder(R.drawable.defualt_head)
                .error(R.drawable.default_img);
        ((GlideRequest) requestOptions.circleCrop())
                .into(imageView);
    }

    /**
     * Unlike loadCircleImage, no error drawable is set, only a placeholder and a centre crop.
     */
    public void loadImage(ImageView imageView, String url) {
        RequestBuilder request = AppUtils
                .with(this)
                .asDrawable();
        request.load(url);
        ((GlideRequest) request)
                .placeholder(R.drawable.default_img)
                .centerCrop()
                .into(imageView);
    }

    /**
     * w is the corner radius passed to RoundedCorners. CenterCrop runs first, so the corners
     * follow the cropped bounds; reversing the order would round the corners and then crop them
     * away.
     */
    public void loadRoundImage(ImageView imageView, String url, int w) {
        RequestBuilder request = AppUtils
                .with(this)
                .asDrawable();
        request.load(url);
        ((GlideRequest) request)
                .placeholder(R.drawable.default_img)
                .transform(new CenterCrop(), new RoundedCorners(w))
                .into(imageView);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!StatusBarUtils.setLightStatusBar(this, true)) {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.gray_c));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Same rule as BaseActivity: the concrete class must extend BaseMvpActivity directly with
        // a concrete binding type, or the ParameterizedType cast throws.
        Type genType = getClass().getGenericSuperclass();
        // 获取泛型类型
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Class<?> clazz = (Class<?>) params[0];
        try {
            Method method_inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) method_inflate.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }


        // The component is passed in before initView and the rest, so injected objects are
        // available to them. This depends on App.instance being set.
        initComponent(App.instance.appComponent);
        initView();
        initListener();
        initData();
    }

    public abstract void initData();

    public abstract void initView();

    public abstract void initListener();

    public abstract void initComponent(AppComponent appComponent);

    @Override
    public void onDestroy() {
        //修复软键盘造成的内存泄漏
        CleanInputLeakUtils.getInstance().fixInputMethodManagerLeak(this);
        // Hides the dialog before super.onDestroy tears the activity down.
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void showLoading2() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Like showMessage but accepts any CharSequence. It also goes through App.instance with a
     * short duration.
     */
    public void showToast(CharSequence text) {
        Toast toast = android.widget.Toast
                .makeText(App.instance, text,
                        Toast.LENGTH_SHORT);
        toast.show();

    }
}
