/*
 * Loads warning data, maintenance-person lists and maintenance-info lists from a web service with
 * Volley GET requests and passes the parsed pages to registered callbacks. Each request method
 * appends a bean-built query to a Config base URL, tags the request, and queues it. When a reply
 * arrives, the JSON between the XML wrapper tags is unescaped by stripping backslashes and parsed
 * by Gson. The news part goes to the success callback, and a missing result or a Volley error goes
 * to the failure callback. cancelQueue drops everything still pending under the shared tag.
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
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ExamineWarningBean;
import com.zalberia.ElevatorManagerWZ.bean.MaintenanceManBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;
import com.zalberia.ElevatorManagerWZ.bean.WBInfoBean;

import java.lang.reflect.Type;

public class WarningManager {
    /**
     * Created in the constructor and shared by all three requests; cancelQueue clears it by tag.
     */
    private RequestQueue mQueue;
    private Context context;
    /**
     * These may stay null. Success and error paths then drop the result.
     */
    private GetExamineWarningCallBack warningCallBack;
    private GetWBManListCallBack manListCallBack;
    private GetWBInfoListCallBack infoListCallBack;
    /**
     * Every request is tagged with this so cancelQueue can cancel them as a group.
     */
    private String tag;

    /**
     * The queue is started here, so requests may be issued right away.
     */
    public WarningManager(Context mContext, String mTag) {
        context = mContext;
        mQueue = Volley.newRequestQueue(context);
        tag = mTag;
    }

    /**
     * Fetches the warning list and hands the parsed page to warningCallBack, which is read when
     * the reply arrives.
     */
    public void getWarningList(CheckedElevatorBean checkedElevator) {
        String url = Config.URL_GET_WARN_LIST +
                checkedElevator.getWarningListParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (warningCallBack != null) {
                    try {
                        // For "<string a="b">{}</string>" start is 14 and end is 16, giving "{}".
                        // Without a closing tag end is -1 and substring throws, which the catch
                        // absorbs.
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        // Removes every backslash, turning {\"a\":1} into {"a":1} before parsing;
                        // backslashes inside values are removed too.
                        String newResponse = response.substring(start, end)
                                .replaceAll("\\\\", "");
                        // The TypeToken keeps the generic arguments at runtime so Gson fills
                        // ExamineWarningBean items and the PageBean.
                        Type type = new TypeToken<ResultBean
                                <NewsBean<ExamineWarningBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<ExamineWarningBean, PageBean>> resultBean = new Gson().fromJson(newResponse, type);
                        // A null result from an empty body, or a reply without news, is reported
                        // as "该数据不存在！".
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<ExamineWarningBean, PageBean> newsBean =
                                    resultBean.getNews();
                            warningCallBack.getDataSuccess(newsBean);
                        } else {
                            warningCallBack.getDataFailed("该数据不存在！");
                        }
                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // Bad JSON or a missing wrapper is only printed; no callback is called, so
                        // the caller gets no answer for this request.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (warningCallBack != null) {
                    warningCallBack.getDataFailed("数据访问失败！");
                }
            }
        });
        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * Fetches the maintenance-person list with the same flow, parsed into MaintenanceManBean
     * items.
     */
    public void getWBManList(CheckedElevatorBean checkedElevator) {
        String url = Config.URL_GET_WB_MAN +
                checkedElevator.getWBManListParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (manListCallBack != null) {
                    try {
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start, end)
                                .replaceAll("\\\\", "");
                        Type type = new TypeToken<ResultBean
                                <NewsBean<MaintenanceManBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<MaintenanceManBean, PageBean>> resultBean = new Gson().fromJson(newResponse, type);
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<MaintenanceManBean, PageBean> newsBean =
                                    resultBean.getNews();
                            manListCallBack.getDataSuccess(newsBean);
                        } else {
                            manListCallBack.getDataFailed("该数据不存在！");
                        }
                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // As in the warning request, parse failures reach neither callback.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (manListCallBack != null) {
                    manListCallBack.getDataFailed("数据访问失败！");
                }
            }
        });
        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * Fetches the maintenance-info list with the same flow, parsed into WBInfoBean items.
     */
    public void getWBInfoList(CheckedElevatorBean checkedElevator) {
        String url = Config.URL_GET_WB_INFO +
                checkedElevator.getWBInfoListParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (infoListCallBack != null) {
                    try {
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start, end)
                                .replaceAll("\\\\", "");
                        Type type = new TypeToken<ResultBean
                                <NewsBean<WBInfoBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<WBInfoBean, PageBean>> resultBean = new Gson().fromJson(newResponse, type);
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<WBInfoBean, PageBean> newsBean =
                                    resultBean.getNews();
                            infoListCallBack.getDataSuccess(newsBean);
                        } else {
                            infoListCallBack.getDataFailed("该数据不存在！");
                        }
                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // Parse failures reach neither callback here either.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (infoListCallBack != null) {
                    infoListCallBack.getDataFailed("数据访问失败！");
                }
            }
        });
        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * volley框架取消请求
     */
    public void cancelQueue() {
        // Cancels every pending request of this manager; Volley does not deliver replies for
        // cancelled requests, so no callback fires for them afterwards.
        mQueue.cancelAll(tag);
    }

    /**
     * Each callback pair gets either the parsed page or one of two messages: "该数据不存在！" for an
     * empty result and "数据访问失败！" for a Volley error.
     */
    public interface GetExamineWarningCallBack {
        void getDataSuccess(NewsBean<ExamineWarningBean, PageBean> newsBean);

        void getDataFailed(String result);
    }

    public interface GetWBManListCallBack {
        void getDataSuccess(NewsBean<MaintenanceManBean, PageBean> newsBean);

        void getDataFailed(String result);
    }

    public interface GetWBInfoListCallBack {
        void getDataSuccess(NewsBean<WBInfoBean, PageBean> newsBean);

        void getDataFailed(String result);
    }

    /**
     * Setters take effect for replies that arrive afterwards, including requests already in
     * flight; passing null drops them.
     */
    public void setWarningCallBack(GetExamineWarningCallBack warningCallBack) {
        this.warningCallBack = warningCallBack;
    }

    public void setManListCallBack(GetWBManListCallBack manListCallBack) {
        this.manListCallBack = manListCallBack;
    }

    public void setInfoListCallBack(GetWBInfoListCallBack infoListCallBack) {
        this.infoListCallBack = infoListCallBack;
    }
}
