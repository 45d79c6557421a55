/*
 * Builds the login query string from the user kind, the name and the password.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import com.zalberia.ElevatorManagerWZ.util.StringTool;

/**
 * <br>类/接口名：登录Bean
 */
public class LoginBean {

    private String userKind;/* 登录类型 0:公众用户 1:管理员 2:维保单位 5:物业单位 */
    private String username, password;/* password: 已URL编码 */

    /**
     * 返回登录参数列表
     */
    public String getLoginParameter() {
        // Only the username is encoded here; the password goes in exactly as given. For example,
        // password p and kind 1 give ?username=<encoded name>&password=p&logkind=1.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&logkind=" + userKind;
        return executeUrlParameter;
    }

    public void setUserKind(String userKind) {
        this.userKind = userKind;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
