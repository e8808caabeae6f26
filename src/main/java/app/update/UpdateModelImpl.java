/*
 * Builds the update requests: a POST to the version-check endpoint with the version number and a
 * fixed types value of 0, plus a plain GET for a download URL.
 */
package app.update;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.bean.VersionBean;

import java.io.File;

public class UpdateModelImpl implements UpdateApi {

    @Override public PostRequest<VersionBean> createVersionRequest(String versionno) {
        PostRequest<VersionBean> request = new PostRequest<>("https://app.example/api/pub/version/checkversion");
        return request.params("versionno", versionno)
                .params("types", 0);
    }

    @Override public GetRequest<File> createDownloadRequest(String url) {
        // The URL is used as given, with no added parameters.
        return new GetRequest<>(url);
    }
}
