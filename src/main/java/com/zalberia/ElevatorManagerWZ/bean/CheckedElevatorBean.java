/*
 * Holds the fields for elevator, warning, polling and rescue requests, filled through setters, and
 * builds the request parameters from them. Most builders return a query string that starts with
 * "?". The rest return a String map of form fields. Every builder reads the fields as they are
 * when it is called, so the setters must run first. Int fields are 0 until set. Several builders,
 * and the getPhoneId, getWbry_id and getImgFileList getters, store a replacement value back into a
 * field that is null.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import com.zalberia.ElevatorManagerWZ.util.StringTool;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <br>类/接口名：校验模块Bean
 */
public class CheckedElevatorBean implements Serializable{

    /**
     * PageIndex and Top are sent unchanged by the paging builders, so a bean whose setters were
     * never called sends Top=0&PageIndex=0.
     */
    private int PageIndex;
    private int Top;
    /**
     * dtzt is sent under the name dtzt by getElevatorListParameter and under the name wbkind by
     * getWBInfoListParameter.
     */
    private int dtzt;/* 电梯状态,默认0 */
    /**
     * Each of these values is read by one builder only: jykind by getWarningListParameter,
     * linekind by getWBManListParameter and lbwbkind by closeSwitchStateParameter.
     */
    private int jykind, linekind, lbwbkind; //jykind:是否急于超过24小时，默认为0   linekind:是否急于超过24小时，默认为0，0：离线1：在线2全部, lbwbkind: 2:维保失败轮保
    /**
     * phonekind selects the Synr text in submitRescueStateParameter and is sent as phonekind plus
     * one. userKind is sent as logkind. No builder here reads sbuserKind.
     */
    private int sgzt,phonekind,sbuserKind/* 手机用户类型, 注册校验时使用, 默认1, 直接引用就可以 */, userKind/* 手机用户类型 */;
    /**
     * flag is sent by getPollingListParameter and by uploadPollingState.
     */
    private int flag;/* 1为获取列表;2为获取内容 */
    /**
     * These strings stay null until set. Java string concatenation turns a null field into the
     * text "null" inside a query string.
     */
    private String username,SqlWhere, strFileName, sgno, Synr,phoneId, sid, longitudeAndLatitude, xc_id, wbry_id, destination, xc_mdd,
            password, elevatorNo,remark;/* 电梯编号, remark: 轮保维保失败备注 */
	/**
	 * No builder reads this list. The getter creates it on first access.
	 */
	private List<File> imgFileList;/* 上传文件列表 */;
	
	/*************电梯模块校验*************/
	/**
	 * 返回获取轮保列表参数列表
	 */
    public String getElevatorListParameter() {
	    // The empty string is written back into the field, so later reads of SqlWhere, including
	    // getSqlWhere, also return "" and not null.
	    if(SqlWhere==null) {
	    	SqlWhere="";
	    }
	    // username and SqlWhere go through StringTool.getUTF8String, and password is appended as
	    // it is. With dtzt 1, userKind 2, Top 10 and PageIndex 1, the query ends in
	    // "&dtzt=1&logkind=2&Top=10&PageIndex=1".
	    String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&SqlWhere=" + StringTool.getUTF8String(SqlWhere) + "&dtzt=" + dtzt + "&logkind=" + userKind + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }

    /**
     * 返回获取预警列表参数列表
     */
    public String getWarningListParameter() {
	    if(SqlWhere==null) {
	    	SqlWhere="";
	    }
        // The same SqlWhere value is sent here under the name strWhere, together with jykind.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&strWhere=" + StringTool.getUTF8String(SqlWhere) + "&logkind=" + userKind + "&jykind=" + jykind + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }
    
    /**
	 * 返回获取维保人员列表参数列表
	 */
    public String getWBManListParameter() {
	    if(SqlWhere==null) {
	    	SqlWhere="";
	    }
	    // wbry_id is always sent empty and rykind is fixed at 0, whatever the wbry_id field holds.
	    String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&strWhere=" + StringTool.getUTF8String(SqlWhere) + "&wbry_id=&rykind=0&linekind=" + linekind + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }
    
    /**
	 * 返回获取维保信息内容参数列表
	 */
    public String getWBInfoListParameter() {
	    if(SqlWhere==null) {
	    	SqlWhere="";
	    }
	    // The value of dtzt is sent under the name wbkind.
	    String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&strWhere=" + StringTool.getUTF8String(SqlWhere) + "&wbkind=" + dtzt + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }
    
    /**
	 * 返回获取电梯内容参数列表
	 */
    public String getElevatorDetailParameter() {    	
        // Only sid is sent, with no credentials.
        String executeUrlParameter = "?sid=" + sid;
        return executeUrlParameter;
    }

    
    /**
	 * 返回获取巡查地点列表参数列表
	 */
    public String getPollingListParameter() {
        // A null xc_mdd is stored back as "", in the same way that SqlWhere is handled.
        if (xc_mdd == null) {
            xc_mdd = "";
        }
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&flag=" + flag + "&xc_mdd=" + StringTool.getUTF8String(xc_mdd) + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }

    /**
	 * 返回电话绑定参数列表
	 */
    public String bindingPhoneParameter() {
        // wbry_name is sent empty. phoneId is read from the field directly and not through
        // getPhoneId, so a null value stays null here.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&wbry_name="+ "&macdz=" + phoneId;
        return executeUrlParameter;
    }

    /**
	 * 返回新增巡查地点参数列表
	 */
    public String addNewPollingParameter() {
        if (xc_mdd == null) {
            xc_mdd = "";
        }
        // longitudeAndLatitude is appended as it is, without a call to StringTool.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&xc_mdd=" + StringTool.getUTF8String(xc_mdd) + "&xc_mddjwd=" + longitudeAndLatitude;
        return executeUrlParameter;
    }

    /**
	 * 返回巡查位置详细信息参数列表
	 */
    public String getPollingDetailParameter() {
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&xc_id=" + xc_id;
        return executeUrlParameter;
    }

    /**
	 * 本地缓存提交服务器巡查信息参数列表,位置
	 */
    public String submitPollingLocalParameter() {
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&xc_id=" + xc_id + "&xc_jwd=" + longitudeAndLatitude;
        return executeUrlParameter;
    }

    /**
	 * 手机位置提交参数列表
	 */
    public String submitPhoneLocalParameter() {
        // username is sent twice, under username and under macdz. phoneId is not used.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&macdz=" + StringTool.getUTF8String(username) + "&wbry_lastip=" + longitudeAndLatitude;
        return executeUrlParameter;
    }

    /**
	 * 巡查状态提交参数列表,到达或开始巡查
	 */
    public String uploadPollingState() {
        // flag is sent beside xc_id. It is the same field that getPollingListParameter sends.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&xc_id=" + xc_id + "&flag=" + flag;
        return executeUrlParameter;
    }

    /**
	 * 开关门查询,获取开关门状态参数列表
	 */
    public String getSwitchStateParameter() {
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sid=" + sid;
        return executeUrlParameter;
    }

    /**
	 * 维修记录查询参数列表
	 */
    public String getRepairRecordParameter() {
        // The sid field is sent as Sid_BaseEquMain, while the parameter named sid is fixed at 0.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&Sid_BaseEquMain=" + sid + "&sid=" + 0;
        return executeUrlParameter;
    }

    /**
	 *保养记录查询参数列表
	 */
    public String getMaintainRecordParameter() {
        // Here sid is sent under the name sid_BaseOrgMain, with the paging values.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sid_BaseOrgMain=" + sid + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }

    /**
	 *检验检测查询记录参数列表
	 */
    public String getExamineRecordParameter() {
        // The sid parameter is sent with an empty value, and the bean's sid goes in
        // Sid_BaseEquMain.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&Sid_BaseEquMain=" + sid + "&sid=";
        return executeUrlParameter;
    }

    /**
	 * 关门请求提交参数列表
	 */
    public String closeSwitchStateParameter() {
        // lbwbkind is appended as an int, so it reads 0 until it is set.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sid=" + sid + "&lbwbkind=" + lbwbkind;
        return executeUrlParameter;
    }

    /**
	 * 开门请求提交参数列表
	 */
    public Map<String, String> openSwitchStateParameter() {
        // Returns form fields instead of a query string: mode is fixed to "wlwb" and remark is
        // sent as wbbz. A HashMap accepts null values, so fields that were not set go in as null.
        Map<String, String> executeUrlParameter = new HashMap<String, String>();
        executeUrlParameter.put("mode", "wlwb");
        executeUrlParameter.put("username", StringTool.getUTF8String(username));
        executeUrlParameter.put("password", password);
        executeUrlParameter.put("wbbz", remark);
        executeUrlParameter.put("sid", sid);
        return executeUrlParameter;
    }
    
    /**
	 * 开关门查询,电梯位置提交参数列表
	 */
    public String submitElevatorLocationParameter() {
        String executeUrlParameter ="?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sid=" + sid + "&JWD=" + longitudeAndLatitude + "&ElevatorNo=" + elevatorNo;
        return executeUrlParameter;
    }

    /**
	 * 紧急事件列表参数
	 */
    public String getRescueEventListParameter() {
        if(SqlWhere==null) {
	    	SqlWhere="";
	    }
	    // Only sgzt and the paging values are sent. The query carries no filter text.
	    String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sgzt=" + sgzt + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }
    /**
	 * 获取紧急事件分支列表参数
	 */
    public String getRescueEventDetailParameter() {
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sgno=" + sgno;
        return executeUrlParameter;
    }
    /**
	 * 救援详情内容参数
	 */
    public String getRescueDetailParameter() {
        // Only sgno is sent, with no credentials.
        String executeUrlParameter = "?sgno=" + sgno ;
        return executeUrlParameter;
    }

    /**
	 * 紧急修复事件状态提交参数列表, 提交事件阶段后直接引用
	 */
    public String submitRescueStateParameter() {     	 
        // phonekind is read once into i, and i is used both to pick the text and to build the
        // value that is sent.
        int i = phonekind;
        // For phonekind 0 to 3, Synr is overwritten from StringTool.synr, so a Synr set by the
        // caller survives only when phonekind is 4 or more. For example, phonekind 0 sets Synr to
        // StringTool.synr[0] and sends phonekind=1.
        if (i < 4) {
        	this.Synr = StringTool.synr[i];
        }
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sgno=" + sgno + "&phonekind=" + (i + 1) + "&Synr=" + StringTool.getUTF8String(Synr);
        return executeUrlParameter;
    }

    /**
	 * 救援图片提交
	 */
    public Map<String, String> uploadImgsParameter() {
        // The branch, case and kind indexes are fixed at 1. The map holds only text fields and not
        // the image files.
        Map<String, String> fileParameters = new HashMap<String, String>();
        fileParameters.put("username", StringTool.getUTF8String(username));
        fileParameters.put("password", password);
        fileParameters.put("sgno", sgno);
        fileParameters.put("intBranchIndex", String.valueOf(1));
        fileParameters.put("intCaseIndex", String.valueOf(1));
        fileParameters.put("intKind", String.valueOf(1));
        return fileParameters;
    }
    
    /**
	 * 巡查图片提交
	 */
    public Map<String, String> uploadPollingImgsParameter() {
        // Like uploadImgsParameter, but mode is fixed to "xc", the key is xc_id instead of sgno,
        // and remark is sent as bz.
        Map<String, String> fileParameters = new HashMap<String, String>();
        fileParameters.put("mode", "xc");
        fileParameters.put("username", StringTool.getUTF8String(username));
        fileParameters.put("password", password);
        fileParameters.put("xc_id", xc_id);     
        fileParameters.put("bz", remark);   
        fileParameters.put("intBranchIndex", String.valueOf(1));
        fileParameters.put("intCaseIndex", String.valueOf(1));
        fileParameters.put("intKind", String.valueOf(1));
        return fileParameters;
    }

    /**
	 * 救援位置提交参数
	 */
    public String submitRescueLocationParameter() {
         String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&sgno=" + sgno + "&jwd=" + longitudeAndLatitude;
        return executeUrlParameter;
    }

    /*****************关联校验********************/
    
    /**
	 * 获取电梯关联工程列表
	 */
    public String getAssociatedList() {
        // Builds a query with SqlWhere and the paging values only. It is the single builder in the
        // relation section.
        String executeUrlParameter = "?username=" + StringTool.getUTF8String(username) + "&password=" + password + "&SqlWhere=" + StringTool.getUTF8String(SqlWhere) + "&Top=" + Top + "&PageIndex=" + PageIndex;
        return executeUrlParameter;
    }

	/************************Getter And Setter*****************************/
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSqlWhere() {
        return SqlWhere;
    }

    public void setSqlWhere(String SqlWhere) {
        this.SqlWhere = SqlWhere;
    }

    public String getPhoneId() {
    	// A null phoneId is replaced by "" and stored, so later direct reads of the field also see
    	// "".
    	if(phoneId==null) {
    		phoneId="";
    	}
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public int getDtzt() {
        return dtzt;
    }

    public void setDtzt(int dtzt) {
        this.dtzt = dtzt;
    }

    public int getTop() {
        return Top;
    }

    public String getWbry_id() {
        // A null wbry_id is stored as "". No builder here reads this field.
        if(wbry_id==null) {
        	wbry_id="";
        }
        return wbry_id;
    }

    public void setWbry_id(String wbry_id) {
        this.wbry_id = wbry_id;
    }
    
    public void setTop(int Top) {
        this.Top = Top;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getSbuserKind() {
        return sbuserKind;
    }

    public void setSbuserKind(int sbuserKind) {
        this.sbuserKind = sbuserKind;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUserKind() {
        return userKind;
    }

    public void setUserKind(int userKind) {
        this.userKind = userKind;
    }

    public String getXc_id() {
        return xc_id;
    }

    public void setXc_id(String xc_id) {
        this.xc_id = xc_id;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getLinekind() {
        return linekind;
    }
    
    public void setLinekind(int linekind) {
        this.linekind = linekind;
    }
    
    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getSgzt() {
        return sgzt;
    }

    public void setSgzt(int sgzt) {
        this.sgzt = sgzt;
    }

	public String getSgno() {
		return sgno;
	}

	/**
	 * The value given as eventNum is stored in sgno, which the rescue builders send as the sgno
	 * parameter.
	 */
	public void setSgno(String eventNum) {
		this.sgno = eventNum;
	}

	public int getPhonekind() {
		return phonekind;
	}

	/**
	 * Values 0 to 3 make submitRescueStateParameter overwrite Synr.
	 */
	public void setPhonekind(int phonekind) {
		this.phonekind = phonekind;
	}

	public String getSynr() {
		return Synr;
	}

	/**
	 * A value set here can be replaced when submitRescueStateParameter runs with phonekind below
	 * 4.
	 */
	public void setSynr(String Synr) {
		this.Synr = Synr;
	}

	public String getStrFileName() {
		return strFileName;
	}

	public void setStrFileName(String strFileName) {
		this.strFileName = strFileName;
	}

	public List<File> getImgFileList() {
		// The new ArrayList is stored in the field, so items a caller adds to the returned list
		// stay in the bean.
		if(imgFileList==null) {
			imgFileList = new ArrayList<>();
		}
		return imgFileList;
	}

	public void setImgFileList(List<File> imgFileList) {
		this.imgFileList = imgFileList;
	}

	public String getLongitudeAndLatitude() {
		return longitudeAndLatitude;
	}

	public void setLongitudeAndLatitude(String longitudeAndLatitude) {
		this.longitudeAndLatitude = longitudeAndLatitude;
	}

	public int getJykind() {
		return jykind;
	}

	public void setJykind(int jykind) {
		this.jykind = jykind;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getXc_mdd() {
		return xc_mdd;
	}

	public void setXc_mdd(String xc_mdd) {
		this.xc_mdd = xc_mdd;
	}

	public String getElevatorNo() {
		return elevatorNo;
	}

	public void setElevatorNo(String elevatorNo) {
		this.elevatorNo = elevatorNo;
	}

	public int getLbwbkind() {
		return lbwbkind;
	}

	public void setLbwbkind(int lbwbkind) {
		this.lbwbkind = lbwbkind;
	}
    
}
