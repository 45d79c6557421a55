/*
 * A Serializable holder for the signed-in user's login name, real name and password, so it can be
 * passed in an intent extra. Only realname and password can be read back through this class.
 */
package com.zalberia.ElevatorManagerWZ.entity;

import java.io.Serializable;

/**
 * 登录用户信息：name 登录名，realname 真实姓名，password 登录时输入的密码
 */
public class UserInfo implements Serializable {
    private String name;
    private String realname;
    private String password;

    public void setName(String name) {
        this.name = name;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
