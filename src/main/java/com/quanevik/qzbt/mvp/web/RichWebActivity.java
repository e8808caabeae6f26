package com.quanevik.qzbt.mvp.web;

import android.text.TextUtils;
import android.view.View;

import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityRichWebBinding;

/**
 * Shows the rich-text body ("doc" extra, HTML) of a platform news item or notification.
 */
public class RichWebActivity extends BaseActivity<ActivityRichWebBinding> {

    @Override
    public void initData() {
        binding.titleBar.setLeftLayoutClickListener(this);
        // 代理申请从代理商品页进入，这里不提供
        binding.btnRequestAgent.setVisibility(View.GONE);
        String doc = getIntent().getStringExtra("doc");
        if (TextUtils.isEmpty(doc)) {
            doc = "";
        }
        binding.webview.loadDataWithBaseURL(null, doc, "text/html", "utf-8", null);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left layout is registered.
        onBackPressed();
    }
}
