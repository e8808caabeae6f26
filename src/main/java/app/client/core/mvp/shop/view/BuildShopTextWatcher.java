/*
 * A text watcher shared by the build-shop form fields. Only afterTextChanged does anything: it
 * revalidates the whole form quietly and restyles the submit button from the result.
 */
package app.client.core.mvp.shop.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanevik.qzbt.mvp.shop.ui.BuildShopActivity;

/**
 * 建店表单的输入监听：内容变化后重新校验（不提示），并刷新提交按钮样式
 */
public class BuildShopTextWatcher implements TextWatcher {

    public final BuildShopActivity activity;

    public BuildShopTextWatcher(BuildShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passing false keeps checkInput quiet, because this runs on every edit.
        activity.updateSubmitButton(activity.checkInput(false));
    }
}
