/*
 * Serializable holder for one comment: the text, the author's name, the author's image and the
 * creation time.
 */
package com.valnotro.mobile.common.result;

import java.io.Serializable;
import java.util.Date;

/**
 * Being Serializable lets it travel inside a serialized MapiItemResult or an Intent or Bundle
 * extra, and every field type here, including Date, is itself serializable.
 */
public class MapiItemCommentResult implements Serializable {

    private String content;
    private String username;
    private String headImage;
    private Date createTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
