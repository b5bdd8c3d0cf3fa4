/*
 * Fetches content resources for several locations in one request. The names are joined into a
 * single comma-separated locations parameter. The response's data object, keyed by location, is
 * bound to a map of resource lists and passed to the success callback, while failures pass the
 * code and message straight through.
 */
package com.valnotro.mobile.common.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.result.MapiResourceResult;
import com.valnotro.mobile.common.util.MapiUtil;
import com.valnotro.mobile.common.util.MapiUtil.MapiFailResponse;
import com.valnotro.mobile.common.util.MapiUtil.MapiSuccessResponse;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonApi extends BasicApi {

	public CommonApi() {
	}
	public static void loadResources(final Activity act,
			final String[] resources,
			final RequestCallback callback,
			final RequestExceptionCallback exceptionCallback) {
		Map<String,String> params =new HashMap<String, String>();
		params.put("locations", StringUtils.listToString(resources, ","));
		MapiUtil.getInstance().call(act,
				"/v1/common/resource/get",
				params,new MapiSuccessResponse(){

					@Override
					public void success(JSONObject json) {
						DebugLog.i("resourcejson"+ json);
						// The anonymous TypeReference keeps the generic Map and List types at
						// runtime, so each list holds MapiResourceResult objects rather than raw
						// JSON objects.
						Map<String,List<MapiResourceResult>> resourceMap =JSON.parseObject(
								json.getJSONObject("data").toJSONString(),
								new TypeReference<Map<String,List<MapiResourceResult>>>(){});
						callback.success(resourceMap);
					}
				}, new MapiFailResponse(){

					@Override
					public void fail(Integer code, String message) {
						exceptionCallback.error(code, message);

					}});
		
	}
}
