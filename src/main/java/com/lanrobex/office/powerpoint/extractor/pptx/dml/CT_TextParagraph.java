/*
 * Builds one paragraph from its children: optional paragraph properties, an ordered list of runs,
 * end-of-paragraph character properties and an optional mathEquation record. Runs, line breaks and
 * fields all go into textList in the order their elements arrive, so the text can be read back in
 * sequence.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_14M;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TextParagraph extends ElementRecord {
	public CT_TextParagraphProperties pPr;
	//EG_TextRun
	public List<ElementRecord> textList;
	public CT_TextCharacterProperties endParaRPr;
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if("pPr".equals(localName)){
			pPr = new CT_TextParagraphProperties();
			return pPr;
		}
		if("r".equals(localName)){
			CT_RegularTextRun run = new CT_RegularTextRun();
			textList.add(run);
			return run;
		}
		if("br".equals(localName)){
			CT_TextLineBreak cttlb = new CT_TextLineBreak();
			textList.add(cttlb);
			return cttlb;
		}
		if("fld".equals(localName)){
			CT_TextField field = new CT_TextField();
			textList.add(field);
			return field;
		}
		if("endParaRPr".equals(localName)){
			endParaRPr = new CT_TextCharacterProperties();
			return endParaRPr;
		}
		
		if("m".equals(localName)){
			// Only one mathEquation is kept, so a second m child replaces the first.
			mathEquation = new CT_14M();
			return mathEquation;
		}
		
		throw new RuntimeException("Element 'CT_TextParagraph' sholdn't have child element '"+
				localName +"'!");
	}
	@Override
	public void setAttributes(Attributes attr) throws SAXException {}
	public CT_14M mathEquation;
	public CT_TextParagraph(){
		// Created here so the r, br and fld branches can append without a null check.
		textList = new ArrayList<ElementRecord>();
	}
}
