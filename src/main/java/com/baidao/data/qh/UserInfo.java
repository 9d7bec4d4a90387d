/*
 * Plain holder that Gson fills from JSON through its private field names. UserHelper stores it and
 * treats a non-empty token as logged in.
 */
package com.baidao.data.qh;

/**
 * The logged-in user as the user center describes it.
 */
public class UserInfo {
    private String username;
    /**
     * Empty or null here means logged out for UserHelper.isLogin.
     */
    private String token;
    private String phone;
    private String nickname;
    private String ctxsUserName;
    private int userType;
    private boolean paySuccess;
    private boolean hasAdvisor;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Setters change only this object; UserHelper.saveUserInfo must be called for the change to be
     * stored.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCtxsUserName() {
        return ctxsUserName;
    }

    public int getUserType() {
        return userType;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public void setHasAdvisor(boolean hasAdvisor) {
        this.hasAdvisor = hasAdvisor;
    }
}
