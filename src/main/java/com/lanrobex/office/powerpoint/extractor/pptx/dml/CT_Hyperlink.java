/*
 * Holds a hyperlink's attributes and its optional sound and extension-list children. String fields
 * stay null when their attribute is absent, while the three flags keep their constructor defaults
 * unless the attribute is present.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Hyperlink extends ElementRecord {

	public String id; // attribute 
	public String invalidUrl; // attribute
	public String action; // attribute
	public String tgtFrame; // attribute
	public String tooltip; // attribute
	public boolean history; // attribute
	public boolean highlightClick; // attribute
	public boolean endSnd; // attribute
	public CT_EmbeddedWAVAudioFile snd;
	public CT_OfficeArtExtensionList extLst;

	/**
	 * history starts true and the other two flags false; setAttributes overwrites a flag only when
	 * its attribute is present.
	 */
	public CT_Hyperlink() {
		super();
		history = true;
		highlightClick = false;
		endSnd = false;
		// TODO: No default "id" attribute?
	}

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String tmpStr;
		// The id is looked up by namespace URI plus local name, so an id attribute outside the
		// relationships namespace is not read and id stays null.
		tmpStr = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		if (tmpStr!=null){
			id = new String(tmpStr);
		}
		tmpStr = attributes.getValue("invalidUrl");
		if (tmpStr!=null) {
			invalidUrl = new String(tmpStr);
		}
		tmpStr = attributes.getValue("action");
		if (tmpStr!=null) {
			action = new String(tmpStr);
		}
		tmpStr = attributes.getValue("tgtFrame");
		if (tmpStr!=null) {
			tgtFrame = new String(tmpStr);
		}
		tmpStr = attributes.getValue("tooltip");
		if (tmpStr!=null){
			tooltip = new String(tmpStr);
		}
		// A flag becomes true for "1" or any letter case of "true", such as "TRUE"; "0", "false"
		// or any other text gives false, so history="0" turns the default true off.
		tmpStr = attributes.getValue("history");
		if (tmpStr!=null) {
			history = Boolean.parseBoolean(tmpStr) || "1".equals(tmpStr);
		}
		tmpStr = attributes.getValue("highlightClick");
		if (tmpStr!=null) {
			highlightClick = Boolean.parseBoolean(tmpStr) || "1".equals(tmpStr);
		}
		tmpStr = attributes.getValue("endSnd");
		if (tmpStr!=null) {
			endSnd = Boolean.parseBoolean(tmpStr) || "1".equals(tmpStr);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		ElementRecord ret = null;

		if ("snd".equals(name)) {
			snd = new CT_EmbeddedWAVAudioFile();
			ret = snd;
		} else if ("extLst".equals(name)) {
			extLst = new CT_OfficeArtExtensionList();
			ret = extLst;
		} else {
			throw new RuntimeException("Element 'CT_Hyperlink' sholdn't have child element '"+name+"'!");
		}

		return ret;
	}

}
