/*
 * Fetches elevator data from a web service with Volley GET requests and passes the parsed result
 * to listeners that the caller registers. Each request method builds a URL from a Config base plus
 * a query string from the CheckedElevatorBean, adds a tagged StringRequest to the shared queue,
 * and returns at once. When the reply arrives, the JSON is cut out of an XML string wrapper and
 * parsed by Gson into a ResultBean. Its news part goes to the matching success callback, while a
 * missing result or a Volley error goes to the fail callback.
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
import com.zalberia.ElevatorManagerWZ.bean.AssociatedBean;
import com.zalberia.ElevatorManagerWZ.bean.CheckedElevatorBean;
import com.zalberia.ElevatorManagerWZ.bean.ElevatorListBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;

import java.lang.reflect.Type;

/**
 * Description:电梯有关的管理类
 */
public class ServiceManager {
    /**
     * Only used to build the request queue in the constructor.
     */
    private Context context;
    /**
     * One queue per manager, created in the constructor; every request method adds to it, and
     * getmQueue exposes it to callers.
     */
    private RequestQueue mQueue;
    /**
     * Every request gets this tag, so a call to cancelAll with the same tag on the exposed queue
     * drops all of this manager's pending requests together.
     */
    private String tag;
    /**
     * The callbacks are optional for the error paths and most success paths: a response that
     * arrives while its callback is null is dropped. The associated list's success path calls its
     * callback without a check, so set it before issuing that request.
     */
    private ElevatorListCallBack elevatorListCallBack;
    /**
     * Like the list callback, each of these is read when a reply arrives, not when the request is
     * issued, so swapping or clearing one with its setter affects requests already in flight.
     */
    private ElevatorDetailCallBack elevatorDetailCallBack;
    private RepairRecordCallBack repairRecordCallBack;
    private ExamineRecordCallBack examineRecordCallBack;
    private MaintainRecordCallBack maintainRecordCallBack;
    private AssociatedCallBack associatedCallBack;

    /**
     * Success receives the news part of the parsed reply; fail receives "该数据不存在！" when the reply
     * parses to no news and "数据访问失败！" when Volley reports an error.
     */
    public interface ElevatorListCallBack {
        void elevatorListCallBackSuccess(NewsBean newsBean);

        void elevatorListCallBackFail(String result);
    }

    public interface ElevatorDetailCallBack {
        void elevatorDetailCallBackSuccess(NewsBean newsBean);

        void elevatorDetailCallBackFail(String result);
    }

    public interface RepairRecordCallBack {
        void repairRecordCallBackSuccess(NewsBean newsBean);

        void repairRecordCallBackFail(String result);
    }

    public interface ExamineRecordCallBack {
        void examineRecordCallBackSuccess(NewsBean newsBean);

        void examineRecordCallBackFail(String result);
    }

    public interface MaintainRecordCallBack {
        void maintainRecordCallBackSuccess(NewsBean newsBean);

        void maintainRecordCallBackFail(String result);
    }

    public interface AssociatedCallBack{
        void associatedSuccess(NewsBean newsBean);
        void associatedFail(String result);
    }

    /**
     * Volley.newRequestQueue creates and starts the queue, so requests can be added right after
     * construction; the context passed in is kept for the life of this object.
     */
    public ServiceManager(Context mContext, String mTag) {
        context = mContext;
        mQueue = Volley.newRequestQueue(context);
        tag = mTag;
    }

    /**
     * 方法 获取电梯列表
     */
    public void getElevatorList(CheckedElevatorBean checkedElevator) {
        // The bean supplies the whole query part, which is appended directly to the base URL with
        // no separator added here.
        String url = Config.URL_ELEVATOR_LIST +
                checkedElevator.getElevatorListParameter();
        // Volley delivers both listeners on the main thread by default, so callbacks may touch
        // views directly.
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // With no callback registered the reply is not even parsed.
                if (elevatorListCallBack != null) {
                    try {
                        // The JSON sits between the end of the opening tag and the closing tag;
                        // for "<string a="b">{}</string>" the "\">" is found at 12, so start is
                        // 14.
                        int start = response.indexOf("\">") + 2;
                        // For the same example end is 16, and substring(14, 16) yields "{}". If
                        // the closing tag is absent, end is -1 and substring throws, which the
                        // catch below absorbs.
                        int end = response.indexOf("</string>");
                        // The regex "\\\\" matches one backslash, so every backslash is removed:
                        // {\"a\":1} becomes {"a":1}. Backslashes inside JSON string values are
                        // lost as well.
                        String newResponse = response.substring(start, end)
                                .replaceAll("\\\\", "");
                        // The anonymous TypeToken subclass keeps the full generic type at runtime,
                        // so Gson can build the nested beans instead of plain maps.
                        Type type = new TypeToken<ResultBean<NewsBean<ElevatorListBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<ElevatorListBean, PageBean>>
                                resultBean = new Gson().fromJson(newResponse, type);
                        // Gson returns null for an empty body, and news is null when the JSON has
                        // no such field; both cases take the fail path below.
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<ElevatorListBean, PageBean> newsBean =
                                    resultBean.getNews();
                            elevatorListCallBack.elevatorListCallBackSuccess(newsBean);
                        } else {
                            elevatorListCallBack.elevatorListCallBackFail("该数据不存在！");

                        }

                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // On bad JSON or a missing wrapper only the stack trace is printed;
                        // neither success nor fail is called, so a caller waiting on this request
                        // hears nothing.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached on network or HTTP errors.
                if (elevatorListCallBack != null) {
                    elevatorListCallBack.elevatorListCallBackFail("数据访问失败！");
                }
            }
        });
        // Tagging before adding makes the request cancellable by tag from the moment it is queued.
        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * 获取电梯的详细信息
     */
    public void getElevatorDetail(CheckedElevatorBean checkedElevator) {
        // Same flow as the list request, but the extracted body goes to Gson with its backslashes
        // left in place.
        String url = Config.URL_ELEVATOR_DETAIL +
                checkedElevator.getElevatorDetailParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (elevatorDetailCallBack != null) {
                    try {
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start, end);
                        // The detail reply is parsed into the same ElevatorListBean and PageBean
                        // shape as the list.
                        Type type = new TypeToken<ResultBean<NewsBean<ElevatorListBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<ElevatorListBean, PageBean>>
                                resultBean = new Gson().fromJson(newResponse, type);
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<ElevatorListBean, PageBean> newsBean =
                                    resultBean.getNews();
                            elevatorDetailCallBack.elevatorDetailCallBackSuccess(newsBean);

                        } else {
                            elevatorDetailCallBack.elevatorDetailCallBackFail("该数据不存在！");

                        }

                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (elevatorDetailCallBack != null) {
                    elevatorDetailCallBack.elevatorDetailCallBackFail("数据访问失败！");
                }
            }
        });

        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * 获取电梯的维修记录
     */
    public void getElevatorRepairRecord(CheckedElevatorBean checkedElevator) {
        // Repair records use the same wrapper extraction and bean shape as the detail request,
        // with no backslash removal.
        String url = Config.URL_ELEVATOR_REPAIR_RECORD +
                checkedElevator.getRepairRecordParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (repairRecordCallBack != null) {
                    try {
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start, end);
                        Type type = new TypeToken<ResultBean<NewsBean<ElevatorListBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<ElevatorListBean, PageBean>>
                                resultBean = new Gson().fromJson(newResponse, type);
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<ElevatorListBean, PageBean> newsBean =
                                    resultBean.getNews();
                            repairRecordCallBack.repairRecordCallBackSuccess(newsBean);

                        } else {
                            repairRecordCallBack.repairRecordCallBackFail("该数据不存在！");

                        }

                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // As in the other requests, parse failures are only printed and no
                        // callback fires.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (repairRecordCallBack != null) {
                    repairRecordCallBack.repairRecordCallBackFail("数据访问失败！");
                }
            }
        });
        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * 获取电梯的保养记录
     */
    public void getElevatorMaintainRecord(CheckedElevatorBean checkedElevator) {
        // Maintenance records follow the same flow as the repair request, with their own URL,
        // query and callback.
        String url = Config.URL_ELEVATOR_MAINTAIN_RECORD +
                checkedElevator.getMaintainRecordParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (maintainRecordCallBack != null) {
                    try {
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start, end);
                        Type type = new TypeToken<ResultBean<NewsBean<ElevatorListBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<ElevatorListBean, PageBean>>
                                resultBean = new Gson().fromJson(newResponse, type);
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<ElevatorListBean, PageBean> newsBean =
                                    resultBean.getNews();
                            maintainRecordCallBack.maintainRecordCallBackSuccess(newsBean);

                        } else {
                            maintainRecordCallBack.maintainRecordCallBackFail("该数据不存在！");

                        }

                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // Parse failures are only printed here too.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (maintainRecordCallBack != null) {
                    maintainRecordCallBack.maintainRecordCallBackFail("数据访问失败！");
                }
            }
        });
        request.setTag(tag);
        mQueue.add(request);
    }
    /**
     * 获取电梯的定检记录
     */
    public void getElevatorExamineRecord(CheckedElevatorBean checkedElevator) {
        // Inspection records follow the same flow as the repair request, with their own URL, query
        // and callback.
        String url = Config.URL_ELEVATOR_EXAMINE_RECORD +
                checkedElevator.getExamineRecordParameter();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (examineRecordCallBack != null) {
                    try {
                        int start = response.indexOf("\">") + 2;
                        int end = response.indexOf("</string>");
                        String newResponse = response.substring(start, end);
                        Type type = new TypeToken<ResultBean<NewsBean<ElevatorListBean, PageBean>>>() {
                        }.getType();
                        ResultBean<NewsBean<ElevatorListBean, PageBean>>
                                resultBean = new Gson().fromJson(newResponse, type);
                        if (resultBean != null && resultBean.getNews() != null) {
                            NewsBean<ElevatorListBean, PageBean> newsBean =
                                    resultBean.getNews();
                            examineRecordCallBack.examineRecordCallBackSuccess(newsBean);

                        } else {
                            examineRecordCallBack.examineRecordCallBackFail("该数据不存在！");

                        }

                    } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                        // Parse failures are only printed here too.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (examineRecordCallBack != null) {
                    examineRecordCallBack.examineRecordCallBackFail("数据访问失败！");
                }
            }
        });
        request.setTag(tag);
        mQueue.add(request);
    }

    /**
     * 获取关联单位列表
     * @param checkedElevator 电梯信息
     */
    public void getAssociatedRecord(CheckedElevatorBean checkedElevator) {
        // The Config constant name is used as it stands; the query comes from getAssociatedList on
        // the bean.
        String url = Config.URL_ASSCIATED_LIST+checkedElevator.getAssociatedList();
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // associatedCallBack is not checked for null on success, so it must be set
                // before this request completes.
                try {
                    // Same wrapper extraction as the detail request: the text between "\">" and
                    // "</string>", with backslashes kept.
                    int start = response.indexOf("\">") + 2;
                    int end = response.indexOf("</string>");
                    String newResponse = response.substring(start, end);
                    Type type = new TypeToken<ResultBean<NewsBean<AssociatedBean, PageBean>>>() {}.getType();
                    ResultBean<NewsBean<ElevatorListBean, PageBean>>resultBean = new Gson().fromJson(newResponse, type);
                    if (resultBean != null && resultBean.getNews() != null) {
                        NewsBean<ElevatorListBean, PageBean> newsBean = resultBean.getNews();
                        associatedCallBack.associatedSuccess(newsBean);
                    } else {
                        associatedCallBack.associatedFail("该数据不存在！");
                    }
                } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                    // A missing wrapper or bad JSON ends here, so neither associated callback
                    // runs.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Unlike the success path, the error path checks for a registered callback before
                // calling it.
                if (associatedCallBack != null) {
                    associatedCallBack.associatedFail("数据访问失败！");
                }
            }
        });
        // Tagged like the other requests, so one cancel by tag covers it too.
        request.setTag(tag);
        mQueue.add(request);
    }
    /**
     * Getters and setters for the six callbacks; passing null to a setter makes later replies for
     * that request type be dropped (the associated success path excepted).
     */
    public ElevatorListCallBack getElevatorListCallBack() {
        return elevatorListCallBack;
    }

    public void setElevatorListCallBack(ElevatorListCallBack elevatorListCallBack) {
        this.elevatorListCallBack = elevatorListCallBack;
    }

    public ElevatorDetailCallBack getElevatorDetailCallBack() {
        return elevatorDetailCallBack;
    }

    public void setElevatorDetailCallBack(ElevatorDetailCallBack elevatorDetailCallBack) {
        this.elevatorDetailCallBack = elevatorDetailCallBack;
    }

    public RepairRecordCallBack getRepairRecordCallBack() {
        return repairRecordCallBack;
    }

    public void setRepairRecordCallBack(RepairRecordCallBack repairRecordCallBack) {
        this.repairRecordCallBack = repairRecordCallBack;
    }

    public ExamineRecordCallBack getExamineRecordCallBack() {
        return examineRecordCallBack;
    }

    public void setExamineRecordCallBack(ExamineRecordCallBack examineRecordCallBack) {
        this.examineRecordCallBack = examineRecordCallBack;
    }

    public MaintainRecordCallBack getMaintainRecordCallBack() {
        return maintainRecordCallBack;
    }

    public void setMaintainRecordCallBack(MaintainRecordCallBack maintainRecordCallBack) {
        this.maintainRecordCallBack = maintainRecordCallBack;
    }

    public AssociatedCallBack getAssociatedCallBack() {
        return associatedCallBack;
    }

    public void setAssociatedCallBack(AssociatedCallBack associatedCallBack) {
        this.associatedCallBack = associatedCallBack;
    }

    /**
     * Exposes the queue so callers can cancel this manager's requests by its tag, or add their own
     * requests to it.
     */
    public RequestQueue getmQueue() {
        return mQueue;
    }
}
