/*
 * Holds one record of sixty text values about an elevator: maintenance dates, linked organisation
 * codes, contacts, equipment details and inspection data. Every field is a String that starts as
 * null, because the class declares no constructor, and it is read and written only through plain
 * getters and setters. Setters store whatever they are given, with no trimming, null check or
 * format check. Any parsing or validation of dates, phone numbers or coordinates therefore has to
 * happen in the code that fills or reads the bean. No equals, hashCode or toString is declared, so
 * two beans holding the same values are still different objects to a collection.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/**
 * Mutable holder: anything with a reference to a bean can change it through the setters, including
 * after it has been passed to a list or another screen.
 */
public class WBInfoBean {
    /**
     * elevatorno, elevatorid and sid are three separate identifiers. Nothing here ties them
     * together, so code that needs them to match must set each one itself.
     */
    private String elevatorno;
    private String sid;
    /**
     * wbdate1 to wbdate4 are four independent strings. The class keeps no order between them, so a
     * later value in wbdate1 than in wbdate4 is stored without complaint.
     */
    private String wbdate1;
    private String wbdate2;
    private String wbdate3;
    private String wbdate4;
    /**
     * sid_baseorgmain and sid_wborgmain are kept only as strings. The records they refer to are
     * neither loaded nor checked by this bean.
     */
    private String sid_baseorgmain;
    private String sid_wborgmain;
    /**
     * maiorgcode and wbdwjgdm carry the same label in the existing comments, as do maiorgname and
     * wbdw. They are still separate fields, so writing one leaves the other as it was.
     */
    private String maiorgcode;//维保单位
    private String maiorgname;//维保单位名称
    private String maiorglxr;//维保单位联系人
    private String maiorgphone;//维保单位手机
    private String ecoindustry;//国标行业
    private String elevatorlocation;//设备地址
    /**
     * jwd is a single String, so both coordinates travel together and any split into two numbers
     * is left to the caller. A null here means no position was set.
     */
    private String jwd;//经纬度
    private String pingpai;//品牌
    private String type;//类型
    private String czm;//操作码
    private String ckjd;
    private String dtcs;
    /**
     * usedwjgdm and useunit form a code and name pair, as do wbdwjgdm and wbdw. The bean does not
     * check that a code matches its name.
     */
    private String usedwjgdm;//使用单位
    private String useunit;//使用单位名称
    private String wbdwjgdm;//维保单位
    private String wbdw;//维保单位名称
    private String comdepartment;
    private String contact;//联系人
    private String telephone;//固定电话
    private String cellphone;//移动电话
    private String safmandepartment;//机构
    private String aqglry;//安全人员
    private String aqglrytel;
    private String aqglrymt;
    /**
     * Kept as text like the other date fields, so sorting beans by it compares characters, not
     * times. For example, "9:00" sorts after "10:00" because '9' is greater than '1'. Text order
     * matches time order only when every value uses the same fixed-width format.
     */
    private String sysdatetime;
    private String elevatorid;
    private String equname;//名称
    private String equintcode;//监察号
    private String equmodel;//型号
    private String procode;//编码
    private String suioccasion;//场所
    private String useenvironment;//环境
    private String equlevel;//级别
    private String saflevel;//安全级别
    private String equdepcase;//使用情况
    private String equsortcode;//类
    private String equsortname;//品种
    private String equareacode;//监察区域
    /**
     * equregstate and equusestate are separate state strings. No allowed values are defined in
     * this class, so any text is stored as given.
     */
    private String equregstate;//注销状态
    private String equusestate;
    private String manorgname;//安装单位
    private String prodate;//出厂日期
    private String usedate;//安装使用日期
    private String equaddressint;//所在的楼盘号
    private String equaddress;
    private String usecercode;//使用证编号
    private String keywatlevel;//重点水平
    private String equparabstract;//参数
    private String repno;//检验报告编号
    private String insverdict;//检验结论
    /**
     * insdate and nextinsdate are labelled as the start and end of validity, but the bean never
     * checks that the end falls after the start.
     */
    private String insdate;//有效期开始
    private String nextinsdate;//有效期结束

    /**
     * Returns the stored reference, or null when setSid was never called. Every getter in the
     * class behaves the same way for its own field.
     */
    public String getSid() {
        return sid;
    }

    /**
     * Replaces the value outright, and passing null clears it. No other field changes, which holds
     * for every setter in the class.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getWbdate1() {
        return wbdate1;
    }

    public void setWbdate1(String wbdate1) {
        this.wbdate1 = wbdate1;
    }

    public String getWbdate2() {
        return wbdate2;
    }

    public void setWbdate2(String wbdate2) {
        this.wbdate2 = wbdate2;
    }

    public String getWbdate3() {
        return wbdate3;
    }

    public void setWbdate3(String wbdate3) {
        this.wbdate3 = wbdate3;
    }

    public String getWbdate4() {
        return wbdate4;
    }

    public void setWbdate4(String wbdate4) {
        this.wbdate4 = wbdate4;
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
     * Nothing in this class fills sysdatetime with the current time; it holds only what a caller
     * sets.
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
     * Returns the raw string. A caller that wants to know whether the inspection has expired must
     * parse it itself and handle null when no date was set.
     */
    public String getNextinsdate() {
        return nextinsdate;
    }

    public void setNextinsdate(String nextinsdate) {
        this.nextinsdate = nextinsdate;
    }
}
