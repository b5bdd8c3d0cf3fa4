/*
 * A serializable bean holding three boolean flags, a brand JSON object, a brand key and an int
 * index. Accessors read and write the fields directly with no checks. The JSONObject is kept by
 * reference, so edits made through the object returned by getBrandData are seen by every holder of
 * it.
 */
package com.valnotro.mobile.common.result;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class MapiUserBrandFavResult implements Serializable {

    private boolean isSingleSel;

    public boolean isSingleSel() {
        return isSingleSel;
    }

    public void setIsSingleSel(boolean isSingleSel) {
        this.isSingleSel = isSingleSel;
    }

    private boolean isShowSel;

    public boolean isSel() {
        return isSel;
    }

    public void setIsSel(boolean isSel) {
        this.isSel = isSel;
    }

    private boolean isSel;

    public boolean isShowSel() {
        return isShowSel;
    }

    public void setIsShowSel(boolean isShowSel) {
        this.isShowSel = isShowSel;
    }

    private JSONObject brandData;

    public JSONObject getBrandData() {
        return brandData;
    }

    public void setBrandData(JSONObject brandData) {
        this.brandData = brandData;
    }

    private String brandKey;
    /**
     * Starts at 0 when setIndex is never called, so an unset entry and the first entry look the
     * same.
     */
    private int index=0;

    public String getBrandKey() {
        return brandKey;
    }

    public void setBrandKey(String brandKey) {
        this.brandKey = brandKey;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
