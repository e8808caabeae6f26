/*
 * Opens a web help page for the topic named in the "title" extra and embeds an AgentWeb view in
 * the layout's content container. The same title is shown in the header and appended to the page
 * address as its name query value. The web view's pause, resume and destroy are forwarded from the
 * activity's own lifecycle.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityHelperBinding;

import common.util.AppUtils;

public class HelperActivity extends BaseActivity<ActivityHelperBinding> {
    public AgentWeb agentWeb;

    @Override
    public void initData() {
        binding.leftLayout.setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        binding.title.setText(title);
        String url = "https://www.helpdesk.example/h5/#/pages/help/help?name=" + title;
        // The built address is saved through AppUtils before the page starts loading.
        AppUtils.saveUrl(url);
        if (TextUtils.isEmpty(url)) return;
        // -1 is MATCH_PARENT for both sides, so the web view fills the content container.
        AgentWeb.IndicatorBuilder builder = AgentWeb.with(this).setAgentWebParent((ViewGroup) findViewById(R.id.content), new LinearLayout.LayoutParams(-1, -1));
        agentWeb = builder.useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Each web lifecycle call runs before the matching super call and needs agentWeb to have
        // been built in initData.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
