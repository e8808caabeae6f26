/*
 * Model contract for bill lists: builds the paged request for bill records and turns one fetched
 * page into month-grouped list items.
 */
package app.billing;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.BillBean;

import java.util.List;

import mvp.BaseModel;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface BillApi extends BaseModel {

    PostRequest<BaseListResopone<BillBean>> createBillRequest(int page);

    List<MultiItemEntity> groupByMonth(List<BillBean> beans, int page);
}
