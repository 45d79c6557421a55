/*
 * Fetches notices, regulations and early-warning messages over HTTP GET with Volley, and hands the
 * parsed rows to callbacks the caller registers. Each public fetch method builds a URL from a
 * Config base plus a query taken from the bean passed in, queues a tagged StringRequest on this
 * instance's own queue, and returns at once. When the response arrives, the listener cuts the JSON
 * out of an XML string wrapper and parses it with Gson into a ResultBean. It then calls the
 * matching callback's success or fail method: list fetches deliver a list of rows, and detail
 * fetches deliver one row. Callbacks are plain fields set through setters and read only when a
 * response or error is delivered, so they must be set before then for anything to be reported;
 * bindingPhone reports nothing at all.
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
import com.zalberia.ElevatorManagerWZ.bean.NewsBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsCheckedBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsColumnRowBean;
import com.zalberia.ElevatorManagerWZ.bean.NewsDetailBean;
import com.zalberia.ElevatorManagerWZ.bean.PageBean;
import com.zalberia.ElevatorManagerWZ.bean.ResultBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Holds one callback slot per kind of result. Each fetch reports only to the slot of its own kind,
 * so several fetches of one kind issued back to back all report to whatever callback sits in that
 * slot when each answer comes in.
 */
public class NewsManager {

    /**
     * Created in the constructor and owned by this instance; every request made by this class is
     * added here.
     */
    private RequestQueue mQueue;
    private Context context;

    /**
     * Set on every request, so the whole batch from this manager can be cancelled together with
     * the queue's cancelAll using the same tag.
     */
    private String tag;
    //公告列表接口回调
    private NewsListCallBack newsListCallBack;
    //公告详情接口回调
    private NewsDetailCallBack newsDetailCallBack;
    //法律法规列表接口回调
    private RuleListCallBack ruleListCallBack;
    //法律法规详情接口回调
    private RuleDetailCallBack ruleDetailCallBack;
    //预警消息列表接口回调
    private EarlyWarningListCallBack earlyWarningListCallBack;
    //预警消息详情接口回调
    private EarlyWarningDetailCallBack earlyWarningDetailCallBack;



    public NewsManager(Context mContext,String tag) {
        context = mContext;
        // Volley.newRequestQueue starts a new queue with its own worker threads, so each
        // NewsManager instance adds its own set rather than sharing one.
        mQueue = Volley.newRequestQueue(context);
        this.tag = tag;
    }

    /**
     * 获取最新通知
     */
    public void getNewestNotice() {
        // No query string is appended here. The result goes to the same list callback as
        // getNoticeList, so a receiver cannot tell which of the two fetches produced a given list.
        String url = Config.URL_NOTICE_NEWEST;
        // GET request whose body arrives as raw text; Volley calls the listener and error listener
        // on the main thread by default.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //处理数据
                        NewsListCallBack newsListCallBack = getNewsListCallBack();
                        // This broad catch sits outside the callback calls, so unlike the other
                        // fetches it also swallows any exception thrown from inside the callback's
                        // own success or fail method.
                        try {
                            // The callback is read when the response arrives, not when the request
                            // was made. If it is null by then, the response is dropped without any
                            // trace.
                            if (newsListCallBack != null) {
                                //截取 "\">" 与 "</string>" 之间的 JSON 字符串
                                int start = response.indexOf("\">");
                                // indexOf finds the first occurrence of each marker. When "\"> "
                                // is absent, start is -1 and the cut begins at index 1. When "\">"
                                // appears only after "</string>", the begin index passes the end
                                // and substring throws.
                                int end = response.indexOf("</string>");
                                try {
                                    // The JSON sits inside an XML string element. start points at
                                    // the two characters that close the opening tag, so start+2 is
                                    // the first JSON character, and end is where the closing tag
                                    // starts. For <string xmlns="x">{"a":1}</string>, start is 16, so
                                    // the JSON runs from 18 up to 25.
                                    String responseStr = response.substring(start+2, end);

                                    //解析响应
                                    Type type = new TypeToken<ResultBean<NewsBean<NewsColumnRowBean, PageBean>>>() {
                                    }.getType();
                                    // The anonymous TypeToken subclass keeps the nested generic
                                    // arguments at runtime. Gson needs them to build a NewsBean of
                                    // NewsColumnRowBean rows, not generic maps.
                                    ResultBean<NewsBean<NewsColumnRowBean, PageBean>> newsResultBean = new Gson().fromJson(responseStr, type);
                                    //有数据
                                    if (newsResultBean != null && newsResultBean.getNews() != null) {
                                        // The row list is handed over as parsed. If the news
                                        // object carries no row list, success can receive null
                                        // instead of fail being called, so receivers must handle a
                                        // null list.
                                        List<NewsColumnRowBean> newsListBeen = newsResultBean.getNews().getColumnrow();
                                        newsListCallBack.newsListCallBackSuccess(newsListBeen);
                                    } else {
                                        // Reached when the text parses but yields no result or no
                                        // news object; this is the data-missing message, distinct
                                        // from the network one.
                                        newsListCallBack.newsListCallBackFail("该数据不存在！");
                                    }
                                } catch (JsonSyntaxException e) {
                                    // Malformed JSON is only logged. Neither callback method runs,
                                    // so the caller gets no signal at all for this case.
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            // This outer catch also absorbs a StringIndexOutOfBoundsException when
                            // "</string>" is absent (end is -1); then neither callback method is called.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path reads the field directly at the moment the error is delivered, so
                // a callback set after the request was queued still hears of the failure.
                if (newsListCallBack != null) {
                    // Volley routes both connection failures and non-success HTTP statuses here,
                    // and both get the same fixed access-failure message.
                    newsListCallBack.newsListCallBackFail("数据访问失败！");
                }
            }
        });
        // Tagging must happen before queueing so the request can be cancelled while pending;
        // Volley delivers a cancelled request to neither listener.
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /**
     * 获取公告列表
     * @param newsCheckedBean 重点关注参数和获取范围对象
     */
    public void getNoticeList(NewsCheckedBean newsCheckedBean) {
        // The query string comes from the bean, so the bean must not be null. A null bean throws
        // here, before anything is queued or any callback runs.
        String url = Config.URL_NOTICE_NEWS_LIST
                + newsCheckedBean.getNoticeNewsListParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //处理数据
                        NewsListCallBack newsListCallBack = getNewsListCallBack();
                        // Here the null check sits outside the try. An exception of another type
                        // thrown by the callback itself is not caught in this method and
                        // propagates out of the listener.
                        if (newsListCallBack != null) {
                            try {
                                //拿到字符串
                                int start = response.indexOf("\">");
                                int end = response.indexOf("</string>");
                                // The extraction is the same as in getNewestNotice. A missing
                                // "</string>" is only logged; a missing news field is reported as
                                // data missing.
                                String responseStr = response.substring(start+2, end);
                                //解析响应
                                Type type = new TypeToken<ResultBean<NewsBean<NewsColumnRowBean, PageBean>>>() {
                                }.getType();
                                ResultBean<NewsBean<NewsColumnRowBean, PageBean>> newsResultBean = new Gson().fromJson(responseStr, type);
                                //有数据
                                if (newsResultBean != null && newsResultBean.getNews() != null) {
                                    List<NewsColumnRowBean> newsListBeen = newsResultBean.getNews().getColumnrow();
                                    // Same possible-null list as in getNewestNotice, delivered to
                                    // the same list callback.
                                    newsListCallBack.newsListCallBackSuccess(newsListBeen);
                                } else {
                                    newsListCallBack.newsListCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Field read at delivery time, matching the getter read in the success path.
                if (newsListCallBack != null) {
                    newsListCallBack.newsListCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /**
     * 首页绑定手机号
     * @param checkedElevatorBean
     */
    public void bindingPhone(CheckedElevatorBean checkedElevatorBean) {
        // The phone parameters come from a CheckedElevatorBean, not a NewsCheckedBean, and are
        // appended to the binding URL unchanged.
        String url = Config.URL_BINDING_PHONE
                + checkedElevatorBean.bindingPhoneParameter();
        // Fire-and-forget: neither listener acts. To the caller, success, a server error and a
        // network failure all look the same.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //不需要去处理任何数据
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                //不需要任何处理
            }
        });
        // Tagged like the other requests, so cancelling by this manager's tag also drops a binding
        // request that has not yet been delivered.
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /***
     * 获取通知具体信息
     * @param newsCheckedBean 通知id对象
     */
    public void getNoticeDetail(NewsCheckedBean newsCheckedBean) {
        // Detail fetch: the bean supplies the id parameter, and the result is a single row rather
        // than a list.
        String url = Config.URL_NOTICE_NEWS_DETAIL
                + newsCheckedBean.getNoticeNewsDetailParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //处理数据
                        NewsDetailCallBack newsDetailCallBack = getNewsDetailCallBack();
                        if (newsDetailCallBack != null) {
                            try {
                                //拿到字符串
                                int start = response.indexOf("\">");
                                int end = response.indexOf("</string>");
                                // Same wrapper cut as the list fetches. The JSON runs from two
                                // characters past the first "\">" up to the first "</string>"; a
                                // failed cut is caught below.
                                String responseStr = response.substring(start+2, end);

                                //解析响应
                                Type type = new TypeToken<ResultBean<NewsDetailBean<NewsColumnRowBean, PageBean>>>() {
                                }.getType();
                                // NewsDetailBean replaces NewsBean here. Its getColumnrow yields
                                // one NewsColumnRowBean, so the detail callback gets a single
                                // object, not a list.
                                ResultBean<NewsDetailBean<NewsColumnRowBean, PageBean>> newsResultBean = new Gson().fromJson(responseStr, type);
                                //有数据
                                if (newsResultBean != null && newsResultBean.getNews() != null) {
                                    NewsColumnRowBean newsColumnRow = newsResultBean.getNews().getColumnrow();
                                    // The single row is passed as parsed, so it can be null if the
                                    // news object holds no row.
                                    newsDetailCallBack.newsDetailCallBackSuccess(newsColumnRow);
                                } else {
                                    newsDetailCallBack.newsDetailCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                // A failed cut or bad JSON is only logged, and no detail callback
                                // method runs.
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Read from the field when the error arrives, like the other fetches.
                if (newsDetailCallBack != null) {
                    newsDetailCallBack.newsDetailCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /***
     * 获取法律法规列表
     *@param newsCheckedBean 重点关注参数和获取范围对象
     */
    public void getRoleList(NewsCheckedBean newsCheckedBean) {
        // Same request and parse path as getNoticeList, but with the regulation URL and parameter,
        // reporting to the rule list callback instead.
        String url = Config.URL_ROLE_NEWS_LIST
                + newsCheckedBean.getRoleListParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //处理数据
                        RuleListCallBack ruleListCallBack = getRuleListCallBack();
                        // Looked up at delivery time. A null rule list callback drops the response
                        // even if a notice callback is set.
                        if (ruleListCallBack != null) {
                            try {
                                //拿到字符串
                                int start = response.indexOf("\">");
                                int end = response.indexOf("</string>");
                                String responseStr = response.substring(start+2, end);

                                //解析响应
                                Type type = new TypeToken<ResultBean<NewsBean<NewsColumnRowBean, PageBean>>>() {
                                }.getType();
                                // List type, so the rule list callback receives a list of rows
                                // just like the notice list.
                                ResultBean<NewsBean<NewsColumnRowBean, PageBean>> newsResultBean = new Gson().fromJson(responseStr, type);
                                //有数据
                                if (newsResultBean != null && newsResultBean.getNews() != null) {
                                    List<NewsColumnRowBean> newsListBeen = newsResultBean.getNews().getColumnrow();
                                    ruleListCallBack.ruleListCallBackSuccess(newsListBeen);
                                } else {
                                    ruleListCallBack.ruleListCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (ruleListCallBack != null) {
                    ruleListCallBack.ruleListCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /***
     * 获取法律法规列表具体信息
     * @param newsCheckedBean 法律法规id对象
     */
    public void getRuleListDetail(NewsCheckedBean newsCheckedBean) {
        // Regulation detail uses the single-row detail type and reports to the rule detail
        // callback.
        String url = Config.URL_ROLE_NEWS_DETAIL
                + newsCheckedBean.getRoleDetailParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //处理数据
                        RuleDetailCallBack ruleDetailCallBack = getRuleDetailCallBack();
                        if (ruleDetailCallBack != null) {
                            try {
                                //拿到字符串
                                int start = response.indexOf("\">");
                                int end = response.indexOf("</string>");
                                String responseStr = response.substring(start+2, end);

                                //解析响应
                                Type type = new TypeToken<ResultBean<NewsDetailBean<NewsColumnRowBean, PageBean>>>() {
                                }.getType();
                                // One row, parsed the same way as getNoticeDetail.
                                ResultBean<NewsDetailBean<NewsColumnRowBean, PageBean>> newsResultBean = new Gson().fromJson(responseStr, type);
                                //有数据
                                if (newsResultBean != null && newsResultBean.getNews() != null) {
                                    NewsColumnRowBean newsColumnRow = newsResultBean.getNews().getColumnrow();
                                    ruleDetailCallBack.ruleDetailCallBackSuccess(newsColumnRow);
                                } else {
                                    ruleDetailCallBack.ruleDetailCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (ruleDetailCallBack != null) {
                    ruleDetailCallBack.ruleDetailCallBackFail("数据访问失败！");
                }
            }
        });
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    /***
     * 获取预警信息列表
     * @param newsCheckedBean 重点关注参数和获取范围对象
     */
    public void getEarlyWarningList(NewsCheckedBean newsCheckedBean) {
        // Parsed with the list type and reported to the early-warning list callback, following the
        // same steps as the other list fetches.
        String url = Config.URL_EARLY_WARNING_NEWS_DETAIL
                + newsCheckedBean.getEarlyWarningListParameter();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //处理数据
                        EarlyWarningListCallBack earlyWarningListCallBack = getEarlyWarningListCallBack();
                        if (earlyWarningListCallBack != null) {
                            try {
                                //拿到字符串
                                int start = response.indexOf("\">");
                                int end = response.indexOf("</string>");
                                String responseStr = response.substring(start+2, end);

                                //解析响应
                                Type type = new TypeToken<ResultBean<NewsBean<NewsColumnRowBean, PageBean>>>() {
                                }.getType();
                                // Same list parse; the early-warning rows share the
                                // NewsColumnRowBean shape with notices and regulations.
                                ResultBean<NewsBean<NewsColumnRowBean, PageBean>> newsResultBean = new Gson().fromJson(responseStr, type);
                                //有数据
                                if (newsResultBean != null && newsResultBean.getNews() != null) {
                                    List<NewsColumnRowBean> newsListBeen = newsResultBean.getNews().getColumnrow();
                                    earlyWarningListCallBack.earlyWarningListCallBackSuccess(newsListBeen);
                                } else {
                                    earlyWarningListCallBack.earlyWarningListCallBackFail("该数据不存在！");
                                }
                            } catch (JsonSyntaxException | StringIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (earlyWarningListCallBack != null) {
                    earlyWarningListCallBack.earlyWarningListCallBackFail("数据访问失败！");
                }
            }
        });
        // Tagged and queued last, after both listeners are built, as in every other fetch.
        stringRequest.setTag(tag);
        mQueue.add(stringRequest);
    }

    private void analysDate(String response) {
    }

    /**
     * Called by the response listeners each time a response is delivered, so its current value
     * decides who gets notified.
     */
    public NewsListCallBack getNewsListCallBack() {
        return newsListCallBack;
    }

    /**
     * Replacing the callback also redirects requests already queued, because they look it up on
     * delivery. Passing null silences their results.
     */
    public void setNewsListCallBack(NewsListCallBack newsListCallBack) {
        this.newsListCallBack = newsListCallBack;
    }

    public NewsDetailCallBack getNewsDetailCallBack() {
        return newsDetailCallBack;
    }

    public void setNewsDetailCallBack(NewsDetailCallBack newsDetailCallBack) {
        this.newsDetailCallBack = newsDetailCallBack;
    }

    public RuleListCallBack getRuleListCallBack() {
        return ruleListCallBack;
    }

    /**
     * Affects pending regulation list requests the same way the notice setter affects notice
     * requests.
     */
    public void setRuleListCallBack(RuleListCallBack ruleListCallBack) {
        this.ruleListCallBack = ruleListCallBack;
    }

    public RuleDetailCallBack getRuleDetailCallBack() {
        return ruleDetailCallBack;
    }

    public void setRuleDetailCallBack(RuleDetailCallBack ruleDetailCallBack) {
        this.ruleDetailCallBack = ruleDetailCallBack;
    }

    public EarlyWarningListCallBack getEarlyWarningListCallBack() {
        return earlyWarningListCallBack;
    }

    public void setEarlyWarningListCallBack(EarlyWarningListCallBack earlyWarningListCallBack) {
        this.earlyWarningListCallBack = earlyWarningListCallBack;
    }

    public EarlyWarningDetailCallBack getEarlyWarningDetailCallBack() {
        return earlyWarningDetailCallBack;
    }

    public void setEarlyWarningDetailCallBack(EarlyWarningDetailCallBack earlyWarningDetailCallBack) {
        this.earlyWarningDetailCallBack = earlyWarningDetailCallBack;
    }

    /**
     * Exposes the internal queue, for example so a caller can cancel every pending request
     * carrying this manager's tag.
     */
    public RequestQueue getmQueue() {
        return mQueue;
    }

    /**
     * Callback for both getNewestNotice and getNoticeList. Success receives the parsed row list,
     * which may be null.
     */
    public interface NewsListCallBack {
        public void newsListCallBackSuccess(List<NewsColumnRowBean> newsList);

        /**
         * erMes is one of two fixed messages: data missing when parsing yields no news, or access
         * failure on a network error.
         */
        public void newsListCallBackFail(String erMes);
    }

    /**
     * Receives the single row of a notice detail, or one of the two fixed failure messages.
     */
    public interface NewsDetailCallBack {
        public void newsDetailCallBackSuccess(NewsColumnRowBean newsColumnRow);

        public void newsDetailCallBackFail(String erMes);
    }

    /**
     * Regulation list results, with the same pair of failure messages as the notice list.
     */
    public interface RuleListCallBack {
        public void ruleListCallBackSuccess(List<NewsColumnRowBean> newsList);

        public void ruleListCallBackFail(String erMes);
    }

    /**
     * Regulation detail results: one row on success, or one of the two fixed messages on failure.
     */
    public interface RuleDetailCallBack {
        public void ruleDetailCallBackSuccess(NewsColumnRowBean newsColumnRow);

        public void ruleDetailCallBackFail(String erMes);
    }

    /**
     * Delivery target for getEarlyWarningList. Its error path uses the field, while its success
     * path uses the getter; both skip a null callback.
     */
    public interface EarlyWarningListCallBack {
        /**
         * The list passed in is the parsed row list, which may be null.
         */
        public void earlyWarningListCallBackSuccess(List<NewsColumnRowBean> newsList);

        public void earlyWarningListCallBackFail(String erMes);
    }

    public interface EarlyWarningDetailCallBack {
        public void earlyWarningDetailCallBackSuccess(NewsColumnRowBean newsColumnRow);

        public void earlyWarningDetailCallBackFail(String erMes);
    }
}
