/*
 * Mutable holder for one cart line: item id, style, title, origin, image, price and sale count,
 * plus two flags. It has no logic or validation; the Integer fields stay null until set, while
 * sale and selected default to false.
 */
package com.valnotro.mobile.common.result;

public class MapiCartItemResult {

    private Integer itemId;
    private String style;
    private String title;
    private String origin;
    private String imageUrl;
    private Integer itemPrice;
    /**
     * Null when never set, so unboxing it into an int would throw.
     */
    private Integer saleCount;
    private boolean sale;
    /**
     * The selection state lives on the item itself, so setSelected changes the same object that
     * every list holding this reference sees.
     */
    private boolean selected;

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Integer getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(Integer itemPrice) {
        this.itemPrice = itemPrice;
    }

    public Integer getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(Integer saleCount) {
        this.saleCount = saleCount;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
