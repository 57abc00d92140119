/*
 * Records a transition's start sound: the loop flag from the attributes and a single embedded
 * audio child that getHandlerWithSetMember creates and returns.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EmbeddedWAVAudioFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TransitionStartSoundAction extends ElementRecord {

	public boolean loop = false;
	public CT_EmbeddedWAVAudioFile snd;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String str = attrs.getValue("loop");
		if (str != null)
		{
			// True for any case of true, such as TRUE, or for 1. Any other present value, such as
			// 0 or yes, gives false, and a missing attribute keeps the default false.
			loop = Boolean.parseBoolean(str) || "1".equals(str);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("snd".equals(localName))
		{
			snd = new CT_EmbeddedWAVAudioFile();
			return snd;
		}
		else
		{
			throw new RuntimeException("Element 'CT_TransitionStartSoundAction' sholdn't have child element '"+localName+"'!");
		}
	}
}
