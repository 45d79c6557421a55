/*
 * Loads elevator rescue-event data from a web service and sends rescue state, location and photos
 * back to it, handing results to listener interfaces. Most request methods build a GET URL from a
 * Config base address plus a query string from a CheckedElevatorBean, queue a Volley request
 * carrying the manager's tag, cut a JSON payload out of an XML string wrapper in the response, and
 * let Gson turn it into bean types. The photo upload sends a MultipartRequest instead, and the
 * location submit reports only through a log or a toast. Each result goes to whichever callback is
 * stored in the matching field when the response arrives, so callers set callbacks before results
 * come back.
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
import com.zalberia.ElevatorManagerWZ.bean.RescueEventBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueResultBean;
import com.zalberia.ElevatorManagerWZ.bean.RescueStateBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBeanTwo;
import com.zalberia.ElevatorManagerWZ.bean.SubmitResultBean;
import com.zalberia.ElevatorManagerWZ.bean.SubmitStateBean;
import com.zalberia.ElevatorManagerWZ.util.MultipartRequest;
import com.zalberia.ElevatorManagerWZ.util.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One instance owns one request queue and one tag, shared by all of its GET requests. Listener
 * fields are read only when a response is delivered.
 */
public class RescueManager {
    /**
     * Created once in the constructor and reused by every GET method. uploadImgs builds its own
     * queue instead, so this queue never holds uploads.
     */
    private RequestQueue mQueue;
    /**
     * Used to create the request queues and to show toasts from the response and error listeners.
     */
    private Context context;
    /**
     * Tag applied to every request this manager sends.
     */
    private String tag;
    /**
     * Each callback field here is read inside the listener when the response arrives, not when the
     * request is sent. Replacing or clearing it in between changes who gets the result, and null
     * means the result is ignored.
     */
    private RescueEventListCallBack rescueEventListCallBack;
    private RescueEventDetailCallBack rescueEventDetailCallBack;
    private SubmitRescueStateCallBack submitRescueStateCallBack;
    private GetRescueStateCallBack getRescueStateCallBack;
    private SubmitRescuePhotoCallBack submitRescuePhotoCallBack;
    private GetRescueDetailCallBack getRescueDetailCallBack;

    /**
     * Receives the result of getRescueEventList. When the wrapped body is empty, neither method
     * runs and only a toast appears.
     */
    public interface RescueEventListCallBack{
        void rescueEventListCallBackFail(String message);
        void rescueEventListCallBackSuccess(NewsBean newsBean);
    }

    /**
     * Receives the same NewsBean shape as the list callback, parsed from the detail endpoint.
     */
    public interface RescueEventDetailCallBack{
        void rescueEventDetailCallBackFail(String message);
        void rescueEventDetailCallBackSuccess(NewsBean newsBean);
    }

    /**
     * Success carries no data. It fires only when the parsed result's columnrow reports success.
     */
    public interface SubmitRescueStateCallBack{
        void submitRescueStateCallBackFail(String message);
        void submitRescueStateCallBackSuccess();
    }

    /**
     * Success receives the first element of the JSON array returned by getRescueState.
     */
    public interface GetRescueStateCallBack{
        void getRescueStateCallBackFail(String message);
        void getRescueStateCallBackSuccess(RescueStateBean rescueStateBean);
    }

    /**
     * uploadImgs always passes null to the success method, so implementers must not dereference
     * its argument. The fail method gets the Volley error's message.
     */
    public interface SubmitRescuePhotoCallBack{
        void getSubmitRescuePhotoCallBackFail(String message);
        void getSubmitRescuePhotoCallBackSuccess(RescueStateBean rescueStateBean);
    }

    /**
     * Success receives the whole parsed RescueResultBean from getRescueDetail.
     */
    public interface GetRescueDetailCallBack{
        void getRescueDetailCallBackFail(String message);
        void getRescueDetailCallBackSuccess(RescueResultBean rescueResultBean);
    }

    /**
     * Volley.newRequestQueue creates and starts the queue at once, so each RescueManager runs its
     * own dispatcher threads from construction on.
     */
    public RescueManager(Context mContext, String tag) {
        this.context = mContext;
        this.tag = tag;
        mQueue = Volley.newRequestQueue(context);
    }

    //获取填报上报救援事件列表
    public void getRescueEventList(CheckedElevatorBean checkedElevatorBean){
        // Unlike the other parsers, this one checks the cut-out range before calling substring. A
        // missing closing tag makes end -1 and end minus start negative, so the toast shows
        // instead of an exception being thrown.
        String url = Config.URL_RESCUE_EVENT_LIST + checkedElevatorBean.getRescueEventListParameter();
        // Volley's default delivery runs these listeners on the main thread, which lets them show
        // toasts and call UI-facing callbacks directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(rescueEventListCallBack != null){
                    try{
                        // The service wraps its JSON in an XML string element, so the body is cut
                        // between the first "\">" and "</string>". For <string
                        // xmlns="x">{"a":1}</string>, start is 18 and end is 25, giving {"a":1}.
                        // If "\">" is absent, indexOf gives -1 and start becomes 1.
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        // An empty body such as <string xmlns="x"></string> gives start equal to
                        // end. That case only shows a toast, and neither callback method runs.
                        if(end - start <= 0){
                            ToastUtils.showToast(context, "当前无电梯数据！");
                        }else{
                            // The cut leaves out both markers, so newResponse holds only the JSON
                            // text between them.
                            String newResponse = response.substring(start,end);
                            // The TypeToken keeps the nested generic arguments, so Gson builds
                            // RescueEventBean and PageBean objects inside NewsBean rather than
                            // plain maps.
                            Type type = new TypeToken<ResultBean<NewsBean<RescueEventBean, PageBean>>>(){}.getType();
                            ResultBean<NewsBean<RescueEventBean, PageBean>> resultBean = new Gson().fromJson(newResponse, type);
                            // Only the news part is handed on; the rest of ResultBean is dropped.
                            // A missing news field goes to the fail method.
                            if(resultBean.getNews() != null){
                                NewsBean<RescueEventBean, PageBean> newsBean = resultBean.getNews();
                                rescueEventListCallBack.rescueEventListCallBackSuccess(newsBean);
                            }else{
                                rescueEventListCallBack.rescueEventListCallBackFail("该数据不存在！");
                            }
                        }
                    }catch(JsonSyntaxException e){
                        // Malformed JSON is only printed here, and neither callback method runs,
                        // so the caller gets no signal.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or an HTTP error status, is reported with
                // one fixed message. The error details are not passed on.
                if(rescueEventListCallBack != null){
                    rescueEventListCallBack.rescueEventListCallBackFail("数据访问失败！");
                }
            }
        });
        // The tag lets Volley's cancelAll(tag) on this queue remove every pending request from
        // this manager at once.
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /**
     * Uses the same parsing steps as the list request but without the empty-range check. If
     * "</string>" is missing, end is -1 and substring throws StringIndexOutOfBoundsException,
     * which the catch below swallows, so no callback runs.
     */
    public void getRescueEventDetail(CheckedElevatorBean checkedElevatorBean){
        String url = Config.URL_RESCUE_EVENT_DETAIL + checkedElevatorBean.getRescueEventDetailParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(rescueEventDetailCallBack != null){
                    try{
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start,end);
                        Type type = new TypeToken<ResultBean<NewsBean<RescueEventBean, PageBean>>>(){}.getType();
                        ResultBean<NewsBean<RescueEventBean, PageBean>> resultBean = new Gson().fromJson(newResponse, type);
                        // When start equals end, substring gives an empty string and Gson returns
                        // null for empty input, so that case reaches the fail method here rather
                        // than success.
                        if(resultBean != null && resultBean.getNews() != null){
                            NewsBean<RescueEventBean, PageBean> newsBean = resultBean.getNews();
                            rescueEventDetailCallBack.rescueEventDetailCallBackSuccess(newsBean);
                        }else{
                            rescueEventDetailCallBack.rescueEventDetailCallBackFail("该数据不存在！");
                        }
                    }catch(JsonSyntaxException | StringIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(rescueEventDetailCallBack != null){
                    rescueEventDetailCallBack.rescueEventDetailCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    //提交救援状态信息
    public void submitRescueState(CheckedElevatorBean checkedElevatorBean){
        // Sends the rescue state as query parameters on a GET request. The reply is a
        // ResultBeanTwo whose result holds a columnrow with a success flag.
        String url = Config.URL_RESCUE_STATE_SUBMIT + checkedElevatorBean.submitRescueStateParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(submitRescueStateCallBack != null){
                    try{
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start,end);
                        Type type = new TypeToken<ResultBeanTwo<SubmitResultBean<SubmitStateBean>>>(){}.getType();
                        ResultBeanTwo<SubmitResultBean<SubmitStateBean>> resultBeanTwo = new Gson().fromJson(newResponse, type);
                        // All three conditions must hold for success. A null parse, a null result
                        // and a false flag all give the same fail message, so the caller cannot
                        // tell them apart.
                        if(resultBeanTwo != null && resultBeanTwo.getResult() != null && resultBeanTwo.getResult().getColumnrow().isSuccess()){
                            submitRescueStateCallBack.submitRescueStateCallBackSuccess();
                        }else{
                            submitRescueStateCallBack.submitRescueStateCallBackFail("数据提交失败！");
                        }
                    }catch(JsonSyntaxException | StringIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(submitRescueStateCallBack != null){
                    submitRescueStateCallBack.submitRescueStateCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    public void getRescueDetail(CheckedElevatorBean checkedElevatorBean){
        // Loads the full rescue record as one RescueResultBean, with RescueEventBean and
        // RescueStateBean as its type arguments.
        String url = Config.URL_RESCUE_DETAIL + checkedElevatorBean.getRescueDetailParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(getRescueDetailCallBack != null){
                    try{
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start,end);
                        Type type = new TypeToken<RescueResultBean<RescueEventBean, RescueStateBean>>(){}.getType();
                        RescueResultBean<RescueEventBean, RescueStateBean> rescueResultBean = new Gson().fromJson(newResponse, type);
                        // Only a null parse counts as failure. Fields inside the bean are not
                        // checked, so an object with missing parts still reaches the success
                        // method.
                        if(rescueResultBean != null){
                            getRescueDetailCallBack.getRescueDetailCallBackSuccess(rescueResultBean);
                        }else{
                            getRescueDetailCallBack.getRescueDetailCallBackFail("数据提交失败！");
                        }
                    }catch(JsonSyntaxException | StringIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(getRescueDetailCallBack != null){
                    getRescueDetailCallBack.getRescueDetailCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    public void getRescueState(CheckedElevatorBean checkedElevatorBean){
        // Uses the same query string as getRescueEventDetail with a different base URL, so both
        // requests carry identical parameters for a given bean.
        String url = Config.URL_RESCUE_STATE_GET + checkedElevatorBean.getRescueEventDetailParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if(getRescueStateCallBack != null){
                    try{
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start,end);
                        // The reply here is a bare JSON array rather than a wrapped object.
                        Type type = new TypeToken<ArrayList<RescueStateBean>>(){}.getType();
                        ArrayList<RescueStateBean> resultBeans = new Gson().fromJson(newResponse, type);
                        if(resultBeans != null && !resultBeans.isEmpty()){
                            // Only the first element is passed on: for a reply of [a, b] the
                            // caller gets a, and b is dropped. An empty array or a null parse goes
                            // to the fail method.
                            RescueStateBean rescueStateBean = resultBeans.get(0);
                            getRescueStateCallBack.getRescueStateCallBackSuccess(rescueStateBean);
                        }else{
                            getRescueStateCallBack.getRescueStateCallBackFail("数据提交失败！");
                        }
                    }catch(JsonSyntaxException | StringIndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(getRescueStateCallBack != null){
                    getRescueStateCallBack.getRescueStateCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    //上传图片文件
    public void uploadImgs(CheckedElevatorBean checkedElevatorBean){
        // A fresh queue is created on each call and not kept. The upload never joins mQueue, so
        // cancelling by tag on the queue from getmQueue does not reach it, even though the tag is
        // set below.
        RequestQueue mQueue = Volley.newRequestQueue(context);
        MultipartRequest multipartRequest = new MultipartRequest(Config.URL_RESCUE_RESULT_PHOTO_UPLOAD,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if(submitRescuePhotoCallBack != null){
                            // The response body is only logged, not parsed, so success means only
                            // that the request finished without a Volley error.
                            Log.d("tag", response + "dlfajlkdjf");
                            // null is passed because no RescueStateBean is built from the reply.
                            submitRescuePhotoCallBack.getSubmitRescuePhotoCallBackSuccess(null);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(submitRescuePhotoCallBack != null){
                    // Unlike the GET methods, this forwards the Volley error's own message instead
                    // of a fixed text.
                    submitRescuePhotoCallBack.getSubmitRescuePhotoCallBackFail(error.getMessage());
                }
            }
        },"data",checkedElevatorBean.getImgFileList(), checkedElevatorBean.uploadImgsParameter());
        multipartRequest.setTag(tag);
        mQueue.add(multipartRequest);
    }

    //提交经纬度信息
    public void submitLocation(CheckedElevatorBean checkedElevatorBean){
        // Sends the location parameters the bean builds. No callback exists for this request, so
        // its outcome appears only in the log or a toast.
        String url = Config.URL_RESCUE_LOCATION_SUBMIT + checkedElevatorBean.submitRescueLocationParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // This listener reads no callback field, so it handles every response. A false
                // success flag is silent, and a bad payload leaves only a stack trace.
                try{
                    int start = response.indexOf("\">") + 2;
                    int end = response.indexOf("</string>");
                    String newResponse = response.substring(start,end);
                    Type type = new TypeToken<ResultBeanTwo<SubmitResultBean<SubmitStateBean>>>(){}.getType();
                    ResultBeanTwo<SubmitResultBean<SubmitStateBean>> resultBeanTwo = new Gson().fromJson(newResponse, type);
                    if(resultBeanTwo != null && resultBeanTwo.getResult() != null && resultBeanTwo.getResult().getColumnrow().isSuccess()){
                        Log.d("submitLocation","submitLocation Success");
                    }
                }catch(JsonSyntaxException | StringIndexOutOfBoundsException e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures are shown to the user directly through the stored context,
                // since there is no listener to inform.
                ToastUtils.showToast(context, "数据访问失败！");
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /**
     * Returns the current listener, which is null until its setter is called.
     */
    public RescueEventListCallBack getRescueEventListCallBack() {
        return rescueEventListCallBack;
    }

    public void setRescueEventListCallBack(RescueEventListCallBack rescueEventListCallBack) {
        this.rescueEventListCallBack = rescueEventListCallBack;
    }

    public RescueEventDetailCallBack getRescueEventDetailCallBack() {
        return rescueEventDetailCallBack;
    }

    public void setRescueEventDetailCallBack(RescueEventDetailCallBack rescueEventDetailCallBack) {
        this.rescueEventDetailCallBack = rescueEventDetailCallBack;
    }

    public SubmitRescueStateCallBack getSubmitRescueStateCallBack() {
        return submitRescueStateCallBack;
    }

    public void setSubmitRescueStateCallBack(SubmitRescueStateCallBack submitRescueStateCallBack) {
        this.submitRescueStateCallBack = submitRescueStateCallBack;
    }

    public GetRescueStateCallBack getGetRescueStateCallBack() {
        return getRescueStateCallBack;
    }

    public void setGetRescueStateCallBack(GetRescueStateCallBack getRescueStateCallBack) {
        this.getRescueStateCallBack = getRescueStateCallBack;
    }

    public SubmitRescuePhotoCallBack getSubmitRescuePhotoCallBack() {
        return submitRescuePhotoCallBack;
    }

    public void setSubmitRescuePhotoCallBack(SubmitRescuePhotoCallBack submitRescuePhotoCallBack) {
        this.submitRescuePhotoCallBack = submitRescuePhotoCallBack;
    }

    public GetRescueDetailCallBack getGetRescueDetailCallBack() {
        return getRescueDetailCallBack;
    }

    public void setGetRescueDetailCallBack(GetRescueDetailCallBack getRescueDetailCallBack) {
        this.getRescueDetailCallBack = getRescueDetailCallBack;
    }

    /**
     * Exposes the shared queue so the owner can cancel or stop its requests. Uploads from
     * uploadImgs are on a separate queue and are not reached through it.
     */
    public RequestQueue getmQueue() {
        return mQueue;
    }
}
