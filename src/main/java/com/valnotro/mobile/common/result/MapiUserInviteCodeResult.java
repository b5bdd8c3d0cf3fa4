/*
 * Holds an invite code string and an enabled flag, which stays false unless set to true.
 */
package com.valnotro.mobile.common.result;

public class MapiUserInviteCodeResult {

    private String code;
    private boolean enabled;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
