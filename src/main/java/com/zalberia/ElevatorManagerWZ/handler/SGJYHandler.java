/*
 * Parses an XML page of accident records with SAX into a list of SGJYInfo objects and a total
 * count. startElement empties the text buffer. On news it creates or clears the list, and on
 * columnrow it starts a new record. characters collects text. endElement copies each known child's
 * text into the current record through its setter, appends the record at the columnrow end tag,
 * and then recomputes the record's SGZT code from the last SGZT and SGZTNO values seen. One
 * instance is shared through getInit, so every field carries over from one parse to the next;
 * results are read through getSgjyInfoList and getPageCount.
 */
package com.zalberia.ElevatorManagerWZ.handler;

import android.util.Log;

import com.zalberia.ElevatorManagerWZ.entity.sgjy.SGJYInfo;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SGJYHandler extends DefaultHandler {
	//日志标签
	private final String TAG ="MyHander";
	
	/**
	 * Holds the one instance handed out by getInit; because it is reused, the list, current
	 * record, pageCount and both status values survive from one parse into the next.
	 */
	private static SGJYHandler init = null;  
	
	/**
     * 事故状态及状态编号
     */
    private int sgSGZT;
    private int sgSGZTNo;
    
    /**
     * 当前解析的记录
     */
    private SGJYInfo hitchInfo = null;
    
    /**
     * 用于获取节点中的内容
     */
    private StringBuilder text = new StringBuilder();
    
    /**
     * //用来存储解析到的数据
     */
    private List<SGJYInfo> sgjyInfoList = null;

    /**
     * 总记录数
     */
    private int pageCount;
    
    
    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static SGJYHandler getInit() {  
        if (init == null)  
            init = new SGJYHandler();  
        return init;  
    }  
    
    @Override
    public void startDocument() throws SAXException {   
        Log.d("asd", "Start document...");  
        super.startDocument(); 
    }  
  
    @Override    
    public void endDocument() throws SAXException {  
        super.endDocument();  
        Log.d("asd", "End document..."); 
    }
    
    @Override    
    public void startElement(String uri,String localName,String qName,Attributes attributes)throws SAXException{
        // Only start tags empty the buffer, so at a leaf element's end tag it holds just that
        // element's text.
        text.setLength(0);
        // Tag names are compared case-insensitively as whole strings, so NEWS and news both match
        // while Sgclr and Sgclr2 stay distinct.
        if(localName.equalsIgnoreCase("news")){    
            if (this.sgjyInfoList == null) {
            	this.sgjyInfoList = new ArrayList<SGJYInfo>(); 
			}else {
				// The list is cleared, not replaced. A list obtained earlier from
				// getSgjyInfoList is emptied by the next parse on the shared instance.
				this.sgjyInfoList.clear();
			}
        }else if (localName.equalsIgnoreCase("columnrow")){    
            // Every field end tag writes to this object until the next columnrow start tag
            // replaces it.
            this.hitchInfo = new SGJYInfo();
            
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
            // The list keeps a reference to the record, so the status block below, which runs
            // after this same end tag, still updates the added object. A news start tag must come
            // first, or the list is still null here.
            this.sgjyInfoList.add(hitchInfo);    
        }else if (localName.equalsIgnoreCase("recordcount")){
        	// Integer.parseInt throws NumberFormatException for empty or non-numeric text, which
        	// ends the parse; a document with no recordcount leaves the previous parse's value in
        	// place.
        	pageCount = Integer.parseInt(text.toString());
        }else if (localName.equalsIgnoreCase("ID")){
        	hitchInfo.setId(text.toString());
        }else if (localName.equalsIgnoreCase("SGNo")){
        	hitchInfo.setSGNo(text.toString());
        }else if (localName.equalsIgnoreCase("Sgclr")){
        	hitchInfo.setSgclr(text.toString());
        }else if (localName.equalsIgnoreCase("JGDM")){
        	hitchInfo.setJGDM(text.toString());
        }else if (localName.equalsIgnoreCase("HJDH")){
        	hitchInfo.setHJDH(text.toString());
        }else if (localName.equalsIgnoreCase("StarDatetime")){
        	hitchInfo.setStarDatetime(text.toString());
        }else if (localName.equalsIgnoreCase("EndDatetime")){
        	hitchInfo.setEndDatetime(text.toString());
        }else if (localName.equalsIgnoreCase("SGZTKind")){
        	//事故种类 1=普通、2=困人、3=伤亡、4=其他
        	int sgType = Integer.parseInt(text.toString());
        	// Any number other than 1 to 4 calls no setter, so the kind stays as the new record
        	// had it; non-numeric text throws as with recordcount.
        	if (sgType == 1) {
        		hitchInfo.setSGZTKind("普通");
			}else if (sgType == 2) {
				hitchInfo.setSGZTKind("困人");
			}else if (sgType == 3) {
				hitchInfo.setSGZTKind("伤亡");
			}else if (sgType == 4) {
				hitchInfo.setSGZTKind("其他");
			}
        }else if (localName.equalsIgnoreCase("sid_wbOrgMain")){
        	hitchInfo.setSid_wbOrgMain(text.toString());
        }else if (localName.equalsIgnoreCase("SGOTHER")){
        	hitchInfo.setSGOTHER(text.toString());
        }else if (localName.equalsIgnoreCase("SysDatetime")){
        	hitchInfo.setSysDatetime(text.toString());
        }else if (localName.equalsIgnoreCase("SGYY")){
        	hitchInfo.setSGYY(text.toString());
        }else if (localName.equalsIgnoreCase("jyzid")){
        	hitchInfo.setJyzid(text.toString());
        }else if (localName.equalsIgnoreCase("ElevatorID")){
        	hitchInfo.setElevatorID(text.toString());
        }else if (localName.equalsIgnoreCase("Pingpai")){
        	hitchInfo.setPingpai(text.toString());
        }else if (localName.equalsIgnoreCase("Type")){
        	hitchInfo.setType(text.toString());
        }else if (localName.equalsIgnoreCase("czm")){
        	hitchInfo.setCzm(text.toString());
        }else if (localName.equalsIgnoreCase("ckjd")){
        	hitchInfo.setCkjd(text.toString());
    	}else if (localName.equalsIgnoreCase("DTCS")){
    		hitchInfo.setDTCS(text.toString());
    	}else if (localName.equalsIgnoreCase("sgxxZT")){
    		hitchInfo.setSgxxZT(text.toString());
    	}else if (localName.equalsIgnoreCase("UseUnit")){
    		hitchInfo.setUseUnit(text.toString());
    	}else if (localName.equalsIgnoreCase("Sid_ElevatorMain")){
    		hitchInfo.setSid_ElevatorMain(text.toString());
    	}else if (localName.equalsIgnoreCase("ElevatorNo")){
    		hitchInfo.setElevatorNo(text.toString());
    	}else if (localName.equalsIgnoreCase("WBDWjgdm")){
    		hitchInfo.setWBDWjgdm(text.toString());
    	}else if (localName.equalsIgnoreCase("WBDW")){
    		hitchInfo.setWBDW(text.toString());
    	} else if (localName.equalsIgnoreCase("AQGLRY")) {
			hitchInfo.setAQGLRY(text.toString());
		} else if (localName.equalsIgnoreCase("AQGLRYTEL")) {
			hitchInfo.setAQGLRYTEL(text.toString());
		} else if (localName.equalsIgnoreCase("AQGLRYMT")) {
			hitchInfo.setAQGLRYMT(text.toString());
    	}else if (localName.equalsIgnoreCase("EquName")){
    		hitchInfo.setEquName(text.toString());
    	}else if (localName.equalsIgnoreCase("EquModel")){
    		hitchInfo.setEquModel(text.toString());
    	}else if (localName.equalsIgnoreCase("EquSortCode")){
    		hitchInfo.setEquSortCode(text.toString());
    	}else if (localName.equalsIgnoreCase("EquAreaCode")){
    		hitchInfo.setEquAreaCode(text.toString());
    	}else if (localName.equalsIgnoreCase("EquRegState")){
    		hitchInfo.setEquRegState(text.toString());
    	}else if (localName.equalsIgnoreCase("EquUseState")){
    		hitchInfo.setEquUseState(text.toString());
    	} else if (localName.equalsIgnoreCase("ManOrgName")) {
			hitchInfo.setManOrgName(text.toString());
		}else if (localName.equalsIgnoreCase("NextInsDate")){
			hitchInfo.setNextInsDate(text.toString());
		}else if (localName.equalsIgnoreCase("InsVerdict")){
			hitchInfo.setInsVerdict(text.toString());
		}else if (localName.equalsIgnoreCase("InsDate")){
			hitchInfo.setInsDate(text.toString());
		}else if (localName.equalsIgnoreCase("Sgclr2")) {
			hitchInfo.setSgclr2(text.toString());
		} else if (localName.equalsIgnoreCase("jykind")) {
			hitchInfo.setJykind(text.toString());
		}else if (localName.equalsIgnoreCase("dtgzry")) {
			hitchInfo.setDtgzry(text.toString());
		}else if (localName.equalsIgnoreCase("EquParAbstract")) {
			hitchInfo.setEquParAbstract(text.toString());
		}else if (localName.equalsIgnoreCase("Prodate")) {
			hitchInfo.setProdate(text.toString());
		}else if (localName.equalsIgnoreCase("SGZT")) {
			//事故状态
			sgSGZT = Integer.parseInt(text.toString());
		}else if (localName.equalsIgnoreCase("SGZTNO")) {
			//事故状态编号
			sgSGZTNo = Integer.parseInt(text.toString());
		}
		
		//根据事故状态和状态编号确定记录状态，其余情况统一为10
		if (hitchInfo == null) {
			// An end tag before the first columnrow, such as the recordcount of an empty page,
			// has no record to mark.
		}else if (sgSGZT == 2 && sgSGZTNo == 1) {
			// This block runs after every end tag, not only inside a columnrow. sgSGZT and
			// sgSGZTNo are never reset between records. A record
			// without its own SGZT/SGZTNO tags keeps the previous values; both start at 0, which
			// gives "10".
			this.hitchInfo.setSGZT("1");
		}else if (sgSGZT == 2 && sgSGZTNo == 2) {
			// The final recompute for a record happens at its columnrow end tag, so the order of
			// SGZT and SGZTNO inside the record does not matter; earlier values set by this block
			// are overwritten.
			this.hitchInfo.setSGZT("2");
		}else if (sgSGZT == 3) {
			// SGZT 3 gives "3" whatever SGZTNO holds; SGZT 2 with SGZTNO 2 gives "2", but SGZT 2
			// with SGZTNO 3 falls through to "10".
			this.hitchInfo.setSGZT("3");
		}else {
			this.hitchInfo.setSGZT("10");
		}
    }
    
    /**
     * Returns the value from the most recent recordcount tag, or 0 if neither that tag nor
     * setPageCount has set it.
     */
    public int getPageCount() {
		return pageCount;
	}

	/**
	 * A value set here is overwritten by the next recordcount end tag.
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	/**
	 * Returns the list the handler itself fills, not a copy; it is null until a news start tag is
	 * seen or setSgjyInfoList supplies one.
	 */
	public List<SGJYInfo> getSgjyInfoList() {
		return sgjyInfoList;
	}

	/**
	 * A non-null list passed here is the one the next news start tag clears and fills; passing
	 * null makes that tag allocate a new list.
	 */
	public void setSgjyInfoList(List<SGJYInfo> sgjyInfoList) {
		this.sgjyInfoList = sgjyInfoList;
	}
}
