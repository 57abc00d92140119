/*
 * Holds the optional start-sound and end-sound children of a transition sound action, creating
 * each one when its element name arrives and ignoring all attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TransitionSoundAction extends ElementRecord {
	public CT_TransitionStartSoundAction stSnd;
	public CT_Empty endSnd;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// A repeated stSnd or endSnd replaces the earlier record, so only the last of each is
		// kept. A field stays null when its child never appears.
		if ("stSnd".equals(localName))
		{
			stSnd = new CT_TransitionStartSoundAction();
			return stSnd;
		}
		else if ("endSnd".equals(localName))
		{
			endSnd = new CT_Empty();
			return endSnd;
		}
		else
		{
			throw new RuntimeException("Element 'CT_TransitionSoundAction' sholdn't have child element '"+localName+"'!");
		}
	}
}
