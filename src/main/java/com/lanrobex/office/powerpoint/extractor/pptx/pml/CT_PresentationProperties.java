package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMRU;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Presentation properties; has no attributes, and each child field is created when its tag is met.
 */
public class CT_PresentationProperties extends ElementRecord {

	public CT_HtmlPublishProperties htmlPubPr;		// [o] <element name="htmlPubPr" type="CT_HtmlPublishProperties" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_WebProperties webPr;					// [o] <element name="webPr" type="CT_WebProperties" minOccurs="0" maxOccurs="1"> // <complexType name="CT_WebProperties">
	public CT_PrintProperties prnPr;				// [o] <element name="prnPr" type="CT_PrintProperties" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_ShowProperties showPr;				// [o] <element name="showPr" type="CT_ShowProperties" minOccurs="0" maxOccurs="1"> // presentation.xsd
	public CT_ColorMRU clrMru;						// [o] <element name="clrMru" type="a:CT_ColorMRU" minOccurs="0" maxOccurs="1"> // CT_ColorMRU
	public CT_ExtensionList extLst;					// [o] <element name="extLst" type="CT_ExtensionList" minOccurs="0" maxOccurs="1"> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	/**
	 * Creating a fresh record on every match means a repeated child tag discards the earlier
	 * parsed content.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("htmlPubPr".equals(tag)) {
			return htmlPubPr = new CT_HtmlPublishProperties();
		}
		if ("webPr".equals(tag)) {
			return webPr = new CT_WebProperties();
		}
		if ("prnPr".equals(tag)) {
			return prnPr = new CT_PrintProperties();
		}
		if ("showPr".equals(tag)) {
			return showPr = new CT_ShowProperties();
		}
		if ("clrMru".equals(tag)) {
			return clrMru = new CT_ColorMRU();
		}
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionList();
		}
		// An unlisted child tag is fatal here, not skipped.
		throw new RuntimeException("Element 'CT_PresentationProperties' sholdn't have child element '" + tag + "'!");
	}

}
