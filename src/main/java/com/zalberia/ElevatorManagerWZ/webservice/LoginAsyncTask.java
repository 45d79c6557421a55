/*
 * Logs a user in by calling the service's GetLogin method with the given name and password on a
 * background thread, showing a loading dialog while it runs. The columnrow child of each returned
 * group supplies name and realname, and these are stored with the typed password in a UserInfo;
 * when several groups parse, the last one wins. A null result, from no data, a parsing error or a
 * network failure, shows a wrong-credentials toast. Otherwise MainActivityNew is started with the
 * UserInfo as a serializable extra. The dialog is created in onPreExecute and dismissed in
 * onPostExecute, and both run on the UI thread around the call.
 */
package com.zalberia.ElevatorManagerWZ.webservice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;

import com.zalberia.ElevatorManagerWZ.entity.UserInfo;
import com.zalberia.ElevatorManagerWZ.login.MainActivityNew;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class LoginAsyncTask extends AsyncTask<String, Integer, UserInfo> {
    private Dialog aDialog=null;
    /**
     * Hosts the loading dialog and starts the next screen, so it must be a context that can show a
     * dialog.
     */
    private Context context = null;
    private Handler handler;
    public LoginAsyncTask(Context context, Handler handler) {
        super();
        this.handler=handler;
        this.context=context;
    }

    @Override
    protected void onPreExecute() {
        aDialog= DialogUtils.createLoadingDialog(context,"数据加载中...");
        aDialog.show();
    }



    @Override
    protected UserInfo doInBackground(String... str) {
        // str[0]为用户名，str[1]为密码
        String username=str[0];
        // Exactly these two values are sent; extra arguments are ignored.
        String password=str[1];
        // 1 创建SoapObject对象
        // 命名空间
        String nameSpace = "http://tempuri.org/";
        // 调用的方法名称
        String methodName = "GetLogin";
        // EndPoint
        String endPoint = Constants.IP_ADDRESS;
        // SOAP Action
        String soapAction = "http://tempuri.org/" + methodName;
        // 指定WebService的命名空间和调用的方法名
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        // 设置调用WebService接口需要传入的两个参数username、password
        rpc.addProperty("username", username);
        rpc.addProperty("password", password);

        // 2 创建SoapSerializationEnvelope 对象
        // 声明请求SoapEnvelop，声明SOAP协议的版本号
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
        envelope.bodyOut = rpc;
        // 设置是否调用的是.Net开发的WebService
        envelope.dotNet = true;
        // 等价于envelope.bodyOut = rpc;
        envelope.setOutputSoapObject(rpc);
        // 3 创建HttpTransportSE对象。传入WebService的地址
        HttpTransportSE transport = new HttpTransportSE(endPoint);
        // 设置是否显示请求XML log。
        transport.debug = true;

        // 4 调用WebService
        UserInfo userInfo=null;
        try {
            transport.call(soapAction, envelope);
            // 获取返回的数据
            if (null != envelope.getResponse()) {
                SoapObject result =  (SoapObject)envelope.getResponse();
                //解析数据
                for(int i=0;i<result.getPropertyCount();i++){
                    SoapObject mh=(SoapObject)result.getProperty(i);
                    try
                    {
                        // columnrow is looked up by name; if the lookup or the cast throws, the
                        // catch below skips this group and userInfo keeps its earlier value.
                        SoapObject dataSet = (SoapObject)mh.getProperty("columnrow");
                        // j is not used in the body, so each pass rebuilds the same UserInfo from
                        // the same dataSet; 3 properties give 3 identical builds and the last is
                        // kept.
                        for (int j = 0; j < mh.getPropertyCount(); j++)
                        {
                            userInfo = new UserInfo();
                            String name=dataSet.getProperty("name").toString();
                            String realname=dataSet.getProperty("realname").toString();
                            userInfo.setName(name);
                            userInfo.setRealname(realname);
                            // The stored password is the one the user typed, not a value from the
                            // response.
                            userInfo.setPassword(password);
                        }
                    }catch (Exception e)
                    {
                        System.out.println(e.getMessage().toString());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Stays null unless at least one group yields name and realname.
        return userInfo;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(UserInfo userInfo) {
        // null covers failed parsing and network errors as well as rejected credentials, so all of
        // them show the same message.
        if(userInfo==null){
            Constants.myTost(context,"用户名或密码错误");
        }else{
            Intent intent=new Intent(context,MainActivityNew.class);
            Bundle b=new Bundle();
            // UserInfo must be Serializable for putSerializable, and the receiving screen reads it
            // under the "UserInfo" key.
            b.putSerializable("UserInfo",userInfo);
            intent.putExtras(b);
            context.startActivity(intent);
        }
        // Runs after either branch, so the dialog closes whether or not login succeeded.
        aDialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
