/*
 * Holds one record as Gson reads it from JSON. Each private field is filled by reflection from the
 * key with the same name, with the import key going to importX, and the getters and setters only
 * read and write those fields. Every value stays a String, even ones that look like dates, codes
 * or phone numbers, so any parsing is left to callers. Keys missing from the payload leave their
 * field null.
 */
package com.zalberia.ElevatorManagerWZ.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Describe: 关联电梯信息的实体类
 */
public class AssociatedBean {

    private String id;
    private String elevatorno;
    /**
     * elevatorid is a separate key from elevatorno; Gson fills each on its own, and neither is
     * derived from the other.
     */
    private String elevatorid;
    private String sid;
    /**
     * Underscores are kept because the field name must match the JSON key exactly; the accessor
     * names simply follow the field.
     */
    private String sid_baseorgmain;
    private String sid_wborgmain;
    private String maiorgcode;
    private String maiorgname;
    private String maiorglxr;
    private String maiorgphone;
    private String ecoindustry;
    private String elevatorlocation;
    private String jwd;
    private String pingpai;
    private String type;
    private String czm;
    private String ckjd;
    private String dtcs;
    private String usedwjgdm;
    private String useunit;
    private String jyzjgdm;
    private String jyzjgmc;
    private String wbdwjgdm;
    private String wbdw;
    private String comdepartment;
    private String contact;
    private String telephone;
    private String cellphone;
    private String safmandepartment;
    private String aqglry;
    private String aqglrytel;
    private String aqglrymt;
    /**
     * Kept as the received text, like every date-like field here; nothing in this class parses or
     * checks its format.
     */
    private String sysdatetime;
    private String equname;
    private String equintcode;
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
    /**
     * import is a Java keyword, so the field is named importX, and this annotation keeps it bound
     * to the import key when reading and when writing JSON.
     */
    @SerializedName("import")
    private String importX;
    private String manorgname;
    private String prodate;
    /**
     * prodate1 is its own key, separate from prodate; one does not fall back to the other when
     * missing.
     */
    private String prodate1;
    private String usedate;
    private String equaddressint;
    private String equaddress;
    private String usecercode;
    private String keywatlevel;
    private String equparabstract;
    private String repno;
    private String insverdict;
    /**
     * insdate and nextinsdate are plain strings, so comparing them as dates needs parsing; String
     * order matches date order only for fixed-width, year-first text.
     */
    private String insdate;
    private String nextinsdate;
    /**
     * A separate key from elevatorno; setting one never changes the other.
     */
    private String elevatorno_bak;
    private String equvideo;
    private String wbry_id;
    private String wbry_name;
    /**
     * Stored as String, not boolean, so whatever token arrives is kept verbatim and callers must
     * compare the text.
     */
    private String istrust;

    /**
     * equals and hashCode are not overridden, so two records compare by identity; matching records
     * by value means comparing a field such as id explicitly.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store the value as given, null included, with no validation; Gson writes the fields
     * directly rather than through these methods.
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

    /**
     * The accessors use the Java name importX; the JSON name import exists only through the
     * annotation on the field.
     */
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

    public String getNextinsdate() {
        return nextinsdate;
    }

    public void setNextinsdate(String nextinsdate) {
        this.nextinsdate = nextinsdate;
    }

    /**
     * Returns null when the payload had no elevatorno_bak key, even if elevatorno is set.
     */
    public String getElevatorno_bak() {
        return elevatorno_bak;
    }

    public void setElevatorno_bak(String elevatorno_bak) {
        this.elevatorno_bak = elevatorno_bak;
    }

    public String getEquvideo() {
        return equvideo;
    }

    public void setEquvideo(String equvideo) {
        this.equvideo = equvideo;
    }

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
     * Returns the raw text; a null or empty value is not turned into false here.
     */
    public String getIstrust() {
        return istrust;
    }

    /**
     * Like every setter here, it stores the text without checking it against any set of allowed
     * values.
     */
    public void setIstrust(String istrust) {
        this.istrust = istrust;
    }

}
