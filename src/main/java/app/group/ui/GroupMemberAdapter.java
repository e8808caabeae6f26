package app.group.ui;

import android.view.View;
import android.widget.ImageView;

import com.quanevik.qzbt.R;
import com.quanevik.qzbt.bean.GroupMemberBean;
import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;

import d.e.a.a.a.c_2;
import d.e.a.a.a.f_2;

public class GroupMemberAdapter extends c_2 {

    public final GroupMemberActivity activity;
    public final int imageSize;

    public GroupMemberAdapter(GroupMemberActivity activity, int layoutResId, int imageSize) {
        super(layoutResId, null);
        this.activity = activity;
        this.imageSize = imageSize;
    }

    @Override
    public void r(f_2 helper, Object item) {
        GroupMemberBean bean = (GroupMemberBean) item;
        helper.D(R.id.member_name, bean.getUname());
        // The tag is shown only for utid "1"; INVISIBLE keeps its space so rows stay aligned. Its
        // text is set even while hidden: "1" in isadmin gives 群主, anything else 商户.
        boolean isBP = "1".equals(bean.getUtid());
        helper.y(R.id.member_tag).setVisibility(isBP ? View.VISIBLE : View.INVISIBLE);
        if ("1".equals(bean.getIsadmin())) {
            helper.D(R.id.member_tag, "群主");
        } else {
            helper.D(R.id.member_tag, "商户");
        }
        activity.loadRoundImage((ImageView) helper.y(R.id.member_img), bean.getUimg(), imageSize);
    }
}
