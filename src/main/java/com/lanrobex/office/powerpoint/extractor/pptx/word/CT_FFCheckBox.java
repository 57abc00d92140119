/*
 * Holds the size, automatic-size, default and checked settings of a form check box. Each is
 * created fresh when its child appears, and a repeated child replaces the earlier record.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FFCheckBox extends ElementRecord {
	
	public CT_HpsMeasure size;
	public CT_OnOff sizeAuto;
	/**
	 * Named default2 because default is a Java keyword; it receives the XML child named default.
	 */
	public CT_OnOff default2;
	public CT_OnOff checked;
	
	public ElementRecord getHandlerWithSetMember(String name){
		if("size".equals(name)){
			size = new CT_HpsMeasure();
			return size;
		}else if("sizeAuto".equals(name)){
			sizeAuto = new CT_OnOff();
			return sizeAuto;
		}else if("default".equals(name)){
			default2 = new CT_OnOff();
			return default2;
		}else if("checked".equals(name)){
			checked = new CT_OnOff();
			return checked;
		}

		throw new RuntimeException("Element 'CT_FFCheckBox' sholdn't have child element '"+name+"'!");
	}
		
	public void setAttributes(Attributes attributes)  throws SAXException{


	}
	

}
