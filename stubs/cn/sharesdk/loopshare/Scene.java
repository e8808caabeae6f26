// Stand-in for MobLink (LoopShare): a scene to restore, a path plus parameters.
package cn.sharesdk.loopshare;

import java.util.HashMap;

public class Scene {
    public String path;
    public HashMap<String, Object> params;

    public String getPath() { return path; }

    public HashMap<String, Object> getParams() { return params; }
}
