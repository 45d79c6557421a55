/*
 * Parses an XML list with SAX into SGYYInfo records, keeping only the NameNo and NameNum values of
 * each columnrow. A news start tag creates or clears the list, and a columnrow start tag begins a
 * record. characters collects text since the last start tag, and the columnrow end tag appends the
 * record. The single instance from getInit keeps its list between parses.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import com.zalberia.ElevatorManagerWZ.entity.SGYYInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SGYYHandler extends DefaultHandler {
	private static SGYYHandler init = null;  
	
	/**
     * 当前解析的记录
     */
    private SGYYInfo sgyyInfo = null;
    
    /**
     * 用于获取节点中的内容
     */
    private StringBuilder text = new StringBuilder();
    
    /**
     * //用来存储解析到的数据
     */
    private List<SGYYInfo> sgyyInfoList = null;

    public static SGYYHandler getInit() {  
        if (init == null)  
            init = new SGYYHandler();  
        return init;  
    }  
    
    @Override
    public void startDocument() throws SAXException {   
        super.startDocument(); 
    }  
  
    @Override    
    public void endDocument() throws SAXException {  
        super.endDocument();  
    }
    
    @Override    
    public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException{
        text.setLength(0);
        if(localName.equalsIgnoreCase("news")){    
            if (sgyyInfoList == null) {
            	sgyyInfoList = new ArrayList<SGYYInfo>(); 
			}else {
				// Clearing keeps the same list object, so a list obtained earlier from
				// getSgyyInfoList is emptied by the next parse.
				sgyyInfoList.clear();
			}
        }else if (localName.equalsIgnoreCase("columnrow")){    
            sgyyInfo = new SGYYInfo();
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
        	// This needs a preceding news start tag, otherwise the list is still null.
        	sgyyInfoList.add(sgyyInfo);    
        }else if (localName.equalsIgnoreCase("NameNo")){
        	// Tags other than NameNo and NameNum are ignored; a record lacking one of them never
        	// has that setter called.
        	sgyyInfo.setNameNo(text.toString());
        }else if (localName.equalsIgnoreCase("NameNum")){
        	sgyyInfo.setNameNum(text.toString());
        }
    }

	/**
	 * Returns the live list, or null before any news start tag has been parsed.
	 */
	public List<SGYYInfo> getSgyyInfoList() {
		return sgyyInfoList;
	}

	public void setSgyyInfoList(List<SGYYInfo> sgyyInfoList) {
		this.sgyyInfoList = sgyyInfoList;
	}
    
}
