/*
 * Parses a maintenance-record XML response with SAX into a list of OverHaulInfo objects and a
 * total record count, in the same way as the elevator-record handler. A news element resets the
 * list, and each columnrow creates a record that is added when it closes. Leaf elements copy their
 * buffered text into the current record.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import android.util.Log;

import com.zalberia.ElevatorManagerWZ.entity.OverHaulInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Title: OverHaulHandler.java
 * @Description: 保养单信息模块的解析文件
 *
 */
public class OverHaulHandler extends DefaultHandler {
    private final String TAG = "OverHaulHandler";

    /**
     * Created at the first news element and cleared, not replaced, on later ones, so a list
     * obtained from the getter is emptied by the next parse.
     */
    private List<OverHaulInfo> overHaulInfoList;  // 每个电梯对应的保养单list
    /**
     * Set when recordcount closes and kept across parses until another recordcount arrives; 0
     * before any.
     */
    private int pageCount;  // 需要显示的总的保养单个数
    private OverHaulInfo overHaulInfo;  // 需要保存的单个保养单信息，在显示在以后list里面
    private StringBuilder text;

    /**
     * The shared instance from getInit; its list and count carry over between the parses that use
     * it.
     */
    private static OverHaulHandler init = null;  // OverHaulHandler对象实例

    public OverHaulHandler(){
        overHaulInfo = null;
        text = new StringBuilder();
        overHaulInfoList = null;
    }

    public static OverHaulHandler getInit(){
        if(init == null){
            init = new OverHaulHandler();
        }
        return init;
    }

    @Override
    public void startDocument() throws SAXException {
        Log.d(TAG, "Start document...");
        super.startDocument();
    }
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        Log.d(TAG, "End document...");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // Clearing the buffer at each start tag leaves only a leaf element's own text in it when
        // that element closes.
        text.setLength(0);
        if (localName.equalsIgnoreCase("news")) {
            if (overHaulInfoList == null) {
                overHaulInfoList = new ArrayList<OverHaulInfo>();
            } else {
                overHaulInfoList.clear();
            }
        } else if (localName.equalsIgnoreCase("columnrow")) {
            overHaulInfo = new OverHaulInfo();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // 同一节点的文本可能分多次读取，故在此追加
        text.append(String.valueOf(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Tag names are compared case-insensitively, so id here also matches ID. Unlisted tags are
        // skipped, and text is stored untrimmed.
        if (localName.equalsIgnoreCase("news")) {

        } else if (localName.equalsIgnoreCase("columnrow")) {
            // Requires an earlier news element, because the list is created only there.
            overHaulInfoList.add(overHaulInfo);
        } else if (localName.equalsIgnoreCase("recordcount")) {
            // A body such as 40 sets the count to 40; whitespace or an empty body makes
            // Integer.parseInt throw NumberFormatException.
            pageCount = Integer.parseInt(text.toString());
        } else if (localName.equalsIgnoreCase("id")) {
            overHaulInfo.setOverId(text.toString());
        } else if (localName.equalsIgnoreCase("ElevatorNo")) {
            overHaulInfo.setOverElevatorNo(text.toString());
        } else if (localName.equalsIgnoreCase("Over_Gzwz")) {
            overHaulInfo.setOverGzwz(text.toString());
        } else if (localName.equalsIgnoreCase("Over_Wxry")) {
            overHaulInfo.setOverWxry(text.toString());
        } else if (localName.equalsIgnoreCase("Over_StartDate")) {
            overHaulInfo.setOverStartDate(text.toString());
        } else if (localName.equalsIgnoreCase("Over_EndDate")) {
            overHaulInfo.setOverEndDate(text.toString());
        } else if (localName.equalsIgnoreCase("Over_GzyyNr")) {
            overHaulInfo.setOverGzyyNr(text.toString());
        } else if (localName.equalsIgnoreCase("Over_WxgcHq")) {
            overHaulInfo.setOverWxgcHq(text.toString());
        } else if (localName.equalsIgnoreCase("Over_Jdjl")) {
            overHaulInfo.setOverJdjl(text.toString());
        } else if (localName.equalsIgnoreCase("Over_Jyr")) {
            overHaulInfo.setOverJyr(text.toString());
        } else if (localName.equalsIgnoreCase("Over_bz")) {
            overHaulInfo.setOverbz(text.toString());
        } else if (localName.equalsIgnoreCase("Systemdate")) {
            overHaulInfo.setOverSystemdate(text.toString());
        }
    }

    /**
     * Returns the live list, which stays null until a news element has been parsed.
     */
    public List<OverHaulInfo> getOverHaulInfoList(){
        return overHaulInfoList;
    }

    /**
     * A list set here is the one the next news element clears and refills.
     */
    public void setOverHaulInfoList(List<OverHaulInfo> overHaulInfoList){
        this.overHaulInfoList = overHaulInfoList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
