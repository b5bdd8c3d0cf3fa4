/*
 * Holds one selectable tag with an id, an image and a selection flag that starts as false.
 */
package com.valnotro.mobile.common.result;

public class MapiTagResult {

    private boolean isSelected;
    private Integer id;
    private String image;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The setter is setIsSelected while the getter is isSelected.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
