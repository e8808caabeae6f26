/*
 * Lists a fixed set of help questions and hands each tap to a HelpItemClickListener built with
 * this activity.
 */
package com.quanevik.qzbt.mvp.mine.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivityHelpBinding;

import app.mine.help.listener.HelpItemClickListener;
import app.ui.decoration.GapDecoration;

import java.util.Arrays;

public class HelpActivity extends BaseActivity<ActivityHelpBinding> {


    @Override
    public void initData() {
        binding.titleBar.setLeftLayoutClickListener(this);
        // The adapter keeps this array's order, so item positions seen by the click listener
        // follow it; the texts are shown as they are.
        String[] data = {"成为群主有哪些权益?", "如何成为群主?", "如何申请店铺?", "申请店铺要费用吗?", "普通用户可以成为商户吗?如何申请?"
                , "如何添加更多商铺?开多个商铺有什么好处?", "成为代理需要囤货发货吗?", "如何添加商品?"
                , "如何将商铺入驻到群里?", "怎么加入群?", "加群和建群有数量上的限制吗?"
                , "自己的订单和店铺的订单分别怎么查看?", "收益与余额有什么区别?"
                , "收益与余额怎么查看?怎么提现?", "成为供货商后有那些权利?怎么查看收益?账期有多久?"
                , "作为商户有那些义务及收益?", "我有好的商品怎么成为供货商?"
                , "如何购物?", "如何分享群?"};
        // convert only sets the row's text, so item_help must contain a view with id textView.
        BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_help, Arrays.asList(data)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.textView, item);
            }
        };
        mAdapter.setOnItemClickListener(new HelpItemClickListener(this));
        // Both gap arguments are converted from dp to pixels for this screen's density before the
        // decoration is built.
        RecyclerView.ItemDecoration decoration = new GapDecoration(AutoSizeUtils.dp2px(this, 1.5f), AutoSizeUtils.dp2px(this, 16));
        binding.helpRecycler.addItemDecoration(decoration);
        binding.helpRecycler.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's back area is registered, so any click here means go back.
        onBackPressed();
    }
}
