package app.billing;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.BillBean;

import java.util.List;

import mvp.BaseModel;
import d.e.a.a.a.i.a_2;

public interface BillApi extends BaseModel {

    PostRequest<BaseListResopone<BillBean>> createBillRequest(int page);

    /**
     * Builds one page's display list; page 1 restarts the month grouping.
     */
    List<a_2> groupByMonth(List<BillBean> beans, int page);
}
