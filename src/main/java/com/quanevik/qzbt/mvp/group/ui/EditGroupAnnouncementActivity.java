/*
 * Edits a group's announcement. initData reads a GroupInfoBean from the "data" extra, fills the
 * name, announcement and group image, and binds a ButtonEnabler that ties the submit button to the
 * announcement field. Submit trims the text, rejects an empty one, shows a lazily created loading
 * dialog and posts the team id and new text, handing the text to EditAnnouncementCallback.
 * onDestroy cancels pending requests, unbinds the enabler and hides the dialog.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.bean.GroupInfoBean;
import com.quanevik.qzbt.databinding.EmActivityEditAnnouncementBinding;

import app.dialog.LoadingDialog;
import app.group.ui.EditAnnouncementCallback;
import app.misc.ButtonEnabler;

public class EditGroupAnnouncementActivity extends BaseActivity<EmActivityEditAnnouncementBinding> {

    public GroupInfoBean groupInfo;
    public ButtonEnabler buttonEnabler;
    public LoadingDialog loadingDialog;

    @Override
    public void initData() {
        binding.submitGroup.setOnClickListener(this);
        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("data");
        if (groupInfo != null) {
            binding.tvGroupName.setText(groupInfo.getTeamname());
            binding.groupAnnouncement.setText(groupInfo.getTeamnotice());
        }
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.submitGroup.setOnClickListener(this);
        buttonEnabler = new ButtonEnabler();
        buttonEnabler.bind(binding.submitGroup, binding.groupAnnouncement);
        // Unlike the guarded setText calls above, this line and onClick read groupInfo directly,
        // so the "data" extra is expected to be present.
        loadImage(binding.groupImg, groupInfo.getTeamimg());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submit_group) {
            // Trimmed first, so whitespace-only input counts as empty and the trimmed text is what
            // gets sent.
            String announcement = binding.groupAnnouncement.getText().toString().trim();
            if (TextUtils.isEmpty(announcement)) {
                showToast("请输入群公告信息");
                return;
            }
            // Created on the first submit and reused by later ones.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
            Request request = new PostRequest<>("https://server.example/api/team/upteamnotice");
            request.params("teamid", groupInfo.getId());
            request.params("teamnotice", announcement);
            request.execute(new EditAnnouncementCallback(this, announcement));
        } else if (view.getId() == R.id.left_layout) {
            finish();
        }
    }


    @Override
    public void onDestroy() {
        // OkGo's cancelAll cancels every pending OkGo request, not only the one this screen
        // started.
        com.lzy.okgo.OkGo.getInstance().cancelAll();
        buttonEnabler.unbind(binding.groupAnnouncement);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onDestroy();
    }
}
