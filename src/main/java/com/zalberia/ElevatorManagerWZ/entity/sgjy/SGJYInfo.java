/*
 * Holds one record of about fifty text values as a plain serializable bean: each field has a
 * getter and a setter, and the class has no other logic. Every field is a String, including those
 * whose names end in Date or Datetime, so nothing here parses, validates or converts a value. A
 * field that was never set reads back as null. SGJYList carries these records in a list alongside
 * a count.
 */
package com.zalberia.ElevatorManagerWZ.entity.sgjy;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java serialization; because every field
 * is a String, which is itself serializable, the whole object can be written with no extra
 * handling.
 */
public class SGJYInfo implements Serializable {
	/**
	 * All fields are private and the class exposes them only through the accessors below; fields
	 * are declared in a different order from the accessors, which has no effect on behaviour.
	 */
	private String id;
	private String SGNo;
	private String Sgclr;
	private String JGDM;
	private String HJDH;

	/**
	 * Prodate, StarDatetime, EndDatetime, SysDatetime, InsDate and NextInsDate are kept as raw
	 * text; whatever format they follow is set by the code that fills them and is not checked
	 * here.
	 */
	private String Prodate;
	private String StarDatetime;
	private String jykind;
	private String EndDatetime;
	private String dtgzry;
	private String SGZTKind;
	private String SGZTNO;
	private String SGZT;
	private String SGOTHER;
	private String SysDatetime;
	private String SGYY;
	private String jyzid;
	private String ElevatorID;
	private String Pingpai;
	private String Type;
	private String czm;
	private String ckjd;
	private String DTCS;
	private String sgxxZT;
	private String UseUnit;
	private String WBDWjgdm;
	private String Sid_ElevatorMain;
	private String ElevatorNo;
	private String WBDW;
	private String AQGLRY;
	private String AQGLRYTEL;
	private String AQGLRYMT;
	private String EquName;
	private String EquModel;
	private String EquSortCode;
	private String EquAreaCode;
	private String EquRegState;
	private String EquUseState;
	private String ManOrgName;
	private String InsVerdict;
	private String InsDate;
	private String NextInsDate;
	/**
	 * Sgclr2 is stored apart from Sgclr; setting one never changes the other.
	 */
	private String Sgclr2;
	private String EquParAbstract;
	private String JWD;
    /**
     * Unlike Sid_ElevatorMain, this name starts in lower case, so its accessors are
     * getSid_wbOrgMain and setSid_wbOrgMain, and callers must match that case exactly.
     */
    private String sid_wbOrgMain;

	public String getJWD() {
		return JWD;
	}

	/**
	 * The parameter has exactly the field's name, so the this. prefix is required; without it the
	 * assignment would write the parameter to itself and leave the field null.
	 */
	public void setJWD(String JWD) {
		this.JWD = JWD;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSGNo() {
		return SGNo;
	}

	/**
	 * The parameter sGNo differs from the field SGNo only in case, and Java names are
	 * case-sensitive, so the parameter does not shadow the field and the bare assignment reaches
	 * it; renaming the parameter to SGNo would make this.SGNo necessary. The other setters of
	 * capitalised fields rely on the same rule.
	 */
	public void setSGNo(String sGNo) {
		SGNo = sGNo;
	}

	public String getSgclr() {
		return Sgclr;
	}

	public void setSgclr(String sgclr) {
		Sgclr = sgclr;
	}

	public String getJGDM() {
		return JGDM;
	}

	public void setJGDM(String jGDM) {
		JGDM = jGDM;
	}

	public String getHJDH() {
		return HJDH;
	}

	public void setHJDH(String hJDH) {
		HJDH = hJDH;
	}

	public String getStarDatetime() {
		return StarDatetime;
	}

	public void setStarDatetime(String starDatetime) {
		StarDatetime = starDatetime;
	}

	public String getEndDatetime() {
		return EndDatetime;
	}

	public void setEndDatetime(String endDatetime) {
		EndDatetime = endDatetime;
	}

	public String getSGZTKind() {
		return SGZTKind;
	}

	public void setSGZTKind(String sGZTKind) {
		SGZTKind = sGZTKind;
	}

	public String getSGZTNO() {
		return SGZTNO;
	}

	public void setSGZTNO(String sGZTNO) {
		SGZTNO = sGZTNO;
	}

	public String getSGZT() {
		return SGZT;
	}

	public void setSGZT(String sGZT) {
		SGZT = sGZT;
	}

	public String getSGOTHER() {
		return SGOTHER;
	}

	public void setSGOTHER(String sGOTHER) {
		SGOTHER = sGOTHER;
	}

	public String getSysDatetime() {
		return SysDatetime;
	}

	public void setSysDatetime(String sysDatetime) {
		SysDatetime = sysDatetime;
	}

	public String getSGYY() {
		return SGYY;
	}

	public void setSGYY(String sGYY) {
		SGYY = sGYY;
	}

	public String getJyzid() {
		return jyzid;
	}

	public void setJyzid(String jyzid) {
		this.jyzid = jyzid;
	}

	public String getElevatorID() {
		return ElevatorID;
	}

	public void setElevatorID(String elevatorID) {
		ElevatorID = elevatorID;
	}

	public String getPingpai() {
		return Pingpai;
	}

	public void setPingpai(String pingpai) {
		Pingpai = pingpai;
	}

	/**
	 * getType is an ordinary getter for the Type field; it returns the stored String and has
	 * nothing to do with the object's Java class.
	 */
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

	public void setDTCS(String dTCS) {
		DTCS = dTCS;
	}

	public String getSgxxZT() {
		return sgxxZT;
	}

	public void setSgxxZT(String sgxxZT) {
		this.sgxxZT = sgxxZT;
	}

	public String getUseUnit() {
		return UseUnit;
	}

	public void setUseUnit(String useUnit) {
		UseUnit = useUnit;
	}

	public String getSid_ElevatorMain() {
		return Sid_ElevatorMain;
	}

	public void setSid_ElevatorMain(String sid_ElevatorMain) {
		Sid_ElevatorMain = sid_ElevatorMain;
	}

	public String getElevatorNo() {
		return ElevatorNo;
	}

	public void setElevatorNo(String elevatorNo) {
		ElevatorNo = elevatorNo;
	}

	public String getWBDWjgdm() {
		return WBDWjgdm;
	}

	public void setWBDWjgdm(String wBDWjgdm) {
		WBDWjgdm = wBDWjgdm;
	}

	public String getWBDW() {
		return WBDW;
	}

	public void setWBDW(String wBDW) {
		WBDW = wBDW;
	}

	public String getAQGLRY() {
		return AQGLRY;
	}

	public void setAQGLRY(String aQGLRY) {
		AQGLRY = aQGLRY;
	}

	public String getAQGLRYTEL() {
		return AQGLRYTEL;
	}

	public void setAQGLRYTEL(String aQGLRYTEL) {
		AQGLRYTEL = aQGLRYTEL;
	}

	public String getAQGLRYMT() {
		return AQGLRYMT;
	}

	public void setAQGLRYMT(String aQGLRYMT) {
		AQGLRYMT = aQGLRYMT;
	}

	public String getEquName() {
		return EquName;
	}

	public void setEquName(String equName) {
		EquName = equName;
	}

	public String getEquModel() {
		return EquModel;
	}

	public void setEquModel(String equModel) {
		EquModel = equModel;
	}

	public String getEquSortCode() {
		return EquSortCode;
	}

	public void setEquSortCode(String equSortCode) {
		EquSortCode = equSortCode;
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

	public String getManOrgName() {
		return ManOrgName;
	}

	public void setManOrgName(String manOrgName) {
		ManOrgName = manOrgName;
	}

	/**
	 * From here on, the accessor pairs no longer follow field order, for example NextInsDate comes
	 * before InsVerdict and InsDate; only the method names matter to callers.
	 */
	public String getNextInsDate() {
		return NextInsDate;
	}

	public void setNextInsDate(String nextInsDate) {
		NextInsDate = nextInsDate;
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

	public String getSgclr2() {
		return Sgclr2;
	}

	public void setSgclr2(String sgclr2) {
		Sgclr2 = sgclr2;
	}

	public String getJykind() {
		return jykind;
	}

	public void setJykind(String jykind) {
		this.jykind = jykind;
	}

	public String getDtgzry() {
		return dtgzry;
	}

	public void setDtgzry(String dtgzry) {
		this.dtgzry = dtgzry;
	}

	public String getEquParAbstract() {
		return EquParAbstract;
	}

	public void setEquParAbstract(String equParAbstract) {
		EquParAbstract = equParAbstract;
	}

	public String getProdate() {
		return Prodate;
	}

	public void setProdate(String prodate) {
		Prodate = prodate;
	}

	public String getSid_wbOrgMain() {
		return sid_wbOrgMain;
	}

	public void setSid_wbOrgMain(String sid_wbOrgMain) {
		this.sid_wbOrgMain = sid_wbOrgMain;
	}
}
