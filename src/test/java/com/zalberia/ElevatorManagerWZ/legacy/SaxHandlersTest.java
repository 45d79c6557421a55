/*
 * Fetches answers from the stub server (through LegacyJobsTest.read) or takes inline XML, feeds
 * them to one SAX ContentHandler per call, and checks what that handler collected. The parse and
 * parseText helpers are shared by every test: each call builds a fresh JAXP XMLReader and returns
 * the handler it was given, so a test can chain straight into a getter. StubServer.freshData
 * reseeds the server once for the class, and the counts asserted below assume that seed. The last
 * test runs DTDWListAsyncTask under Robolectric instead of a handler.
 */
package com.zalberia.ElevatorManagerWZ.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zalberia.ElevatorManagerWZ.StubServer;
import com.zalberia.ElevatorManagerWZ.entity.ElevatorInfo;
import com.zalberia.ElevatorManagerWZ.entity.SgContentInfo;
import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;
import com.zalberia.ElevatorManagerWZ.handler.ElevatorInfoHandler;
import com.zalberia.ElevatorManagerWZ.handler.LoginHandler;
import com.zalberia.ElevatorManagerWZ.handler.OverHaulHandler;
import com.zalberia.ElevatorManagerWZ.handler.ResultHandler;
import com.zalberia.ElevatorManagerWZ.handler.SGJYHandler;
import com.zalberia.ElevatorManagerWZ.handler.SGYYHandler;
import com.zalberia.ElevatorManagerWZ.handler.SgContentHandler;
import com.zalberia.ElevatorManagerWZ.webservice.DTDWListAsyncTask;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** The SAX handlers of handler/ and the SOAP readers of webservice/ on the answers of ElevatorXxx.asmx. */
@RunWith(RobolectricTestRunner.class)
public class SaxHandlersTest {

    /**
     * Login query for the seeded user; it opens with ? so paths can append further parameters with
     * &.
     */
    static final String USER = "?username=wb01&password=123456";

    @BeforeClass
    public static void server() {
        // Runs once before all tests; row counts such as four accidents and two search matches
        // depend on this seed.
        StubServer.freshData();
    }

    /** GET ElevatorXxx.asmx/path, its answer parsed as the screens parse it */
    static <H extends org.xml.sax.ContentHandler> H parse(H handler, String path) throws Exception {
        // Server answers and inline XML take the same route through parseText, so both are parsed
        // identically.
        return parseText(handler, LegacyJobsTest.read(path));
    }

    static <H extends org.xml.sax.ContentHandler> H parseText(H handler, String xml) throws Exception {
        // A new parser for each call, so one handler can be parsed twice (as in the SGYY test)
        // without sharing reader state.
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        // Character input: the parser reads the text as already decoded characters.
        reader.parse(new InputSource(new StringReader(xml)));
        // Returning the same handler lets callers write parse(new X(), path).getList() in one
        // expression.
        return handler;
    }

    @Test
    public void elevatorInfoHandlerReadsOnePageOfTheSearchAndTheTotal() throws Exception {
        // With Top=1, page 2 of the search holds only the second match.
        ElevatorInfoHandler handler = parse(new ElevatorInfoHandler(),
                "/DTDWList" + USER + "&SqlWhereVV=%E7%93%AF%E6%B1%9F&PageIndex=2&Top=1");
        // getPageCount holds the total record count, not a number of pages: the empty-page test
        // below gets 4 from four rows at Top=10, and here 2 means the search matched two rows.
        assertEquals(2, handler.getPageCount());
        assertEquals(1, handler.getElevatorInfoList().size());
        ElevatorInfo info = handler.getElevatorInfoList().get(0);
        assertEquals("1004", info.getSid());
        assertEquals("梯12浙C0004", info.getUseCerCode());
    }

    @Test
    public void overHaulHandlerReadsTheRepairsOfOneAccident() throws Exception {
        // The SqlWhere parameter selects the repairs of accident SG0003.
        OverHaulHandler handler = parse(new OverHaulHandler(),
                "/GetListShow?Table=Overhaul&Filedname=id&SqlWhere=SGNo%3D%27SG0003%27&Top=20&PageIndex=1");
        assertEquals(1, handler.getOverHaulInfoList().size());
        assertEquals("层门锁故障", handler.getOverHaulInfoList().get(0).getOverGzyyNr());
        assertEquals("困人救援后维修", handler.getOverHaulInfoList().get(0).getOverbz());
    }

    @Test
    public void sgyyHandlerReadsTheCategoriesAndTheCausesOfOne() throws Exception {
        // One handler, two parses: kind=0 gives three categories and kind=2 gives two causes, so
        // the second parse replaces the list instead of appending to it.
        SGYYHandler handler = new SGYYHandler();
        assertEquals("曳引系统", parse(handler, "/SbgZJInfo" + USER + "&kind=0").getSgyyInfoList().get(1).getNameNum());
        assertEquals(3, handler.getSgyyInfoList().size());
        assertEquals("钢丝绳磨损", parse(handler, "/SbgZJInfo" + USER + "&kind=2").getSgyyInfoList().get(0).getNameNum());
        assertEquals(2, handler.getSgyyInfoList().size());
    }

    @Test
    public void resultHandlerReadsFalseForATakenNumberAndTrueForItsOwn() throws Exception {
        // Same sid and coordinates with two elevator numbers: a number already held by another
        // elevator answers false, and the elevator's own number answers true.
        assertEquals("false", parse(new ResultHandler(), "/SbUpdaV" + USER + "&sid=1004&JWD=120.671200,28.022500&ElevatorNo=100001").getStr());
        assertEquals("true", parse(new ResultHandler(), "/SbUpdaV" + USER + "&sid=1004&JWD=120.671200,28.022500&ElevatorNo=100004").getStr());
    }

    @Test
    public void loginHandlerReadsTheUserOrNone() throws Exception {
        // userInfo is read as a field; a wrong password leaves it null, not an empty user.
        assertEquals("王建国", parse(new LoginHandler(), "/GetLogin" + USER).userInfo.getRealname());
        assertNull(parse(new LoginHandler(), "/GetLogin?username=wb01&password=1").userInfo);
    }

    @Test
    public void sgjyHandlerNamesTheKindAndDerivesTheStatus() throws Exception {
        SGJYHandler handler = parse(new SGJYHandler(), "/SGJYList" + USER + "&PageIndex=1&Top=10");
        List<SGJYInfo> rows = handler.getSgjyInfoList();
        // All four seeded accidents fit on one page of ten.
        assertEquals(4, rows.size());
        // SG0100 (SGZT 0), SG0003 (1/5), SG0002 (2/2), SG0001 (2/1)
        assertEquals("10 10 2 1", rows.get(0).getSGZT() + " " + rows.get(1).getSGZT() + " " + rows.get(2).getSGZT() + " " + rows.get(3).getSGZT());
        assertEquals("困人", rows.get(1).getSGZTKind());
        assertEquals("普通", rows.get(2).getSGZTKind());
    }

    /** 没有行的一页只有总数；一个值分几段送来 (如带 &amp;) 时整段都在 */
    @Test
    public void handlersTakeAnEmptyPageAndWholeValues() throws Exception {
        // Page 9 of a four-row result has no rows, yet the trailing recordcount is still read, so
        // the total stays 4.
        SGJYHandler empty = parse(new SGJYHandler(), "/SGJYList" + USER + "&PageIndex=9&Top=10");
        assertEquals(0, empty.getSgjyInfoList().size());
        assertEquals(4, empty.getPageCount());

        // Values containing &amp; may reach a SAX handler in several characters calls; each
        // handler must join them into the whole value.
        String xml = "<news><columnrow><NameNum>门锁&amp;轿门</NameNum><UseUnit>瓯海A&amp;B商厦</UseUnit><SGZTKind>2</SGZTKind>"
                + "<BJR>王&amp;李</BJR><ShiYin>门锁&amp;轿门</ShiYin><SGZTNO>2</SGZTNO></columnrow><recordcount>1</recordcount></news>";
        assertEquals("瓯海A&B商厦", parseText(new SGJYHandler(), xml).getSgjyInfoList().get(0).getUseUnit());
        // The same row read as a log step: the handler name comes from BJR, and SGZTNO 2 is given
        // the text 救援已派遣.
        SgContentInfo step = parseText(new SgContentHandler(), xml).sgContentInfoList.get(0);
        assertEquals("王&李 门锁&轿门 救援已派遣", step.getSgClr() + " " + step.getSgyy() + " " + step.getSgClzt());
        // SGYYHandler picks NameNum out of the same row.
        assertEquals("门锁&轿门", parseText(new SGYYHandler(), xml).getSgyyInfoList().get(0).getNameNum());
    }

    @Test
    public void sgContentHandlerNamesEachStep() throws Exception {
        // The five log steps of accident SG0003, in stored order.
        SgContentHandler handler = parse(new SgContentHandler(),
                "/GetListShow?Table=SGJYLOG&Filedname=id&SqlWhere=SGNo%3D%27SG0003%27&Top=20&PageIndex=1");
        List<SgContentInfo> rows = handler.sgContentInfoList;
        assertEquals(5, rows.size());
        // Expected step names by position; the first step has an empty name.
        String[] names = {"", "救援已派遣", "救援已抵达现场", "已完成救援", "已维修完成"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], rows.get(i).getSgClzt());
        }
        // The first step's handler is the seeded user wb01.
        assertEquals("wb01", rows.get(0).getSgClr());
    }

    @Test
    public void dtdwReaderTakesEachRow() throws Exception {
        // Runs the real AsyncTask with a bare Robolectric activity and null as the second
        // argument; get() blocks until the task's list is ready, so no await is needed.
        List<ElevatorInfo> rows = new DTDWListAsyncTask(Robolectric.buildActivity(android.app.Activity.class).get(), null)
                .execute("DTDWList", "", "1", "10").get();
        assertEquals(4, rows.size());
        assertEquals("张伟", rows.get(1).getAQGLRY());
        assertEquals("吴敏", rows.get(2).getAQGLRY());
    }
}
