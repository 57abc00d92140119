/*
 * Collects the math content of a container element into a flat list of paragraph records. A
 * SAX-driven parser asks getHandlerWithSetMember for a handler for each child element. Each
 * oMathPara or oMath child becomes a CT_OMathPara appended in document order. Any other child gets
 * a throwaway UnknowElementRecord instead of an error, so unknown content is skipped rather than
 * failing the parse.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.math;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 14 M: OfficeOpenXML-XMLSchema
 *
 *         <pre>
 * CT_14M
 *         oMath -> CT_OMath
 *         oMathPara -> CT_OMathPara
 *         </pre>
 */
public class CT_14M extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Paragraphs in document order; a bare oMath counts as a paragraph of its own.
	 */
	public List<CT_OMathPara> oMathParas = new ArrayList<>();

	@Override
	public ElementRecord getHandlerWithSetMember(String uri, String localName) {
		if ("oMathPara".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			CT_OMathPara para =new CT_OMathPara();
			oMathParas.add(para);
			return para;
		} else if("oMath".equals(localName) && uriEqual("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)){
			CT_OMathPara para = new CT_OMathPara();
			CT_OMath e = new CT_OMath();
			para.oMath.add(e);
			CT_OMathParaPr pr = new CT_OMathParaPr();
			CT_OMathJc jc = new CT_OMathJc();
			jc.val = "centerGroup";
			pr.jc = jc;
			para.oMathParaPr = pr;
			oMathParas.add(para);
			return e;
		}
		return new UnknowElementRecord();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Passes a null namespace, so whether names match depends on how uriEqual treats null.
		return this.getHandlerWithSetMember(null, localName);
	}

}
