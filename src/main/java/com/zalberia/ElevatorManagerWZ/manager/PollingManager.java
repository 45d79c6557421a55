/*
 * Wraps the web-service calls for polling records of a checked elevator: listing records, adding
 * one, fetching one record's details, reporting phone and record locations, uploading photos and
 * uploading a record state. Each public method appends query text from a CheckedElevatorBean to a
 * Config base URL, queues a Volley request on the shared queue and returns at once. Results arrive
 * later through one of five callback interfaces held in fields. The service wraps its JSON inside
 * an XML string element, so the listeners cut out the text between the element's tags before
 * handing it to Gson. Listeners look up their callback only when the response arrives and do
 * nothing if none is set.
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
import com.zalberia.ElevatorManagerWZ.bean.PollingBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBeanTwo;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.util.MultipartRequest;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

public class PollingManager {
    private Context context;
    /**
     * Built once in the constructor; every method adds its request to this same queue.
     */
    private RequestQueue mQueue;
    /**
     * Each of these five callback fields stays null until its setter is called; they are read when
     * a response comes back, not when the request is sent.
     */
    private PollingListCallBack pollingListCallBack;
    private AddNewPollingCallBack addNewPollingCallBack;
    private PollingDetailCallBack pollingDetailCallBack;
    private SubmitPollingPhotoCallBack submitPollingPhotoCallBack;
    private UploadPollingStateCallBack uploadPollingStateCallBack;

    /**
     * The context is kept for the life of the manager. It is used both to build the one request
     * queue that every call uses and to show toasts from the listeners.
     */
    public PollingManager(Context context) {
        this.context = context;
        mQueue = Volley.newRequestQueue(context);
    }

    /**
     * 巡查记录
     *
     * @param checkedElevatorBean
     */
    public void getPollingList(CheckedElevatorBean checkedElevatorBean) {
        // The bean supplies the whole query text; nothing here adds a separator or encodes it.
        String httpUrl = Config.URL_POLLING_LIST + checkedElevatorBean.getPollingListParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
//                        webserver的返回值是一个String类型的xml字符串，所以对这个String字符串进行比较特殊的处理
                        if (getPollingListCallBack() != null) {
                            // Only JsonSyntaxException is caught: on malformed JSON the stack
                            // trace is printed and neither the success nor the fail callback is
                            // called, so the caller is not told.
                            try {
                                // For a body like <string a="b">{"x":1}</string>, the
                                // quote-bracket pair sits at index 12, so start is 14, just past
                                // the opening tag; the closing tag starts at 21, so the JSON text
                                // is substring(14, 21).
                                int start = response.indexOf("\">") + 2;
                                int end = response.indexOf("</string>");
                                // Covers an empty element and also a body without the expected
                                // markers: if neither marker is found, start becomes 1 and end
                                // becomes -1. This branch only shows a toast; the fail callback is
                                // not called.
                                if (end - start <= 0) {
                                    ToastUtils.showToast(context, "当前无电梯数据！");
                                } else {
                                    String newResponse = response.substring(start, end);
                                    // The anonymous TypeToken keeps the nested generic arguments,
                                    // so Gson builds PollingBean and PageBean objects rather than
                                    // untyped maps.
                                    Type listType = new TypeToken<ResultBean<NewsBean<PollingBean, PageBean>>>() {
                                    }.getType();
                                    ResultBean<NewsBean<PollingBean, PageBean>> resultBean = new Gson().fromJson(newResponse, listType);
                                    // A body that parses but has no news part is reported through
                                    // the fail callback as not found.
                                    if (resultBean.getNews() != null) {
                                        NewsBean<PollingBean, PageBean> newsBean = resultBean.getNews();
                                        getPollingListCallBack().pollingListCallBackSuccess(newsBean);
                                    } else {
                                        getPollingListCallBack().pollingListCallBackFail("该数据不存在！");
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getPollingListCallBack() != null) {
                    // Every Volley failure maps to this one fixed message; the VolleyError itself
                    // is not passed on.
                    getPollingListCallBack().pollingListCallBackFail("数据访问失败！");
                }
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * 添加巡查记录
     *
     * @param checkedElevatorBean
     */
    public void addNewPolling(CheckedElevatorBean checkedElevatorBean) {

        String httpUrl = Config.URL_ADD_NEW_POLLING + checkedElevatorBean.addNewPollingParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
//                        webserver的返回值是一个String类型的xml字符串，所以对这个String字符串进行比较特殊的处理
                        if (getAddNewPollingCallBack() != null) {
                            try {
                                // Same tag stripping as in getPollingList; see the worked example
                                // there.
                                int start = response.indexOf("\">") + 2;
                                int end = response.indexOf("</string>");
                                if (end - start <= 0) {
                                    ToastUtils.showToast(context, "当前无电梯数据！");
                                } else {
                                    String newResponse = response.substring(start, end);
                                    // Unlike the list call, this response is read as
                                    // ResultBeanTwo, whose payload sits under a result part
                                    // instead of news.
                                    Type listType = new TypeToken<ResultBeanTwo<SubmitResultBean<SubmitStateBean>>>() {
                                    }.getType();
                                    ResultBeanTwo<SubmitResultBean<SubmitStateBean>> resultBean = new Gson().fromJson(newResponse, listType);
                                    if (resultBean.getResult() != null) {
                                        SubmitResultBean<SubmitStateBean> submitResultBean = resultBean.getResult();
                                        getAddNewPollingCallBack().addNewPollingCallBackSuccess(submitResultBean);
                                    } else {
                                        getAddNewPollingCallBack().addNewPollingCallBackFail("该数据不存在！");
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getAddNewPollingCallBack() != null) {
                    getAddNewPollingCallBack().addNewPollingCallBackFail("数据访问失败！");
                }
            }
        });
        mQueue.add(stringRequest);
    }


    /**
     * 上报当前位置
     *
     * @param checkedElevatorBean
     */
    public void pushCurrentLocation(CheckedElevatorBean checkedElevatorBean) {
        // No callback is involved here: the response is only logged and errors are ignored, so the
        // caller gets no confirmation that the location arrived.
        String httpUrl = Config.URL_PUSH_CURRENT_LOCATION
                + checkedElevatorBean.submitPhoneLocalParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Logged at error level under the tag location, whatever the body
                        // contains.
                        Log.e("location",response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mQueue.add(stringRequest);
    }


    /**
     * 巡查记录详情
     *
     * @param checkedElevatorBean
     */
    public void getPollingDetail(CheckedElevatorBean checkedElevatorBean) {
        String httpUrl = Config.URL_GET_POLLING_DETAIL + checkedElevatorBean.getPollingDetailParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
//                        webserver的返回值是一个String类型的xml字符串，所以对这个String字符串进行比较特殊的处理
                        if (getPollingDetailCallBack() != null) {
                            try {
                                int start = response.indexOf("\">") + 2;
                                int end = response.indexOf("</string>");
                                if (end - start <= 0) {
                                    ToastUtils.showToast(context, "当前无电梯数据！");
                                } else {
                                    String newResponse = response.substring(start, end);
                                    // Details come back as a bare JSON array of records, without
                                    // the wrapper beans the other calls parse.
                                    Type listType = new TypeToken<List<PollingBean>>() {
                                    }.getType();
                                    List<PollingBean> pollingBeans = new Gson().fromJson(newResponse, listType);
                                    // Records after the first are ignored; for example, an array
                                    // of three records delivers only the one at index 0.
                                    PollingBean pollingBean = pollingBeans.isEmpty() ? null : pollingBeans.get(0);
                                    // An empty array or a null first element is reported as "not
                                    // found" through the fail callback.
                                    if (pollingBean != null) {
                                        getPollingDetailCallBack().pollingDetailCallBackSuccess(pollingBean);
                                    } else {
                                        getPollingDetailCallBack().pollingDetailCallBackFail("该数据不存在！");
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Like the list and add calls, the error path checks the callback for null
                // before using it.
                if (getPollingDetailCallBack() != null) {
                    getPollingDetailCallBack().pollingDetailCallBackFail("数据访问失败！");
                }
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * 上报巡查记录实时位置
     *
     * @param checkedElevatorBean
     */
    public void submitPollingLocal(CheckedElevatorBean checkedElevatorBean) {
        // Like pushCurrentLocation, both listeners are empty, so the outcome of this request is
        // not observed.
        String httpUrl = Config.URL_SUBMIT_POLLING_LOCAL
                + checkedElevatorBean.submitPollingLocalParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * 上传巡查记录图片
     */
    public void uploadPollingImgs(CheckedElevatorBean checkedElevatorBean) {

        // The arguments after the error listener are passed through as given: the string data, the
        // bean's image file list and the parameters from uploadPollingImgsParameter.
        MultipartRequest multipartRequest = new MultipartRequest(Config.URL_UPLOAD_POLLING_PHOTO,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful response counts as success: the body is not parsed, only
                        // logged, and the callback is called with null here, so its argument
                        // carries no result.
                        if (getSubmitPollingPhotoCallBack() != null) {
                            Log.d("tag", response + "dlfajlkdjf");
                            getSubmitPollingPhotoCallBack().submitPollingPhotoCallBackSuccess(null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getSubmitPollingPhotoCallBack() != null) {
                    // Unlike the other calls, this failure passes the error's own message instead
                    // of a fixed text, so the content depends on how the request failed.
                    getSubmitPollingPhotoCallBack().submitPollingPhotoCallBackFail(error.getMessage());
                }
            }
        }, "data", checkedElevatorBean.getImgFileList(), checkedElevatorBean.uploadPollingImgsParameter());
        mQueue.add(multipartRequest);
    }

    /**
     * 上传巡查记录状态
     *
     * @param checkedElevatorBean
     */
    public void uploadPollingState(CheckedElevatorBean checkedElevatorBean) {
        String httpUrl = Config.URL_UPLOAD_POLLING_STATE
                + checkedElevatorBean.uploadPollingState();
        // Sent as GET with the state carried in the query text; the response is parsed the same
        // way as in addNewPolling but goes to the state-upload callback.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (getUploadPollingStateCallBack() != null) {
                            try {
                                int start = response.indexOf("\">") + 2;
                                int end = response.indexOf("</string>");
                                // As in the other calls, an empty or unmarked body only shows the
                                // toast and skips the fail callback.
                                if (end - start <= 0) {
                                    ToastUtils.showToast(context, "当前无电梯数据！");
                                } else {
                                    String newResponse = response.substring(start, end);
                                    Type listType = new TypeToken<ResultBeanTwo<SubmitResultBean<SubmitStateBean>>>() {
                                    }.getType();
                                    ResultBeanTwo<SubmitResultBean<SubmitStateBean>> resultBean = new Gson().fromJson(newResponse, listType);
                                    if (resultBean.getResult() != null) {
                                        SubmitResultBean<SubmitStateBean> submitResultBean = resultBean.getResult();
                                        getUploadPollingStateCallBack().uploadPollingStateCallBackSuccess(submitResultBean);
                                    } else {
                                        getUploadPollingStateCallBack().uploadPollingStateCallBackFail("该数据不存在！");
                                    }
                                }
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getUploadPollingStateCallBack() != null) {
                    getUploadPollingStateCallBack().uploadPollingStateCallBackFail("数据访问失败！");
                }
            }
        });
        mQueue.add(stringRequest);
    }

    /**
     * The listeners call these getters at delivery time, so replacing a callback after a request
     * is sent redirects that pending result to the new one.
     */
    public SubmitPollingPhotoCallBack getSubmitPollingPhotoCallBack() {
        return submitPollingPhotoCallBack;
    }

    /**
     * Setting null stops delivery of later photo-upload results, because the listeners check for
     * null before calling.
     */
    public void setSubmitPollingPhotoCallBack(SubmitPollingPhotoCallBack submitPollingPhotoCallBack) {
        this.submitPollingPhotoCallBack = submitPollingPhotoCallBack;
    }

    public PollingListCallBack getPollingListCallBack() {
        return pollingListCallBack;
    }

    /**
     * Must be set before getPollingList's response arrives; otherwise the whole result, including
     * the empty-data toast, is skipped.
     */
    public void setPollingListCallBack(PollingListCallBack pollingListCallBack) {
        this.pollingListCallBack = pollingListCallBack;
    }

    public AddNewPollingCallBack getAddNewPollingCallBack() {
        return addNewPollingCallBack;
    }

    public void setAddNewPollingCallBack(AddNewPollingCallBack addNewPollingCallBack) {
        this.addNewPollingCallBack = addNewPollingCallBack;
    }

    public PollingDetailCallBack getPollingDetailCallBack() {
        return pollingDetailCallBack;
    }

    public void setPollingDetailCallBack(PollingDetailCallBack pollingDetailCallBack) {
        this.pollingDetailCallBack = pollingDetailCallBack;
    }

    public UploadPollingStateCallBack getUploadPollingStateCallBack() {
        return uploadPollingStateCallBack;
    }

    public void setUploadPollingStateCallBack(UploadPollingStateCallBack uploadPollingStateCallBack) {
        this.uploadPollingStateCallBack = uploadPollingStateCallBack;
    }

    /**
     * Declared with the raw NewsBean type, so implementations receive no generic arguments and
     * have to cast the items they read.
     */
    public interface PollingListCallBack {
        void pollingListCallBackSuccess(NewsBean newsBean);

        /**
         * extra is one of the fixed messages chosen in getPollingList: not found, or access
         * failed.
         */
        void pollingListCallBackFail(String extra);
    }

    /**
     * Shares its success payload type with the state-upload callback, since both responses are
     * parsed into the same bean structure.
     */
    public interface AddNewPollingCallBack {
        void addNewPollingCallBackSuccess(SubmitResultBean resultBean);

        void addNewPollingCallBackFail(String extra);
    }

    /**
     * Success is only called with a non-null record, as getPollingDetail checks the first element
     * before calling.
     */
    public interface PollingDetailCallBack {
        void pollingDetailCallBackSuccess(PollingBean pollingBean);

        void pollingDetailCallBackFail(String extra);
    }


    /**
     * In uploadPollingImgs the success method receives null, so implementations should not read
     * its argument.
     */
    public interface SubmitPollingPhotoCallBack {
        void submitPollingPhotoCallBackSuccess(SubmitResultBean resultBean);

        void submitPollingPhotoCallBackFail(String msg);
    }

    /**
     * msg is one of two fixed messages from uploadPollingState: not found when the result part is
     * missing, access failed on any Volley error.
     */
    public interface UploadPollingStateCallBack {
        void uploadPollingStateCallBackSuccess(SubmitResultBean resultBean);

        void uploadPollingStateCallBackFail(String msg);
    }
}
