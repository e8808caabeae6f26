/*
 * Builds the requests behind a team's info screen: joining, dissolving, leaving, reading team data
 * and the user's own membership, switching the bound shop, and loading industry and shop lists.
 * All of them are OkGo PostRequests that the caller executes with a callback. getEmGroup is the
 * exception: it wraps a blocking EMClient server lookup in an Observable that works on an IO
 * thread and delivers on the main thread. TeamPresenter uses this class as its model.
 */
package app.api.request;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseDataResponse;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupInfoBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.InfoInGroupBean;
import com.quanevik.qzbt.bean.ShopBean;

import app.group.contract.GroupInfoApi;
import io.reactivex.Observable;

import java.util.Objects;

public class TeamUserRequestApi implements GroupInfoApi {

    @Override
    public PostRequest<BaseResponse> joinGroupRequest(int shopId, int teamId) {
        // Both ids are plain ints with shopId first in the signature, so a call with the two
        // swapped still compiles.
        return new PostRequest<BaseResponse>("https://app.example/api/teamusers/applyshopbindteam")
                .params("teamid", teamId)
                .params("shopid", shopId);
    }

    /**
     * 用户解散群
     */
    @Override
    public PostRequest<BaseResponse> deleteGroup(String groupId) {
        return new PostRequest<BaseResponse>("https://app.example/api/teamusers/dissolveteam")
                .params("teamnumber", groupId);
    }

    /**
     * 退出群
     */
    @Override
    public PostRequest<BaseResponse> quitGroup(String groupId) {
        return new PostRequest<BaseResponse>("https://app.example/api/teamusers/quitteam")
                .params("teamnumber", groupId);
    }

    @Override
    public PostRequest<BaseResponse<GroupInfoBean>> getGroupInfo(String groupId) {
        // The same group id goes out as teamno here but as teamnumber in the dissolve, quit and
        // membership calls.
        return new PostRequest<BaseResponse<GroupInfoBean>>("https://app.example/api/team/findbyid")
                .params("teamno", groupId);
    }

    @Override
    public PostRequest<BaseDataResponse<InfoInGroupBean>> getGroupMemberInfo(String groupId) {
        return new PostRequest<BaseDataResponse<InfoInGroupBean>>("https://app.example/api/teamusers/findmineinteam")
                .params("teamnumber", groupId);
    }

    @Override
    public Observable<EMGroup> getEmGroup(String groupId) {
        // Observable.just would also refuse null, but this check raises the error at the call
        // site.
        Objects.requireNonNull(groupId, "item is null");
        // An exception from the server lookup reaches the subscriber's onError on the main thread
        // instead of being thrown to the caller.
        return Observable.just(groupId)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object item) throws Exception {
                        String s = (String) item;
                        // getGroupFromServer is a network call that can throw. Any exception
                        // leaves apply(), which declares throws Exception.
                        return EMClient.getInstance().groupManager().getGroupFromServer(s);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public PostRequest<BaseDataResponse> updateGroupMember(int shopId, String teamNumber) {
        // The raw BaseDataResponse type here is the type ShopSwitchCallback is declared against.
        return new PostRequest<BaseDataResponse>("https://app.example/api/teamusers/changeshop")
                .params("teamnumber", teamNumber)
                .params("shopid", shopId);
    }

    @Override
    public PostRequest<BaseListResopone<IndustryBean>> getIndustryList() {
        return new PostRequest<BaseListResopone<IndustryBean>>("https://app.example/api/business/businesslist");
    }

    @Override
    public PostRequest<BaseListResopone<ShopBean>> getShopList() {
        return new PostRequest<BaseListResopone<ShopBean>>("https://app.example/api/shop/shoplist");
    }
}
