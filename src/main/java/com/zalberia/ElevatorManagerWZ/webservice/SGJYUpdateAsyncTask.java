/*
 * Sends one update to the SOAP service on a background thread. The caller gives the method name
 * and five values, which go out as SGNo, BJR, BJDH, sgkind and Sgyy alongside the stored
 * credentials. A progress dialog is shown before the call and dismissed after it; the user can
 * close it with back but not by touching outside it. The result is 0 when the call returns and -1
 * on a network or XML error. The response content is only printed, so a reply from the service
 * reporting a rejection still yields 0.
 */
package com.zalberia.ElevatorManagerWZ.webservice;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.util.Constants;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SGJYUpdateAsyncTask  extends AsyncTask<String, Integer, Integer> {
    private Context context = null;
    private Handler handler;
    private ProgressDialog dialog;

    @Override
    protected void onPreExecute() {
        dialog = new ProgressDialog(context);
        dialog.setMessage("数据加载中");
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // Pressing back closes only the dialog; the task keeps running, because no cancel listener
        // is attached.
        dialog.setCancelable(true);
        dialog.show();
    }

    public SGJYUpdateAsyncTask(Context context, Handler handler) {
        this.context=context;
        this.handler=handler;
    }
    @Override
    protected Integer doInBackground(String... str) {
        // str[0]为方法名，其余为事故编号、报警人、报警电话、事故状态和事故原因
        String sgno=str[1];
        String bjdw=str[2];
        String bjdh=str[3];
        String sgzt=str[4];
        // Six arguments are required. str[2] is sent as BJR and str[4] as sgkind.
        String sgyy=str[5];
        // 1 创建SoapObject对象
        // 命名空间
        String nameSpace = "http://tempuri.org/";
        // 调用的方法名称
        String methodName = str[0];
        // EndPoint
        String endPoint = Constants.IP_ADDRESS;
        // SOAP Action
        String soapAction = "http://tempuri.org/" + methodName;
        // 指定WebService的命名空间和调用的方法名
        SoapObject rpc = new SoapObject(nameSpace, methodName);
        // 设置调用WebService接口需要传入的参数
        rpc.addProperty("username", ((ElevatorApplication) context.getApplicationContext()).getUsername());
        rpc.addProperty("password", ((ElevatorApplication) context.getApplicationContext()).getPassword());
        rpc.addProperty("SGNo", sgno);
        rpc.addProperty("BJR", bjdw);
        rpc.addProperty("BJDH", bjdh);
        rpc.addProperty("sgkind", sgzt);
        rpc.addProperty("Sgyy", sgyy);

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

        try {
            transport.call(soapAction, envelope);
            // getResponse() can throw SoapFault, which extends IOException in ksoap2, so a fault
            // returned by the service is also reported as -1.
            System.out.println(":" + envelope.getResponse());
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return -1;
        }
        // Reached whenever call() and the print both finish without exception, whatever the
        // response says.
        return 0;   //发送成功为0，失败为-1
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The result code is not passed on here; the only effect is closing the dialog.
        dialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

}
