/*
 * Bottom popup for picking province, then city, then area, all shown in one RecyclerView. Three
 * adapters draw the rows, and their click listeners and the tab listener read and write this
 * object's public fields: the selected indexes, the chosen ids and the shared address
 * StringBuilder. Province data is loaded from AppUtils on the first show, while the list is still
 * empty. The second show overload preselects a province by name and then locks the province tab.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.JoinGroupDialog.JoinGroupListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.AutoSizeUtils;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.ProvinceListBean;
import common.util.AppUtils;
import com.quanevik.qzbt.widget.CustomCheckedRadioButton;

import java.util.List;

/**
 * 地址选择弹窗
 */
public class AddressPickerPopup implements View.OnClickListener {

    public PopupWindow popup;
    public RecyclerView list;
    public final JoinGroupListener callback;
    public final Activity activity;

    //历史选择位置
    public int provinceIndex = -1;
    /**
     * -1 means nothing chosen at that level; the adapters compare these with each row's index to
     * draw the check.
     */
    public int cityIndex = -1;
    public int areaIndex = -1;


    //选择地址
    public BaseQuickAdapter<ProvinceListBean, BaseViewHolder> provinceAdapter;
    public BaseQuickAdapter<ProvinceListBean.CitylistBean, BaseViewHolder> cityAdapter;
    public BaseQuickAdapter<ProvinceListBean.CitylistBean.ArealistBean, BaseViewHolder> areaAdapter;
    //记录选择的地址id
    public String provinceId, cityId, areaId;
    //地址名字
    public TextView addressView;
    /**
     * One builder reused for the whole session: a province pick clears it and writes the province
     * name, and the callback receives this same instance.
     */
    public StringBuilder addressBuilder;
    public RadioGroup tabGroup;


    /**
     * Passing -1 for g_width gives a full-width popup 450dp tall; any other value is used as the
     * width in pixels with a height of 460dp.
     */
    public AddressPickerPopup(@NonNull JoinGroupListener callback, @NonNull Activity activity, int g_width) {
        this.activity = activity;
        this.callback = callback;
        View v = LayoutInflater.from(activity).inflate(R.layout.layout_join_by_area, null);
        list = v.findViewById(R.id.recyclerview);
        provinceAdapter = new ProvinceAdapter(this, R.layout.item_address_tv);
        provinceAdapter.setOnItemClickListener(new AddressItemClickListener(this));
        list.setAdapter(provinceAdapter);


        cityAdapter = new CityAdapter(this, R.layout.item_address_tv);
        cityAdapter.setOnItemClickListener(new CityClickListener(this));

        tabGroup = v.findViewById(R.id.radio);

        areaAdapter = new AreaAdapter(this, R.layout.item_address_tv);
        areaAdapter.setOnItemClickListener(new AreaSelectListener(this));


        addressView = (TextView) v.findViewById(R.id.address);
        addressBuilder = new StringBuilder();
        v.findViewById(R.id.ic_cancel).setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(new RegionTabListener(this));

        if (g_width != -1) {
            // The last argument makes the popup focusable, so it takes key and touch focus while
            // open.
            popup = new PopupWindow(v, g_width, AutoSizeUtils.dp2px(activity, 460), true);
        } else {
            popup = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(activity, 450), true);
        }

        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOnDismissListener(new AddressDismissListener(this));

    }

    /**
     * Changes the alpha of the whole activity window; show sets 0.5 to dim everything behind the
     * popup.
     */
    public final void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public void show(@NonNull View anchor) {
        // Calling show while the popup is already open does nothing, including no data reload.
        if (popup != null && !popup.isShowing()) {
            setWindowAlpha(0.5f);//添加背景
            popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            // Provinces load only while the list is empty, so reopening keeps the earlier list and
            // selection.
            if (provinceAdapter.getData().isEmpty()) {//显示数据
                List<ProvinceListBean> beanList = AppUtils.getProvinceList();
                provinceAdapter.setNewData(beanList);
            }

        }
    }

    /**
     * 代理申请用：省份固定为定位到的省份，只能再选城市和区县。Without a located province it
     * opens like show(anchor).
     */
    public void show(@NonNull View anchor, String provinceName) {
        // The plain show runs first, so the province list is loaded before it is searched.
        show(anchor);
        if (provinceName == null || provinceName.isEmpty()) {
            return;
        }
        List<ProvinceListBean> provinces = provinceAdapter.getData();
        for (int i = 0; i < provinces.size(); i++) {
            String name = provinces.get(i).getProvinceName();
            // Prefix match in either direction: a located name "Abc" matches the entry "Abcd", and
            // "Abcd" matches the entry "Abc". The first matching entry wins.
            if (name != null && (name.startsWith(provinceName) || provinceName.startsWith(name))) {
                // Picks it as a tap would: ids, text and the move to the city tab.
                if (provinceIndex != i) {
                    new AddressItemClickListener(this).onItemClick(provinceAdapter, anchor, i);
                }
                break;
            }
        }
        // Other provinces are refused: the province tab no longer checks and only shows a toast.
        CustomCheckedRadioButton provinceTab = tabGroup.findViewById(R.id.province);
        // The tab is locked only when a province is selected. If nothing matched on the first
        // open, provinceIndex is still -1 and the tab stays usable.
        if (provinceIndex != -1 && provinceTab != null) {
            provinceTab.setCheckEnable(false);
            provinceTab.setOnClickListener(this);
        }
    }

    /**
     * The province button reaches this handler only after show(anchor, provinceName) locks it. It
     * then only shows a toast while checkEnable is false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ic_cancel:
                popup.dismiss();//关闭按钮
                break;
            case R.id.province: {
                final CustomCheckedRadioButton button = (CustomCheckedRadioButton) v;
                if (!button.checkEnable) {
                    AppUtils.showToast("该商品暂不支持其他省份代理");
                }
                break;
            }
        }
    }


}
