/*
 * Wraps the item, listing, search, filter and item-message endpoints as static calls on the shared
 * MapiUtil instance. Each method builds string parameters, names an endpoint, and in the success
 * callback pulls the result out of the response's data field. That field is an object for single
 * results, an object holding list and count for paged results, a map of letter keys to arrays for
 * brands, or a bare array for price, color and recommendation lists. Paged results go to a
 * RequestListCallback with the total count, and every failure passes code and message unchanged to
 * the RequestExceptionCallback.
 */
package com.valnotro.mobile.common.api;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mustafaferhan.debuglog.DebugLog;
import com.valnotro.mobile.common.result.MapiItemColorFilterResult;
import com.valnotro.mobile.common.result.MapiItemCommentResult;
import com.valnotro.mobile.common.result.MapiItemPriceFilterResult;
import com.valnotro.mobile.common.result.MapiItemResult;
import com.valnotro.mobile.common.result.MapiItemSimpleResult;
import com.valnotro.mobile.common.result.MapiUserBrandFavResult;
import com.valnotro.mobile.common.util.MapiUtil;
import com.valnotro.mobile.common.util.MapiUtil.MapiFailResponse;
import com.valnotro.mobile.common.util.MapiUtil.MapiSuccessResponse;
import com.valnotro.mobile.common.util.RequestCallback;
import com.valnotro.mobile.common.util.RequestExceptionCallback;
import com.valnotro.mobile.common.util.RequestListCallback;
import com.valnotro.mobile.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ItemApi extends BasicApi {

    public ItemApi() {
    }

    /**
     * Loads the full detail of one item. The id is sent as its decimal string, and a null id
     * throws before any request is made.
     */
    public static void getItem(final Activity act,
                               final Integer itemId,
                               final RequestCallback callback,
                               final RequestExceptionCallback exceptionCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("itemId", itemId.toString());
        MapiUtil.getInstance().call(act,
                "/v1/item/get",
                params, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        MapiItemResult itemResult = JSON.parseObject(
                                json.getJSONObject("data").toJSONString(),
                                MapiItemResult.class);
                        callback.success(itemResult);
                    }
                }, new MapiFailResponse() {
                    @Override
                    public void fail(Integer code, String message) {
                        exceptionCallback.error(code, message);

                    }
                });

    }

    /**
     * Builds one query for both keyword search and category listing. Sort and page index are
     * always sent; color, brand and price range are sent only when set. The endpoint is picked
     * from keywords first and vid second.
     */
    public static void getItemList(final Activity act,
                                   final int vid,
                                   final String keywords,
                                   final String sort,
                                   final Integer pageIndex,
                                   final String color,
                                   final Integer brandId,
                                   final Integer priceType,
                                   final RequestListCallback callback,
                                   final RequestExceptionCallback exceptionCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("sort", sort);
        // Page size is fixed at 20, so a count of 45 spans pages holding 20, 20 and 5 items.
        params.put("pageSize", "20");
        params.put("pageIndex", pageIndex.toString());
        if (!StringUtils.isEmpty(color)) {
            params.put("color", color);
        }
        // Zero means no filter for brandId and priceType. Both are compared after unboxing, so
        // passing null instead of 0 throws a NullPointerException.
        if (brandId != 0) {
            params.put("brandId", brandId.toString());
        }
        if (priceType != 0) {
            params.put("priceType", priceType.toString());
        }
        String api = "";
        // A non-empty keyword wins: the search endpoint is used and vid is ignored even when
        // non-zero. vcId is sent only for a category listing without keywords.
        if (!StringUtils.isEmpty(keywords)) {
            params.put("keyword", keywords);
            api = "/v1/search/list";
        } else if (vid != 0) {
            params.put("vcId", String.valueOf(vid));
            api = "/v1/list/getList";
        }
        DebugLog.i("list param" + params);
        MapiUtil.getInstance().call(act,
                api,
                params, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        DebugLog.i("json" + json);
                        // data holds the page under list and the total match count under count.
                        // The count is passed on as an Integer, unlike getItemMessageList, which
                        // passes a String.
                        JSONObject jsonObject = json.getJSONObject("data");
                        List<MapiItemSimpleResult> itemList = JSONObject.parseArray(jsonObject.getJSONArray("list").toJSONString(), MapiItemSimpleResult.class);
                        Integer count = jsonObject.getInteger("count");
                        callback.success(itemList, count);
                    }
                }, new MapiFailResponse() {
                    @Override
                    public void fail(Integer code, String message) {
                        exceptionCallback.error(code, message);
                    }
                });
    }

    /**
     * Fetches every brand grouped under letter keys and flattens the groups into one list ordered
     * by key.
     */
    public static void getBrandList(final Activity act, final RequestCallback callback, final RequestExceptionCallback exceptionCallback) {
        Map<String, String> params = new HashMap<String, String>();
        MapiUtil.getInstance().call(act,
                "/v1/list/getBrandList", params, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        JSONObject jsonObject = json.getJSONObject("data");
                        List<MapiUserBrandFavResult> brandList = new ArrayList<MapiUserBrandFavResult>();
                        // Each key of data names a group, and its value is that group's array of
                        // brand objects.
                        Set<String> letterSet = jsonObject.keySet();
                        String[] letterKey = new String[letterSet.size()];
                        letterSet.toArray(letterKey);
                        // 对key进行排序
                        Arrays.sort(letterKey);

                        // Worked example: data {"B":[x],"A":[y,z]} sorts to keys A, B and yields
                        // (A,0,y), (A,1,z), (B,0,x). Keys sort in String natural order, so
                        // uppercase letters come before lowercase ones.
                        for (String key : letterKey) {
                            JSONArray jsonArray = jsonObject.getJSONArray(key);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                MapiUserBrandFavResult brandFavResult = new MapiUserBrandFavResult();
                                // The index counts from 0 within each letter group rather than
                                // across the whole list. Each brand's JSON object is stored as is
                                // instead of being bound to a class.
                                brandFavResult.setIndex(i);
                                brandFavResult.setBrandKey(key);

                                brandFavResult.setBrandData(jsonArray.getJSONObject(i));
                                brandList.add(brandFavResult);


                            }
                        }
                        callback.success(brandList);
                    }
                }, new MapiFailResponse() {
                    @Override
                    public void fail(Integer code, String failMessage) {
                        exceptionCallback.error(code, failMessage);
                    }
                });

    }

    /**
     * Loads the price-range filter options. Here data is a JSON array, not an object, so
     * getJSONArray is used and each element is bound to MapiItemPriceFilterResult.
     */
    public static void getPriceList(final Activity act, final RequestCallback callback, final RequestExceptionCallback exceptionCallback) {
        MapiUtil.getInstance().call(act,
                "/v1/list/getPriceList", null, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        List<MapiItemPriceFilterResult> priceList = JSON.parseArray(
                                json.getJSONArray("data").toJSONString(),
                                MapiItemPriceFilterResult.class);
                        callback.success(priceList);
                    }
                }, new MapiFailResponse() {
                    @Override
                    public void fail(Integer code, String failMessage) {
                        exceptionCallback.error(code, failMessage);
                    }
                });
    }

    /**
     * Loads the color filter options. The request takes no parameters, so null is passed as the
     * map.
     */
    public static void getColorList(final Activity act, final RequestCallback callback, final RequestExceptionCallback exceptionCallback) {
        MapiUtil.getInstance().call(act,
                "/v1/list/getColorList", null, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        // Same array-shaped "data" as the price list.
                        List<MapiItemColorFilterResult> colorList = JSON.parseArray(
                                json.getJSONArray("data").toJSONString(),
                                MapiItemColorFilterResult.class);
                        callback.success(colorList);
                    }
                }, new MapiFailResponse() {
                    @Override
                    public void fail(Integer code, String failMessage) {
                        exceptionCallback.error(code, failMessage);
                    }
                });
    }

    public static void addItemMessage(final Activity act, final String replyId, final String content, final String itemId, final Integer type, final RequestCallback callback, final RequestExceptionCallback exceptionCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // Posts a message on an item. The item id is sent under the key itemKey, and replyId is
        // added only when non-null, so omitting it sends the message with no reply target.
        params.put("content", content);
        params.put("itemKey", itemId);
        // type is converted with toString, so a null type throws before the request is made.
        params.put("type", type.toString());
        if (replyId != null) {
            params.put("replyId", replyId);
        }
        MapiUtil.getInstance().call(act,
                "/v1/user/itemMessage/add",
                params, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        MapiItemCommentResult commentResult = JSON.parseObject(
                                json.getJSONObject("data").toJSONString(),
                                MapiItemCommentResult.class);
                        callback.success(commentResult);
                    }
                }, new MapiFailResponse() {

                    @Override
                    public void fail(Integer code, String failMessage) {
                        exceptionCallback.error(code, failMessage);
                    }
                });
    }

    /**
     * Loads one page of item messages filtered by style. Here the caller chooses the page size,
     * rather than the fixed 20 used for item lists.
     */
    public static void getItemMessageList(final Activity act,
                                          final String style,
                                          final Integer pageSize,
                                          final Integer pageIndex,
                                          final RequestListCallback callback,
                                          final RequestExceptionCallback exceptionCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("style", style);
        params.put("pageSize", pageSize.toString());
        params.put("pageIndex", pageIndex.toString());
        MapiUtil.getInstance().call(act,
                "/v1/item/message/list",
                params, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        // Both the list and the count are read from data. The count is converted
                        // to a String before it reaches the callback, and a missing count makes
                        // getInteger return null, so toString throws.
                        List<MapiItemCommentResult> commentResultList = JSON.parseArray(
                                json.getJSONObject("data").
                                        getJSONArray("list").toJSONString(),
                                MapiItemCommentResult.class);
                        String count = json.getJSONObject("data").getInteger("count").toString();
                        callback.success(commentResultList, count);
                    }
                }, new MapiFailResponse() {

                    @Override
                    public void fail(Integer code, String failMessage) {
                        exceptionCallback.error(code, failMessage);
                    }
                });
    }
    /**
     * Asks for num recommended items for a brand. brandId is sent as the caller's string, and the
     * array-shaped data is bound to the same simple item type used by listings.
     */
    public static void getRecommandList(final Activity act,
                                        final String brandId,
                                        final Integer num,
                                        final RequestCallback callback,
                                        final RequestExceptionCallback exceptionCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("brandId", brandId);
        params.put("num", num.toString());
        MapiUtil.getInstance().call(act,
                "/v1/list/getRecommandList",
                params, new MapiSuccessResponse() {
                    @Override
                    public void success(JSONObject json) {
                        List<MapiItemSimpleResult> recomLists = JSON.parseArray(
                                json.getJSONArray("data").toJSONString(),
                                MapiItemSimpleResult.class);
                        callback.success(recomLists);
                    }
                }, new MapiFailResponse() {

                    @Override
                    public void fail(Integer code, String failMessage) {
                        exceptionCallback.error(code, failMessage);
                    }
                });
    }

}
