/*
 * Holds one elevator record as a flat set of String fields. The fields cover the owning and
 * maintaining organisations, the location, equipment data, inspection dates, maintenance approval
 * and the details recorded when a fault is closed. Gson reads and writes the fields under their
 * own names, except for one field that is mapped to a different key, and the class can also go
 * through Java serialization because it is Serializable and holds only Strings. Each getter turns
 * a null field into "" and stores that "" back, so reading a value changes the object; each setter
 * stores its argument as given, null included. No method checks formats, ranges or how fields
 * relate to each other.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No constructor is declared, so every field starts null until a setter or a deserializer writes
 * it. equals and hashCode come from Object, so two beans holding identical values are still
 * unequal and can both sit in a HashSet.
 */
public class ElevatorListBean implements Serializable{
    /**
     * Fields without a SerializedName annotation use their Java name as the JSON key. Renaming one
     * of them changes the key it reads and writes, so a payload still using the old key leaves the
     * renamed field null, and its getter then returns "".
     */
    private String id;
    private String elevatorno;
    private String elevatorid;
    /**
     * sid, sid_baseorgmain and sid_wborgmain are independent strings; setting one never updates
     * another, and nothing here ties them to sid_id further down.
     */
    private String sid;
    private String sid_baseorgmain;
    private String sid_wborgmain;

    /**
     * The four maiorg fields are set separately, so a record can carry a name while its code or
     * phone is null, which the getters report as "".
     */
    private String maiorgcode;
    private String maiorgname;
    private String maiorglxr;
    private String maiorgphone;

    private String ecoindustry;//行业分类
    private String elevatorlocation;//详细住址
    /**
     * Kept as one string: this class never splits it into two coordinates and never checks that it
     * holds numbers.
     */
    private String jwd;//经纬度

    private String keywatlevel;//重点监管等级
    private String pingpai;
    private String type;
    private String czm;

    private String ckjd;
    private String dtcs;
    private String usedwjgdm;//使用单位机构代码
    /**
     * usedwjgdm and useunit are filled separately; a code without a name, or the reverse, is
     * accepted as is.
     */
    private String useunit;

    private String jyzjgdm;//机构代码
    private String jyzjgmc;//机构名称

    /**
     * Same pattern as the use-unit pair above: code and name are unrelated fields, with no lookup
     * between them.
     */
    private String wbdwjgdm;
    private String wbdw;

    private String comdepartment;
    private String contact;
    private String telephone;
    private String cellphone;
    private String safmandepartment;

    /**
     * The three safety-manager fields are independent strings, so a contact may be present without
     * a phone, and nothing checks the phone's format.
     */
    private String aqglry;
    private String aqglrytel;
    private String aqglrymt;//本级安全管理人员QQ

    //设备基础信息
    private String equname;//设备名称
    private String equintcode;//单位编号
    private String equmodel;
    private String procode;
    private String suioccasion;
    private String useenvironment;
    private String equlevel;
    private String saflevel;
    private String equdepcase;
    private String equsortcode;
    private String equsortname;
    private String equareacode;
    private String equregstate;
    private String equusestate;

    private String manorgname;
    /**
     * Both dates are stored as raw text; nothing here parses them or checks that the in-use date
     * comes after the manufacture date.
     */
    private String prodate;//制造日期
    private String usedate;//投用日期
    private String equaddressint;
    private String equaddress;
    private String usecercode;
    private String updatetime;
    private String equparabstract;
    private String repno;

    /**
     * nextinsdate is not computed from insdate here; setting one leaves the other unchanged, so
     * any link between them must be kept by the caller.
     */
    private String insdate;//报检日期
    private String nextinsdate;//下次检验日期
    private String elevatorno_bak;
    private String equvideo;

    private String wbry_id;//维保人员ID
    /**
     * Despite the note about the current date, nothing in this class reads the clock; the field
     * holds only what a setter or the JSON provides.
     */
    private String sysdatetime;//锁梯日期（系统当前日期）
    private String sid_baseequmain;//报检人员ID



    private String cenname;//监督检验中心名称
    private String insusername;//报检人员名字
    private String majquestion;//故障原因
    private String addgetdate;


    /**
     * import is a reserved word in Java, so the field cannot use that name; this annotation makes
     * Gson read and write the JSON key "import" for importX in both directions.
     */
    @SerializedName("import")
    private String importX;
    private String insverdict;//告知确认验结论


    /**
     * A count kept as text, so ordering is by characters: "12".compareTo("9") is negative, putting
     * 12 before 9 unless the caller parses the value first.
     */
    private String wb_kind;//维保保养次数
    private String wb_wbry;//维保保养执行人员
    private String wb_jg;//维保保养结果
    private String wb_nr;//维保保养故障处理情况
    private String wb_audate;//维保保养审批时间
    /**
     * wb_date1 and wb_date2 are separate fields; the class does not keep them exclusive, so a
     * record can carry both, either or neither.
     */
    private String wb_date1;//维保保养审批通过时间
    private String wb_date2;//维保保养审批不通过时间




    /**
     * Although described as fixed, this field has an ordinary setter like the others, so nothing
     * here stops it from being replaced.
     */
    private String sid_id;//固定id
    private String sgno;//保养故障id


    private String sid_elevatormain;//保养故障上报人sid_id



    private String over_gzwz;//故障核准时故障位置
    private String over_wxry;//故障核准时维修人员
    /**
     * Start and end are unchecked text, so an end before its start is accepted. Sorting them as
     * strings matches time order only for fixed-width values: "10:00" sorts before "9:00".
     */
    private String over_startdate;//故障时间-起始时间
    private String over_enddate;//故障时间-终止时间
    private String over_gzyynr;//故障修复原因及所涉及的内容
    private String over_wxgchq;//故障修复后的相关情况
    private String over_jdjl;//维保人员进行了哪些维保项目的填写
    private String over_jyr;//校验人
    private String over_bz;//备注
    /**
     * Nothing here assembles this from the clock; a caller that wants the entry time must set it.
     */
    private String systemdate;//录入信息的当前日期  +当前时间




    /**
     * Lazy default: a null id becomes "" and is written back to the field. Gson skips null fields
     * by default, so a bean serialized before any getter call omits "id", while the same bean
     * serialized after getId() writes "id":"". Every getter below follows this pattern.
     */
    public String getId() {
        if (id == null){
            id = "";
        }
        return id;
    }

    /**
     * Accepts null unchanged. For example, setId(null) then getId() returns "" and leaves the
     * field holding "", so the null does not survive a read.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns only this field; elevatorno_bak is never consulted as a fallback when this one is
     * empty.
     */
    public String getElevatorno() {
        if (elevatorno == null){
            elevatorno = "";
        }
        return elevatorno;
    }

    public void setElevatorno(String elevatorno) {
        this.elevatorno = elevatorno;
    }

    public String getElevatorid() {
        if (elevatorid == null){
            elevatorid = "";
        }
        return elevatorid;
    }

    public void setElevatorid(String elevatorid) {
        this.elevatorid = elevatorid;
    }

    /**
     * Callers cannot tell a missing sid from an empty one, since both come back as "".
     */
    public String getSid() {
        if (sid == null){
            sid = "";
        }
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSid_baseorgmain() {
        if (sid_baseorgmain == null){
            sid_baseorgmain = "";
        }
        return sid_baseorgmain;
    }

    public void setSid_baseorgmain(String sid_baseorgmain) {
        this.sid_baseorgmain = sid_baseorgmain;
    }

    public String getSid_wborgmain() {
        if (sid_wborgmain == null){
            sid_wborgmain = "";
        }
        return sid_wborgmain;
    }

    public void setSid_wborgmain(String sid_wborgmain) {
        this.sid_wborgmain = sid_wborgmain;
    }

    public String getMaiorgcode() {
        if (maiorgcode == null){
            maiorgcode = "";
        }
        return maiorgcode;
    }

    public void setMaiorgcode(String maiorgcode) {
        this.maiorgcode = maiorgcode;
    }

    public String getMaiorgname() {
        if (maiorgname == null){
            maiorgname = "";
        }
        return maiorgname;
    }

    public void setMaiorgname(String maiorgname) {
        this.maiorgname = maiorgname;
    }

    public String getMaiorglxr() {
        if (maiorglxr == null){
            maiorglxr = "";
        }
        return maiorglxr;
    }

    public void setMaiorglxr(String maiorglxr) {
        this.maiorglxr = maiorglxr;
    }

    public String getMaiorgphone() {
        if (maiorgphone == null){
            maiorgphone = "";
        }
        return maiorgphone;
    }

    public void setMaiorgphone(String maiorgphone) {
        this.maiorgphone = maiorgphone;
    }

    public String getEcoindustry() {
        if (ecoindustry == null){
            ecoindustry = "";
        }
        return ecoindustry;
    }

    public void setEcoindustry(String ecoindustry) {
        this.ecoindustry = ecoindustry;
    }

    public String getElevatorlocation() {
        if (elevatorlocation == null){
            elevatorlocation = "";
        }
        return elevatorlocation;
    }

    public void setElevatorlocation(String elevatorlocation) {
        this.elevatorlocation = elevatorlocation;
    }

    /**
     * Returns "" when no coordinates were supplied, so a caller that splits the value must handle
     * the empty string before indexing the parts.
     */
    public String getJwd() {
        if (jwd == null){
            jwd = "";
        }
        return jwd;
    }

    public void setJwd(String jwd) {
        this.jwd = jwd;
    }

    public String getPingpai() {
        if (pingpai == null){
            pingpai = "";
        }
        return pingpai;
    }

    public void setPingpai(String pingpai) {
        this.pingpai = pingpai;
    }

    /**
     * Like every getter here, this writes to the field, so even read-only use changes the bean's
     * state and what Gson or Java serialization will later output.
     */
    public String getType() {
        if (type == null){
            type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCzm() {
        if (czm == null){
            czm = "";
        }
        return czm;
    }

    public void setCzm(String czm) {
        this.czm = czm;
    }

    public String getCkjd() {
        if (ckjd == null){
            ckjd = "";
        }
        return ckjd;
    }

    public void setCkjd(String ckjd) {
        this.ckjd = ckjd;
    }

    public String getDtcs() {
        if (dtcs == null){
            dtcs = "";
        }
        return dtcs;
    }

    public void setDtcs(String dtcs) {
        this.dtcs = dtcs;
    }

    public String getUsedwjgdm() {
        if (usedwjgdm == null){
            usedwjgdm = "";
        }
        return usedwjgdm;
    }

    public void setUsedwjgdm(String usedwjgdm) {
        this.usedwjgdm = usedwjgdm;
    }

    /**
     * Returns the unit name exactly as stored, with no trimming or case change.
     */
    public String getUseunit() {
        if (useunit == null){
            useunit = "";
        }
        return useunit;
    }

    public void setUseunit(String useunit) {
        this.useunit = useunit;
    }

    public String getJyzjgdm() {
        if (jyzjgdm == null){
            jyzjgdm = "";
        }
        return jyzjgdm;
    }

    public void setJyzjgdm(String jyzjgdm) {
        this.jyzjgdm = jyzjgdm;
    }

    public String getJyzjgmc() {
        if (jyzjgmc == null){
            jyzjgmc = "";
        }
        return jyzjgmc;
    }

    public void setJyzjgmc(String jyzjgmc) {
        this.jyzjgmc = jyzjgmc;
    }

    public String getWbdwjgdm() {
        if (wbdwjgdm == null){
            wbdwjgdm = "";
        }
        return wbdwjgdm;
    }

    public void setWbdwjgdm(String wbdwjgdm) {
        this.wbdwjgdm = wbdwjgdm;
    }

    public String getWbdw() {
        if (wbdw == null){
            wbdw = "";
        }
        return wbdw;
    }

    public void setWbdw(String wbdw) {
        this.wbdw = wbdw;
    }

    public String getComdepartment() {
        if (comdepartment == null){
            comdepartment = "";
        }
        return comdepartment;
    }

    public void setComdepartment(String comdepartment) {
        this.comdepartment = comdepartment;
    }

    public String getContact() {
        if (contact == null){
            contact = "";
        }
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        if (telephone == null){
            telephone = "";
        }
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getCellphone() {
        if (cellphone == null){
            cellphone = "";
        }
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getSafmandepartment() {
        if (safmandepartment == null){
            safmandepartment = "";
        }
        return safmandepartment;
    }

    public void setSafmandepartment(String safmandepartment) {
        this.safmandepartment = safmandepartment;
    }

    public String getAqglry() {
        if (aqglry == null){
            aqglry = "";
        }
        return aqglry;
    }

    public void setAqglry(String aqglry) {
        this.aqglry = aqglry;
    }

    public String getAqglrytel() {
        if (aqglrytel == null){
            aqglrytel = "";
        }
        return aqglrytel;
    }

    public void setAqglrytel(String aqglrytel) {
        this.aqglrytel = aqglrytel;
    }

    public String getAqglrymt() {
        if (aqglrymt == null){
            aqglrymt = "";
        }
        return aqglrymt;
    }

    public void setAqglrymt(String aqglrymt) {
        this.aqglrymt = aqglrymt;
    }

    /**
     * The value comes from whoever set it, so there is no guarantee it matches the time this
     * getter is called.
     */
    public String getSysdatetime() {
        if (sysdatetime == null){
            sysdatetime = "";
        }
        return sysdatetime;
    }

    public void setSysdatetime(String sysdatetime) {
        this.sysdatetime = sysdatetime;
    }

    public String getEquname() {
        if (equname == null){
            equname = "";
        }
        return equname;
    }

    public void setEquname(String equname) {
        this.equname = equname;
    }

    public String getEquintcode() {
        if (equintcode == null){
            equintcode = "";
        }
        return equintcode;
    }

    public void setEquintcode(String equintcode) {
        this.equintcode = equintcode;
    }

    public String getEqumodel() {
        if (equmodel == null){
            equmodel = "";
        }
        return equmodel;
    }

    public void setEqumodel(String equmodel) {
        this.equmodel = equmodel;
    }

    public String getProcode() {
        if (procode == null){
            procode = "";
        }
        return procode;
    }

    public void setProcode(String procode) {
        this.procode = procode;
    }

    public String getSuioccasion() {
        if (suioccasion == null){
            suioccasion = "";
        }
        return suioccasion;
    }

    public void setSuioccasion(String suioccasion) {
        this.suioccasion = suioccasion;
    }

    public String getUseenvironment() {
        if (useenvironment == null){
            useenvironment = "";
        }
        return useenvironment;
    }

    public void setUseenvironment(String useenvironment) {
        this.useenvironment = useenvironment;
    }

    public String getEqulevel() {
        if (equlevel == null){
            equlevel = "";
        }
        return equlevel;
    }

    public void setEqulevel(String equlevel) {
        this.equlevel = equlevel;
    }

    public String getSaflevel() {
        if (saflevel == null){
            saflevel = "";
        }
        return saflevel;
    }

    public void setSaflevel(String saflevel) {
        this.saflevel = saflevel;
    }

    public String getEqudepcase() {
        if (equdepcase == null){
            equdepcase = "";
        }
        return equdepcase;
    }

    public void setEqudepcase(String equdepcase) {
        this.equdepcase = equdepcase;
    }

    /**
     * Returns the stored code; equsortname is not looked up from it, and the two can disagree.
     */
    public String getEqusortcode() {
        if (equsortcode == null) {
            equsortcode = "";
        }
        return equsortcode;
    }

    public void setEqusortcode(String equsortcode) {
        this.equsortcode = equsortcode;
    }

    public String getEqusortname() {
        if (equsortname == null) {
            equsortname = "";
        }
        return equsortname;
    }

    public void setEqusortname(String equsortname) {
        this.equsortname = equsortname;
    }

    public String getEquareacode() {
        if (equareacode == null) {
            equareacode = "";
        }
        return equareacode;
    }

    public void setEquareacode(String equareacode) {
        this.equareacode = equareacode;
    }

    public String getEquregstate() {
        if (equregstate == null) {
            equregstate = "";
        }
        return equregstate;
    }

    public void setEquregstate(String equregstate) {
        this.equregstate = equregstate;
    }

    public String getEquusestate() {
        if (equusestate == null) {
            equusestate = "";
        }
        return equusestate;
    }

    public void setEquusestate(String equusestate) {
        this.equusestate = equusestate;
    }

    /**
     * Gives the value that came from the JSON key "import"; "" means the key was absent or null.
     */
    public String getImportX() {
        if (importX == null) {
            importX = "";
        }
        return importX;
    }

    public void setImportX(String importX) {
        this.importX = importX;
    }

    public String getManorgname() {
        if (manorgname == null){
            manorgname = "";
        }
        return manorgname;
    }

    public void setManorgname(String manorgname) {
        this.manorgname = manorgname;
    }

    /**
     * Returns raw text or "". Parsing it with a date formatter must guard the "" case, because
     * parsing an empty string throws.
     */
    public String getProdate() {
        if (prodate == null) {
            prodate = "";
        }
        return prodate;
    }

    public void setProdate(String prodate) {
        this.prodate = prodate;
    }

    public String getUsedate() {
        if (usedate == null) {
            usedate = "";
        }
        return usedate;
    }

    public void setUsedate(String usedate) {
        this.usedate = usedate;
    }

    public String getEquaddressint() {
        if (equaddressint == null) {
            equaddressint = "";
        }
        return equaddressint;
    }

    public void setEquaddressint(String equaddressint) {
        this.equaddressint = equaddressint;
    }

    public String getEquaddress() {
        if (equaddress == null) {
            equaddress = "";
        }
        return equaddress;
    }

    public void setEquaddress(String equaddress) {
        this.equaddress = equaddress;
    }

    public String getUsecercode() {
        if (usecercode == null) {
            usecercode = "";
        }
        return usecercode;
    }

    public void setUsecercode(String usecercode) {
        this.usecercode = usecercode;
    }

    public String getKeywatlevel() {
        if (keywatlevel == null) {
            keywatlevel = "";
        }
        return keywatlevel;
    }

    public void setKeywatlevel(String keywatlevel) {
        this.keywatlevel = keywatlevel;
    }

    public String getEquparabstract() {
        if (equparabstract == null) {
            equparabstract = "";
        }
        return equparabstract;
    }

    public void setEquparabstract(String equparabstract) {
        this.equparabstract = equparabstract;
    }

    public String getRepno() {
        if (repno == null) {
            repno = "";
        }
        return repno;
    }

    public void setRepno(String repno) {
        this.repno = repno;
    }

    public String getInsverdict() {
        if (insverdict == null) {
            insverdict = "";
        }
        return insverdict;
    }

    public void setInsverdict(String insverdict) {
        this.insverdict = insverdict;
    }

    /**
     * Same lazy default as the other getters; the value is returned unparsed.
     */
    public String getInsdate() {
        if (insdate == null){
            insdate = "";
        }
        return insdate;
    }

    public void setInsdate(String insdate) {
        this.insdate = insdate;
    }

    /**
     * Not derived from getInsdate(); it returns only what was stored for this field.
     */
    public String getNextinsdate() {
        if (nextinsdate == null){
            nextinsdate = "";
        }
        return nextinsdate;
    }

    public void setNextinsdate(String nextinsdate) {
        this.nextinsdate = nextinsdate;
    }

    public String getElevatorno_bak() {
        if (elevatorno_bak == null){
            elevatorno_bak = "";
        }
        return elevatorno_bak;
    }

    public void setElevatorno_bak(String elevatorno_bak) {
        this.elevatorno_bak = elevatorno_bak;
    }

    public String getEquvideo() {
        if (equvideo == null){
            equvideo = "";
        }
        return equvideo;
    }

    public void setEquvideo(String equvideo) {
        this.equvideo = equvideo;
    }

    public String getWbry_id() {
        if (wbry_id == null){
            wbry_id = "";
        }
        return wbry_id;
    }

    public void setWbry_id(String wbry_id) {
        this.wbry_id = wbry_id;
    }

    public String getSid_baseequmain() {
        if (sid_baseequmain == null){
            sid_baseequmain = "";
        }
        return sid_baseequmain;
    }

    public void setSid_baseequmain(String sid_baseequmain) {
        this.sid_baseequmain = sid_baseequmain;
    }

    public String getCenname() {
        if (cenname == null){
            cenname = "";
        }
        return cenname;
    }

    public void setCenname(String cenname) {
        this.cenname = cenname;
    }

    public String getInsusername() {
        if (insusername == null){
            insusername = "";
        }
        return insusername;
    }

    public void setInsusername(String insusername) {
        this.insusername = insusername;
    }

    public String getMajquestion() {
        if (majquestion == null){
            majquestion = "";
        }
        return majquestion;
    }

    public void setMajquestion(String majquestion) {
        this.majquestion = majquestion;
    }

    public String getUpdatetime() {
        if (updatetime == null){
            updatetime = "";
        }
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getAddgetdate() {
        if (addgetdate == null){
            addgetdate = "";
        }
        return addgetdate;
    }

    public void setAddgetdate(String addgetdate) {
        this.addgetdate = addgetdate;
    }

    /**
     * Returns text, so Integer.parseInt(getWb_kind()) throws NumberFormatException when the count
     * was missing, because the getter then returns "".
     */
    public String getWb_kind() {
        if (wb_kind == null){
            wb_kind = "";
        }
        return wb_kind;
    }

    public void setWb_kind(String wb_kind) {
        this.wb_kind = wb_kind;
    }

    public String getWb_wbry() {
        if (wb_wbry == null){
            wb_wbry = "";
        }
        return wb_wbry;
    }

    public void setWb_wbry(String wb_wbry) {
        this.wb_wbry = wb_wbry;
    }

    public String getWb_jg() {
        if (wb_jg == null){
            wb_jg = "";
        }
        return wb_jg;
    }

    public void setWb_jg(String wb_jg) {
        this.wb_jg = wb_jg;
    }

    public String getWb_nr() {
        if (wb_nr == null){
            wb_nr = "";
        }
        return wb_nr;
    }

    public void setWb_nr(String wb_nr) {
        this.wb_nr = wb_nr;
    }

    public String getWb_audate() {
        if (wb_audate == null){
            wb_audate = "";
        }
        return wb_audate;
    }

    public void setWb_audate(String wb_audate) {
        this.wb_audate = wb_audate;
    }

    /**
     * Reading this does not affect wb_date2; each approval-date getter defaults only its own
     * field.
     */
    public String getWb_date1() {
        if (wb_date1 == null){
            wb_date1 = "";
        }
        return wb_date1;
    }

    public void setWb_date1(String wb_date1) {
        this.wb_date1 = wb_date1;
    }

    public String getWb_date2() {
        if (wb_date2 == null){
            wb_date2 = "";
        }
        return wb_date2;
    }

    public void setWb_date2(String wb_date2) {
        this.wb_date2 = wb_date2;
    }

    /**
     * Returns "" when the record has no id, so a caller that uses it as a lookup key should reject
     * "" rather than search for it.
     */
    public String getSid_id() {
        if (sid_id == null){
            sid_id = "";
        }
        return sid_id;
    }

    public void setSid_id(String sid_id) {
        this.sid_id = sid_id;
    }

    public String getSgno() {
        if (sgno == null){
            sgno = "";
        }
        return sgno;
    }

    public void setSgno(String sgno) {
        this.sgno = sgno;
    }

    public String getSid_elevatormain() {
        if (sid_elevatormain == null){
            sid_elevatormain = "";
        }
        return sid_elevatormain;
    }

    public void setSid_elevatormain(String sid_elevatormain) {
        this.sid_elevatormain = sid_elevatormain;
    }

    /**
     * The fault-closing getters from here on behave like all the others: a null field becomes ""
     * and is stored back.
     */
    public String getOver_gzwz() {
        if (over_gzwz == null){
            over_gzwz = "";
        }
        return over_gzwz;
    }

    public void setOver_gzwz(String over_gzwz) {
        this.over_gzwz = over_gzwz;
    }

    public String getOver_wxry() {
        if (over_wxry == null){
            over_wxry = "";
        }
        return over_wxry;
    }

    public void setOver_wxry(String over_wxry) {
        this.over_wxry = over_wxry;
    }

    /**
     * Returns the stored start text with no comparison against getOver_enddate().
     */
    public String getOver_startdate() {
        if (over_startdate == null){
            over_startdate = "";
        }
        return over_startdate;
    }

    public void setOver_startdate(String over_startdate) {
        this.over_startdate = over_startdate;
    }

    /**
     * Returns the stored end text; "" can mean the fault is unfinished or simply that no value was
     * sent.
     */
    public String getOver_enddate() {
        if (over_enddate == null){
            over_enddate = "";
        }
        return over_enddate;
    }

    public void setOver_enddate(String over_enddate) {
        this.over_enddate = over_enddate;
    }

    public String getOver_gzyynr() {
        if (over_gzyynr == null){
            over_gzyynr = "";
        }
        return over_gzyynr;
    }

    public void setOver_gzyynr(String over_gzyynr) {
        this.over_gzyynr = over_gzyynr;
    }

    public String getOver_wxgchq() {
        if (over_wxgchq == null){
            over_wxgchq = "";
        }
        return over_wxgchq;
    }

    public void setOver_wxgchq(String over_wxgchq) {
        this.over_wxgchq = over_wxgchq;
    }

    public String getOver_jdjl() {
        if (over_jdjl == null){
            over_jdjl = "";
        }
        return over_jdjl;
    }

    public void setOver_jdjl(String over_jdjl) {
        this.over_jdjl = over_jdjl;
    }

    /**
     * The checker is a free-text field with no link to wb_wbry or over_wxry.
     */
    public String getOver_jyr() {
        if (over_jyr == null){
            over_jyr = "";
        }
        return over_jyr;
    }

    public void setOver_jyr(String over_jyr) {
        this.over_jyr = over_jyr;
    }

    public String getOver_bz() {
        if (over_bz == null){
            over_bz = "";
        }
        return over_bz;
    }

    public void setOver_bz(String over_bz) {
        this.over_bz = over_bz;
    }

    /**
     * Returns whatever entry time was stored, or "" if none was set, which Java serialization
     * would then write as "" rather than null.
     */
    public String getSystemdate() {
        if (systemdate == null){
            systemdate = "";
        }
        return systemdate;
    }

    /**
     * Stores the value as given, null included; the next getSystemdate() call turns a null into
     * "".
     */
    public void setSystemdate(String systemdate) {
        this.systemdate = systemdate;
    }
}
