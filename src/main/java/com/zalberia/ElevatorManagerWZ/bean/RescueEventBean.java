/*
 * Holds one rescue-event record as a flat set of mutable fields that Gson fills and reads back.
 * Under Gson's default naming, JSON keys match the field names exactly, underscores included, and
 * only importX carries an explicit key. Every getter and setter reads or writes one field
 * directly, with no conversion, validation or defaulting, so values stay exactly as the JSON held
 * them. All fields but phonekind are Strings, so times, counts and numeric codes stay text until a
 * caller parses them. No call order is required, there is no static state, and instances are not
 * synchronized for use across threads.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import com.google.gson.annotations.SerializedName;

/*
* 救援事件
* */
public class RescueEventBean {
    private String id;
    private String sgno;
    private String hjdh;//呼叫电话
    private String stardatetime;//报叫时间
    private String enddatetime;//到达现场时间
    /**
     * Kept as a String, so code checks compare against "0" to "4" as text; a missing key leaves
     * null, and calling equals on the literal, e.g. "1".equals(getSgztkind()), returns false for
     * null instead of throwing.
     */
    private String sgztkind;// 0=自救,1=电梯所在地,2=附近单位,3=电力部门,4=保险公司
    private String sgztno;//状态关联号
    /**
     * Stored as text here, while RescueResultBean keeps its sgzt as an int, so comparing the two
     * needs a parse such as Integer.parseInt, which throws NumberFormatException on null, empty or
     * non-digit text.
     */
    private String sgzt;//救援状态
    private String sysdatetime;
    private String sgyy;//事故情况
    private String sgother;//其他事故人员
    private String jyzid;//检验组人员ID
    private String elevatorid;//电梯ID
    private String pingpai;//电梯品牌
    private String maiorgname;//维保单位
    private String wbdwjgdm;//维保单位JG
    private String useunit;//使用单位
    private String sid_elevatormain;//电梯SID
    /**
     * The count arrives as text, so arithmetic on it needs parsing first, and an empty or
     * non-digit value makes Integer.parseInt throw.
     */
    private String dtcs;//电梯层数
    private String manorgname;//管理机构
    private String sid_wborgmain;//维保单位SID
    private String elevatorno;
    private String jykind;
    /**
     * The only primitive field: when the JSON omits the key, Gson leaves it at 0, so an absent
     * value cannot be told apart from an explicit 0, and a non-numeric JSON value makes Gson throw
     * JsonSyntaxException instead of storing anything.
     */
    private int phonekind;
    private String phonepc;
    private String jyphone;
    private String equaddressint;
    private String elevatorlocation;
    private String zt1date;
    private String zt2date;
    private String finishtime;
    private String type;
    private String sgclr;
    private String sgclr2;
    private String aqglry;//安全管理员
    private String aqglrytel;//安全管理员电话
    private String aqglrymt;//安全管理员手机
    private String czm;//楼栋楼层
    private String ckjd;//参考基地
    private String sgbz;//接警受理
    private String jg_sfsw;//是否死亡
    /**
     * A count held as text, so "3" must be parsed before summing or comparing, since plain string
     * comparison orders "10" before "9".
     */
    private String jg_sfswnum;//死亡人数：
    private String jg_jyrname;//伤亡人员姓名
    private String jg_frdate;//伤亡人员年龄
    private String jg_jjrnum;
    private String dtgzry;//电梯故障人员
    private String dtgzryz;//故障详情
    /**
     * A flag kept as text, so it is tested by string comparison rather than as a boolean, and null
     * means the key was absent.
     */
    private String istb;//是否同步
    private String wlid;//电梯wlid
    /**
     * Compared as a String, like sgztkind; a value outside the listed codes is stored unchanged,
     * since nothing here checks the range.
     */
    private String bjkind;// 0=使用单位,1=检验单位,2=电梯所在地,3=维保单位,4=电梯所在地,5=中心转发，6=其他
    private String hjbjr;//呼叫报警人
    private String sgxxzt;
    private String prodate;//电梯生产日期
    private String equname;//电梯名称
    private String equmodel;//电梯型号
    private String equsortcode;//电梯类别
    private String equareacode;//电梯识别码
    private String equregstate;//注册登记状态
    private String equusestate;//电梯使用状态
    private String equparabstract;//电梯概况
    private String usecercode;//使用登记证编号
    private String insdate;//检验日期
    private String nextinsdate;//下次日期
    private String insverdict;//检验结论
    private String wbdw;//维保单位
    private String jgdm;
    private String ecoindustry;
    /**
     * Both parts of the coordinate pair sit in one String whose format this class neither checks
     * nor splits.
     */
    private String jwd;//经纬度
    private String wbry_id;
    private String topsgno;//上层编号
    private String nextsgno;//下次编号
    private String adress;//地址
    // "import" is a Java keyword, so the JSON key is mapped explicitly
    @SerializedName("import")
    private String importX;
    private String equsortname;
    private String procode;

    /**
     * Gson binds through the annotated field, so these accessor names can change without affecting
     * parsing.
     */
    public String getImportX() {
        return importX;
    }

    /**
     * Any String, null included, is stored; Gson omits null fields when serializing by default, so
     * a null here leaves the "import" key out of the output.
     */
    public void setImportX(String importX) {
        this.importX = importX;
    }

    public String getEqusortname() {
        return equsortname;
    }

    public void setEqusortname(String equsortname) {
        this.equsortname = equsortname;
    }

    public String getProcode() {
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public String getTopsgno() {
        return topsgno;
    }

    public void setTopsgno(String topsgno) {
        this.topsgno = topsgno;
    }

    public String getNextsgno() {
        return nextsgno;
    }

    public void setNextsgno(String nextsgno) {
        this.nextsgno = nextsgno;
    }

    public String getWbdwjgdm() {
        return wbdwjgdm;
    }

    public void setWbdwjgdm(String wbdwjgdm) {
        this.wbdwjgdm = wbdwjgdm;
    }

    public String getSgxxzt() {
        return sgxxzt;
    }

    public void setSgxxzt(String sgxxzt) {
        this.sgxxzt = sgxxzt;
    }

    public String getWbry_id() {
        return wbry_id;
    }

    public void setWbry_id(String wbry_id) {
        this.wbry_id = wbry_id;
    }

    public String getJwd() {
        return jwd;
    }

    public void setJwd(String jwd) {
        this.jwd = jwd;
    }

    public String getEcoindustry() {
        return ecoindustry;
    }

    public void setEcoindustry(String ecoindustry) {
        this.ecoindustry = ecoindustry;
    }

    public String getProdate() {
        return prodate;
    }

    public void setProdate(String prodate) {
        this.prodate = prodate;
    }

    public String getEqumodel() {
        return equmodel;
    }

    public void setEqumodel(String equmodel) {
        this.equmodel = equmodel;
    }

    public String getEqusortcode() {
        return equsortcode;
    }

    public void setEqusortcode(String equsortcode) {
        this.equsortcode = equsortcode;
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

    public String getEquparabstract() {
        return equparabstract;
    }

    public void setEquparabstract(String equparabstract) {
        this.equparabstract = equparabstract;
    }

    public String getHjbjr() {
        return hjbjr;
    }

    public void setHjbjr(String hjbjr) {
        this.hjbjr = hjbjr;
    }

    /**
     * Returns 0 both for an explicit 0 and for a record whose JSON lacked phonekind.
     */
    public int getPhonekind() {
        return phonekind;
    }

    public void setPhonekind(int phonekind) {
        this.phonekind = phonekind;
    }

    public String getPhonepc() {
        return phonepc;
    }

    public void setPhonepc(String phonepc) {
        this.phonepc = phonepc;
    }

    public String getJyphone() {
        return jyphone;
    }

    public void setJyphone(String jyphone) {
        this.jyphone = jyphone;
    }

    public String getEquaddressint() {
        return equaddressint;
    }

    public void setEquaddressint(String equaddressint) {
        this.equaddressint = equaddressint;
    }

    public String getElevatorlocation() {
        return elevatorlocation;
    }

    public void setElevatorlocation(String elevatorlocation) {
        this.elevatorlocation = elevatorlocation;
    }

    public String getZt1date() {
        return zt1date;
    }

    public void setZt1date(String zt1date) {
        this.zt1date = zt1date;
    }

    public String getZt2date() {
        return zt2date;
    }

    public void setZt2date(String zt2date) {
        this.zt2date = zt2date;
    }

    public String getFinishtime() {
        return finishtime;
    }

    public void setFinishtime(String finishtime) {
        this.finishtime = finishtime;
    }

    public String getJykind() {
        return jykind;
    }

    public void setJykind(String jykind) {
        this.jykind = jykind;
    }

    public String getElevatorno() {
        return elevatorno;
    }

    public void setElevatorno(String elevatorno) {
        this.elevatorno = elevatorno;
    }

    public String getSid_wborgmain() {
        return sid_wborgmain;
    }

    public void setSid_wborgmain(String sid_wborgmain) {
        this.sid_wborgmain = sid_wborgmain;
    }

    public String getWbdw() {
        return wbdw;
    }

    public void setWbdw(String wbdw) {
        this.wbdw = wbdw;
    }

    public String getDtgzry() {
        return dtgzry;
    }

    public void setDtgzry(String dtgzry) {
        this.dtgzry = dtgzry;
    }

    public String getSid_elevatormain() {
        return sid_elevatormain;
    }

    public void setSid_elevatormain(String sid_elevatormain) {
        this.sid_elevatormain = sid_elevatormain;
    }

    public String getDtcs() {
        return dtcs;
    }

    public void setDtcs(String dtcs) {
        this.dtcs = dtcs;
    }

    public String getUseunit() {
        return useunit;
    }

    public void setUseunit(String useunit) {
        this.useunit = useunit;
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

    public String getEquname() {
        return equname;
    }

    public void setEquname(String equname) {
        this.equname = equname;
    }

    public String getManorgname() {
        return manorgname;
    }

    public void setManorgname(String manorgname) {
        this.manorgname = manorgname;
    }

    public String getNextinsdate() {
        return nextinsdate;
    }

    public void setNextinsdate(String nextinsdate) {
        this.nextinsdate = nextinsdate;
    }

    public String getMaiorgname() {
        return maiorgname;
    }

    public void setMaiorgname(String maiorgname) {
        this.maiorgname = maiorgname;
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

    public String getId() {
        return id;
    }

    /**
     * No uniqueness or null check is made, and the class defines no equals or hashCode, so two
     * beans with the same id are still distinct objects in sets and maps.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSgno() {
        return sgno;
    }

    public void setSgno(String sgno) {
        this.sgno = sgno;
    }

    public String getHjdh() {
        return hjdh;
    }

    public void setHjdh(String hjdh) {
        this.hjdh = hjdh;
    }

    /**
     * Returns the raw time text; this class neither parses it nor checks that it precedes
     * enddatetime.
     */
    public String getStardatetime() {
        return stardatetime;
    }

    public void setStardatetime(String stardatetime) {
        this.stardatetime = stardatetime;
    }

    public String getEnddatetime() {
        return enddatetime;
    }

    public void setEnddatetime(String enddatetime) {
        this.enddatetime = enddatetime;
    }

    public String getSgztkind() {
        return sgztkind;
    }

    /**
     * Stores the code text as given, with no check that it is one of the listed values.
     */
    public void setSgztkind(String sgztkind) {
        this.sgztkind = sgztkind;
    }

    public String getSgztno() {
        return sgztno;
    }

    public void setSgztno(String sgztno) {
        this.sgztno = sgztno;
    }

    public String getSgzt() {
        return sgzt;
    }

    public void setSgzt(String sgzt) {
        this.sgzt = sgzt;
    }

    public String getSgother() {
        return sgother;
    }

    public void setSgother(String sgother) {
        this.sgother = sgother;
    }

    public String getSysdatetime() {
        return sysdatetime;
    }

    public void setSysdatetime(String sysdatetime) {
        this.sysdatetime = sysdatetime;
    }

    public String getSgyy() {
        return sgyy;
    }

    public void setSgyy(String sgyy) {
        this.sgyy = sgyy;
    }

    public String getJyzid() {
        return jyzid;
    }

    public void setJyzid(String jyzid) {
        this.jyzid = jyzid;
    }

    public String getElevatorid() {
        return elevatorid;
    }

    public void setElevatorid(String elevatorid) {
        this.elevatorid = elevatorid;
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

    public String getUsecercode() {
        return usecercode;
    }

    public void setUsecercode(String usecercode) {
        this.usecercode = usecercode;
    }

    public String getSgbz() {
        return sgbz;
    }

    public void setSgbz(String sgbz) {
        this.sgbz = sgbz;
    }

    public String getJg_sfsw() {
        return jg_sfsw;
    }

    public void setJg_sfsw(String jg_sfsw) {
        this.jg_sfsw = jg_sfsw;
    }

    public String getJg_sfswnum() {
        return jg_sfswnum;
    }

    public void setJg_sfswnum(String jg_sfswnum) {
        this.jg_sfswnum = jg_sfswnum;
    }

    public String getJg_jyrname() {
        return jg_jyrname;
    }

    public void setJg_jyrname(String jg_jyrname) {
        this.jg_jyrname = jg_jyrname;
    }

    public String getJg_frdate() {
        return jg_frdate;
    }

    public void setJg_frdate(String jg_frdate) {
        this.jg_frdate = jg_frdate;
    }

    public String getJg_jjrnum() {
        return jg_jjrnum;
    }

    public void setJg_jjrnum(String jg_jjrnum) {
        this.jg_jjrnum = jg_jjrnum;
    }

    public String getDtgzryz() {
        return dtgzryz;
    }

    public void setDtgzryz(String dtgzryz) {
        this.dtgzryz = dtgzryz;
    }

    public String getSgclr2() {
        return sgclr2;
    }

    public void setSgclr2(String sgclr2) {
        this.sgclr2 = sgclr2;
    }

    public String getIstb() {
        return istb;
    }

    public void setIstb(String istb) {
        this.istb = istb;
    }

    /**
     * Returns the code text unchanged, or null when the JSON had no bjkind key.
     */
    public String getBjkind() {
        return bjkind;
    }

    public void setBjkind(String bjkind) {
        this.bjkind = bjkind;
    }

    public String getWlid() {
        return wlid;
    }

    public void setWlid(String wlid) {
        this.wlid = wlid;
    }

    public String getSgclr() {
        return sgclr;
    }

    public void setSgclr(String sgclr) {
        this.sgclr = sgclr;
    }

    public String getJgdm() {
        return jgdm;
    }

    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
