/*
 * Serializable holder for one price filter option: a selection flag, an integer code and a label.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;

public class MapiItemPriceFilterResult implements Serializable {

    private boolean isSel;
    private Integer code;
    private String message;

    public boolean isSel() {
        return isSel;
    }

    /**
     * The accessor pair is isSel and setIsSel, so anything matching getters to setters by name
     * must use these exact forms.
     */
    public void setIsSel(boolean isSel) {
        this.isSel = isSel;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
