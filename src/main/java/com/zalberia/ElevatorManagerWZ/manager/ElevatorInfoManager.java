/*
 * Sends elevator-related requests over a Volley queue and reports results through listener
 * interfaces that callers set beforehand. Most replies wrap a JSON payload inside an XML string
 * element. Each handler cuts out the text between the element's opening '">' and '</string>',
 * parses it with Gson into nested result beans, and calls the matching success or fail method. The
 * switch-close and open requests share one callback. The location submit has its own callback, and
 * errors from the open request go to the upload-image callback. A reply that arrives while its
 * callback field is null is dropped without notice.
 */
package com.zalberia.ElevatorManagerWZ.manager;

import android.content.Context;
import android.util.Log;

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
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBeanTwo;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.util.MultipartRequest;

import java.lang.reflect.Type;

public class ElevatorInfoManager {


    private Context context;
    /**
     * Each manager builds its own request queue in the constructor, so requests from separate
     * instances do not share a queue.
     */
    private RequestQueue mQueue;

    public ElevatorInfoManager(Context context) {
        this.context = context;
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * 获取电梯开关状态解析的数据回调
     */
    private GetSwitchStateCallBack getSwitchStateCallBack;
    /**
     * Receives the result of getSwitchState. Success receives the first row of the reply; fail
     * receives a message to show.
     */
    public interface GetSwitchStateCallBack {
        void getSwitchStateCallBackSuccess(SubmitStateBean submitStateBean);

        void getSwitchStateCallBackFail(String msg);
    }
    /**
     * 获取电梯开关状态
     */
    public void getSwitchState(final CheckedElevatorBean newData) {
        // The bean supplies the query text that is appended to the fixed switch-state address.
        String url = Config.URL_GET_SWITCH_STATE + newData.getSwitchStateParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String newResponse;
                        // With no callback set, the reply is ignored and not even parsed.
                        if (getSwitchStateCallBack != null) {
                            try {
                                // For a reply like <string xmlns="x">{"news":...}</string>, start
                                // is just past '">' and end is at '</string>', leaving the JSON.
                                // If '</string>' is missing, end is -1 and substring throws the
                                // exception caught below.
                                int start = response.indexOf("\">")+2;
                                int end = response.indexOf("</string>");
                                newResponse = response.substring(start,end);
                                // A TypeToken keeps the nested generic types, which a plain class
                                // literal would lose, so Gson can build the inner beans.
                                Type newsType = new TypeToken<ResultBean<NewsBean<SubmitStateBean, PageBean>>>() {
                                }.getType();
                                ResultBean<NewsBean<SubmitStateBean, PageBean>> resultBean =
                                        new Gson().fromJson(newResponse, newsType);
                                if (resultBean != null && resultBean.getNews() != null && resultBean.getNews().getColumnrow()!=null) {
                                    // Only the first row of the columnrow list is used.
                                    SubmitStateBean submitStateBean = resultBean.getNews().getColumnrow().get(0);
                                    // A row that is not marked as a success is reported as a
                                    // device not yet linked to the network, rather than with the
                                    // server's text.
                                    if (submitStateBean.isSuccess()) {
                                        getSwitchStateCallBack.getSwitchStateCallBackSuccess(submitStateBean);
                                    }else {
                                        getSwitchStateCallBack.getSwitchStateCallBackFail("该设备暂未连接物联网！");
                                    }
                                }else {
                                    getSwitchStateCallBack.getSwitchStateCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                // Malformed JSON or a missing wrapper is only logged; neither
                                // callback method runs.
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getSwitchStateCallBack != null) {
                    getSwitchStateCallBack.getSwitchStateCallBackFail("数据访问失败！");
                }
            }
        });
        // The queue runs the request asynchronously, and the listeners above are called later.
        mQueue.add(stringRequest);
    }

    public GetSwitchStateCallBack getGetSwitchStateCallBack() {
        return getSwitchStateCallBack;
    }

    /**
     * Must be set before getSwitchState's reply arrives, otherwise that reply is dropped.
     */
    public void setGetSwitchStateCallBack(GetSwitchStateCallBack getSwitchStateCallBack) {
        this.getSwitchStateCallBack = getSwitchStateCallBack;
    }

    /**
     * 关闭通断状态解析回调
     */
    private SubmitSwitchStateCallBack submitSwitchStateCallBack;
    /**
     * Shared by closeInternetState and openInternetState. The success argument is the parsed row
     * when closing and null when opening.
     */
    public interface SubmitSwitchStateCallBack {
        void submitSwitchStateCallBackSuccess(SubmitStateBean submitStateBean);

        void submitSwitchStateCallBackFail(String msg);
    }

    /**
     * 关闭通断状态
     */
    public void closeInternetState(final CheckedElevatorBean newData) {
        // Parameters again come from the bean, this time from its close-specific builder.
        String url = Config.URL_CLOSE_SWITCH_STATE + newData.closeSwitchStateParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String newResponse;
                        if (submitSwitchStateCallBack !=null) {
                            try {
                                int start = response.indexOf("\">")+2;
                                int end = response.indexOf("</string>");
                                newResponse = response.substring(start,end);
                                // Unlike the switch-state reply, columnrow here holds a single
                                // object rather than a list, so it is read directly without
                                // indexing.
                                Type newsType = new TypeToken<ResultBeanTwo<SubmitResultBean<SubmitStateBean>>>() {
                                }.getType();
                                ResultBeanTwo<SubmitResultBean<SubmitStateBean>> resultBeanTwo =
                                        new Gson().fromJson(newResponse, newsType);
                                if (resultBeanTwo != null && resultBeanTwo.getResult() != null && resultBeanTwo.getResult().getColumnrow()!=null) {
                                    SubmitStateBean submitStateBean = resultBeanTwo.getResult().getColumnrow();
                                    if (resultBeanTwo.getResult().getColumnrow().isSuccess()) {
                                        submitSwitchStateCallBack.submitSwitchStateCallBackSuccess(submitStateBean);
                                    }else {
                                        // A rejected close passes the server's own message on to
                                        // the caller.
                                        submitSwitchStateCallBack.submitSwitchStateCallBackFail(submitStateBean.getMsg());
                                    }
                                }else {
                                    submitSwitchStateCallBack.submitSwitchStateCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (submitSwitchStateCallBack != null) {
                    submitSwitchStateCallBack.submitSwitchStateCallBackFail("数据访问失败！");
                }
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * 打开通断状态
     */
    public void openInternetState(CheckedElevatorBean data) {
        // A multipart POST carries the bean's image files under the "data" part name together with
        // the open parameters.
        MultipartRequest multipartRequest = new MultipartRequest(Config.URL_OPEN_SWITCH_STATE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Success requires the body to be exactly "1"; any other body is
                            // passed to the fail method as the message.
                            if (submitSwitchStateCallBack !=null && response.equals("1")) {
                                Log.d("tag", response + "dlfajlkdjf");
                                submitSwitchStateCallBack.submitSwitchStateCallBackSuccess(null);
                            } else {
                                submitSwitchStateCallBack.submitSwitchStateCallBackFail(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors from the open request go to the upload-image callback, not the
                // switch-state one.
                if (uploadInternetImageCallBack !=null) {
                    uploadInternetImageCallBack.uploadInternetImageCallBackFail("提交失败！");
                }
            }
        }, "data", data.getImgFileList(), data.openSwitchStateParameter());

        mQueue.add(multipartRequest);

    }

    /**
     * 提交电梯位置回调
     */
    private SubmitElevatorLocationCallBack submitElevatorLocationCallBack;
    /**
     * Receives the result of submitElevatorLocation. Success gets the parsed row; fail gets the
     * server's message or a fixed text.
     */
    public interface SubmitElevatorLocationCallBack {
        void submitElevatorLocationCallBackSuccess(SubmitStateBean submitStateBean);

        void submitElevatorLocationCallBackFail(String msg);
    }
    /**
     * 提交电梯位置
     */
    public void submitElevatorLocation(CheckedElevatorBean data) {
        // Same GET, unwrap and parse sequence as closeInternetState, aimed at the location-submit
        // address.
        String url = Config.URL_SUBMIT_ELEVATOR_LOCATION + data.submitElevatorLocationParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String newResponse;
                        if (submitElevatorLocationCallBack !=null) {
                            try {
                                int start = response.indexOf("\">")+2;
                                int end = response.indexOf("</string>");
                                newResponse = response.substring(start,end);
                                Type newsType = new TypeToken<ResultBeanTwo<SubmitResultBean<SubmitStateBean>>>() {
                                }.getType();
                                ResultBeanTwo<SubmitResultBean<SubmitStateBean>> resultBeanTwo =
                                        new Gson().fromJson(newResponse, newsType);
                                // A missing result or row is reported as "data does not exist"
                                // instead of as a parse error.
                                if (resultBeanTwo != null && resultBeanTwo.getResult() != null && resultBeanTwo.getResult().getColumnrow()!=null) {
                                    SubmitStateBean submitStateBean = resultBeanTwo.getResult().getColumnrow();
                                    if (resultBeanTwo.getResult().getColumnrow().isSuccess()) {
                                        submitElevatorLocationCallBack.submitElevatorLocationCallBackSuccess(submitStateBean);
                                    }else {
                                        submitElevatorLocationCallBack.submitElevatorLocationCallBackFail(submitStateBean.getMsg());
                                    }
                                }else {
                                    submitElevatorLocationCallBack.submitElevatorLocationCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (submitElevatorLocationCallBack != null) {
                    submitElevatorLocationCallBack.submitElevatorLocationCallBackFail("数据访问失败！");
                }
            }
        });
        // The reply goes only to submitElevatorLocationCallBack; the other callbacks never see it.
        mQueue.add(stringRequest);
    }

    public SubmitSwitchStateCallBack getSubmitSwitchStateCallBack() {
        return submitSwitchStateCallBack;
    }

    public void setSubmitSwitchStateCallBack(SubmitSwitchStateCallBack submitSwitchStateCallBack) {
        this.submitSwitchStateCallBack = submitSwitchStateCallBack;
    }

    public SubmitElevatorLocationCallBack getSubmitElevatorLocationCallBack() {
        return submitElevatorLocationCallBack;
    }

    public void setSubmitElevatorLocationCallBack(SubmitElevatorLocationCallBack submitElevatorLocationCallBack) {
        this.submitElevatorLocationCallBack = submitElevatorLocationCallBack;
    }

    public UploadInternetImageCallBack getUploadInternetImageCallBack() {
        return uploadInternetImageCallBack;
    }

    /**
     * Within this class, only the error path of openInternetState uses this callback.
     */
    public void setUploadInternetImageCallBack(UploadInternetImageCallBack uploadInternetImageCallBack) {
        this.uploadInternetImageCallBack = uploadInternetImageCallBack;
    }

    /**
     * 上传物联网图片回调
     */
    private UploadInternetImageCallBack uploadInternetImageCallBack;
    /**
     * No method in this class calls the success method.
     */
    public interface UploadInternetImageCallBack{
        void uploadInternetImageCallBackSuccess();

        void uploadInternetImageCallBackFail(String msg);
    }
}
