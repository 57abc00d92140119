/*
 * Keeps the properties, end properties and content of a block-level structured document tag,
 * creating each child record when its name arrives and returning it to be filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtBlock extends ElementRecord
{
	//fields
	public CT_SdtContentBlock sdtContent;
	
	//fields
	public CT_SdtPr sdtPr;
	public CT_SdtEndPr sdtEndPr;

	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException{
		
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name){
		// A repeated child name replaces the earlier record, so only the last occurrence is kept.
		if("sdtPr".equals(name)){
			sdtPr = new CT_SdtPr();
			return sdtPr;
		}else if("sdtEndPr".equals(name)){
			sdtEndPr = new CT_SdtEndPr();
			return sdtEndPr;
		}else if("sdtContent".equals(name)){
			sdtContent = new CT_SdtContentBlock();
			return sdtContent;
		}
		throw new RuntimeException("Element 'CT_SdtBlock' sholdn't have child element '"+name+"'!");
	}
}
