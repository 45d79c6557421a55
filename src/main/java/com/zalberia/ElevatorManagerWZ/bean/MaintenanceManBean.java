/*
 * Describes one maintenance worker record and passes it between Android components as a
 * Parcelable. Every getter turns a null field into an empty string and stores that string back, so
 * reads never return null; setters and the Parcel constructor still store null as given.
 * writeToParcel and the Parcel constructor handle the 15 fields in one identical order, and
 * CREATOR is how Android rebuilds the object.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaintenanceManBean implements Parcelable{
    /**
     * Shares its name with a field in ExamineWarningBean, but nothing here ties the two records
     * together.
     */
    private String wbry_id;
    private String wbry_sfz;
    private String wbry_name;
    private String wbry_kh;
    private String wbry_dwid;
    private String wbry_dz;
    private String wbry_state;
    private String wbry_state_date;
    private String wbry_phone;
    private String wbry_jyid;
    private String wbry_maxdz;
    private String wbry_lastip;
    private String wbry_lastdate;
    private String wbry_bz;
    private String equareacode;

    public String getWbry_id() {
        // Writing the empty string back into the field is a side effect of reading. A bean whose
        // wbry_id was null is parcelled with null before any getter call, but with an empty string
        // after getWbry_id has run. Every getter below repeats this rule.
        if (wbry_id == null){
            wbry_id = "";
        }
        return wbry_id;
    }

    public void setWbry_id(String wbry_id) {
        // Accepts null, which the next getter call turns back into an empty string.
        this.wbry_id = wbry_id;
    }

    public String getWbry_sfz() {
        if (wbry_sfz == null){
            wbry_sfz = "";
        }
        return wbry_sfz;
    }

    public void setWbry_sfz(String wbry_sfz) {
        this.wbry_sfz = wbry_sfz;
    }

    public String getWbry_name() {
        if (wbry_name == null){
            wbry_name = "";
        }
        return wbry_name;
    }

    public void setWbry_name(String wbry_name) {
        this.wbry_name = wbry_name;
    }

    public String getWbry_kh() {
        if (wbry_kh == null){
            wbry_kh = "";
        }
        return wbry_kh;
    }

    public void setWbry_kh(String wbry_kh) {
        this.wbry_kh = wbry_kh;
    }

    public String getWbry_dwid() {
        if (wbry_dwid == null){
            wbry_dwid = "";
        }
        return wbry_dwid;
    }

    public void setWbry_dwid(String wbry_dwid) {
        this.wbry_dwid = wbry_dwid;
    }

    public String getWbry_dz() {
        if (wbry_dz == null){
            wbry_dz = "";
        }
        return wbry_dz;
    }

    public void setWbry_dz(String wbry_dz) {
        this.wbry_dz = wbry_dz;
    }

    public String getWbry_state() {
        if (wbry_state == null){
            wbry_state = "";
        }
        return wbry_state;
    }

    public void setWbry_state(String wbry_state) {
        this.wbry_state = wbry_state;
    }

    public String getWbry_state_date() {
        if (wbry_state_date == null){
            wbry_state_date = "";
        }
        return wbry_state_date;
    }

    public void setWbry_state_date(String wbry_state_date) {
        this.wbry_state_date = wbry_state_date;
    }

    public String getWbry_phone() {
        if (wbry_phone == null){
            wbry_phone = "";
        }
        return wbry_phone;
    }

    public void setWbry_phone(String wbry_phone) {
        this.wbry_phone = wbry_phone;
    }

    public String getWbry_jyid() {
        if (wbry_jyid == null){
            wbry_jyid = "";
        }
        return wbry_jyid;
    }

    public void setWbry_jyid(String wbry_jyid) {
        this.wbry_jyid = wbry_jyid;
    }

    public String getWbry_maxdz() {
        if (wbry_maxdz == null){
            wbry_maxdz = "";
        }
        return wbry_maxdz;
    }

    public void setWbry_maxdz(String wbry_maxdz) {
        this.wbry_maxdz = wbry_maxdz;
    }

    public String getWbry_lastip() {
        if (wbry_lastip == null){
            wbry_lastip = "";
        }
        return wbry_lastip;
    }

    public void setWbry_lastip(String wbry_lastip) {
        this.wbry_lastip = wbry_lastip;
    }

    public String getWbry_lastdate() {
        if (wbry_lastdate == null){
            wbry_lastdate = "";
        }
        return wbry_lastdate;
    }

    public void setWbry_lastdate(String wbry_lastdate) {
        this.wbry_lastdate = wbry_lastdate;
    }

    public String getWbry_bz() {
        if (wbry_bz == null){
            wbry_bz = "";
        }
        return wbry_bz;
    }

    public void setWbry_bz(String wbry_bz) {
        this.wbry_bz = wbry_bz;
    }

    public String getEquareacode() {
        // Follows the same lazy null-to-empty rule as the worker fields; ExamineWarningBean's
        // getEquareacode returns null instead.
        if (equareacode == null){
            equareacode = "";
        }
        return equareacode;
    }

    public void setEquareacode(String equareacode) {
        this.equareacode = equareacode;
    }

    @Override
    public int describeContents() {
        // Zero, since only strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position 1 of 15; it must line up with the first read in the Parcel constructor, because
        // the parcel stores no field names.
        dest.writeString(this.wbry_id);
        dest.writeString(this.wbry_sfz);
        dest.writeString(this.wbry_name);
        dest.writeString(this.wbry_kh);
        dest.writeString(this.wbry_dwid);
        dest.writeString(this.wbry_dz);
        dest.writeString(this.wbry_state);
        dest.writeString(this.wbry_state_date);
        dest.writeString(this.wbry_phone);
        dest.writeString(this.wbry_jyid);
        dest.writeString(this.wbry_maxdz);
        dest.writeString(this.wbry_lastip);
        dest.writeString(this.wbry_lastdate);
        dest.writeString(this.wbry_bz);
        // Last value; a new field goes after this and after the final read in the constructor, at
        // matching positions.
        dest.writeString(this.equareacode);
    }

    /**
     * Reads in the same order as writeToParcel. A misordered read fails silently: for example,
     * swapping wbry_phone and wbry_jyid would show an ID as a phone number. As the only declared
     * constructor, it leaves the class with no no-argument constructor.
     */
    protected MaintenanceManBean(Parcel in) {
        this.wbry_id = in.readString();
        this.wbry_sfz = in.readString();
        this.wbry_name = in.readString();
        this.wbry_kh = in.readString();
        this.wbry_dwid = in.readString();
        this.wbry_dz = in.readString();
        this.wbry_state = in.readString();
        this.wbry_state_date = in.readString();
        this.wbry_phone = in.readString();
        this.wbry_jyid = in.readString();
        this.wbry_maxdz = in.readString();
        this.wbry_lastip = in.readString();
        this.wbry_lastdate = in.readString();
        this.wbry_bz = in.readString();
        this.equareacode = in.readString();
    }

    /**
     * Android looks up this public static final field by name to unparcel the bean; it delegates
     * to the constructor and allocates arrays of null slots.
     */
    public static final Creator<MaintenanceManBean> CREATOR = new Creator<MaintenanceManBean>() {
        @Override
        public MaintenanceManBean createFromParcel(Parcel source) {
            return new MaintenanceManBean(source);
        }

        @Override
        public MaintenanceManBean[] newArray(int size) {
            return new MaintenanceManBean[size];
        }
    };
}
