/*
 * A serializable bean for one color choice in an item filter. It holds whether the choice is
 * picked, its color value string and its display name, each read and set through plain accessors
 * with no checks.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;

public class MapiItemColorFilterResult implements Serializable {

    private boolean isSel;   //己经选中
    private String colorValue; //颜色值
    private String name;  //颜色名字

    public boolean isSel() {
        return isSel;
    }

    public void setIsSel(boolean isSel) {
        this.isSel = isSel;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
