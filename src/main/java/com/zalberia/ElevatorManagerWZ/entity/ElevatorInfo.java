/*
 * Holds one elevator record as a plain mutable bean: identity keys, organisation codes and names,
 * contacts, equipment classification and states, dates and the latest inspection outcome, all as
 * String fields. Each field has one getter that returns it as stored and one setter that
 * overwrites it. There is no validation, trimming, defaulting or cross-field check, so null and
 * empty values pass straight through. Numbers, coordinates and dates stay text, so any parsing,
 * formatting or comparison is left to the code that fills and reads the object.
 */
package com.zalberia.ElevatorManagerWZ.entity;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives the version
 * from the class shape. Adding, removing or renaming a field, or changing a member signature,
 * changes that value, and bytes written with the earlier shape then fail to deserialize with
 * InvalidClassException. Every field is a String, and String is itself Serializable, so no custom
 * serialization is needed.
 */
public class ElevatorInfo implements Serializable {
    /**
     * Held as text; the class neither generates nor checks it. equals and hashCode are inherited
     * from Object and compare identity, so two instances holding the same ID are still unequal and
     * land in separate HashSet entries.
     */
    private String ID;                                      // 主键
    /**
     * Kept apart from ElevatorID and ElevatorNo_BAK. No setter here copies between them, so
     * changing one leaves the other two as they were.
     */
    private String ElevatorNo;                              // 编号
    private String ElevatorID;
    private String Sid;
    private String sid_BaseOrgMain;
    private String sid_wbOrgMain;
    private String MaiOrgCode;                              // 维保单位代码
    private String MaiOrgName;                              // 维保单位名称
    private String ElevatorLocation;                        // 位置
    /**
     * Stored as a single string. The class does not split it into parts or range-check it, so its
     * format is whatever the writer supplied.
     */
    private String JWD;                                     // 经纬度
    private String Pingpai;                                 // 品牌
    private String Type;                                    // 型号
    private String czm;
    private String ckjd;
    /**
     * Text, not a number. Compared as strings, "10" sorts before "9" because the character '1' is
     * below '9', so callers must parse to an integer before ordering or doing arithmetic.
     */
    private String DTCS;                                    // 电梯层数
    private String UseDWjgdm;                               // 使用单位机构代码
    private String UseUnit;                                 // 使用单位
    private String Jyzjgdm;                                 // 检验机构代码
    private String Jyzjgmc;                                 // 检验机构名称
    private String WBDWjgdm;                                // 维保单位机构代码
    private String WBDW;                                    // 维保单位
    private String ComDepartment;
    private String Contact;                                 // 联系人
    private String Telephone;                               // 固定电话
    private String Cellphone;                               // 手机
    private String SafManDepartment;                        // 安全管理机构
    private String AQGLRY;                                  // 安全管理人员
    private String AQGLRYTEL;                               // 安全管理人员电话
    private String AQGLRYMT;                                // 安全管理人员手机
    /**
     * Not filled in when the object is created or changed; it stays null until a caller sets it.
     */
    private String SysDatetime;                             // 系统时间
    private String EquName;                                 // 设备名称
    private String EquIntCode;
    private String EquModel;                                // 规格型号
    private String ProCode;                                 // 产品代码
    private String SuiOccasion;
    private String UseEnvironment;                          // 使用环境
    private String EquLevel;                                // 设备等级
    private String SafLevel;                                // 安全等级
    private String EquDepCase;
    private String EquSortCode;                             // 设备类别
    private String EquSortName;                             // 设备类别名称
    private String EquAreaCode;                             // 区域代码
    private String EquRegState;                             // 注册状态
    private String EquUseState;                             // 使用状态
    private String Import;
    private String ManOrgName;                              // 制造单位名称
    /**
     * Every date in this class is a String. compareTo matches calendar order only when all values
     * share one zero-padded, year-first layout. For example, "2021-03-05" sorts before
     * "2021-11-01", but "2021-3-5" sorts after it, because at the sixth character '3' is greater
     * than '1'.
     */
    private String Prodate;                                 // 出厂日期
    private String UseDate;                                 // 使用日期
    private String EquAddressInt;
    private String EquAddress;
    private String UseCerCode;                              // 使用证编号
    private String KeyWatLevel;                             // 重点关注等级
    private String EquParAbstract;                          // 设备参数摘要
    /**
     * RepNo, InsVerdict, InsDate and NextInsDate carry the same kind of result that TSJYInfo
     * holds. Neither class copies values to the other, so any code that updates one must update
     * the other itself.
     */
    private String RepNo;                                   // 检验报告编号
    private String InsVerdict;                              // 检验结论
    private String InsDate;                                 // 检验日期
    /**
     * Independent of InsDate: nothing here derives one from the other, so each must be set
     * explicitly.
     */
    private String NextInsDate;                             // 下次检验日期
    /**
     * Only its own setter writes this field. setElevatorNo does not touch it, so it keeps whatever
     * value was last assigned directly.
     */
    private String ElevatorNo_BAK;                          // 电梯编号的备份

    /**
     * JavaBeans introspection leaves a property name unchanged when its first two letters are
     * capitals. This getter therefore exposes property ID, and getJWD and getDTCS expose JWD and
     * DTCS, while getElevatorNo exposes elevatorNo instead of the field's spelling ElevatorNo.
     */
    public String getID() {
        return ID;
    }

    /**
     * The parameter has exactly the field's name, so this. is required. Without it the parameter
     * would be assigned to itself and the field would never change.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getElevatorNo() {
        return ElevatorNo;
    }

    /**
     * The assignment works without this. only because the field starts with a capital letter and
     * the parameter with a lowercase one. Renaming the parameter to ElevatorNo would silently turn
     * this into a self-assignment.
     */
    public void setElevatorNo(String elevatorNo) {
        ElevatorNo = elevatorNo;
    }

    public String getElevatorID() {
        return ElevatorID;
    }

    public void setElevatorID(String elevatorID) {
        ElevatorID = elevatorID;
    }

    public String getSid() {
        return Sid;
    }

    public void setSid(String sid) {
        Sid = sid;
    }

    /**
     * Underscores survive bean introspection, giving property sid_BaseOrgMain. A mapper that
     * matches by property name needs that exact spelling.
     */
    public String getSid_BaseOrgMain() {
        return sid_BaseOrgMain;
    }

    public void setSid_BaseOrgMain(String sid_BaseOrgMain) {
        this.sid_BaseOrgMain = sid_BaseOrgMain;
    }

    public String getSid_wbOrgMain() {
        return sid_wbOrgMain;
    }

    public void setSid_wbOrgMain(String sid_wbOrgMain) {
        this.sid_wbOrgMain = sid_wbOrgMain;
    }

    public String getMaiOrgCode() {
        return MaiOrgCode;
    }

    public void setMaiOrgCode(String maiOrgCode) {
        MaiOrgCode = maiOrgCode;
    }

    public String getMaiOrgName() {
        return MaiOrgName;
    }

    public void setMaiOrgName(String maiOrgName) {
        MaiOrgName = maiOrgName;
    }

    public String getElevatorLocation() {
        return ElevatorLocation;
    }

    public void setElevatorLocation(String elevatorLocation) {
        ElevatorLocation = elevatorLocation;
    }

    public String getJWD() {
        return JWD;
    }

    public void setJWD(String JWD) {
        this.JWD = JWD;
    }

    public String getPingpai() {
        return Pingpai;
    }

    public void setPingpai(String pingpai) {
        Pingpai = pingpai;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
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

    public String getDTCS() {
        return DTCS;
    }

    public void setDTCS(String DTCS) {
        this.DTCS = DTCS;
    }

    public String getUseDWjgdm() {
        return UseDWjgdm;
    }

    public void setUseDWjgdm(String useDWjgdm) {
        UseDWjgdm = useDWjgdm;
    }

    public String getUseUnit() {
        return UseUnit;
    }

    public void setUseUnit(String useUnit) {
        UseUnit = useUnit;
    }

    public String getJyzjgdm() {
        return Jyzjgdm;
    }

    public void setJyzjgdm(String jyzjgdm) {
        Jyzjgdm = jyzjgdm;
    }

    public String getJyzjgmc() {
        return Jyzjgmc;
    }

    public void setJyzjgmc(String jyzjgmc) {
        Jyzjgmc = jyzjgmc;
    }

    public String getWBDWjgdm() {
        return WBDWjgdm;
    }

    public void setWBDWjgdm(String WBDWjgdm) {
        this.WBDWjgdm = WBDWjgdm;
    }

    public String getWBDW() {
        return WBDW;
    }

    public void setWBDW(String WBDW) {
        this.WBDW = WBDW;
    }

    public String getComDepartment() {
        return ComDepartment;
    }

    public void setComDepartment(String comDepartment) {
        ComDepartment = comDepartment;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getCellphone() {
        return Cellphone;
    }

    public void setCellphone(String cellphone) {
        Cellphone = cellphone;
    }

    public String getSafManDepartment() {
        return SafManDepartment;
    }

    public void setSafManDepartment(String safManDepartment) {
        SafManDepartment = safManDepartment;
    }

    public String getAQGLRY() {
        return AQGLRY;
    }

    public void setAQGLRY(String AQGLRY) {
        this.AQGLRY = AQGLRY;
    }

    public String getAQGLRYTEL() {
        return AQGLRYTEL;
    }

    public void setAQGLRYTEL(String AQGLRYTEL) {
        this.AQGLRYTEL = AQGLRYTEL;
    }

    public String getAQGLRYMT() {
        return AQGLRYMT;
    }

    public void setAQGLRYMT(String AQGLRYMT) {
        this.AQGLRYMT = AQGLRYMT;
    }

    public String getSysDatetime() {
        return SysDatetime;
    }

    public void setSysDatetime(String sysDatetime) {
        SysDatetime = sysDatetime;
    }

    public String getEquName() {
        return EquName;
    }

    public void setEquName(String equName) {
        EquName = equName;
    }

    public String getEquIntCode() {
        return EquIntCode;
    }

    public void setEquIntCode(String equIntCode) {
        EquIntCode = equIntCode;
    }

    public String getEquModel() {
        return EquModel;
    }

    public void setEquModel(String equModel) {
        EquModel = equModel;
    }

    public String getProCode() {
        return ProCode;
    }

    public void setProCode(String proCode) {
        ProCode = proCode;
    }

    public String getSuiOccasion() {
        return SuiOccasion;
    }

    public void setSuiOccasion(String suiOccasion) {
        SuiOccasion = suiOccasion;
    }

    public String getUseEnvironment() {
        return UseEnvironment;
    }

    public void setUseEnvironment(String useEnvironment) {
        UseEnvironment = useEnvironment;
    }

    public String getEquLevel() {
        return EquLevel;
    }

    public void setEquLevel(String equLevel) {
        EquLevel = equLevel;
    }

    public String getSafLevel() {
        return SafLevel;
    }

    public void setSafLevel(String safLevel) {
        SafLevel = safLevel;
    }

    public String getEquDepCase() {
        return EquDepCase;
    }

    public void setEquDepCase(String equDepCase) {
        EquDepCase = equDepCase;
    }

    public String getEquSortCode() {
        return EquSortCode;
    }

    public void setEquSortCode(String equSortCode) {
        EquSortCode = equSortCode;
    }

    public String getEquSortName() {
        return EquSortName;
    }

    public void setEquSortName(String equSortName) {
        EquSortName = equSortName;
    }

    public String getEquAreaCode() {
        return EquAreaCode;
    }

    public void setEquAreaCode(String equAreaCode) {
        EquAreaCode = equAreaCode;
    }

    public String getEquRegState() {
        return EquRegState;
    }

    public void setEquRegState(String equRegState) {
        EquRegState = equRegState;
    }

    public String getEquUseState() {
        return EquUseState;
    }

    public void setEquUseState(String equUseState) {
        EquUseState = equUseState;
    }

    public String getImport() {
        return Import;
    }

    /**
     * The parameter is named anImport because import is a reserved word and cannot name a
     * variable. Introspection still reports the property as import.
     */
    public void setImport(String anImport) {
        Import = anImport;
    }

    public String getManOrgName() {
        return ManOrgName;
    }

    public void setManOrgName(String manOrgName) {
        ManOrgName = manOrgName;
    }

    public String getProdate() {
        return Prodate;
    }

    public void setProdate(String prodate) {
        Prodate = prodate;
    }

    public String getUseDate() {
        return UseDate;
    }

    public void setUseDate(String useDate) {
        UseDate = useDate;
    }

    public String getEquAddressInt() {
        return EquAddressInt;
    }

    public void setEquAddressInt(String equAddressInt) {
        EquAddressInt = equAddressInt;
    }

    public String getEquAddress() {
        return EquAddress;
    }

    public void setEquAddress(String equAddress) {
        EquAddress = equAddress;
    }

    public String getUseCerCode() {
        return UseCerCode;
    }

    public void setUseCerCode(String useCerCode) {
        UseCerCode = useCerCode;
    }

    public String getKeyWatLevel() {
        return KeyWatLevel;
    }

    public void setKeyWatLevel(String keyWatLevel) {
        KeyWatLevel = keyWatLevel;
    }

    public String getEquParAbstract() {
        return EquParAbstract;
    }

    public void setEquParAbstract(String equParAbstract) {
        EquParAbstract = equParAbstract;
    }

    public String getRepNo() {
        return RepNo;
    }

    public void setRepNo(String repNo) {
        RepNo = repNo;
    }

    public String getInsVerdict() {
        return InsVerdict;
    }

    public void setInsVerdict(String insVerdict) {
        InsVerdict = insVerdict;
    }

    public String getInsDate() {
        return InsDate;
    }

    public void setInsDate(String insDate) {
        InsDate = insDate;
    }

    public String getNextInsDate() {
        return NextInsDate;
    }

    public void setNextInsDate(String nextInsDate) {
        NextInsDate = nextInsDate;
    }

    public String getElevatorNo_BAK() {
        return ElevatorNo_BAK;
    }

    public void setElevatorNo_BAK(String elevatorNo_BAK) {
        ElevatorNo_BAK = elevatorNo_BAK;
    }
}
