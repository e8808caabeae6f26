/*
 * Declares the version calls: a POST check by version number and a GET that downloads a file from
 * any url.
 */
package app.version.api;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.bean.VersionBean;

import java.io.File;

import mvp.BaseModel;

public interface VersionApi extends BaseModel {

    PostRequest<VersionBean> checkVersion(String versionNo);

    GetRequest<File> downloadFile(String url);
}
