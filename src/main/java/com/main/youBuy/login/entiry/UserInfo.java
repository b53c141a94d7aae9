package com.main.youBuy.login.entiry;

import java.io.Serializable;

/**
 * The phone and password kept on the device for the silent login at launch.
 */
public class UserInfo implements Serializable {

    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
