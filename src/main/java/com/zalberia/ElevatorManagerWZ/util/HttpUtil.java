/*
 * Sends GET requests through one static asynchronous HTTP client, with the query string either
 * already in the URL or built from RequestParams.
 */
package com.zalberia.ElevatorManagerWZ.util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * 旧版ElevatorXxx.asmx接口的GET请求，全部请求共用一个AsyncHttpClient。
 * 回调在创建handler的线程（主线程）上执行。
 */
public class HttpUtil {

    /**
     * Created once when the class loads; every call in both overloads goes through this instance.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    /**
     * url已带好查询串
     */
    public static void get(String url, AsyncHttpResponseHandler responseHandler) {
        client.get(url, responseHandler);
    }

    /**
     * params编码后拼接到url后面
     */
    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(url, params, responseHandler);
    }
}
