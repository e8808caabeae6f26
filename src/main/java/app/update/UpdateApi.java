/*
 * Model contract for app updates: it builds the version-check POST for a version number and a GET
 * that downloads a file.
 */
package app.update;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.bean.VersionBean;

import java.io.File;

import mvp.BaseModel;

public interface UpdateApi extends BaseModel {

    PostRequest<VersionBean> createVersionRequest(String versionno);

    GetRequest<File> createDownloadRequest(String url);
}
