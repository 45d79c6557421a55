/*
 * Holds four String values with accessors that store and return them unchanged. The getters are
 * declared in a different order from the fields, which has no effect on behaviour.
 */
package com.zalberia.ElevatorManagerWZ.entity;

import java.io.Serializable;

public class SgContentInfo implements Serializable {
    private String Sgyy;
    private String sgClr;
    private String sgClzt;
    private String sgTime;

    public String getSgClzt() {
        return sgClzt;
    }

    public void setSgClzt(String sgClzt) {
        this.sgClzt = sgClzt;
    }

    public String getSgTime() {
        return sgTime;
    }

    public void setSgTime(String sgTime) {
        this.sgTime = sgTime;
    }

    public String getSgClr() {
        return sgClr;
    }

    public void setSgClr(String sgClr) {
        this.sgClr = sgClr;
    }

    public String getSgyy() {
        return Sgyy;
    }

    /**
     * Field Sgyy and parameter sgyy differ only in case, so the assignment needs no this.
     * Introspection still names the property sgyy.
     */
    public void setSgyy(String sgyy) {
        Sgyy = sgyy;
    }
}
