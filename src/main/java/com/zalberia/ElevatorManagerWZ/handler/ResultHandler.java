/*
 * A SAX handler that gathers every character chunk of the parsed document into one string.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 读取只有一个元素的返回结果，如 &lt;boolean xmlns="http://tempuri.org/"&gt;false&lt;/boolean&gt;
 */
public class ResultHandler extends DefaultHandler {

    /**
     * 元素中的文本
     */
    private StringBuilder text = new StringBuilder();

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // A parser may split one text node over several calls, so chunks are appended rather than
        // replaced.
        text.append(ch, start, length);
    }

    public String getStr() {
        // Trimming drops the surrounding whitespace, so a value with line breaks around it still
        // reads cleanly.
        return text.toString().trim();
    }
}
