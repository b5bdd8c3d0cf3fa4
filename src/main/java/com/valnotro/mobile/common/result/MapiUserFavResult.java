/*
 * Serializable pair of a head image and a style string. It is an element type of MapiItemResult's
 * favs list, so it must stay Serializable for that parent to serialize.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;

public class MapiUserFavResult implements Serializable {

    private String headImage;
    private String style;

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
