/*
 * A plain data holder with getters and setters and no logic beyond storing values. Because it is
 * Serializable, every field, including password, goes along when it is passed as an Intent extra.
 */
package com.main.youBuy.main;

import java.io.Serializable;

/**
 * The member's profile from sso/userinfo. It is Serializable because it is passed between the
 * profile screens as an Intent extra. gender is "0" 保密, "1" 男, "2" 女.
 */
public class UserBean implements Serializable {
    private String nickname;
    private String icon;
    private String gender;
    private String username;
    private String password;
    private String wxName;
    private String wxPic;
    private String wxOpenId;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * wxName has a getter but no setter in this class, so it can be read here but not assigned.
     */
    public String getWxName() {
        return wxName;
    }

    public String getWxPic() {
        return wxPic;
    }

    public void setWxPic(String wxPic) {
        this.wxPic = wxPic;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }
}
