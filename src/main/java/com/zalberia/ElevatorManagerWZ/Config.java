package com.zalberia.ElevatorManagerWZ;

import android.os.Environment;

/**
 * 网址配置文件
 */
public class Config {

	/**
	 * Scheme prefix for the endpoints built from URL; host constants below carry no scheme, so it
	 * must end with "://".
	 */
	public static final String HTTP = "https://";

	/**
	 * Every endpoint built as HTTP + URL is fixed when the class loads, so changing this host
	 * moves all of them together.
	 */
	public static final String URL = "api.dispatch.example";

	/**
	 * Carries its own port and "/http" path segment; only URL_UPDATE is built from it.
	 */
	public static final String URL2 = "www.portal.example:8888/http";

	public static final String URL_ELEVATOR_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_DTxx";

	public static final String URL_ELEVATOR_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_DTDetail";

	public static final String URL_ELEVATOR_EXAMINE_RECORD = HTTP + URL
			+ "/WB_APP.asmx/WB_TsylList";

	public static final String URL_ELEVATOR_MAINTAIN_RECORD = HTTP + URL
			+ "/WB_APP.asmx/WB_jlList";

	public static final String URL_ELEVATOR_REPAIR_RECORD = HTTP + URL
			+ "/WB_APP.asmx/WB_TswxList";

	public static final String URL_GET_WB_MAN = HTTP + URL
			+ "/WB_APP.asmx/WB_ryList";

	public static final String URL_GET_WB_INFO = HTTP + URL
			+ "/WB_APP.asmx/WB_jlxList";

	/**
	 * A full literal, not built from HTTP or URL, so changing those leaves this address as it is.
	 */
	public static final String URL_ROLE_DETAIL = "https://192.168.2.98:96/about/Tzgg_Detail.aspx";

	public static final String URL_ROLE_NEWS_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_zcfglist";

	public static final String URL_ROLE_NEWS_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_zcfgdetail";

	public static final String URL_NOTICE_NEWS_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_tzgglist";

	public static final String URL_NOTICE_NEWS_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_tzggdetail";

	/** 获取最新一条通知公告 */
	public static final String URL_NOTICE_NEWEST = HTTP + URL
			+ "/WB_APP.asmx/WB_tzggdetailD";

	public static final String URL_UPDATE = "http://" + URL2
			+ "/staircase/android-elevator-manager-Updates.txt";

	public static final String URL_TEST = "www.portal.example:8007";

	public static final String HTTP2 = "https://";

	public static final String URL_SUBMIT_POLLING_LOCAL = HTTP + URL
			+ "/WB_APP.asmx/WB_ryxcjwdadd";
	/** 获取安监状态 */
	public static final String URL_GET_WARN_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_dtjyList";
	/** 修改电梯位置 */
	public static final String URL_SUBMIT_ELEVATOR_LOCATION = HTTP + URL
			+ "/WB_APP.asmx/SbUpdaV";

	/**
	 * A full literal; changing URL_TEST or URL does not change it.
	 */
	public static final String URL_ASSCIATED_LIST = "https://www.portal.example:8007/WB_APP.asmx/WB_DTGLShow";

	/** 上传巡检数据 */
	public static final String URL_ADD_NEW_POLLING = HTTP + URL
			+ "/WB_APP.asmx/WB_ryxcbadd";

	/** 获取巡检详情 */
	public static final String URL_GET_POLLING_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_ryxcDetail";

	/** 上传巡检状态 */
	public static final String URL_UPLOAD_POLLING_STATE = HTTP + URL
			+ "/WB_APP.asmx/WB_ryxcbupdate";

	/** 上传图片 */
	public static final String URL_UPLOAD_POLLING_PHOTO = HTTP + URL
			+ "/sgjy/sgupload.ashx";

	/** 轮询信息 */
	public static final String URL_POLLING_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_ryxcList";

	public static final String URL_PUSH_CURRENT_LOCATION = HTTP + URL
			+ "/WB_APP.asmx/WB_ryjwdadd";

	/** 电梯救援事件详情 */
	public static final String URL_RESCUE_EVENT_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_sgxxdetail";

	/** 电梯救援事件列表 */
	public static final String URL_RESCUE_EVENT_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_sgxxlist";

	/** 提交救援结果 */
	public static final String URL_RESCUE_STATE_SUBMIT = HTTP + URL
			+ "/WB_APP.asmx/WB_sgxxAdd";

	/** 获取救援状态 */
	public static final String URL_RESCUE_STATE_GET = HTTP + URL
			+ "/WB_APP.asmx/WB_sgxx_AppX";

	/** 提交救援位置 */
	public static final String URL_RESCUE_LOCATION_SUBMIT = HTTP + URL
			+ "/WB_APP.asmx/WB_sgjwdadd";

	/**
	 * Same path as URL_UPLOAD_POLLING_PHOTO. URL_OPEN_SWITCH_STATE is assigned this value, so
	 * changing it changes both.
	 */
	public static final String URL_RESCUE_RESULT_PHOTO_UPLOAD = HTTP + URL
			+ "/sgjy/sgupload.ashx";

	public static final String URL_BINDING_PHONE = HTTP + URL
			+ "/WB_APP.asmx/WB_rybd";

	/** 登陆 */
	public static final String URL_LOGIN = HTTP + URL
			+ "/WB_APP.asmx/WB_Login";

	/**
	 * Built from HTTP + URL like the other WB_APP.asmx entries.
	 */
	public static final String URL_EARLY_WARNING_NEWS_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_yjyalist";

	/** 修改电梯位置 */
	public static final String URL_ELEVATOR_POLLING = HTTP + URL
			+ "/WB_APP.asmx/SbUpdaV";

	/** 移动终端获取物联电磁阀开关状态 */
	public static final String URL_GET_SWITCH_STATE = HTTP + URL
			+ "/WB_APP.asmx/WB_Getwlsp";
	
	/** 移动终端闭合电磁阀开关 */
	public static final String URL_CLOSE_SWITCH_STATE = HTTP + URL
			+ "/WB_APP.asmx/WB_wlclose";
	/** 移动终端发布打开电磁阀开关命令 */
	public static final String URL_OPEN_SWITCH_STATE = URL_RESCUE_RESULT_PHOTO_UPLOAD;

	/**
	 * Read once at class load. The storage root has no trailing slash, so one is added here, e.g.
	 * "/sdcard" gives "/sdcard/friendcircle/".
	 */
	public static final String SDPATH = Environment.getExternalStorageDirectory() + "/friendcircle/";
	/**
	 * Ends with "/" so a file name can be appended directly.
	 */
	public static final String SDPATH_IMAGE = SDPATH + "image/";

}
