/*
 * Reads an OLE object element: a required spid, plus an optional name, icon flag, relationship id,
 * image size and progId. It also takes an embed or link child. Children are created on demand and
 * returned so their own attributes can be read into them.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OleObject extends ElementRecord {

	public boolean showAsIcon = false;
	public String spid;
	public String name;
	public String id;
	public int imgW;
	public int imgH;
	public String progId;
	public CT_OleObjectLink link;
	public CT_OleObjectEmbed embed;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("spid");
			// spid is read without a null check and must be present, or the String constructor
			// throws NullPointerException.
			spid = new String(tempString);
			tempString = attr.getValue("name");
			if(tempString != null)
			{
				name = new String(tempString);
			}
			tempString = attr.getValue("showAsIcon");
			if(tempString != null)
			{
				showAsIcon = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
			if(tempString != null)
			{
				id = new String(tempString);
			}
			tempString = attr.getValue("imgW");
			if(tempString != null)
			{
				// imgW and imgH stay 0 when absent. A present value must parse as an int, or
				// NumberFormatException is thrown.
				imgW = Integer.parseInt(tempString);
			}
			tempString = attr.getValue("imgH");
			if(tempString != null)
			{
				imgH = Integer.parseInt(tempString);
			}
			tempString = attr.getValue("progId");
			if(tempString != null)
			{
				progId = new String(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// If both embed and link appear, both are set, each in its own field.
		if("embed".equals(name))
		{
			embed = new CT_OleObjectEmbed();
			return embed;
		}
		else if("link".equals(name))
		{
			link = new CT_OleObjectLink();
			return link;
		}
		else
			throw new RuntimeException("Element 'CT_OleObject' sholdn't have child element '"+ name +"'!");
	}

}
