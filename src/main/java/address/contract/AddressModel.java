/*
 * Builds, without sending, the POST requests to list, add, update and delete shipping addresses.
 * Each method reads the current user's token from AppUtils when it builds the request and puts it
 * in the "To" header, so a user must be signed in before any of them is called. Callers tag and
 * execute the returned request themselves. AddressPresenter does this for the list, and the add,
 * update and delete results go to their own callback classes.
 */
package address.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ListAddressBean;

import common.util.AppUtils;
import mvp.BaseModel;

/**
 * 收货地址的增删改查；请求都带当前用户的 token（header "To"）
 */
public class AddressModel implements BaseModel {

    // 我的收货地址，分页，每页 20 条
    public PostRequest<BaseListResopone<ListAddressBean>> getAddressList(int page) {
        // The page size is hard-coded to 20 here, which matches the count AddressView documents,
        // so change the two together.
        return new PostRequest<BaseListResopone<ListAddressBean>>("https://app.example/api/shipaddress/findbyall")
                .headers("To", AppUtils.getUserInfo().getToken())
                .params("page", page)
                .params("size", 20);
    }

    /**
     * area 为所在区域（省市区），detail 为详细地址，isDefault 1 设为默认地址、0 不设
     */
    public PostRequest<BaseResponse> addAddress(String name, String phone, String area, String detail, int isDefault) {
        // The Java parameter names differ from the server fields: area is sent as "address",
        // detail as "addressinfo" and isDefault as "isdefault".
        return new PostRequest<BaseResponse>("https://app.example/api/shipaddress/addshipaddress")
                .headers("To", AppUtils.getUserInfo().getToken())
                .params("name", name)
                .params("phone", phone)
                .params("address", area)
                .params("addressinfo", detail)
                .params("isdefault", isDefault);
    }

    public PostRequest<BaseResponse> updateAddress(int id, String name, String phone, String area, String detail, int isDefault) {
        // Sends the same fields as addAddress plus shipaddressid, which picks the stored address
        // to overwrite.
        return new PostRequest<BaseResponse>("https://app.example/api/shipaddress/upshipaddress")
                .headers("To", AppUtils.getUserInfo().getToken())
                .params("shipaddressid", id)
                .params("name", name)
                .params("phone", phone)
                .params("address", area)
                .params("addressinfo", detail)
                .params("isdefault", isDefault);
    }

    public PostRequest<BaseResponse> deleteAddress(int id) {
        // Only the id is sent, so the caller must already hold the id of an address from a loaded
        // list page.
        return new PostRequest<BaseResponse>("https://app.example/api/shipaddress/delshipaddress")
                .headers("To", AppUtils.getUserInfo().getToken())
                .params("shipaddressid", id);
    }
}
