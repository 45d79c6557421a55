/*
 * Loads one page of records from the SOAP service on a background thread into an SGJYList, showing
 * a loading dialog meanwhile, and hands the result to the caller's Handler. The request carries
 * the stored credentials, the page index and the page size, and the caller also names the service
 * method. Each result group supplies the total record count from its Page child and one SGJYInfo
 * per data row. In each row, the SGZT and SGZTNO pair is collapsed into a single status string.
 * onPostExecute posts a message with what 0 and the list under the "SGJYList" key even when the
 * call failed, so the receiver then gets an empty list with no error flag.
 */
package com.zalberia.ElevatorManagerWZ.webservice;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.zalberia.ElevatorManagerWZ.application.ElevatorApplication;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYList;
import com.zalberia.ElevatorManagerWZ.util.Constants;
import com.zalberia.ElevatorManagerWZ.util.DialogUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SGJYListAsyncTask  extends AsyncTask<String, Integer, SGJYList> {
    /**
     * Hosts the loading dialog and supplies the application object, cast to ElevatorApplication,
     * that holds the credentials.
     */
    private Context context = null;
    private Dialog dialog;
    /**
     * Receives the result; it must not be null, because onPostExecute sends to it in every case.
     */
    private Handler handler;

    @Override
    protected void onPreExecute() {
        // Created here on the UI thread and dismissed only in onPostExecute.
        dialog=DialogUtils.createLoadingDialog(context,"数据加载中...");
        dialog.show();
    }

    public SGJYListAsyncTask(Context context, Handler handler) {
        this.context=context;
        this.handler=handler;
    }
    @Override
    protected SGJYList doInBackground(String... str) {
        // str[0]为方法名，str[1]为页码，str[2]为每页条数
        String page_Index=str[1];
        // At least three arguments are required; with fewer, the array access throws on the
        // background thread.
        String top=str[2];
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
        rpc.addProperty("PageIndex", page_Index);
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
        SGJYList sgjyList=new SGJYList();
        // The inner list is set before the call, so failure paths still return an empty list, and
        // add() below always has a list to add to.
        sgjyList.setSgjyList(new ArrayList<SGJYInfo>());
        try {
            transport.call(soapAction, envelope);
            // 获取返回的数据
            if (null != envelope.getResponse()) {
                // Each property of the response is treated as one group holding data rows followed
                // by a Page element.
                SoapObject result =  (SoapObject)envelope.getResponse();
                //解析数据
                for(int i=0;i<result.getPropertyCount();i++){
                    SoapObject mh=(SoapObject)result.getProperty(i);
                    try
                    {
                        // Page is looked up by name; if it is absent or is not a SoapObject, the
                        // catch below skips every row of this group.
                        SoapObject page = (SoapObject)mh.getProperty("Page");
                        // Each group overwrites the count, so with several groups the last one's
                        // recordcount is kept. A value that is not a number throws
                        // NumberFormatException and drops that group's rows.
                        sgjyList.setAllCount(Integer.parseInt(page.getProperty("recordcount").toString()));
                        System.out.println(mh.getPropertyCount());
                        // 最后一个属性为分页信息，不作为数据行解析
                        for (int j = 0; j < mh.getPropertyCount() - 1; j++)
                        {
                            SGJYInfo sgInfo = new SGJYInfo();
                            // Rows are read by index, and the Page element is taken to be the last
                            // property; with 11 properties, j runs 0 to 9 and yields 10 rows.
                            SoapObject dataSet = (SoapObject) mh.getProperty(j);
                            // Every field below is read in turn. If any lookup or conversion
                            // throws, the catch skips this row and every later row of the group,
                            // and rows already added are kept.
                            sgInfo.setAQGLRY(dataSet.getProperty("AQGLRY").toString());
                            sgInfo.setAQGLRYMT(dataSet.getProperty("AQGLRYMT").toString());
                            sgInfo.setAQGLRYTEL(dataSet.getProperty("AQGLRYTEL").toString());
                            sgInfo.setCkjd(dataSet.getProperty("ckjd").toString());
                            sgInfo.setCzm(dataSet.getProperty("czm").toString());
                            sgInfo.setDTCS(dataSet.getProperty("DTCS").toString());
                            sgInfo.setDtgzry(dataSet.getProperty("dtgzry").toString());
                            sgInfo.setElevatorID(dataSet.getProperty("ElevatorID").toString());
                            sgInfo.setElevatorNo(dataSet.getProperty("ElevatorNo").toString());
                            sgInfo.setEndDatetime(dataSet.getProperty("EndDatetime").toString());
                            sgInfo.setEquAreaCode(dataSet.getProperty("EquAreaCode").toString());
                            sgInfo.setEquModel(dataSet.getProperty("EquModel").toString());
                            sgInfo.setEquName(dataSet.getProperty("EquName").toString());
                            sgInfo.setEquParAbstract(dataSet.getProperty("EquParAbstract").toString());
                            sgInfo.setEquRegState(dataSet.getProperty("EquRegState").toString());
                            sgInfo.setEquSortCode(dataSet.getProperty("EquSortCode").toString());
                            sgInfo.setEquUseState(dataSet.getProperty("EquUseState").toString());
                            sgInfo.setHJDH(dataSet.getProperty("HJDH").toString());
                            sgInfo.setId(dataSet.getProperty("ID").toString());
                            sgInfo.setInsDate(dataSet.getProperty("InsDate").toString());
                            sgInfo.setInsVerdict(dataSet.getProperty("InsVerdict").toString());
                            sgInfo.setJGDM(dataSet.getProperty("JGDM").toString());
                            sgInfo.setJykind(dataSet.getProperty("jykind").toString());
                            sgInfo.setJyzid(dataSet.getProperty("jyzid").toString());
                            sgInfo.setManOrgName(dataSet.getProperty("ManOrgName").toString());
                            sgInfo.setNextInsDate(dataSet.getProperty("NextInsDate").toString());
                            sgInfo.setPingpai(dataSet.getProperty("Pingpai").toString());
                            sgInfo.setProdate(dataSet.getProperty("Prodate").toString());
                            sgInfo.setSgclr(dataSet.getProperty("Sgclr").toString());
                            sgInfo.setSgclr2(dataSet.getProperty("Sgclr2").toString());
                            sgInfo.setSGNo(dataSet.getProperty("SGNo").toString());
                            sgInfo.setSGOTHER(dataSet.getProperty("SGOTHER").toString());
                            sgInfo.setSgxxZT(dataSet.getProperty("sgxxZT").toString());
                            sgInfo.setSGYY(dataSet.getProperty("SGYY").toString());
                            sgInfo.setSGZTKind(dataSet.getProperty("SGZTKind").toString());
                            // Both values must parse as int, or the row and the rest of the group
                            // are dropped.
                            int sgSGZT = Integer.parseInt(dataSet.getProperty("SGZT").toString());
                            int sgSGZTNo = Integer.parseInt(dataSet.getProperty("SGZTNO").toString());
                            // SGZT 2 with SGZTNO 1 gives "1", and SGZT 2 with SGZTNO 2 gives "2".
                            // SGZT 3 gives "3" whatever SGZTNO is. Any other pair, such as SGZT 2
                            // with SGZTNO 5, or SGZT 1, gives "10".
                            if (sgSGZT == 2 && sgSGZTNo == 1)
                            {
                                sgInfo.setSGZT("1");
                            }
                            else if (sgSGZT == 2 && sgSGZTNo == 2)
                            {
                                sgInfo.setSGZT("2");
                            }
                            else if (sgSGZT == 3)
                            {
                                sgInfo.setSGZT("3");
                            }
                            else
                            {
                                sgInfo.setSGZT("10");
                            }
                            sgInfo.setSid_ElevatorMain(dataSet.getProperty("Sid_ElevatorMain").toString());
                            sgInfo.setSid_wbOrgMain(dataSet.getProperty("sid_wbOrgMain").toString());
                            sgInfo.setStarDatetime(dataSet.getProperty("StarDatetime").toString());
                            sgInfo.setSysDatetime(dataSet.getProperty("SysDatetime").toString());
                            sgInfo.setType(dataSet.getProperty("Type").toString());
                            sgInfo.setUseUnit(dataSet.getProperty("UseUnit").toString());
                            sgInfo.setWBDW(dataSet.getProperty("WBDW").toString());
                            sgInfo.setWBDWjgdm(dataSet.getProperty("WBDWjgdm").toString());
                            sgInfo.setJWD(dataSet.getProperty("JWD").toString());
                            // Added only after every field has been read, so each row is either
                            // complete or absent.
                            sgjyList.getSgjyList().add(sgInfo);
                        }
                    }catch (Exception e)
                    {
                        // Logs the error and moves on to the next group.
                        System.out.println(e.getMessage().toString());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // Never null: on failure it holds an empty list and the default count.
        return sgjyList;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(SGJYList sgjyList) {
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message msg= Message.obtain();
        Bundle b=new Bundle();
        // SGJYList must be Serializable to travel in the Bundle.
        b.putSerializable("SGJYList", sgjyList);
        msg.setData(b);
        // The same code, 0, is used for success and for failure; the receiver can tell them apart
        // only by the list's contents.
        msg.what=0;
        handler.sendMessage(msg);
        // Dismissed after posting, so the handler's work is queued before the dialog closes.
        dialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
