package com.zalberia.ElevatorManagerWZ;

import android.os.Environment;

/**
 * 网址配置文件
 */
public class Config {

	/**
	 * 服务器设置: JVM 系统属性 elevator.server, 值为 协议://主机[:端口], 如 http://127.0.0.1:8080。
	 * 给出时, 下面的主机常量 (HTTP, URL, URL2, URL_TEST, HTTP2, URL_ROLE_DETAIL 与 URL_UPDATE 的协议)
	 * 和 Constants.IP_ADDRESS 都取它的协议与主机; 未给出时取各自原来写的值。它在类加载时读一次,
	 * 所以要在 Config 加载前设置。
	 */
	public static final String SERVER_PROPERTY = "elevator.server";

	private static final String SERVER = System.getProperty(SERVER_PROPERTY);

	/** 有服务器设置时返回它的协议部分 ("http://") 或主机部分 ("127.0.0.1:8080"), 否则返回 def */
	private static String server(String def, boolean scheme) {
		if (SERVER == null) {
			return def;
		}
		int i = SERVER.indexOf("://") + 3;
		return scheme ? SERVER.substring(0, i) : SERVER.substring(i);
	}

	/**
	 * Scheme prefix for the endpoints built from URL; host constants below carry no scheme, so it
	 * must end with "://". Taken from the server setting when it is given.
	 */
	public static final String HTTP = server("https://", true);

	/**
	 * Every endpoint built as HTTP + URL is fixed when the class loads, so the server setting
	 * (or this default host) moves all of them together.
	 */
	public static final String URL = server("api.dispatch.example", false);

	/**
	 * Carries its own port and "/http" path segment; only URL_UPDATE is built from it. With the
	 * server setting it is that host and port followed by "/http".
	 */
	public static final String URL2 = server("www.portal.example:8888", false) + "/http";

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
	 * Not built from HTTP or URL: it keeps its own default host, and like them it follows the
	 * server setting.
	 */
	public static final String URL_ROLE_DETAIL = server("https://", true) + server("192.168.2.98:96", false)
			+ "/about/Tzgg_Detail.aspx";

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

	public static final String URL_UPDATE = server("http://", true) + URL2
			+ "/staircase/android-elevator-manager-Updates.txt";

	public static final String URL_TEST = server("www.portal.example:8007", false);

	public static final String HTTP2 = server("https://", true);

	public static final String URL_SUBMIT_POLLING_LOCAL = HTTP + URL
			+ "/WB_APP.asmx/WB_ryxcjwdadd";
	/** 获取安监状态 */
	public static final String URL_GET_WARN_LIST = HTTP + URL
			+ "/WB_APP.asmx/WB_dtjyList";
	/** 修改电梯位置 */
	public static final String URL_SUBMIT_ELEVATOR_LOCATION = HTTP + URL
			+ "/WB_APP.asmx/SbUpdaV";

	/**
	 * Built from HTTP2 + URL_TEST, not from HTTP + URL; changing URL does not change it.
	 */
	public static final String URL_ASSCIATED_LIST = HTTP2 + URL_TEST + "/WB_APP.asmx/WB_DTGLShow";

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

	/** 救援详情与进度 */
	public static final String URL_RESCUE_DETAIL = HTTP + URL
			+ "/WB_APP.asmx/WB_sgxx_AppS";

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
