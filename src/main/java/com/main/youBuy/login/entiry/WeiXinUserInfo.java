/*
 * Serializable holder for a user profile made of access, openid, headimgurl, nickname and sex, all
 * as Strings. Each setter stores its argument and returns this, so a profile can be filled in one
 * chained expression.
 */
package com.main.youBuy.login.entiry;

import java.io.Serializable;

public class WeiXinUserInfo implements Serializable {
    private String access;
    private String openid;
    private String headimgurl;
    private String nickname;
    /**
     * Stored as text with no check, so any value or null may reach callers.
     */
    private String sex;

    public String getAccess() {
        return access;
    }

    public WeiXinUserInfo setAccess(String access) {
        this.access = access;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public WeiXinUserInfo setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public WeiXinUserInfo setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public WeiXinUserInfo setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getSex() {
        return sex;
    }

    public WeiXinUserInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }
}
