/*
 * Logs a user in with one GET request on a Volley queue and reports the outcome through a callback
 * interface that must be set before the reply arrives. The reply wraps JSON inside an XML string
 * element. The handler cuts out the JSON and parses it with Gson into a result bean holding user
 * rows and paging data. A positive record count counts as success; every other outcome, including
 * unparsable text or a network error, reaches the fail method with a message to show.
 */
package com.zalberia.ElevatorManagerWZ.manager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalberia.ElevatorManagerWZ.Config;
import com.zalberia.ElevatorManagerWZ.bean.LoginBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;
import com.zalberia.ElevatorManagerWZ.bean.UserBean;

import java.lang.reflect.Type;

public class LoginManager {

    private Context context;
    private RequestQueue mQueue;

    /**
     * Each instance creates its own Volley queue.
     */
    public LoginManager(Context context) {
        this.context = context;
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * 定义一个登陆成功或失败的回调接口
     */
    private LoginCallBack LoginCallBack;

    /**
     * Success receives the parsed bean with the user rows and paging data; fail receives a message
     * to show.
     */
    public interface LoginCallBack {
        void LoginCallBackSuccess(NewsBean loginBean);

        void LoginCallBackFail(String msg);
    }

    /**
     * 发送登录请求并解析返回的json
     */
    public void getLogin(final LoginBean loginBean) {
        // The bean turns its credentials into the query text appended to the login address.
        String url = Config.URL_LOGIN + loginBean.getLoginParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        String newResponse;
                        // Without a callback set, the reply is neither parsed nor reported.
                        if (LoginCallBack != null) {
                            try {
                                // With a reply like <string xmlns="x">{...}</string>, the text
                                // between '">' and '</string>' is the JSON. A reply missing
                                // '</string>' makes substring throw, and that case is handled
                                // below.
                                int start = response.indexOf("\">")+2;
                                int end = response.indexOf("</string>");
                                newResponse = response.substring(start,end);
                                // The TypeToken keeps the nested generic types so Gson can fill
                                // UserBean rows and the PageBean.
                                Type newsType = new TypeToken<ResultBean<NewsBean<UserBean, PageBean>>>() {
                                }.getType();
                                ResultBean<NewsBean<UserBean, PageBean>> resultBean =
                                        new Gson().fromJson(newResponse, newsType);
                                if (resultBean != null && resultBean.getNews() !=null) {
                                    NewsBean<UserBean, PageBean> userInformationBean = resultBean.getNews();
                                    // A record count of zero means the server found no matching
                                    // account, so it is reported as wrong credentials.
                                    if (userInformationBean.getPage().getRecordcount() > 0) {
                                        LoginCallBack.LoginCallBackSuccess(userInformationBean);
                                    } else {
                                        LoginCallBack.LoginCallBackFail("用户名或密码错误！");
                                    }
                                }else {
                                    // A reply without a news section is treated the same as wrong
                                    // credentials.
                                    LoginCallBack.LoginCallBackFail("用户名或密码错误！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                // Unlike the elevator requests, a parse failure here is still
                                // reported, using the same message as a network error.
                                e.printStackTrace();
                                LoginCallBack.LoginCallBackFail("数据访问失败！");
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (LoginCallBack != null) {
                    LoginCallBack.LoginCallBackFail("数据访问失败！");
                }
            }
        });
        mQueue.add(stringRequest);
    }

    public LoginManager.LoginCallBack getLoginCallBack() {
        return LoginCallBack;
    }

    /**
     * Replaces any earlier callback. Only the callback set when the reply arrives is notified.
     */
    public void setLoginCallBack(LoginManager.LoginCallBack LoginCallBack) {
        this.LoginCallBack = LoginCallBack;
    }
}
