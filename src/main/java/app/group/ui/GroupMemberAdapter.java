/*
 * Binds GroupMemberBean items to member rows for GroupMemberActivity, setting the name, a tag
 * label and a round avatar loaded at imageSize.
 */
package app.group.ui;

import android.view.View;
import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupMemberBean;
import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GroupMemberAdapter extends BaseQuickAdapter {

    public final GroupMemberActivity activity;
    public final int imageSize;

    public GroupMemberAdapter(GroupMemberActivity activity, int layoutResId, int imageSize) {
        super(layoutResId, null);
        this.activity = activity;
        this.imageSize = imageSize;
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        GroupMemberBean bean = (GroupMemberBean) item;
        helper.setText(R.id.member_name, bean.getUname());
        // The tag is visible only when utid is "1"; for other members it is hidden with INVISIBLE,
        // which still keeps its layout space.
        boolean isBP = "1".equals(bean.getUtid());
        helper.getView(R.id.member_tag).setVisibility(isBP ? View.VISIBLE : View.INVISIBLE);
        // An isadmin value of "1" picks the first of two fixed tag labels and any other value
        // picks the second; the text is set even when the tag is hidden.
        if ("1".equals(bean.getIsadmin())) {
            helper.setText(R.id.member_tag, "群主");
        } else {
            helper.setText(R.id.member_tag, "商户");
        }
        activity.loadRoundImage((ImageView) helper.getView(R.id.member_img), bean.getUimg(), imageSize);
    }
}
