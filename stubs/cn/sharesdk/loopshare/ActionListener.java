// Stand-in for MobLink (LoopShare): result callback of a MobLink request.
package cn.sharesdk.loopshare;

public interface ActionListener<T> {
    void onResult(T result);

    void onError(Throwable t);
}
