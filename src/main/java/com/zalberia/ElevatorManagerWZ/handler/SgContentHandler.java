/*
 * Parses accident progress entries from XML with SAX into SgContentInfo records. It passes ZTSJ,
 * BJR and ShiYin text to setSgTime, setSgClr and setSgyy and turns the numeric SGZTNO code into a
 * text label. Start tags reset the text buffer. News creates or clears the shared public list,
 * columnrow begins a record, and its end tag appends it. The instance from getInit is reused, so
 * the list persists across parses.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import android.util.Log;

import com.zalberia.ElevatorManagerWZ.entity.SgContentInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SgContentHandler extends DefaultHandler {
	//日志标签
	private final String TAG ="SgContentHandler";
	
	private static SgContentHandler init = null;  
	
	/**
     * 当前解析的记录
     */
    private SgContentInfo sgContentInfo = null;
    
    /**
     * 用于获取节点中的内容
     */
    private StringBuilder text = new StringBuilder();
    
    /**
     * //用来存储解析到的数据
     */
    public List<SgContentInfo> sgContentInfoList = null;

    
    public static SgContentHandler getInit() {  
        if (init == null)  
            init = new SgContentHandler();  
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
    public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException{
        text.setLength(0);
        if(localName.equalsIgnoreCase("news")){    
            if (this.sgContentInfoList == null) {
            	this.sgContentInfoList = new ArrayList<SgContentInfo>(); 
			}else {
				// The same list object is emptied rather than replaced, so any caller still
				// holding sgContentInfoList sees it cleared.
				this.sgContentInfoList.clear();
			}
        }else if (localName.equalsIgnoreCase("columnrow")){    
            this.sgContentInfo = new SgContentInfo();
        } 
    } 
    
    @Override    
    public void characters(char[] ch,int start,int length)throws SAXException{
    	// A value may come in several chunks; the buffer is emptied at each start tag.
    	text.append(new String(ch,start,length));
    }
    
    @Override    
    public void endElement(String uri,String localName,String qName)throws SAXException{
        if(localName.equalsIgnoreCase("news")){    
            //整体解析结束  
        }else if(localName.equalsIgnoreCase("columnrow")){         
        	// The class has no getter; results are read from the public sgContentInfoList field
        	// after parsing.
        	this.sgContentInfoList.add(sgContentInfo);    
        }else if (localName.equalsIgnoreCase("ZTSJ")){
        	this.sgContentInfo.setSgTime(text.toString());
        }else if (localName.equalsIgnoreCase("BJR")){
        	this.sgContentInfo.setSgClr(text.toString());
        }else if (localName.equalsIgnoreCase("ShiYin")){
        	this.sgContentInfo.setSgyy(text.toString());
        }else if (localName.equalsIgnoreCase("SGZTNO")){
        	//事故处理状态
            String sgzt = text.toString();
            // Matching is exact, so "4" yields 已完成救援, while "1", "7", an empty value or " 4" with
            // spaces leave sgClzt empty, and setSgClzt still receives that empty string.
            String sgClzt = "";
            if (sgzt.equals("2")) {
            	sgClzt = "救援已派遣";
			}else if (sgzt.equals("3")) {
				sgClzt = "救援已抵达现场";
			}else if (sgzt.equals("4")) {
				sgClzt = "已完成救援";
			}else if (sgzt.equals("5")) {
				sgClzt = "已维修完成";
			}else if (sgzt.equals("6")) {
				sgClzt = "已救援回访";
			}
        	this.sgContentInfo.setSgClzt(sgClzt);
        }
    }
}
