/*
 * Subscriber that turns a link response failing BaseResponse2.validate into an onError call on the
 * listener; a response that passes, or a null listener, produces no call.
 */
package app.link;

import app.model.BaseResponse2;
import app.model.LinkResponse;

import cn.sharesdk.loopshare.ActionListener;

import com.mob.tools.RxMob;

/** ***************************************************************
 *
 *
 * ================错误返回===================
 */
public final class LinkErrorSubscriber extends RxMob.Subscriber<LinkResponse> {

    public final ActionListener listener;

    public LinkErrorSubscriber(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(LinkResponse param) {
        if (!BaseResponse2.validate(param) && null != listener) {
            // The error carries an empty message, so the listener learns only that the response
            // was rejected.
            listener.onError(new Throwable(""));
        }
    }

}
