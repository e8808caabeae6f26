package app.group.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.ShopBean;

import io.reactivex.Observable;
import mvp.BaseModel;

import java.io.File;

/**
 * 建群：提交建群申请、获取上传凭证、压缩图片、我的店铺列表
 */
public interface GroupApi extends BaseModel {

    /** 提交建群申请（群头像、群名称、地区、详细地址、所选店铺） */
    PostRequest<BaseResponse> submitShopInfo(String teamimg, String nickname, String teamaddress,
                                             String tadtailaddress, int shopId);

    /** 获取阿里云 OSS 临时凭证 */
    PostRequest<AliTokenBean> getAliToken();

    /** 超过 1MB 的图片先压缩，结果在主线程发出 */
    Observable<File> uploadImage(String path);

    /** 我的店铺列表 */
    PostRequest<BaseListResopone<ShopBean>> getShopList();
}
