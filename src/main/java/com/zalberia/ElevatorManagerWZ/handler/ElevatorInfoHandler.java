/*
 * Parses an elevator-record XML response with SAX into a list of ElevatorInfo objects and a total
 * record count. A news element creates the list, or empties and reuses it. Each columnrow element
 * starts a fresh ElevatorInfo, which is appended when the row closes. The text of each leaf
 * element is copied into the matching field of the current row. Text is gathered in one buffer
 * that characters fills and startElement empties, and the shared instance from getInit keeps its
 * list and count between parses for callers to read through the getters.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import android.util.Log;

import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Title: ElevatorInfoHandler.java
 * @Description: 电梯档案信息模块的解析文件
 *
 */
public class ElevatorInfoHandler extends DefaultHandler {
    private final String TAG = "ElevatorInfoHandler";

    /**
     * Null until the first news element. After that the same list object is cleared and reused, so
     * a list returned earlier by getElevatorInfoList is emptied when the next document's news
     * element starts.
     */
    private List<ElevatorInfo> elevatorInfoList;  // 需要的电梯档案基本信息显示list<>中
    /**
     * Set only when a recordcount element closes and not reset when a parse starts, so a document
     * without recordcount leaves the previous value in place.
     */
    private int pageCount;  // 从xml文件里解析的显示总的电梯档案的数量
    /**
     * The row being filled, replaced at every columnrow start; field elements need an enclosing
     * columnrow so their setters have a target.
     */
    private ElevatorInfo elevatorInfo;  // 需要显示的每部电梯的基本信息，向
    /**
     * Holds character data for the element being read; startElement empties it and endElement
     * reads it without trimming.
     */
    private StringBuilder text;  // 临时变量，用于存储每次在xml标记中间提取的信息，以便下次听过使用

    /**
     * Created lazily by getInit and kept for the life of the class, so its list and count persist
     * across parses; the public constructor can still make separate instances.
     */
    private static ElevatorInfoHandler init = null; // ElevatorInfoHandler单例实例

    public ElevatorInfoHandler(){
        elevatorInfo = null;
        elevatorInfoList = null;
        text = new StringBuilder();
    }

    public static ElevatorInfoHandler getInit(){
        if(init == null){
            init = new ElevatorInfoHandler();
        }
        return init;
    }

    /**
     * 文档开始解析时，调用该函数
     */
    @Override
    public void startDocument() throws SAXException {
        Log.d("asd","Start document...");
        super.startDocument();
    }
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Emptying the buffer here rather than in endElement means a leaf element's text leaves
        // out whitespace between earlier tags. Text after a child's end tag still gets appended,
        // but no parent branch reads it.
        text.setLength(0);
        // A news element marks a new result set, so rows from an earlier parse are dropped before
        // new ones are added.
        if(localName.equalsIgnoreCase("news")){
            if (elevatorInfoList == null) {
                elevatorInfoList = new ArrayList<ElevatorInfo>();
            } else {
                elevatorInfoList.clear();
            }
        }else if(localName.equalsIgnoreCase("columnrow")){
            // A new object per row, so values from the previous row are not carried over.
            elevatorInfo = new ElevatorInfo();
        }
    }

    /**
     * 每次读取到标记节点中的信息时，调用该函数，同一节点的文本可能分多次读取，故在此追加
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // If a value such as 12A arrives in two calls, first 12 and then A, the buffer holds 12A
        // by the time endElement reads it.
        text.append(String.valueOf(ch, start, length));
    }
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        Log.d("asd","End document...");
    }

    /**
     * 当读取到一个XML节点的末端时，调用该函数
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Compares whole closing tag names case-insensitively, so ElevatorNo never matches
        // ElevatorNo_BAK and EquAddress never matches EquAddressInt. Tags that are not listed are
        // ignored, and every value is stored as the raw string.
        if(localName.equalsIgnoreCase("news")){
        }else if(localName.equalsIgnoreCase("columnrow")){
            // Relies on an earlier news element, because the list is created only there.
            elevatorInfoList.add(elevatorInfo);
        }else if(localName.equalsIgnoreCase("recordcount")){
            // Integer.parseInt accepts no surrounding whitespace: a body of 25 gives 25, while "
            // 25" or an empty body throws NumberFormatException, which ends the parse.
            pageCount = Integer.parseInt(text.toString());
        }else if(localName.equalsIgnoreCase("ID")){
            // Each branch below copies the buffered text into the current row unchanged, so a body
            // of " A01 " is stored with its spaces.
            elevatorInfo.setID(text.toString());
        }else if(localName.equalsIgnoreCase("ElevatorNo")){
            elevatorInfo.setElevatorNo(text.toString());
        }else if(localName.equalsIgnoreCase("ElevatorID")){
            elevatorInfo.setElevatorID(text.toString());
        }else if(localName.equalsIgnoreCase("Sid")){
            elevatorInfo.setSid(text.toString());
        }else if(localName.equalsIgnoreCase("sid_BaseOrgMain")){
            elevatorInfo.setSid_BaseOrgMain(text.toString());
        }else if(localName.equalsIgnoreCase("sid_wbOrgMain")){
            elevatorInfo.setSid_wbOrgMain(text.toString());
        }else if(localName.equalsIgnoreCase("MaiOrgCode")){
            elevatorInfo.setMaiOrgCode(text.toString());
        }else if(localName.equalsIgnoreCase("MaiOrgName")){
            elevatorInfo.setMaiOrgName(text.toString());
        }else if(localName.equalsIgnoreCase("ElevatorLocation")){
            elevatorInfo.setElevatorLocation(text.toString());
        }else if(localName.equalsIgnoreCase("JWD")){
            elevatorInfo.setJWD(text.toString());
        }else if(localName.equalsIgnoreCase("Pingpai")){
            elevatorInfo.setPingpai(text.toString());
        }else if(localName.equalsIgnoreCase("Type")){
            elevatorInfo.setType(text.toString());
        }else if(localName.equalsIgnoreCase("czm")){
            elevatorInfo.setCzm(text.toString());
        }else if(localName.equalsIgnoreCase("ckjd")){
            elevatorInfo.setCkjd(text.toString());
        }else if(localName.equalsIgnoreCase("DTCS")){
            elevatorInfo.setDTCS(text.toString());
        }else if(localName.equalsIgnoreCase("UseDWjgdm")){
            elevatorInfo.setUseDWjgdm(text.toString());
        }else if(localName.equalsIgnoreCase("UseUnit")){
            elevatorInfo.setUseUnit(text.toString());
        }else if(localName.equalsIgnoreCase("Jyzjgdm")){
            elevatorInfo.setJyzjgdm(text.toString());
        }else if(localName.equalsIgnoreCase("Jyzjgmc")){
            elevatorInfo.setJyzjgmc(text.toString());
        }else if(localName.equalsIgnoreCase("WBDWjgdm")){
            elevatorInfo.setWBDWjgdm(text.toString());
        }else if(localName.equalsIgnoreCase("WBDW")){
            elevatorInfo.setWBDW(text.toString());
        }else if(localName.equalsIgnoreCase("ComDepartment")){
            elevatorInfo.setComDepartment(text.toString());
        }else if(localName.equalsIgnoreCase("Contact")){
            elevatorInfo.setContact(text.toString());
        }else if(localName.equalsIgnoreCase("Telephone")){
            elevatorInfo.setTelephone(text.toString());
        }else if(localName.equalsIgnoreCase("Cellphone")){
            elevatorInfo.setCellphone(text.toString());
        }else if(localName.equalsIgnoreCase("SafManDepartment")){
            elevatorInfo.setSafManDepartment(text.toString());
        }else if(localName.equalsIgnoreCase("AQGLRY")){
            elevatorInfo.setAQGLRY(text.toString());
        }else if(localName.equalsIgnoreCase("AQGLRYTEL")){
            elevatorInfo.setAQGLRYTEL(text.toString());
        }else if(localName.equalsIgnoreCase("AQGLRYMT")){
            elevatorInfo.setAQGLRYMT(text.toString());
        }else if(localName.equalsIgnoreCase("SysDatetime")){
            elevatorInfo.setSysDatetime(text.toString());
        }else if(localName.equalsIgnoreCase("EquName")){
            elevatorInfo.setEquName(text.toString());
        }else if(localName.equalsIgnoreCase("EquIntCode")){
            elevatorInfo.setEquIntCode(text.toString());
        }else if(localName.equalsIgnoreCase("EquModel")){
            elevatorInfo.setEquModel(text.toString());
        }else if(localName.equalsIgnoreCase("ProCode")){
            elevatorInfo.setProCode(text.toString());
        }else if(localName.equalsIgnoreCase("SuiOccasion")){
            elevatorInfo.setSuiOccasion(text.toString());
        }else if(localName.equalsIgnoreCase("UseEnvironment")){
            elevatorInfo.setUseEnvironment(text.toString());
        }else if(localName.equalsIgnoreCase("EquLevel")){
            elevatorInfo.setEquLevel(text.toString());
        }else if(localName.equalsIgnoreCase("SafLevel")){
            elevatorInfo.setSafLevel(text.toString());
        }else if(localName.equalsIgnoreCase("EquDepCase")){
            elevatorInfo.setEquDepCase(text.toString());
        }else if(localName.equalsIgnoreCase("EquSortCode")){
            elevatorInfo.setEquSortCode(text.toString());
        }else if(localName.equalsIgnoreCase("EquSortName")){
            elevatorInfo.setEquSortName(text.toString());
        }else if(localName.equalsIgnoreCase("EquAreaCode")){
            elevatorInfo.setEquAreaCode(text.toString());
        }else if(localName.equalsIgnoreCase("EquRegState")){
            elevatorInfo.setEquRegState(text.toString());
        }else if(localName.equalsIgnoreCase("EquUseState")){
            elevatorInfo.setEquUseState(text.toString());
        }else if(localName.equalsIgnoreCase("Import")){
            elevatorInfo.setImport(text.toString());
        }else if(localName.equalsIgnoreCase("ManOrgName")){
            elevatorInfo.setManOrgName(text.toString());
        }else if(localName.equalsIgnoreCase("Prodate")){
            elevatorInfo.setProdate(text.toString());
        }else if(localName.equalsIgnoreCase("UseDate")){
            elevatorInfo.setUseDate(text.toString());
        }else if(localName.equalsIgnoreCase("EquAddressInt")){
            elevatorInfo.setEquAddressInt(text.toString());
        }else if(localName.equalsIgnoreCase("EquAddress")){
            elevatorInfo.setEquAddress(text.toString());
        }else if(localName.equalsIgnoreCase("UseCerCode")){
            elevatorInfo.setUseCerCode(text.toString());
        }else if(localName.equalsIgnoreCase("KeyWatLevel")){
            elevatorInfo.setKeyWatLevel(text.toString());
        }else if(localName.equalsIgnoreCase("EquParAbstract")){
            elevatorInfo.setEquParAbstract(text.toString());
        }else if(localName.equalsIgnoreCase("RepNo")){
            elevatorInfo.setRepNo(text.toString());
        }else if(localName.equalsIgnoreCase("InsVerdict")){
            elevatorInfo.setInsVerdict(text.toString());
        }else if(localName.equalsIgnoreCase("InsDate")){
            elevatorInfo.setInsDate(text.toString());
        }else if(localName.equalsIgnoreCase("NextInsDate")){
            elevatorInfo.setNextInsDate(text.toString());
        }else if(localName.equalsIgnoreCase("ElevatorNo_BAK")){
            elevatorInfo.setElevatorNo_BAK(text.toString());
        }
    }

    /**
     * Returns the shared list itself, so later parses by the same handler change what the caller
     * holds. Returns null if no news element has been read.
     */
    public List<ElevatorInfo> getElevatorInfoList(){
        return elevatorInfoList;
    }

    /**
     * Replaces the list; the next news element clears and fills the supplied list instead of
     * creating one, unless null is passed.
     */
    public void setElevatorInfoList(List<ElevatorInfo> elevatorInfoList){
        this.elevatorInfoList = elevatorInfoList;
    }

    /**
     * Returns the last parsed recordcount, or 0 if none has been read yet.
     */
    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
