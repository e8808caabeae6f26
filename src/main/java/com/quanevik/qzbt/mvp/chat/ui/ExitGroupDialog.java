package com.quanevik.qzbt.mvp.chat.ui;

import android.view.View;

import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.EmLogoutActionsheetBinding;

/**
 * 退出群 / 解散群的确认框（对话框样式的页面）。extra "dismiss" 为 true 时是群主解散。
 * 确认返回 RESULT_OK，取消直接关闭。
 */
public class ExitGroupDialog extends BaseActivity<EmLogoutActionsheetBinding> {

    @Override
    public void initData() {
        boolean dismiss = getIntent().getBooleanExtra("dismiss", false);
        binding.title.setText(dismiss ? "解散群聊" : "退出群聊");
        binding.tip.setText(dismiss ? "解散后群成员将被移出，聊天记录将被清空，确定解散吗？"
                : "退出后不会再收到该群的消息，确定退出吗？");
        binding.toDelete.setText(dismiss ? "解散" : "退出");
        binding.toDelete.setOnClickListener(this);
        binding.toBack.setOnClickListener(this);
        setFinishOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.toDelete) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
