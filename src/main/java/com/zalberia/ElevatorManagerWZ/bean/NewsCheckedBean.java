/*
 * Holds the search and lookup inputs for the news, role and early-warning queries, and turns them
 * into query strings that begin with "?". Callers fill fields through the setters, then call one
 * of the five parameter builders. As a Parcelable it can be handed between Android components:
 * writeToParcel flattens it and the protected constructor rebuilds it. The string getters and
 * three of the builders write "" back into null fields, so reading a value also changes what a
 * later writeToParcel sends.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsCheckedBean implements Parcelable{
	/**
	 * 新闻消息实体中的公用字段：
	 * id：用于查询某条新闻的详情。
	 * 		对应：getNoticeNewsDetailParameter中的参数tz_id
	 * newsTitle：用于查询新闻列表时的输入新闻标题的搜索参数。
	 * 		对应：getNoticeNewsListParameter中的参数tz_title
	 * dateFrom、dateTo：起始日期、结束日期。
	 * 		对应：getNoticeNewsListParameter中的参数tz_date1、tz_date2
	 * fg_title：用于岗位查询的名称。
	 * 		对应：getRoleListParameter中的参数fg_title
	 * fg_kind：用于岗位查询的类别。
	 * 		对应：getRoleListParameter中的参数fg_kind
	 * fg_id：岗位id。
	 * 		对应：getRoleDetailParameter中的参数fg_id
	 * dt_type：用于预警信息按类别查询。
	 *		对应：getEarlyWarningListParameter中的参数dt_type
	 */

	private String id;
	private String newsTitle;
	private String newsDateTime;
	private String dateFrom;
	private String dateTo;
	private int recordCount;
	private String fg_title;
	private String fg_kind;
	private String fg_id;
	private String dt_type;
	private String username;
	private String password;


	public NewsCheckedBean() {
	}

	/**
	 * Reads eleven strings and one int in exactly the order writeToParcel writes them, with
	 * recordCount sixth; adding or moving a field on only one side shifts every later value.
	 */
	protected NewsCheckedBean(Parcel in) {
		id = in.readString();
		newsTitle = in.readString();
		newsDateTime = in.readString();
		dateFrom = in.readString();
		dateTo = in.readString();
		recordCount = in.readInt();
		fg_title = in.readString();
		fg_kind = in.readString();
		fg_id = in.readString();
		dt_type = in.readString();
		username = in.readString();
		password = in.readString();
	}

	/**
	 * Android uses this to rebuild instances from a Parcel; newArray returns an array of the given
	 * size filled with nulls.
	 */
	public static final Creator<NewsCheckedBean> CREATOR = new Creator<NewsCheckedBean>() {
		@Override
		public NewsCheckedBean createFromParcel(Parcel in) {
			return new NewsCheckedBean(in);
		}

		@Override
		public NewsCheckedBean[] newArray(int size) {
			return new NewsCheckedBean[size];
		}
	};

	/**
	 * 以下为提供方法对象带参数
	 */
	public String getNoticeNewsListParameter() {
		// The empty defaults keep every parameter present, so a title of "abc" with no dates gives
		// "?tz_title=abc&tz_date1=&tz_date2=". The defaults are also stored back into the fields.
		if(newsTitle == null) {newsTitle = "";}
		if(dateFrom == null) {dateFrom = "";}
		if(dateTo == null) {dateTo = "";}
		return "?tz_title=" + newsTitle + "&tz_date1=" + dateFrom + "&tz_date2=" + dateTo;
	}
	/**
	 * Reads the id field directly rather than through getId, so calling this does not change the
	 * stored value.
	 */
	public String getNoticeNewsDetailParameter() {
        return "?tz_id=" + id;
    }
	public String getRoleListParameter() {
		if(fg_title == null) {fg_title = "";}
		if(fg_kind == null) {fg_kind = "";}
		return "?fg_title=" + fg_title + "&fg_kind=" + fg_kind;
	}
	public String getEarlyWarningListParameter() {
		if(dt_type == null) {dt_type = "";}
		// Only dt_type gets an empty default here; the stored username and password are inserted
		// as they are.
		return "?username=" + username + "&password=" + password + "&dt_type=" + dt_type;
	}
	public String getRoleDetailParameter() {
        return "?fg_id=" + fg_id;
    }

	/**
	 * 注意：字符串属性的返回值为null时返回""。
	 */
    public String getId() {
		// The replacement is stored, so the field stays "" until a setter puts null back.
		if(id == null) {id = "";}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNewsTitle() {
		if(newsTitle == null) {newsTitle = "";}
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsDateTime() {
		if(newsDateTime == null) {newsDateTime = "";}
		return newsDateTime;
	}

	public void setNewsDateTime(String newsDateTime) {
		this.newsDateTime = newsDateTime;
	}

	public String getDateFrom() {
		if(dateFrom == null) {dateFrom = "";}
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateTo() {
		if(dateTo == null) {dateTo = "";}
		return dateTo;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * An unset count reads as 0 and travels through the Parcel as an int.
	 */
	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	public String getFg_title() {
		if(fg_title == null) {fg_title = "";}
		return fg_title;
	}

	public void setFg_title(String fg_title) {
		this.fg_title = fg_title;
	}

	public String getFg_kind() {
		if(fg_kind == null) {fg_kind = "";}
		return fg_kind;
	}

	public void setFg_kind(String fg_kind) {
		this.fg_kind = fg_kind;
	}

	public String getFg_id() {
		if(fg_id == null) {fg_id = "";}
		return fg_id;
	}

	public void setFg_id(String fg_id) {
		this.fg_id = fg_id;
	}

	public String getDt_type() {
		if(dt_type == null) {dt_type = "";}
		return dt_type;
	}

	public void setDt_type(String dt_type) {
		this.dt_type = dt_type;
	}

	public String getUsername() {
		if(username == null) {username = "";}
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		if(password == null) {password = "";}
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(newsTitle);
		dest.writeString(newsDateTime);
		dest.writeString(dateFrom);
		dest.writeString(dateTo);
		dest.writeInt(recordCount);
		dest.writeString(fg_title);
		dest.writeString(fg_kind);
		dest.writeString(fg_id);
		dest.writeString(dt_type);
		dest.writeString(username);
		dest.writeString(password);
	}
}
