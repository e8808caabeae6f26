// Stand-in for MobLink (LoopShare): implemented by an activity that can restore a scene.
package cn.sharesdk.loopshare;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
