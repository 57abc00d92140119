/*
 * Wraps a notes master id list, whose only accepted child is a notesMasterId entry.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NotesMasterIdList extends ElementRecord {

	public CT_NotesMasterIdListEntry notesMasterId;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Only one entry is kept. Each notesMasterId child replaces the previous one, so when
		// there are two entries the second survives.
		if("notesMasterId".equals(name))
		{
			notesMasterId = new CT_NotesMasterIdListEntry();
			return notesMasterId;
		}
		else
			throw new RuntimeException("Element 'CT_NotesMasterIdList' sholdn't have child element '"+ name +"'!");
	}

}
