/*
 * Edits a group's name. initData reads a GroupInfoBean from the "data" extra, prefills the name
 * field with the cursor at its end, shows the group image and binds a ButtonEnabler between the
 * submit button and the name field. Submit trims the name, rejects an empty one, shows a lazily
 * created loading dialog and posts the team id and new name, passing the name to
 * EditGroupNameCallback. onDestroy unbinds the enabler, cancels pending requests and hides the
 * dialog.
 */
package com.quanevik.qzbt.mvp.group.ui;

import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.bean.GroupInfoBean;
import com.quanevik.qzbt.databinding.EmActivityEditNameBinding;

import app.dialog.LoadingDialog;
import app.group.ui.EditGroupNameCallback;
import app.misc.ButtonEnabler;

public class EditGroupNameActivity extends BaseActivity<EmActivityEditNameBinding> {

    public GroupInfoBean groupInfo;
    public ButtonEnabler buttonEnabler;
    public LoadingDialog loadingDialog;

    @Override
    public void initData() {

        groupInfo = (GroupInfoBean) getIntent().getSerializableExtra("data");
        if (groupInfo != null) {
            binding.etGroupName.setText(groupInfo.getTeamname());
        }
        binding.etGroupName.setSelection(binding.etGroupName.length());//将光标移至文字末尾
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.groupChangeClear.setOnClickListener(this);
        binding.submitGroup.setOnClickListener(this);
        buttonEnabler = new ButtonEnabler();
        buttonEnabler.bind(binding.submitGroup, binding.etGroupName);
        // Reads groupInfo without the null check used above, so the "data" extra is expected;
        // onClick relies on it too.
        loadImage(binding.groupImg, groupInfo.getTeamimg());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_layout:
                finish();
                break;
            case R.id.group_change_clear:
                // Only clears the field; the ButtonEnabler bound to it reacts to the change.
                binding.etGroupName.setText("");
                break;
            case R.id.submit_group:
                // Trimmed so that whitespace-only input is rejected and surrounding spaces are
                // never sent.
                String name = binding.etGroupName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入群名称");
                    return;
                }
                // Built once and reused across submits.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                Request request = new PostRequest<>("https://server.example/api/team/upteamname");
                request.params("teamid", groupInfo.getId());
                request.params("teamname", name);
                request.execute(new EditGroupNameCallback(this, name));
                break;
        }
    }

    @Override
    public void onDestroy() {
        buttonEnabler.unbind(binding.etGroupName);
        // OkGo's cancelAll cancels every pending OkGo request, including any started outside this
        // screen.
        com.lzy.okgo.OkGo.getInstance().cancelAll();
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        super.onDestroy();
    }
}
