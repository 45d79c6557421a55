/*
 * Holds one user's account and unit record as mutable fields that Gson fills by field name, with
 * each accessor reading or writing its field directly and checking nothing. Every field but
 * userkind is a String, so codes, coordinates and times stay as received text. Instances share no
 * state and need no call order.
 */
package com.zalberia.ElevatorManagerWZ.bean;

/*
*用户结构
*
* */

public class UserBean {
    private String id;//用户ID
    private String username;//用户名
    /**
     * Held as plain text in an ordinary field; if this bean is serialized with Gson, the value is
     * written out with the others whenever it is non-null, since no field is marked transient or
     * excluded.
     */
    private String userpwd;//密码
    private String perit_code;
    private String wb_yxrq;
    private String sid;
    private String jgdm;
    private String dwmc;//单位名称
    private String wbfr;//维保负责人
    private String wbfrsj;//维保负责人手机
    private String fzr;//负责人
    private String fzrdh;//负责人电话
    private String fzrsj;//负责人手机
    private String jyr;//经营人
    private String jyrdh;//经营人电话
    private String jyrsj;//经营人手机
    private String fax;//传真
    private String area;//区域
    /**
     * One String carries the whole coordinate value, and this class neither splits nor checks it.
     */
    private String dwjwd;//单位经纬度
    private String dwdz;//单位地址
    /**
     * Like dwjwd, a single unparsed String; this class performs no range test with it.
     */
    private String jwfw;//经纬范围
    private String sysdatetime;
    private String wbid;
    /**
     * The only primitive field: Gson leaves it at 0 when the JSON has no userkind key, so a
     * missing kind reads the same as kind 0, while a non-numeric value makes parsing fail with
     * JsonSyntaxException.
     */
    private int userkind;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserpwd() {
        return userpwd;
    }

    /**
     * Stores the password text unchanged; no hashing, trimming or null check happens here.
     */
    public void setUserpwd(String userpwd) {
        this.userpwd = userpwd;
    }

    public String getPerit_code() {
        return perit_code;
    }

    public void setPerit_code(String perit_code) {
        this.perit_code = perit_code;
    }

    public String getWb_yxrq() {
        return wb_yxrq;
    }

    public void setWb_yxrq(String wb_yxrq) {
        this.wb_yxrq = wb_yxrq;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getJgdm() {
        return jgdm;
    }

    public void setJgdm(String jgdm) {
        this.jgdm = jgdm;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getWbfr() {
        return wbfr;
    }

    public void setWbfr(String wbfr) {
        this.wbfr = wbfr;
    }

    public String getWbfrsj() {
        return wbfrsj;
    }

    public void setWbfrsj(String wbfrsj) {
        this.wbfrsj = wbfrsj;
    }

    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    public String getFzrdh() {
        return fzrdh;
    }

    public void setFzrdh(String fzrdh) {
        this.fzrdh = fzrdh;
    }

    public String getFzrsj() {
        return fzrsj;
    }

    public void setFzrsj(String fzrsj) {
        this.fzrsj = fzrsj;
    }

    public String getJyr() {
        return jyr;
    }

    public void setJyr(String jyr) {
        this.jyr = jyr;
    }

    public String getJyrdh() {
        return jyrdh;
    }

    public void setJyrdh(String jyrdh) {
        this.jyrdh = jyrdh;
    }

    public String getJyrsj() {
        return jyrsj;
    }

    public void setJyrsj(String jyrsj) {
        this.jyrsj = jyrsj;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDwjwd() {
        return dwjwd;
    }

    public void setDwjwd(String dwjwd) {
        this.dwjwd = dwjwd;
    }

    public String getDwdz() {
        return dwdz;
    }

    public void setDwdz(String dwdz) {
        this.dwdz = dwdz;
    }

    public String getJwfw() {
        return jwfw;
    }

    public void setJwfw(String jwfw) {
        this.jwfw = jwfw;
    }

    public String getSysdatetime() {
        return sysdatetime;
    }

    public void setSysdatetime(String sysdatetime) {
        this.sysdatetime = sysdatetime;
    }

    public String getWbid() {
        return wbid;
    }

    public void setWbid(String wbid) {
        this.wbid = wbid;
    }

    public int getUserkind() {
        return userkind;
    }

    /**
     * Accepts any int, since this class enforces no range of kinds.
     */
    public void setUserkind(int userkind) {
        this.userkind = userkind;
    }


}
