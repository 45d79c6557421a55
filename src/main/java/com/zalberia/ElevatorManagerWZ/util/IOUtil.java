/*
 * Turns a string into a stream of its UTF-8 bytes, so stream-based parsers can read text that
 * arrived as a String.
 */
package com.zalberia.ElevatorManagerWZ.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;

public class IOUtil {

    /**
     * 把接口返回的XML字符串转成UTF-8字节流，供SAX解析
     */
    public static InputStream getStringInputStream(String str) {
        return new ByteArrayInputStream(str.getBytes(Charset.forName("UTF-8")));
    }
}
