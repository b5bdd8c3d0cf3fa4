/*
 * Wraps the user-related endpoints of the mobile API as static methods that each build a
 * string-to-string parameter map, hand it with a path to the MapiUtil singleton's call (or
 * uploadFile), and receive the outcome through two anonymous handlers. The success handler pulls
 * the response's "data" field (or, for the deletions, the top-level "code"), converts it with
 * fastjson into result beans or plain values, and passes that to the caller's RequestCallback or
 * RequestListCallback. The fail handler forwards the code and message unchanged to the
 * RequestExceptionCallback. The class keeps no state of its own, so calls are independent and may
 * be made in any order.
 */
package com.valnotro.mobile.common.api;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.result.MapiCouponResult;
import com.valnotro.mobile.common.result.MapiItemMessageResult;
import com.valnotro.mobile.common.result.MapiRegionResult;
import com.valnotro.mobile.common.result.MapiTagResult;
import com.valnotro.mobile.common.result.MapiUserAddressResult;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;
import com.valnotro.mobile.common.result.MapiUserFavResult;
import com.valnotro.mobile.common.result.MapiUserInviteCodeResult;
import com.valnotro.mobile.common.result.MapiUserItemResult;
import com.valnotro.mobile.common.result.MapiUserResult;
import com.valnotro.mobile.common.util.MapiUtil;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.RequestListCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 用户相关
 */

public class UserApi extends BasicApi{

    /**
     * 登录
     * @param act
     * @param username
     * @param pass
     */
    public static void login(final Activity act, String username, String pass, final RequestCallback callback, final RequestExceptionCallback exceptionCallback){
        // Credentials go under the keys "username" and "password"; the map is rebuilt for every
        // call, so nothing from a previous login is reused.
        Map<String, String> params = new HashMap<>();
        params.put("username",username);
        params.put("password",pass);
        // Only the key set is logged, so the output shows "[username, password]" style key names
        // and never the password value itself.
        Log.v(TAG,"params"+params.keySet());
        // Which handler runs, and on which thread, is decided by MapiUtil; this method returns as
        // soon as the request has been handed over.
        MapiUtil.getInstance().call(act,"/v1/user/login", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The "data" object is re-serialized to text and parsed again into MapiUserResult.
                // fastjson's getJSONObject returns null for a missing key, so a response without
                // an object under "data" makes toJSONString throw inside the handler and the
                // caller's callback is never reached.
                MapiUserResult userBean = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserResult.class);
                callback.success(userBean);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                // The failure is passed through untouched; no retry or message translation happens
                // at this layer, and every other method here does the same.
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 注册短信发送
     * @param act
     * @param mobile
     * @param callback
     * @param exceptionCallback
     */
    public static void sendRegistSmsCode(Activity act, String mobile, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // Only the mobile number is sent; the server is expected to deliver the code by SMS, and
        // it is later submitted as smsCode to registMobilePost.
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        MapiUtil.getInstance().call(act,"/v1/user/regist/sms", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The SMS response is parsed into the same MapiUserResult bean as login, so
                // whatever subset of user fields the server returns here arrives with the rest
                // left unset.
                MapiUserResult userBean = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserResult.class);
                callback.success(userBean);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 用户注册提交
     * @param act
     * @param mobile
     * @param password
     * @param smsCode
     * @param inviteCode
     * @param callback
     * @param exceptionCallback
     */
    public static void registMobilePost(Activity act, final String mobile, String password, String smsCode, String inviteCode, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // All four fields are always put, even when null; HashMap accepts a null inviteCode, so
        // the key is present with a null value and how that is encoded is left to MapiUtil.
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("password",password);
        params.put("smsCode",smsCode);
        params.put("inviteCode",inviteCode);
        MapiUtil.getInstance().call(act,"/v1/user/regist/post", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // A successful registration yields a MapiUserResult, the same shape login returns,
                // so callers can treat both results alike.
                MapiUserResult userBean = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserResult.class);
                callback.success(userBean);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 找回密码短信发送
     * @param act
     * @param mobile
     * @param callback
     * @param exceptionCallback
     */
    public static void sendRepassSmsCode(Activity act, String mobile, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // The password-reset flow mirrors registration: this call triggers the SMS, and
        // repassMobilePost then sends the code together with the new password.
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        MapiUtil.getInstance().call(act,"/v1/user/repass/sms", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                MapiUserResult userBean = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserResult.class);
                callback.success(userBean);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 用户找回密码提交
     * @param act
     * @param mobile
     * @param password
     * @param smsCode
     * @param callback
     * @param exceptionCallback
     */
    public static void repassMobilePost(Activity act, final String mobile, String password, String smsCode, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // The mobile, new password and SMS code must belong together; the server checks the code
        // against the number given here.
        Map<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("password",password);
        params.put("smsCode",smsCode);
        MapiUtil.getInstance().call(act,"/v1/user/repass/post", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                MapiUserResult userBean = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserResult.class);
                callback.success(userBean);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 获取地址列表
     * @param act
     * @param callback
     * @param exceptionCallback
     */
    public static void getAddrs(final Activity act, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // Passes null instead of a parameter map, while getInviteCodeList passes an empty map, so
        // MapiUtil is relied on to handle both forms.
        MapiUtil.getInstance().call(act,"/v1/user/addr/list", null, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // Here "data" must be a JSON array rather than an object; each element becomes one
                // MapiUserAddressResult in the list handed to the callback.
                List<MapiUserAddressResult> addrs = JSON.parseArray(json.getJSONArray("data").toJSONString(), MapiUserAddressResult.class);
                callback.success(addrs);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 获取地址地区
     * @param act
     * @param regionId
     * @param callback
     * @param exceptionCallback
     */
    public static void getRegion(final Activity act, Integer regionId, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // regionId is optional: when it is null no key is added and the request goes out with an
        // empty map; otherwise, for example, 310 is sent as the string "310".
        Map<String, String> params = new HashMap<>();
        if(regionId!=null){
            params.put("regionId",regionId.toString());
        }
        MapiUtil.getInstance().call(act,"/v1/user/region/list", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                Log.v(TAG,"json"+json);
                // Each entry of the "data" array becomes a MapiRegionResult, so repeated calls
                // with a chosen region's id let the caller walk down the region levels one list at
                // a time.
                List<MapiRegionResult> regions = JSON.parseArray(json.getJSONArray("data").toJSONString(), MapiRegionResult.class);
                callback.success(regions);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 保存地址
     * @param act
     * @param provinceId
     * @param cityId
     * @param districtId
     * @param realname
     * @param mobile
     * @param address
     * @param idCard
     * @param callback
     * @param exceptionCallback
     */
    public static void saveAddr(final Activity act, String provinceId, String cityId, String districtId, String realname, String mobile, String address, String idCard, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // The three region ids are taken as strings, as picked from getRegion results; none is
        // checked here, so empty or null values reach the server as given.
        Map<String, String> params = new HashMap<>();
        params.put("provinceId",provinceId);
        params.put("cityId",cityId);
        params.put("districtId",districtId);
        params.put("realname",realname);
        params.put("mobile",mobile);
        params.put("address",address);
        // The wire key is the all-lowercase "idcard" even though the parameter is idCard; the
        // server expects this spelling, and updateAddr uses the same key.
        params.put("idcard",idCard);
        MapiUtil.getInstance().call(act,"/v1/user/addr/add", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                Log.v(TAG,"json"+json);
                // The saved address comes back as a single object under "data", typically the
                // stored record, parsed into MapiUserAddressResult.
                MapiUserAddressResult addr = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserAddressResult.class);
                callback.success(addr);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 更新地址
     * @param act
     * @param addrId
     * @param provinceId
     * @param cityId
     * @param districtId
     * @param realname
     * @param mobile
     * @param address
     * @param idCard
     * @param callback
     * @param exceptionCallback
     */
    public static void updateAddr(final Activity act, String addrId, String provinceId, String cityId, String districtId, String realname, String mobile, String address, String idCard, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // Same fields as saveAddr plus addrId, which picks the stored address to overwrite; keep
        // the two key sets in step when either changes.
        Map<String, String> params = new HashMap<>();
        params.put("addrId",addrId);
        params.put("provinceId",provinceId);
        params.put("cityId",cityId);
        params.put("districtId",districtId);
        params.put("realname",realname);
        params.put("mobile",mobile);
        params.put("address",address);
        params.put("idcard",idCard);
        // Logs only the province id, which is handy when the region pickers return an unexpected
        // value.
        Log.v(TAG,"provinceId"+provinceId);
        MapiUtil.getInstance().call(act,"/v1/user/addr/update", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                Log.v(TAG,"json"+json);
                MapiUserAddressResult addr = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserAddressResult.class);
                callback.success(addr);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 删除地址
     * @param act
     * @param addrId
     * @param callback
     * @param exceptionCallback
     */
    public static void delAddr(final Activity act, String addrId, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // Only the address id is sent; no other field is needed to delete.
        Map<String, String> params = new HashMap<>();
        params.put("addrId",addrId);
        MapiUtil.getInstance().call(act,"/v1/user/addr/del", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                Log.v(TAG,"json"+json);
                // Even a deletion is answered with an address object under "data", so the handler
                // parses it the same way as save and update.
                MapiUserAddressResult addr = JSON.parseObject(json.getJSONObject("data").toJSONString(), MapiUserAddressResult.class);
                callback.success(addr);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 获取用户优惠券列表
     * @param act
     * @param pageIndex
     * @param pageSize
     * @param status
     * @param callback
     * @param exceptionCallback
     */
    public static void getCouponList(final Activity act, Integer pageIndex, Integer pageSize, String status, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // pageIndex and pageSize are converted with toString, so a null for either throws a
        // NullPointerException before any request is made; status is the only optional filter.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex",pageIndex.toString());
        params.put("pageSize",pageSize.toString());
        if(status!=null) {
            params.put("status", status);
        }
        Log.v(TAG,"params"+params);
        MapiUtil.getInstance().call(act,"/v1/user/coupon/list", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The log line reads data.count and calls intValue on it, so a response without
                // "count" throws here before the list is parsed and the callback never fires.
                Log.v(TAG,"coupon"+json.getJSONObject("data").getInteger("count").intValue()+"json"+json);
                // The coupons sit under data.list; the total count is only logged and not passed
                // on, unlike getFavList, which hands it to its callback.
                List<MapiCouponResult> couponResultList = JSON.parseArray(json.getJSONObject("data").getJSONArray("list").toJSONString(), MapiCouponResult.class);
                callback.success(couponResultList);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 邀请码
     * @param act
     * @param callback
     * @param exceptionCallback
     */
    public static void getInviteCodeList(final Activity act, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // An empty map is sent because the endpoint needs no arguments; "data" is read as an array
        // of invite-code records.
        Map<String, String> params = new HashMap<>();
        MapiUtil.getInstance().call(act,"/v1/user/code/list", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                List<MapiUserInviteCodeResult> inviteCodeResults = JSON.parseArray(json.getJSONArray("data").toJSONString(), MapiUserInviteCodeResult.class);
                callback.success(inviteCodeResults);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String message) {
                exceptionCallback.error(code,message);
            }
        });
    }

    /**
     * 获取收藏夹列表
     * @param act
     * @param pageIndex
     * @param callback
     * @param exceptionCallback
     */
    public static void getFavList(final Activity act, Integer pageIndex, final RequestListCallback callback, final  RequestExceptionCallback exceptionCallback){
        // Only pageIndex is sent, so the page size is whatever the server defaults to; a null
        // pageIndex throws before the request.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex",pageIndex.toString());
        MapiUtil.getInstance().call(act,"/v1/user/fav/list", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The page's items come from data.list and the total from data.count, which the
                // caller can use to decide whether more pages exist.
                List<MapiUserItemResult> favList = JSON.parseArray(json.getJSONObject("data").getJSONArray("list").toJSONString(), MapiUserItemResult.class);
                // The count is turned into a string, so a total of 37 reaches the callback as
                // "37"; a missing count throws a NullPointerException at this call.
                String count = json.getJSONObject("data").getInteger("count").toString();
                // RequestListCallback is used here because both the page and the total must be
                // delivered together.
                callback.success(favList,count);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }

    /**
     * Removes several favourites in one request by joining their ids into a single comma-separated
     * value.
     */
    public static void delFav(final Activity act, List<String> list, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        Map<String, String> params = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        for(String id : list){
            // A comma is written only once the buffer holds text, so ["12","15","20"] becomes
            // "12,15,20" with no trailing comma, and an empty list sends an empty string. A
            // leading empty id leaves the buffer empty, so ["","5"] also yields just "5".
            if(sb.length() > 0){
                sb.append(",");
            }
            sb.append(id);
        }
        params.put("styleIds",sb.toString());
        MapiUtil.getInstance().call(act,"/v1/user/fav/del", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The deletion result is the top-level "code" of the response, not anything under
                // "data"; the callback receives that Integer as it is.
                Integer code = json.getInteger("code");
                callback.success(code);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }

    public static void saveFav(final Activity act, String style, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        Map<String, String> params = new HashMap<>();
        // A single style value is sent; to remove favourites, delFav takes a list of ids under
        // "styleIds" instead.
        params.put("style", style);
        MapiUtil.getInstance().call(act,"/v1/user/fav/add", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The added favourite record under "data" is parsed into MapiUserFavResult for the
                // caller.
                MapiUserFavResult favResult = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), MapiUserFavResult.class);
                callback.success(favResult);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code, failMessage);
            }
        });
    }

    /**
     * Fetches the favourite brands and flattens the server's grouping into one ordered list.
     */
    public static void getBrandFavList(final Activity act, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        Map<String, String> params = new HashMap<>();
        MapiUtil.getInstance().call(act,"/v1/user/brandFav/list", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // Here "data" is an object whose keys are group names, each mapping to an array of
                // brand objects.
                JSONObject object = json.getJSONObject("data");
                Set<String> letterSet = object.keySet();
                // The key set is copied into an array of the same size so it can be sorted;
                // JSONObject key order is not relied on.
                String[] letterKeys = new String[object.keySet().size()];
                letterSet.toArray(letterKeys);
                // Keys are sorted in natural String order, so for example "#" comes before "A" and
                // upper-case keys come before lower-case ones.
                Arrays.sort(letterKeys);
                List<MapiUserBrandFavResult> brandList = new ArrayList<MapiUserBrandFavResult>();
                // For data {"B":[x,y],"A":[z]} this produces A/0 z, then B/0 x, then B/1 y: each
                // result records its group key and its position within that group.
                for(String key : letterKeys){
                    DebugLog.i("key="+key);
                    JSONArray brandArray = object.getJSONArray(key);
                    for(int i = 0; i < brandArray.size(); i++){
                        JSONObject brandObject = brandArray.getJSONObject(i);
                        MapiUserBrandFavResult result = new MapiUserBrandFavResult();
                        result.setBrandKey(key);
                        result.setIndex(i);
                        // The raw JSONObject is stored on the bean as is, not mapped to fields, so
                        // readers of the list take brand attributes from that object.
                        result.setBrandData(brandObject);
                        brandList.add(result);
                    }
                }
                DebugLog.i(brandList.toString());
                callback.success(brandList);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code, failMessage);
            }
        });
    }

    /**
     * Same comma-joining as delFav, but the ids go under "brandIds" and are sent to the
     * brand-favourite endpoint.
     */
    public static void delFavBrand(final Activity act, List<String> list, final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        Map<String, String> params = new HashMap<>();
        StringBuffer sb = new StringBuffer();
        for(String id : list){
            if(sb.length() > 0){
                sb.append(",");
            }
            sb.append(id);
        }
        params.put("brandIds",sb.toString());
        MapiUtil.getInstance().call(act,"/v1/user/brandFav/del", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // As with delFav, the top-level response "code" is what the caller receives.
                Integer code = json.getInteger("code");
                callback.success(code);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }

    /**
     * This endpoint lives under /v1/list rather than /v1/user; the type string chooses which tag
     * set is returned.
     */
    public static void getTagList(final Activity act,String type ,final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        Map<String, String> params = new HashMap<>();
        params.put("type",type);
        MapiUtil.getInstance().call(act,"/v1/list/getTagList", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // "data" must be an array; each element becomes a MapiTagResult.
                List<MapiTagResult> tagList = JSON.parseArray(json.getJSONArray("data").toJSONString(),MapiTagResult.class);
                callback.success(tagList);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }

    /**
     * The chosen tags are joined with commas, so ["a","b"] is sent as "a,b" under "tags", and an
     * empty list sends "".
     */
    public static void addUserTag(final Activity act,List<String> tags,final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        Map<String, String> params = new HashMap<>();
        StringBuffer stringBuffer =new StringBuffer();
        for(String tag:tags){
            if(stringBuffer.length() >0){
                stringBuffer.append(",");
            }
            stringBuffer.append(tag);
        }
        params.put("tags",stringBuffer.toString());

        MapiUtil.getInstance().call(act,"/v1/user/addUserTag", params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // fastjson's getBoolean returns null when "data" is absent, so the callback may
                // receive null rather than false.
                Boolean data = json.getBoolean("data");
                callback.success(data);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }

    public static void uploadUserHeadImage(final Activity act,File file,final RequestCallback callback, final  RequestExceptionCallback exceptionCallback){
        // Uses uploadFile instead of call: the file is sent as the request body and no parameter
        // map is built here.
        MapiUtil.getInstance().uploadFile(act,"/v1/user/upHeadImage",file,new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // The response's "data" is read as a plain string and handed to the caller
                // unparsed.
                String data = json.getString("data");
                callback.success(data);

            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }

    /**
     * The caller builds the whole parameter map, so the key names for this endpoint live at the
     * call site rather than in this class.
     */
    public static void addItemMessage(final Activity act,Map<String,String> params, final RequestCallback callback, final RequestExceptionCallback exceptionCallback) {
        MapiUtil.getInstance().call(act,"/v1/user/itemMessage/add",params, new MapiUtil.MapiSuccessResponse() {
            @Override
            public void success(JSONObject json) {
                // toString on a fastjson JSONObject gives the same JSON text as toJSONString, so
                // this parses exactly like the other methods.
                MapiItemMessageResult result = JSONObject.parseObject(json.getJSONObject("data").toString(), MapiItemMessageResult.class);
                callback.success(result);
            }
        }, new MapiUtil.MapiFailResponse() {
            @Override
            public void fail(Integer code, String failMessage) {
                exceptionCallback.error(code,failMessage);
            }
        });
    }
}
