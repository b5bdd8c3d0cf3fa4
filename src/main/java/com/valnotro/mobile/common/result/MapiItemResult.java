/*
 * Serializable holder for one product's detail: ids, text, two prices, brand data, flags, and
 * nested lists of images, tags, attributes, styles, favourites and comments. It has no logic, and
 * every field is stored and returned by reference, so a list taken from a getter and changed by
 * the caller changes this object too. Serialization succeeds only when each list and map put in is
 * itself serializable, as ArrayList and HashMap are; the nested element types shown all implement
 * Serializable.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MapiItemResult implements Serializable {

    private Integer id;
    private Integer brandId;
    private String style;
    private String title;
    private String origin;
    /**
     * Market price and sale price are separate Integers, and neither is derived from the other or
     * from the styles' prices.
     */
    private Integer marketPrice;
    private Integer salePrice;
    private String brandName;
    private String brandInfo;
    private String brandImage;
    private String shareImage;
    /**
     * The primitive flags default to false when never set, unlike the Integer fields, which stay
     * null.
     */
    private boolean fav;
    private boolean sale;
    private List<String> images;
    private List<String> tags;
    /**
     * Each attribute is a String-to-String map, so no key is checked here and a missing key reads
     * as null.
     */
    private List<Map<String, String>> attrs;
    private List<MapiItemStyleResult> styles;
    /**
     * Favourite entries, each holding only a head image and a style.
     */
    private List<MapiUserFavResult> favs;
    /**
     * Holds whatever comments were set; commentCount is a separate value and is not kept in step
     * with this list's size.
     */
    private List<MapiItemCommentResult> comments;
    private Integer commentCount;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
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

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(Integer marketPrice) {
        this.marketPrice = marketPrice;
    }

    public Integer getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(Integer salePrice) {
        this.salePrice = salePrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(String brandInfo) {
        this.brandInfo = brandInfo;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public boolean isSale() {
        return sale;
    }

    public void setSale(boolean sale) {
        this.sale = sale;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<Map<String, String>> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<Map<String, String>> attrs) {
        this.attrs = attrs;
    }

    public List<MapiItemStyleResult> getStyles() {
        return styles;
    }

    public void setStyles(List<MapiItemStyleResult> styles) {
        this.styles = styles;
    }

    public List<MapiUserFavResult> getFavs() {
        return favs;
    }

    public void setFavs(List<MapiUserFavResult> favs) {
        this.favs = favs;
    }

    public List<MapiItemCommentResult> getComments() {
        return comments;
    }

    public void setComments(List<MapiItemCommentResult> comments) {
        this.comments = comments;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }
}
