/*
 * Pairs two String values, nameNo and nameNum, with plain accessors. It is the only entity here
 * that does not implement Serializable, so serializing an object graph that contains one throws
 * NotSerializableException.
 */
package com.zalberia.ElevatorManagerWZ.entity;

public class SGYYInfo {
    private String nameNo;
    private String nameNum;

    public String getNameNo() {
        return nameNo;
    }

    public void setNameNo(String nameNo) {
        this.nameNo = nameNo;
    }

    public String getNameNum() {
        return nameNum;
    }

    public void setNameNum(String nameNum) {
        this.nameNum = nameNum;
    }
}
