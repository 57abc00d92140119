/*
 * Keeps the properties, end properties and cell-level content of a structured document tag,
 * creating each child record when its name arrives and returning it to be filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtCell extends ElementRecord
{
	//fields
	public CT_SdtContentCell sdtContent;
	
	//fields
	public CT_SdtPr sdtPr;
	public CT_SdtEndPr sdtEndPr;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException{
		
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name){
		if("sdtPr".equals(name)){
			sdtPr = new CT_SdtPr();
			return sdtPr;
		}else if("sdtEndPr".equals(name)){
			sdtEndPr = new CT_SdtEndPr();
			return sdtEndPr;
		}else if("sdtContent".equals(name)){
			sdtContent = new CT_SdtContentCell();
			return sdtContent;
		}
		// Names are matched exactly, so a prefixed, unknown or null name reaches this exception
		// and is not stored.
		throw new RuntimeException("Element 'CT_SdtCell' sholdn't have child element '"+name+"'!");
	}
}
