/*
 * Serializable holder for one style option of a product: the item id it maps to, plus its name,
 * size, image and price.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;

public class MapiItemStyleResult implements Serializable {

    /**
     * Each style has its own item id, separate from MapiItemResult's id field.
     */
    private Integer itemId;
    private String name;
    private String size;
    private String imageUrl;
    /**
     * The style's own price, not tied to the parent's market price or sale price.
     */
    private Integer price;

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }
}
