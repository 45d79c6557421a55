/*
 * Holds code-to-label arrays and small parsing helpers for the values exchanged with the web
 * service: unit codes, dates, URL text and "longitude,latitude" strings.
 */
package com.zalberia.ElevatorManagerWZ.util;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class StringTool {
    //管辖范围
    //单位类别：1 监督单位，2 维保单位，3 电梯生产单位，4 救援单位，5 公众
    public static final String[] unitAuthor = new String[]{"单位类别","监督单位", "维保单位","电梯生产单位" ,"救援单位","公众"};
    //规章制度分类
    public static final String[] ruleSort = new String[]{"类别选择","特种设备", "电梯安全","电梯预警" ,"电梯维保"};
    //事故处理意见：//0 已接警，1 已出动，2 已到达并开始救援，3 救援完成
    public static final String[] synr = new String[]{"维保单位已接警","维保单位已出动","维保单位已到达，开始救援","救援完成"};
    //预警类型
    public static final String[] warnningKind = new String[]{"电梯预警","乘客电梯", "载货电梯，液压电梯","杂物电梯" ,"自动扶梯","自动人行道"};
    //轮询：0 巡检完成，1 巡检未完成
    public static final String[] pollingFlag = new String[]{"巡检完成","巡检未完成"};

    /**
     * 返回 : 通过代码得到文字,多个代码时用逗号分隔返回
     */
    public static String getUnitAuthor(String srcData) {
        String result = "";
        // Commas are dropped first, so "1,2" and "12" both give "监督单位,维保单位"; each remaining
        // character must be a digit from 0 to 5.
        String dstData = srcData.replaceAll(",","");
        if (dstData.length()<=0){
            result="";
        }
        if (dstData.length()==1){
            int j;
            j = Integer.parseInt(dstData);
            result = unitAuthor[j];
        }
        if (dstData.length()>1){
            int j;
            char[] ch = dstData.toCharArray();//把单个字符转换成数组字符
            for(char value:ch) {
                j = Integer.parseInt(""+value);
                result += unitAuthor[j]+",";
            }
            // Removes the comma added after the last label.
            result = result.substring(0,result.length()-1);
        }
        return result;
    }
    /**
     * 返回 : 截取 2017-10-17 00:00:00.000得到2017-10-17
     */
    public static String getDayDate(String srcdate){
        // Strings shorter than two characters are returned as they are; longer ones need a space,
        // because indexOf returns -1 without one and substring then throws.
        if (srcdate.length()<2){
            return srcdate;
        }
        int n = srcdate.indexOf(" ");
        return srcdate.substring(0,n);
    }
    /**
     * 参数:传入字符
     * 返回 : //向WebService发送的地址进行UTF-8转化
     */
    public static String getUTF8String(String strEncode){
        // Null becomes an empty string rather than being encoded.
        if (strEncode == null) {
            strEncode = "";
        }else{
            try {
                strEncode = URLEncoder.encode(strEncode,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return strEncode;
    }
    //解析经纬度
    public static double getLongitude(String jwdStr){
        // The expected format is "longitude,latitude", so the longitude is the text before the
        // first comma.
        String sub = jwdStr.substring(0,jwdStr.indexOf(','));
        return Double.parseDouble(sub);
    }
    public static double getLatitude(String jwdStr){
        String sub = jwdStr.substring(jwdStr.indexOf(',')+1);
        return Double.parseDouble(sub);
    }
    //保留小数点后6位
    public static double getSixDouble(Double doubleNum){
        // Keeps six fraction digits rounding away from zero, so 120.1234561 gives 120.123457.
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(6);   // 设置小数点后保留的位数
        decimalFormat.setRoundingMode(RoundingMode.UP); // 设置取舍模式，RoundingMode.UP代表远离零方向舍入
        return Double.parseDouble(decimalFormat.format(doubleNum));
    }
}
