/*
 * Holder for a user's id, session string, username and head image, stored as given with no checks.
 */
package com.valnotro.mobile.common.result;

public class MapiUserResult {

    private Integer id;
    /**
     * The session is an opaque string here; this class neither creates nor checks it.
     */
    private String session;
    private String username;
    private String headImage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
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
}
