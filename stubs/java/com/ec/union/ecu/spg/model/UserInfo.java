// Stand-in for the channel SDK's signed-in user.
package com.ec.union.ecu.spg.model;

public class UserInfo {
    /**
     * Nothing here sets these fields, so both getters return null.
     */
    private String userId;
    private String userName;

    public String getUserId() { return userId; }
    public String getUserName() { return userName; }

    @Override
    public String toString() { return "UserInfo{userId=" + userId + ", userName=" + userName + "}"; }
}
