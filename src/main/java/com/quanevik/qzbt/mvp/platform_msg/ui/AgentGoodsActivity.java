/*
 * Lists the goods tied to one item whose id arrives in the "newID" extra, and leads on to the
 * agent application screen. initData shows a loading dialog, wires the list and posts the id to
 * the server, handing the reply to a callback that holds this activity. The apply button first
 * requires location to be switched on and both location permissions to be granted, then opens
 * AgentRequestActivity with the same id.
 */
package com.quanevik.qzbt.mvp.platform_msg.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.bean.AgentGoodBean;
import com.quanevik.qzbt.databinding.ActivityAgentGoodsBinding;

import common.util.AppUtils;
import app.platform.list.AgentGoodsAdapter;
import app.platform.list.AgentGoodsCallback;
import app.platform.list.AgentGoodsItemClickListener;
import app.misc.LocationHelper;
import app.dialog.LoadingDialog;

public class AgentGoodsActivity extends BaseActivity<ActivityAgentGoodsBinding> {
    public static final int DEFAULT_VALUE = 0;
    public BaseQuickAdapter<AgentGoodBean,BaseViewHolder> goodAdapter;
    public int newId;
    //加载框
    public LoadingDialog loader;
    @Override
    public void initData() {
        // -1 when the extra is missing; sent with the lookup and forwarded to the application
        // screen.
        newId = getIntent().getIntExtra("newID",-1);
        binding.titleBar.setLeftLayoutClickListener(this);
        binding.btnRequestAgent.setOnClickListener(this);
        // Shown before the request goes out and held in a field, so it outlives initData while the
        // reply is pending.
        loader = new LoadingDialog(this);
        loader.show();
        goodAdapter = new AgentGoodsAdapter(AgentGoodsActivity.this,R.layout.item_agent_good);
        binding.goodRecycler.addOnItemTouchListener(new AgentGoodsItemClickListener(this));
        binding.goodRecycler.setAdapter(goodAdapter);
        // The only parameter is the id, so a missing extra posts -1.
        Request request = new PostRequest<>("https://shop.example/api/news/findbyid");
        request.params("id", newId);
        request.execute(new AgentGoodsCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_layout:
                onBackPressed();
                break;
            case R.id.btn_request_agent:
                // Location service is checked before permissions. When it is off, the user is sent
                // to the system location settings under request code 132 and this tap ends.
                if (!LocationHelper.getInstance(this).isLocationEnabled()) {
                    AppUtils.showToast("请开启定位服务");
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 132);
                    return;
                }
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (!LocationHelper.getInstance(this).isLocationEnabled()) {
                        AppUtils.showToast("请开启定位服务");
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 132);
                    } else {
                        // Reached only with location on and both fine and coarse permissions
                        // granted.
                        startActivity(new Intent(AgentGoodsActivity.this, AgentRequestActivity.class).putExtra("newID",newId));
                    }
                } else {
                    // Asks for both permissions under request code 1 and ends the tap, so the user
                    // must press the button again after granting them.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                }
                break;
            default:break;
        }
    }
}
