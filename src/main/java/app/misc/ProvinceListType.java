/*
 * Captures the generic type List<ProvinceListBean> so Gson can deserialize a JSON array into that
 * list.
 */
package app.misc;

import com.quanevik.qzbt.bean.ProvinceListBean;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class ProvinceListType extends TypeToken<List<ProvinceListBean>> {}
