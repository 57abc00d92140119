/*
 * Collects anchors: every relSizeAnchor or absSizeAnchor child is appended to its own list and
 * returned for filling. Document order is kept within each kind but not across the two lists.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chartDrawing;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Drawing extends ElementRecord
{
	/**
	 * Both lists start empty, so a drawing with no anchors leaves them empty rather than null.
	 */
	public List<CT_RelSizeAnchor> relSizeAnchor = new ArrayList<>();
	public List<CT_AbsSizeAnchor> absSizeAnchor = new ArrayList<>();
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name)
	{
		if("relSizeAnchor".equals(name))
		{
			CT_RelSizeAnchor rsa =  new CT_RelSizeAnchor();
			relSizeAnchor.add(rsa);
			return rsa;
		}
		else if("absSizeAnchor".equals(name))
		{
			CT_AbsSizeAnchor asa =  new CT_AbsSizeAnchor();
			absSizeAnchor.add(asa);
			return asa;
		}
		else
			throw new RuntimeException("Element 'CT_Drawing' sholdn't have child element '"+name+"'!");
	}
}
