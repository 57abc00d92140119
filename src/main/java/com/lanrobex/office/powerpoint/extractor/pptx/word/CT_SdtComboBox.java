/*
 * Collects the list items of a combo box control in arrival order and reads its lastValue
 * attribute from the WordprocessingML namespace.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SdtComboBox extends ElementRecord
{
	//fields
	public List<CT_SdtListItem> listItem = new ArrayList<CT_SdtListItem>();

	
	//fields
	public String lastValue;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException{
		String tmp;
		
		// Only an attribute in this namespace matches; when it is absent getValue returns null and
		// lastValue stays null.
		tmp = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue");
		if(tmp != null)
			lastValue = new String(tmp);
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String name){
		// Each listItem is appended, so repeated items are all kept.
		if("listItem".equals(name)){
			CT_SdtListItem child = new CT_SdtListItem();
			listItem.add(child);
			return child;
		}
		throw new RuntimeException("Element 'CT_SdtComboBox' sholdn't have child element '"+name+"'!");
	}
}
