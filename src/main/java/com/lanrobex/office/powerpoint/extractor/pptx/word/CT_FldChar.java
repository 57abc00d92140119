/*
 * Parses a field-character element. Its fldCharType attribute is required, and fldLock and dirty
 * are copied only when present. The fldData, ffData and numberingChange children each get a fresh
 * record that is returned to be filled, and a repeat replaces the earlier one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FldChar extends ElementRecord {
	
	public CT_Text fldData;
	public CT_FFData ffData;
	public CT_TrackChangeNumbering numberingChange;
	
	public String fldCharType;
	public String fldLock;
	public String dirty;

	
	public ElementRecord getHandlerWithSetMember(String name){
		if("fldData".equals(name)){
			fldData = new CT_Text();
			return fldData;
		}else if("ffData".equals(name)){
			// The form-field record gathers its own nested children into lists.
			ffData = new CT_FFData();
			return ffData;
		}else if("numberingChange".equals(name)){
			numberingChange = new CT_TrackChangeNumbering();
			return numberingChange;
		}
		throw new RuntimeException("Element 'CT_FldChar' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{
		
		String tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","fldCharType");
		// There is no null check here: without fldCharType, new String(null) throws
		// NullPointerException before the optional attributes are read.
		fldCharType = new String(tempValue);
	
		tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","fldLock");
		if(tempValue!=null)
			fldLock = new String(tempValue);
		
		tempValue = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main","dirty");
		if(tempValue!=null)
			dirty = new String(tempValue);
		
	}
	

}
