/*
 * Base fragment that inflates its view binding by reflection in onCreateView. In onViewCreated it
 * fetches the input method manager, passes in the app component, then calls initView, initListener
 * and initData in that order. It also shows and hides a loading dialog that is created lazily, and
 * hides the keyboard.
 */
package com.quanevik.qzbt.base;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.quanevik.qzbt.App;

import di.AppComponent;
import mvp.BaseView;
import app.dialog.LoadingDialog;
import common.util.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment implements BaseView, View.OnClickListener {
    /**
     * Assigned in onViewCreated. hideSoftKeyboard relies on it, so call that only after the view
     * is created.
     */
    public InputMethodManager inputMethodManager;
    public T binding;

    public LoadingDialog loadingDialog;

    /**
     * The dialog is created on the first call with the hosting activity and reused after that.
     * hideLoading only hides it.
     */
    public void showLoading3() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
    }


    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    public void hideSoftKeyboard() {
        // Skips when the window's soft input mode is exactly SOFT_INPUT_STATE_HIDDEN, or when no
        // view has focus.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void showMessage(String message) {
        AppUtils.showToast(message);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Type genType = getClass().getGenericSuperclass();
        // 获取泛型类型
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        Class<?> clazz = (Class<?>) params[0];
        try {
            // The three-argument inflate is called with attachToParent false, so the root is
            // returned unattached and the fragment manager adds it to container.
            Method method_inflate = clazz.getDeclaredMethod("inflate",  LayoutInflater.class, ViewGroup.class, boolean.class);
            binding = (T) method_inflate.invoke(null, getLayoutInflater(), container, false);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Unlike the activity bases, a failed inflate throws here with the reflection error as
            // cause, rather than continuing with a null binding.
            throw new IllegalStateException("Cannot inflate binding " + clazz.getName(), e);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs an attached activity, since getActivity() is dereferenced directly.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The component is passed in before initView, so objects it provides are ready for view
        // setup. This depends on App.instance being set.
        initComponent(App.instance.appComponent);
        initView();
        initListener();
        initData();
    }

    public abstract void initData();

    public abstract void initListener();

    public abstract void initComponent(AppComponent appComponent);

    public abstract void initView();


}
