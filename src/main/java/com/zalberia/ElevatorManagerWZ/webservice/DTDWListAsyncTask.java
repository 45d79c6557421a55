/*
 * Fetches one page of records from the SOAP web service on a background thread and turns each
 * returned row into an ElevatorInfo that carries only the AQGLRY field. The caller passes the
 * service method name, a filter string, a page index and a page size. The credentials are read
 * from the ElevatorApplication behind the given context, so that object must already hold the
 * logged-in user. On a network or XML error the exception is printed and the list built so far is
 * returned, which is empty if the call itself failed.
 */
package com.zalberia.ElevatorManagerWZ.webservice;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;
import com.zalberia.ElevatorManagerWZ.util.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class DTDWListAsyncTask  extends AsyncTask<String, Integer, List<ElevatorInfo>> {
    /**
     * Used only to reach getApplicationContext(), which is cast to ElevatorApplication to read the
     * username and password.
     */
    private Context context = null;
    private Handler handler;
    public DTDWListAsyncTask(Context context,Handler handler) {
        this.context=context;
        this.handler=handler;
    }
    @Override
    protected List<ElevatorInfo> doInBackground(String... str) {
        // str[0]为方法名，其余为查询条件、页码和每页条数
        String sqlWhereVV=str[1];
        String pageIndex=str[2];
        // At least four arguments are required; with fewer, the array access throws on the
        // background thread.
        String top=str[3];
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
        rpc.addProperty("username", ((ElevatorApplication)context.getApplicationContext()).getUsername());
        rpc.addProperty("password", ((ElevatorApplication)context.getApplicationContext()).getPassword());
        rpc.addProperty("SqlWhereVV", sqlWhereVV);
        rpc.addProperty("PageIndex", pageIndex);
        rpc.addProperty("Top", top);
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
        List<ElevatorInfo> elevatorInfoList=new ArrayList<>();
        // Only IOException and XmlPullParserException are caught here; any other exception from
        // the casts or lookups outside the inner try leaves doInBackground.
        try {
            transport.call(soapAction, envelope);
            // 获取返回的数据
            if (null != envelope.getResponse()) {
                // With dotNet set, the response is read as a SoapObject whose properties are
                // result groups, and each group is walked in turn.
                SoapObject result =  (SoapObject)envelope.getResponse();
                //解析数据
                for(int i=0;i<result.getPropertyCount();i++){
                    SoapObject mh=(SoapObject)result.getProperty(i);
                    mh.getProperty("recordcount").toString();
                    try
                    {
                        // 每个columnrow为一行，最后一个属性为记录数
                        for (int j = 0; j < mh.getPropertyCount() - 1; j++)
                        {
                            // Rows are taken by index and the group's last property is left out;
                            // for a group of 5 properties, j runs 0 to 3 and adds 4 items.
                            SoapObject dataSet = (SoapObject)mh.getProperty(j);
                            ElevatorInfo elevatorInfo = new ElevatorInfo();
                            elevatorInfo.setAQGLRY(dataSet.getProperty("AQGLRY").toString());
                            // An item is added only after its AQGLRY value was read, so a failing
                            // row adds nothing.
                            elevatorInfoList.add(elevatorInfo);
                        }
                    }catch (Exception e)
                    {
                        // Any exception in a row ends the loop for this group only; rows added
                        // earlier stay in the list and the next group is still parsed.
                        System.out.println(e.getMessage().toString());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return elevatorInfoList;
    }
}
