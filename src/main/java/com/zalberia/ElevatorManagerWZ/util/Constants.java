/*
 * Holds the shared string keys that name database columns, web-service fields and map entries for
 * elevator, accident, maintenance, inspection and repair records, plus screen titles and a toast
 * helper. The keys are plain values, so two constants with equal text address the same entry in
 * any map or row that both are used with. IP_ADDRESS is built once when the class loads, from the
 * system property named by Config.SERVER_PROPERTY with a fallback host, followed by the service
 * path. Setting that property after the class has loaded has no effect on IP_ADDRESS.
 */
package com.zalberia.ElevatorManagerWZ.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.zalberia.ElevatorManagerWZ.Config;

/**
 * Static-only holder: every field is a compile-time string or int except IP_ADDRESS, which reads a
 * system property during class initialisation.
 */
public class Constants {
    //插入数据库的数据
    public static final String DTCS = "DTCS";                               //电梯应急电梯数量
    public static final String ProCode = "ProCode";                         //物业单位代码
    public static final String AQGLRY = "AQGLRY";                           //电梯安全管理人员
    public static final String AQGLRYTEL = "AQGLRYTEL";                               //安全管理人员电话
    public static final String AQGLRYMT = "AQGLRYMT";                               //安全管理人员手机
    public static final String ComDepartment = "ComDepartment";             //维保单位名称
    public static final String Pingpai = "Pingpai";                         //品牌
    public static final String ManOrgName = "ManOrgName";                   //制造单位名称
    public static final String KeyWatLevel = "KeyWatLevel";                 //重点监视级别
    public static final String JWD = "JWD";                                 //经纬度
    public static final String JGDM = "JGDM";                               //电梯使用单位代码
    /**
     * The only int key here; it is a display code, not a column name, so it shares no value space
     * with the string keys.
     */
    public static final int SHOW_SGJY_LIST = 0;                             //显示电梯事故记录的代码
    /**
     * The CONTENT_ keys carry the same text as the accident-state columns, so they can read rows
     * built with SGZTNO and the other accident keys.
     */
    public static final String CONTENT_SGZTNO = "SGZTNO";                               //事故状态编号（文件中用到）
    public static final String CONTENT_ZTSJ = "ZTSJ";                               //事故状态时间（文件中用到）
    public static final String CONTENT_SHIYIN = "ShiYin";                               //事故事因（文件中用到）
    public static final String CONTENT_BJR = "BJR";
    /**
     * Upper-case "ID" is also the value of TS_STYLE_ID and SG_ID, while TSJY_ID, OVER_ID and WB_ID
     * use lower-case "id"; lookups are case-sensitive, so the two groups never match each other.
     */
    public static final String ID ="ID";
    public static final String Sid = "Sid";
    //接口地址
    public static final String IP_ADDRESS = System.getProperty(Config.SERVER_PROPERTY, "http://elevator-service.example") + "/ElevatorXxx.asmx"; //服务器设置见 Config
    /**
     * SOAP namespace sent with each call to the service at IP_ADDRESS; it must equal the namespace
     * the service declares, or the calls are not matched.
     */
    public static final String NANME_SPACE = "http://tempuri.org/";
    public static final String NEWS = "news";
    /**
     * Titles shown above the record lists: accidents, maintenance, annual inspection and fault
     * repair, in that order.
     */
    public static final String SHOW_TITLE_ELEVATOR = "事故记录信息";
    public static final String SHOW_TITLE_WB = "维保信息";
    public static final String SHOW_TITLE_TSJY = "设备年检信息";
    public static final String SHOW_TITLE_OVERHAUL = "故障维修信息";

    //插入电梯日志色标数据
    public static final String Sid_ElevatorMain = "Sid_ElevatorMain";
    //插入事故记录相关数据
    public static final String SGZT = "SGZT";
    public static final String SGYY = "SGYY";
    public static final String SGOTHER = "SGOTHER";
    public static final String HJDH = "HJDH";
    //插入维保相关数据
    public static final String WBDW = "WBDW";
    public static final String WBDWjgdm = "WBDWjgdm";
    public static final String Contact = "Contact";
    public static final String Telephone = "Telephone";
    public static final String Cellphone = "Cellphone";
    public static final String SGZTKind = "SGZTKind";
    public static final String sgxxZT = "sgxxZT";
    public static final String czm = "czm";
    public static final String dtgzry = "dtgzry";
    public static final String ckjd = "ckjd";

    //插入移动维保记录相关数据
    public static final String sid_wbOrgMain = "sid_wbOrgMain";
    public static final String sid_BaseOrgMain = "sid_BaseOrgMain";
    /**
     * The TSJY_ keys name inspection-record columns; several repeat values declared elsewhere,
     * which lets one row be read under either name.
     */
    public static final String TSJY_CENCODE = "CenCODE";
    public static final String TSJY_NEXTINSDATE = "NextInsDate";
    public static final String TSJY_INSVERDICT = "InsVerdict";
    public static final String TSJY_INSDATE = "InsDate";
    public static final String TSJY_UPDATETIME = "UpdateTime";
    public static final String TSJY_SERID = "Serid";
    /**
     * Same text as Sid above, so both constants address one entry.
     */
    public static final String TSJY_SID = "Sid";
    public static final String TSJY_ID = "id";
    public static final String TSJY_SID_BASEEQUMAIN = "Sid_BaseEquMain";
    public static final String TSJY_REPNO = "RepNo";
    //插入故障维修记录相关数据
    public static final String Jyzjgdm = "Jyzjgdm";
    public static final String Jyzjgmc = "Jyzjgmc";
    public static final String OVER_WXGCHQ = "Over_WxgcHq";
    public static final String OVER_GZYYNR = "Over_GzyyNr";
    public static final String OVER_BZ = "Over_bz";
    /**
     * Same value as ElevatorNo and WB_ELEVATOR_NO; a map filled under one of them answers to all
     * three.
     */
    public static final String OVER_ELEVATOR_NO = "ElevatorNo";
    public static final String OVER_GZWZ = "Over_Gzwz";
    public static final String OVER_JYR = "Over_Jyr";
    public static final String OVER_WXRY = "Over_Wxry";
    public static final String OVER_JDJL = "Over_Jdjl";
    public static final String OVER_STARTDATE = "Over_StartDate";
    public static final String OVER_ENDDATE = "Over_EndDate";
    public static final String OVER_ID = "id";
    //插入设备年检记录相关数据
    public static final String RepNo = "RepNo";
    public static final String EquAddress = "EquAddress";
    public static final String UseCerCode = "UseCerCode";
    public static final String InsDate = "InsDate";
    public static final String NextInsDate = "NextInsDate";
    public static final String InsVerdict = "InsVerdict";
    //维保效验数据
    public static final String jyzid = "jyzid";
    public static final String jykind = "jykind";
    //镭肽卡读取出来的电梯信息
    public static final String ElevatorID = "ElevatorID";              //电梯编号
    /**
     * Registration code read from the card; it is the same key that the repair and maintenance
     * records use.
     */
    public static final String ElevatorNo = "ElevatorNo";              //电梯注册代码
    public static final String ElevatorLocation = "ElevatorLocation";              //电梯安装地址
    public static final String EquName = "EquName";              //设备名称
    /**
     * Kept under a key of its own, so it does not collide with ElevatorNo when both sit in one
     * map.
     */
    public static final String ElevatorNo_BAK = "ElevatorNo_BAK";              //电梯注册代码备份
    public static final String UseUnit = "UseUnit";              //使用单位名称
    //检验控制
    public static final String StarDatetime = "StarDatetime";              //上次保养时间
    public static final String SysDatetime = "SysDatetime";              //当前系统时间
    public static final String EndDatetime = "EndDatetime";              //下次保养时间
    public static final String Prodate = "Prodate";              //辅助验证
    public static final String SuiOccasion = "SuiOccasion";                   //控制类别
    public static final String SafLevel = "SafLevel";              //管理维护等级
    public static final String EquSortCode = "EquSortCode";              //设备品种分类代码
    public static final String EquSortName = "EquSortName";              //设备品种分类名称
    public static final String EquUseState = "EquUseState";              //设备使用状态
    public static final String EquRegState = "EquRegState";              //设备注册状态
    public static final String SafManDepartment = "SafManDepartment";              //安全管理单位名称
    public static final String MaiOrgName = "MaiOrgName";              //维保单位名称
    public static final String Sgclr = "Sgclr";              //维保单位的事故处理人
    public static final String Sgclr2 = "Sgclr2";              //维保单位的事故处理人电话
    public static final String EquParAbstract = "EquParAbstract";              //其他

    public static final String EquIntCode = "EquIntCode";   //区级行政区域代码
    public static final String EquAreaCode = "EquAreaCode";   //街道级行政区域代码
    public static final String EquLevel = "EquLevel";   //设备分类级别
    public static final String EquDepCase = "EquDepCase";   //设备所属情况
    public static final String Import = "Import";   //投入日期
    public static final String EquModel = "EquModel";   //设备型号
    public static final String MaiOrgCode = "MaiOrgCode";   //维保单位代码
    public static final String UseDWjgdm = "UseDWjgdm";   //使用单位代码
    public static final String EquAddressInt = "EquAddressInt";
    //电梯日志
    public static final String UseDate = "UseDate";   //使用日期
    public static final String Type = "Type";
    //信息查询功能:The database column field name
    public static final String OVER_SYSTEMDATE = "Systemdate";
    public static final String TS_STYLE_STATE = "STATE";
    public static final String TS_STYLE_LX = "LX";
    public static final String TS_STYLE_BZ = "BZ";
    public static final String TS_STYLE_ID = "ID";

    public static final String SGNo = "SGNo";

    //电梯的使用环境
    public static final String UseEnvironment = "UseEnvironment";
    //问题电梯查询功能用到的key
    public static final String COLUMNROW = "columnrow";
    public static final String WB_ID = "id";
    public static final String WB_ELEVATOR_NO = "ElevatorNo";
    public static final String WB_DWID = "WB_DwID";
    public static final String WB_DW = "WB_Dw";
    public static final String WB_DWFZR = "WB_DwFzr";
    public static final String WB_FZR = "WB_Fzr";
    public static final String WB_START_DATE = "WB_StartDate";
    public static final String WB_END_DATE = "WB_EndDate";
    public static final String WB_NAME = "WB_Name";
    public static final String WB_NR = "WB_Nr";

    /**
     * Same text as CONTENT_SGZTNO, so both read the accident-state number.
     */
    public static final String SGZTNO = "SGZTNO";
    public static final String SG_ID = "ID";

    public static final void myLog(String strlog){
    }
    /**
     * Shows msg as a long toast centred on screen with zero offsets; like any toast it must be
     * called from a thread with a Looper, normally the main thread.
     */
    public static final void myTost(Context context,String msg){
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    }
