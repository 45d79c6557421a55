/*
 * Parses a login response with SAX into a single UserInfo. The object is created when a columnrow
 * element opens, and its name and realname are filled from the text of those elements when they
 * close. As in the other handlers, characters appends to a buffer that startElement empties, so
 * each leaf's text stands alone.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import android.util.Log;

import com.zalberia.ElevatorManagerWZ.entity.UserInfo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Title: LoginHandler.java
 * @Description: 登录信息模块的解析文件
 *
 */
public class LoginHandler extends DefaultHandler {
    private final String TAG = "LoginHandler";
    /**
     * Public so callers can read the result after parsing; if the response holds several columnrow
     * elements, only the last one remains here.
     */
    public UserInfo userInfo = null;
    private StringBuilder text;
    public final String ELE_ROOT = "login";
    public final String ELE_USER_INFO = "columnrow";
    public final String NAME = "name";
    public final String REAL_NAME = "realname";

    public LoginHandler(){
        text = new StringBuilder();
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
    public void endDocument() throws SAXException {
        super.endDocument();
        Log.d("asd","End document...");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        text.setLength(0);
        if (localName.equalsIgnoreCase(ELE_ROOT)) {
        } else if (localName.equalsIgnoreCase(ELE_USER_INFO)) {
            // The name and realname branches write only to this object, so they need an enclosing
            // columnrow opened first.
            userInfo = new UserInfo();
        }
    }

    /**
     * 每次读取到标记节点中的信息时，调用该函数，同一节点的文本可能分多次读取，故在此追加
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        text.append(String.valueOf(ch, start, length));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The root and columnrow end tags need no action; their empty branches only keep them from
        // reaching the field checks.
        if (localName.equalsIgnoreCase(ELE_ROOT)) {

        } else if (localName.equalsIgnoreCase(ELE_USER_INFO)) {

        } else if (localName.equalsIgnoreCase(NAME)) {

            userInfo.setName(text.toString());
        } else if (localName.equalsIgnoreCase(REAL_NAME)) {

            userInfo.setRealname(text.toString());
        }
    }
}
