/*
 * Builds, without sending, the version-check POST with the version number and a fixed types value,
 * and a plain GET for a download url.
 */
package app.version.network;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.bean.VersionBean;

import java.io.File;

import app.version.api.VersionApi;

public class VersionApiImpl implements VersionApi {

    @Override
    public PostRequest<VersionBean> checkVersion(String versionNo) {
        PostRequest<VersionBean> request = new PostRequest<>("https://api.example/api/pub/version/checkversion");
        request.params("versionno", versionNo);
        request.params("types", 0);
        return request;
    }

    @Override
    public GetRequest<File> downloadFile(String url) {
        // The url is used exactly as given, with no base endpoint prepended.
        return new GetRequest<>(url);
    }

}
