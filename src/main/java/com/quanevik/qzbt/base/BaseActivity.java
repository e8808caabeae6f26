/*
 * Base activity for screens built on a generated view binding. onCreate styles the status bar and
 * locks portrait. It then reflects on the subclass's type argument to call the binding's static
 * inflate(LayoutInflater), sets the root as content and calls initData. It also provides keyboard
 * hiding, image loading with a placeholder, and short toasts through the application context.
 */
package com.quanevik.qzbt.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.hyphenate.easeui.utils.CleanInputLeakUtils;
import com.quanevik.qzbt.App;
import com.quanevik.qzbt.R;

import com.quanevik.qzbt.utils.GlideRequest;
import app.misc.StatusBarUtils;
import common.util.AppUtils;
import com.bumptech.glide.RequestBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity implements View.OnClickListener {
    /**
     * This stays null if reflection fails in onCreate, since the error is only printed and
     * initData still runs.
     */
    public T binding;

    /**
     * 隐藏软件盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) this
                        .getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden against the decor view's token, so it works whichever view has
        // focus.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(getWindow()
                    .getDecorView().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Loads url into imageView with a centre crop, showing default_img while loading. No error
     * drawable is set.
     */
    public void loadImage(ImageView imageView, String url) {
        RequestBuilder request = AppUtils
                .with(this)
                .asDrawable();
        //设置加载地址
        GlideRequest glideRequest = (GlideRequest) request;
        glideRequest.load(url);
        glideRequest
                .placeholder(R.drawable.default_img)
                .centerCrop()
                .into(imageView);
    }

    public void showToast(CharSequence text) {
        // Uses App.instance, so it depends on App.onCreate having run.
        Toast toast = android.widget.Toast
                .makeText(App.instance, text,
                        Toast.LENGTH_SHORT);
        toast.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tries a light status bar first. If that returns false, it falls back to a gray_c
        // coloured bar.
        if (!StatusBarUtils.setLightStatusBar(this, true)) {
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.gray_c));
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This works only when the concrete class directly extends BaseActivity with a concrete
        // binding type, e.g. Foo extends BaseActivity<FooBinding>. A subclass of Foo, or a raw
        // type, makes the ParameterizedType cast throw ClassCastException.
        Type genType = getClass().getGenericSuperclass();
        // 获取泛型类型
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Class<?> clazz = (Class<?>) params[0];
        try {
            // Finds the generated static inflate(LayoutInflater). The null receiver passed to
            // invoke works because the method is static.
            Method method_inflate = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) method_inflate.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        initData();
    }

    @Override
    public void onDestroy() {
        //修复软键盘造成的内存泄漏
        CleanInputLeakUtils.getInstance().fixInputMethodManagerLeak(this);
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

    public abstract void initData();

    @Override
    public void onClick(View v) {

    }
}
