/*
 * Captures HTML publishing settings from three attributes with defaults and a required
 * relationship id. It also takes slide selection children (all slides, an index range or a custom
 * show) and an optional extension list. Each child record is created fresh, stored in its field
 * and returned so the caller can fill it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HtmlPublishProperties extends ElementRecord {

	public boolean showSpeakerNotes = true;
	public String pubBrowser = "v3v4";
	public String title;
	public String id;
	public CT_Empty sldAll;
	public CT_IndexRange sldRg;
	public CT_CustomShowId custShow;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("showSpeakerNotes");
			if(tempString != null)
			{
				// An absent attribute keeps the default of true. A present one is parsed with the
				// same rule of "true" or "1".
				showSpeakerNotes = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("pubBrowser");
			if(tempString != null)
			{
				pubBrowser = new String(tempString);
			}
			tempString = attr.getValue("title");
			if(tempString != null)
			{
				title = new String(tempString);
			}
			tempString = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			// Unlike the attributes above, id has no null check, so a missing relationship id
			// makes the String constructor throw NullPointerException.
			id = new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Nothing here stops sldAll, sldRg and custShow from all being set. Each child that
		// appears gets its own record, and the fields for absent ones stay null.
		if("sldAll".equals(name))
		{
			sldAll = new CT_Empty();
			return sldAll;
		}
		else if("sldRg".equals(name))
		{
			sldRg = new CT_IndexRange();
			return sldRg;
		}
		else if("custShow".equals(name))
		{
			custShow = new CT_CustomShowId();
			return custShow;
		}
		else if("extLst".equals(name))
		{
			extLst = new CT_ExtensionList();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_HtmlPublishProperties' sholdn't have child element '"+ name +"'!");
	}

}
