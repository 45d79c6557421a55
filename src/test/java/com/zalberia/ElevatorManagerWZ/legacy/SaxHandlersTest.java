package com.zalberia.ElevatorManagerWZ.legacy;

import static org.junit.Assert.assertEquals;

import com.zalberia.ElevatorManagerWZ.entity.SgContentInfo;
import com.zalberia.ElevatorManagerWZ.handler.SgContentHandler;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The SAX handlers of handler/ read the ElevatorXxx.asmx answers. */
@RunWith(RobolectricTestRunner.class)
public class SaxHandlersTest {

    static void parse(org.xml.sax.ContentHandler handler, String xml) throws Exception {
        SAXParserFactory f = SAXParserFactory.newInstance();
        f.setNamespaceAware(true);
        XMLReader reader = f.newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void sgContentHandlerReadsRowsAndStatusCodes() throws Exception {
        SgContentHandler handler = new SgContentHandler();
        parse(handler, "<?xml version=\"1.0\" encoding=\"utf-8\"?><news>"
                + "<columnrow><ZTSJ>2024-05-01 10:00</ZTSJ><BJR>张三</BJR><ShiYin>困人</ShiYin><SGZTNO>3</SGZTNO></columnrow>"
                + "<columnrow><ZTSJ>2024-05-01 11:00</ZTSJ><BJR>李四</BJR><ShiYin>完成</ShiYin><SGZTNO>1</SGZTNO></columnrow>"
                + "</news>");
        assertEquals(2, handler.sgContentInfoList.size());
        SgContentInfo first = handler.sgContentInfoList.get(0);
        assertEquals("张三", first.getSgClr());
        assertEquals("救援已抵达现场", first.getSgClzt());
        assertEquals("", handler.sgContentInfoList.get(1).getSgClzt());
    }
}
