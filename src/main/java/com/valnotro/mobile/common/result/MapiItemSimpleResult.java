/*
 * Compact product holder with id, style, image, brand name, title and sale price, a subset of the
 * fields in MapiItemResult. Unlike that class it does not implement Serializable, so it cannot go
 * directly into a Serializable Intent extra.
 */
package com.valnotro.mobile.common.result;

public class MapiItemSimpleResult {

    private Integer id;
    private String style;
    private String image;
    private String brandName;
    private String title;
    /**
     * Only the sale price is kept, and it stays null when unset.
     */
    private Integer salePrice;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }
}
