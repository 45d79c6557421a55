/*
 * Holds one elevator record for the inspection-warning list. It covers registration, the using,
 * maintenance and supervising units, contacts, equipment details, and the latest inspection result
 * with its next due date. Every field is a String, set either from JSON (the Gson annotation on
 * importX maps one key) or through the plain setters. The object crosses Android component
 * boundaries as a Parcelable: writeToParcel writes all 65 fields in one fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. No getter or
 * setter checks, converts or defaults a value, so nulls pass through unchanged.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Dates, codes, phone numbers, coordinates and the type flag are all kept as text and nothing here
 * parses them, so a malformed value only surfaces where a caller converts it.
 */
public class ExamineWarningBean implements Parcelable {
    /**
     * Kept separate from elevatorid, elevatorno and sid; the class never links or compares these
     * identifiers, and id is the first value written to and read from the parcel.
     */
    private String id;
    /**
     * 电梯编码
     */
    private String elevatorno;
    /**
     * 梯号
     */
    private String elevatorid;
    /**
     * 到期30天内需要检验的 电梯id
     */
    private String sid;
    /**
     * 使用单位ID
     */
    private String sid_baseorgmain;
    /**
     * 维保单位ID
     */
    private String sid_wborgmain;
    /**
     * 主管部门统一信用代码
     */
    private String maiorgcode;
    /**
     * 主管部门名称
     */
    private String maiorgname;
    /**
     * 主管部门联系人
     */
    private String maiorglxr;
    /**
     * 主管部门联系电话
     */
    private String maiorgphone;
    /**
     * 国民经济行业分类
     */
    private String ecoindustry;
    /**
     * 电梯地址
     */
    private String elevatorlocation;
    /**
     * 经纬度
     */
    private String jwd;
    /**
     * 品牌
     */
    private String pingpai;
    /**
     * 电梯类型 1：本地的 2：老体系下架的
     */
    private String type;
    /**
     * 层站门
     */
    private String czm;
    /**
     * 出口楼层
     */
    private String ckjd;
    /**
     * 运行速度
     */
    private String dtcs;
    /**
     * 使用单位组织机构代码
     */
    private String usedwjgdm;
    /**
     * 使用单位
     */
    private String useunit;
    /**
     * 检验组织机构代码
     */
    private String jyzjgdm;
    /**
     * 检验组织机构名称
     */
    private String jyzjgmc;
    /**
     * 维保单位代码
     */
    private String wbdwjgdm;
    /**
     * 维保单位名称
     */
    private String wbdw;
    /**
     * 使用单位对应主管部门
     */
    private String comdepartment;
    /**
     * 电梯管理人员
     */
    private String contact;
    /**
     * 管理人员电话
     */
    private String telephone;
    /**
     * 管理人员手机
     */
    private String cellphone;
    /**
     * 安全管理部门
     */
    private String safmandepartment;
    /**
     * 安全管理人员
     */
    private String aqglry;
    /**
     * 安全管理人员电话
     */
    private String aqglrytel;
    /**
     * 安全管理人员手机
     */
    private String aqglrymt;
    /**
     * 数据修改时间
     */
    private String sysdatetime;
    /**
     * 电梯名称
     */
    private String equname;
    /**
     * 内部编号
     */
    private String equintcode;
    /**
     * 设备型号
     */
    private String equmodel;
    /**
     * 产品编号
     */
    private String procode;
    /**
     * 安装场所：室内 室外
     */
    private String suioccasion;
    /**
     * 使用环境 宾馆饭店 住宅 办公楼 工业园区。。。。
     */
    private String useenvironment;
    /**
     * 警卫等级 特等 一等 二等
     */
    private String equlevel;
    /**
     * 安全器类型
     */
    private String saflevel;
    /**
     * 自动扶梯坡度
     */
    private String equdepcase;
    /**
     * 设备类别代码
     */
    private String equsortcode;
    /**
     * 设备类别
     */
    private String equsortname;
    /**
     * 注册代码
     */
    private String equareacode;
    /**
     * 注册登记状态
     */
    private String equregstate;
    /**
     * 电梯状态
     */
    private String equusestate;
    /**
     * 是否进口 1：进口
     */
    @SerializedName("import")
    private String importX;
    /**
     * 制造单位名称
     */
    private String manorgname;
    /**
     * 制造日期
     */
    private String prodate;
    /**
     * 购买日期
     */
    private String prodate1;
    /**
     * 投用日期
     */
    private String usedate;
    /**
     * 安装地点代码
     */
    private String equaddressint;
    /**
     * 详细地址
     */
    private String equaddress;
    /**
     * 使用登记证编号
     */
    private String usecercode;
    /**
     * 重点监察电梯的
     */
    private String keywatlevel;
    /**
     * 其他参数
     */
    private String equparabstract;
    /**
     * 报告编号
     */
    private String repno;
    /**
     * 检验结论
     */
    private String insverdict;
    /**
     * 检验日期
     */
    private String insdate;
    /**
     * 下次检验日期
     */
    private String nextinsdate;
    /**
     * 维保体系使用单位主键ID
     */
    private String sid_wbtb;
    /**
     * 电梯视频编码
     */
    private String equvideo;
    /**
     * 维保人员账号
     */
    private String wbry_id;
    /**
     * 维保人员姓名
     */
    private String wbry_name;

    /**
     * Like every accessor in this class, this returns the field as stored. It is null when the
     * JSON had no such key or a null was parcelled, unlike MaintenanceManBean, whose getters turn
     * null into an empty string.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store the argument directly, null included, and never touch other fields, so a
     * partly filled bean is possible and each field must be checked on its own.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getElevatorno() {
        return elevatorno;
    }

    public void setElevatorno(String elevatorno) {
        this.elevatorno = elevatorno;
    }

    public String getElevatorid() {
        return elevatorid;
    }

    public void setElevatorid(String elevatorid) {
        this.elevatorid = elevatorid;
    }

    /**
     * Returned raw; the 30-day due window named in the field's comment is not computed anywhere in
     * this class, only carried.
     */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid_baseorgmain() {
        return sid_baseorgmain;
    }

    public void setSid_baseorgmain(String sid_baseorgmain) {
        this.sid_baseorgmain = sid_baseorgmain;
    }

    public String getSid_wborgmain() {
        return sid_wborgmain;
    }

    public void setSid_wborgmain(String sid_wborgmain) {
        this.sid_wborgmain = sid_wborgmain;
    }

    public String getMaiorgcode() {
        return maiorgcode;
    }

    public void setMaiorgcode(String maiorgcode) {
        this.maiorgcode = maiorgcode;
    }

    public String getMaiorgname() {
        return maiorgname;
    }

    public void setMaiorgname(String maiorgname) {
        this.maiorgname = maiorgname;
    }

    public String getMaiorglxr() {
        return maiorglxr;
    }

    public void setMaiorglxr(String maiorglxr) {
        this.maiorglxr = maiorglxr;
    }

    public String getMaiorgphone() {
        return maiorgphone;
    }

    public void setMaiorgphone(String maiorgphone) {
        this.maiorgphone = maiorgphone;
    }

    public String getEcoindustry() {
        return ecoindustry;
    }

    public void setEcoindustry(String ecoindustry) {
        this.ecoindustry = ecoindustry;
    }

    public String getElevatorlocation() {
        return elevatorlocation;
    }

    public void setElevatorlocation(String elevatorlocation) {
        this.elevatorlocation = elevatorlocation;
    }

    /**
     * Both coordinates arrive in this one String and are never split here, so any map or distance
     * code must parse it itself.
     */
    public String getJwd() {
        return jwd;
    }

    public void setJwd(String jwd) {
        this.jwd = jwd;
    }

    public String getPingpai() {
        return pingpai;
    }

    public void setPingpai(String pingpai) {
        this.pingpai = pingpai;
    }

    /**
     * The codes 1 and 2 described on the field are stored as text, so compare with
     * "1".equals(getType()) rather than Integer.parseInt, which throws on null or on a non-numeric
     * value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCzm() {
        return czm;
    }

    public void setCzm(String czm) {
        this.czm = czm;
    }

    public String getCkjd() {
        return ckjd;
    }

    public void setCkjd(String ckjd) {
        this.ckjd = ckjd;
    }

    public String getDtcs() {
        return dtcs;
    }

    public void setDtcs(String dtcs) {
        this.dtcs = dtcs;
    }

    public String getUsedwjgdm() {
        return usedwjgdm;
    }

    public void setUsedwjgdm(String usedwjgdm) {
        this.usedwjgdm = usedwjgdm;
    }

    public String getUseunit() {
        return useunit;
    }

    public void setUseunit(String useunit) {
        this.useunit = useunit;
    }

    public String getJyzjgdm() {
        return jyzjgdm;
    }

    public void setJyzjgdm(String jyzjgdm) {
        this.jyzjgdm = jyzjgdm;
    }

    public String getJyzjgmc() {
        return jyzjgmc;
    }

    public void setJyzjgmc(String jyzjgmc) {
        this.jyzjgmc = jyzjgmc;
    }

    public String getWbdwjgdm() {
        return wbdwjgdm;
    }

    public void setWbdwjgdm(String wbdwjgdm) {
        this.wbdwjgdm = wbdwjgdm;
    }

    public String getWbdw() {
        return wbdw;
    }

    public void setWbdw(String wbdw) {
        this.wbdw = wbdw;
    }

    public String getComdepartment() {
        return comdepartment;
    }

    public void setComdepartment(String comdepartment) {
        this.comdepartment = comdepartment;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getSafmandepartment() {
        return safmandepartment;
    }

    public void setSafmandepartment(String safmandepartment) {
        this.safmandepartment = safmandepartment;
    }

    public String getAqglry() {
        return aqglry;
    }

    public void setAqglry(String aqglry) {
        this.aqglry = aqglry;
    }

    public String getAqglrytel() {
        return aqglrytel;
    }

    public void setAqglrytel(String aqglrytel) {
        this.aqglrytel = aqglrytel;
    }

    public String getAqglrymt() {
        return aqglrymt;
    }

    public void setAqglrymt(String aqglrymt) {
        this.aqglrymt = aqglrymt;
    }

    /**
     * Holds the modification time as received; no setter in this class updates it, so editing
     * other fields locally leaves it unchanged.
     */
    public String getSysdatetime() {
        return sysdatetime;
    }

    public void setSysdatetime(String sysdatetime) {
        this.sysdatetime = sysdatetime;
    }

    public String getEquname() {
        return equname;
    }

    public void setEquname(String equname) {
        this.equname = equname;
    }

    public String getEquintcode() {
        return equintcode;
    }

    public void setEquintcode(String equintcode) {
        this.equintcode = equintcode;
    }

    public String getEqumodel() {
        return equmodel;
    }

    public void setEqumodel(String equmodel) {
        this.equmodel = equmodel;
    }

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public String getSuioccasion() {
        return suioccasion;
    }

    public void setSuioccasion(String suioccasion) {
        this.suioccasion = suioccasion;
    }

    public String getUseenvironment() {
        return useenvironment;
    }

    public void setUseenvironment(String useenvironment) {
        this.useenvironment = useenvironment;
    }

    public String getEqulevel() {
        return equlevel;
    }

    public void setEqulevel(String equlevel) {
        this.equlevel = equlevel;
    }

    public String getSaflevel() {
        return saflevel;
    }

    public void setSaflevel(String saflevel) {
        this.saflevel = saflevel;
    }

    public String getEqudepcase() {
        return equdepcase;
    }

    public void setEqudepcase(String equdepcase) {
        this.equdepcase = equdepcase;
    }

    public String getEqusortcode() {
        return equsortcode;
    }

    public void setEqusortcode(String equsortcode) {
        this.equsortcode = equsortcode;
    }

    public String getEqusortname() {
        return equsortname;
    }

    public void setEqusortname(String equsortname) {
        this.equsortname = equsortname;
    }

    public String getEquareacode() {
        return equareacode;
    }

    public void setEquareacode(String equareacode) {
        this.equareacode = equareacode;
    }

    public String getEquregstate() {
        return equregstate;
    }

    public void setEquregstate(String equregstate) {
        this.equregstate = equregstate;
    }

    public String getEquusestate() {
        return equusestate;
    }

    public void setEquusestate(String equusestate) {
        this.equusestate = equusestate;
    }

    public String getImportX() {
        return importX;
    }

    public void setImportX(String importX) {
        this.importX = importX;
    }

    public String getManorgname() {
        return manorgname;
    }

    public void setManorgname(String manorgname) {
        this.manorgname = manorgname;
    }

    public String getProdate() {
        return prodate;
    }

    public void setProdate(String prodate) {
        this.prodate = prodate;
    }

    public String getProdate1() {
        return prodate1;
    }

    public void setProdate1(String prodate1) {
        this.prodate1 = prodate1;
    }

    public String getUsedate() {
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public String getEquaddressint() {
        return equaddressint;
    }

    public void setEquaddressint(String equaddressint) {
        this.equaddressint = equaddressint;
    }

    public String getEquaddress() {
        return equaddress;
    }

    public void setEquaddress(String equaddress) {
        this.equaddress = equaddress;
    }

    public String getUsecercode() {
        return usecercode;
    }

    public void setUsecercode(String usecercode) {
        this.usecercode = usecercode;
    }

    public String getKeywatlevel() {
        return keywatlevel;
    }

    public void setKeywatlevel(String keywatlevel) {
        this.keywatlevel = keywatlevel;
    }

    public String getEquparabstract() {
        return equparabstract;
    }

    public void setEquparabstract(String equparabstract) {
        this.equparabstract = equparabstract;
    }

    public String getRepno() {
        return repno;
    }

    public void setRepno(String repno) {
        this.repno = repno;
    }

    public String getInsverdict() {
        return insverdict;
    }

    public void setInsverdict(String insverdict) {
        this.insverdict = insverdict;
    }

    public String getInsdate() {
        return insdate;
    }

    public void setInsdate(String insdate) {
        this.insdate = insdate;
    }

    /**
     * Kept as received text with no date format assumed or checked, so ordering or comparing due
     * dates is left to the caller after parsing.
     */
    public String getNextinsdate() {
        return nextinsdate;
    }

    public void setNextinsdate(String nextinsdate) {
        this.nextinsdate = nextinsdate;
    }

    public String getSid_wbtb() {
        return sid_wbtb;
    }

    public void setSid_wbtb(String sid_wbtb) {
        this.sid_wbtb = sid_wbtb;
    }

    public String getEquvideo() {
        return equvideo;
    }

    public void setEquvideo(String equvideo) {
        this.equvideo = equvideo;
    }

    /**
     * wbry_id and wbry_name share names with MaintenanceManBean fields, but nothing in this class
     * copies values between the two beans.
     */
    public String getWbry_id() {
        return wbry_id;
    }

    public void setWbry_id(String wbry_id) {
        this.wbry_id = wbry_id;
    }

    public String getWbry_name() {
        return wbry_name;
    }

    public void setWbry_name(String wbry_name) {
        this.wbry_name = wbry_name;
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds as long as writeToParcel
     * writes only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position 1 of 65; this sequence must match the reads in the Parcel constructor value for
        // value, because the parcel stores no field names.
        dest.writeString(this.id);
        dest.writeString(this.elevatorno);
        dest.writeString(this.elevatorid);
        dest.writeString(this.sid);
        dest.writeString(this.sid_baseorgmain);
        dest.writeString(this.sid_wborgmain);
        dest.writeString(this.maiorgcode);
        dest.writeString(this.maiorgname);
        dest.writeString(this.maiorglxr);
        dest.writeString(this.maiorgphone);
        dest.writeString(this.ecoindustry);
        dest.writeString(this.elevatorlocation);
        dest.writeString(this.jwd);
        dest.writeString(this.pingpai);
        dest.writeString(this.type);
        dest.writeString(this.czm);
        dest.writeString(this.ckjd);
        dest.writeString(this.dtcs);
        dest.writeString(this.usedwjgdm);
        dest.writeString(this.useunit);
        dest.writeString(this.jyzjgdm);
        dest.writeString(this.jyzjgmc);
        dest.writeString(this.wbdwjgdm);
        dest.writeString(this.wbdw);
        dest.writeString(this.comdepartment);
        dest.writeString(this.contact);
        dest.writeString(this.telephone);
        dest.writeString(this.cellphone);
        dest.writeString(this.safmandepartment);
        dest.writeString(this.aqglry);
        dest.writeString(this.aqglrytel);
        dest.writeString(this.aqglrymt);
        dest.writeString(this.sysdatetime);
        dest.writeString(this.equname);
        dest.writeString(this.equintcode);
        dest.writeString(this.equmodel);
        dest.writeString(this.procode);
        dest.writeString(this.suioccasion);
        dest.writeString(this.useenvironment);
        dest.writeString(this.equlevel);
        dest.writeString(this.saflevel);
        dest.writeString(this.equdepcase);
        dest.writeString(this.equsortcode);
        dest.writeString(this.equsortname);
        dest.writeString(this.equareacode);
        dest.writeString(this.equregstate);
        dest.writeString(this.equusestate);
        // Written under its Java name at position 48, between equusestate and manorgname; the JSON
        // key mapping plays no part in parcelling.
        dest.writeString(this.importX);
        dest.writeString(this.manorgname);
        dest.writeString(this.prodate);
        dest.writeString(this.prodate1);
        dest.writeString(this.usedate);
        dest.writeString(this.equaddressint);
        dest.writeString(this.equaddress);
        dest.writeString(this.usecercode);
        dest.writeString(this.keywatlevel);
        dest.writeString(this.equparabstract);
        dest.writeString(this.repno);
        dest.writeString(this.insverdict);
        dest.writeString(this.insdate);
        dest.writeString(this.nextinsdate);
        dest.writeString(this.sid_wbtb);
        dest.writeString(this.equvideo);
        dest.writeString(this.wbry_id);
        // Last value. A new field must be appended both here and after the final read in the
        // constructor, at the same position, or every later field shifts.
        dest.writeString(this.wbry_name);
    }

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them.
     * Because every value is a String, a misordered read raises no error. For example, swapping
     * the reads of insdate and nextinsdate would silently show the due date as the inspection
     * date. As the only declared constructor, it also leaves the class with no no-argument
     * constructor for other code to call with new.
     */
    protected ExamineWarningBean(Parcel in) {
        this.id = in.readString();
        this.elevatorno = in.readString();
        this.elevatorid = in.readString();
        this.sid = in.readString();
        this.sid_baseorgmain = in.readString();
        this.sid_wborgmain = in.readString();
        this.maiorgcode = in.readString();
        this.maiorgname = in.readString();
        this.maiorglxr = in.readString();
        this.maiorgphone = in.readString();
        this.ecoindustry = in.readString();
        this.elevatorlocation = in.readString();
        this.jwd = in.readString();
        this.pingpai = in.readString();
        this.type = in.readString();
        this.czm = in.readString();
        this.ckjd = in.readString();
        this.dtcs = in.readString();
        this.usedwjgdm = in.readString();
        this.useunit = in.readString();
        this.jyzjgdm = in.readString();
        this.jyzjgmc = in.readString();
        this.wbdwjgdm = in.readString();
        this.wbdw = in.readString();
        this.comdepartment = in.readString();
        this.contact = in.readString();
        this.telephone = in.readString();
        this.cellphone = in.readString();
        this.safmandepartment = in.readString();
        this.aqglry = in.readString();
        this.aqglrytel = in.readString();
        this.aqglrymt = in.readString();
        this.sysdatetime = in.readString();
        this.equname = in.readString();
        this.equintcode = in.readString();
        this.equmodel = in.readString();
        this.procode = in.readString();
        this.suioccasion = in.readString();
        this.useenvironment = in.readString();
        this.equlevel = in.readString();
        this.saflevel = in.readString();
        this.equdepcase = in.readString();
        this.equsortcode = in.readString();
        this.equsortname = in.readString();
        this.equareacode = in.readString();
        this.equregstate = in.readString();
        this.equusestate = in.readString();
        // Position 48, matching the importX write.
        this.importX = in.readString();
        this.manorgname = in.readString();
        this.prodate = in.readString();
        this.prodate1 = in.readString();
        this.usedate = in.readString();
        this.equaddressint = in.readString();
        this.equaddress = in.readString();
        this.usecercode = in.readString();
        this.keywatlevel = in.readString();
        this.equparabstract = in.readString();
        this.repno = in.readString();
        this.insverdict = in.readString();
        this.insdate = in.readString();
        this.nextinsdate = in.readString();
        this.sid_wbtb = in.readString();
        this.equvideo = in.readString();
        this.wbry_id = in.readString();
        // Closes the read sequence at position 65, matching the final write of wbry_name.
        this.wbry_name = in.readString();
    }

    /**
     * Android looks up this public static final field by this exact name when rebuilding the bean
     * from a Parcel, for example from an Intent extra or Bundle; renaming or removing it breaks
     * unparcelling.
     */
    public static final Parcelable.Creator<ExamineWarningBean> CREATOR = new Parcelable.Creator<ExamineWarningBean>() {
        @Override
        public ExamineWarningBean createFromParcel(Parcel source) {
            // Delegates entirely to the Parcel constructor, so a change to field order belongs
            // there and in writeToParcel, not here.
            return new ExamineWarningBean(source);
        }

        @Override
        public ExamineWarningBean[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null; it is used when a
            // Parcel reads back an array of these beans.
            return new ExamineWarningBean[size];
        }
    };
}
