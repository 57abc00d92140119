/*
 * Holds the application-level non-visual properties read from an XML element: two boolean flags
 * taken from attributes and one optional record for each recognised child element. The parser
 * hands each child's local name to getHandlerWithSetMember, which creates the matching record,
 * stores it in its field and returns it for the caller to fill, while setAttributes reads the
 * flags. An unrecognised child name throws a RuntimeException out of that call.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_AudioCD;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_AudioFile;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EmbeddedWAVAudioFile;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_QuickTimeFile;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_VideoFile;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ApplicationNonVisualDrawingProps extends ElementRecord {

	public CT_Placeholder ph;
	/**
	 * Both flags stay false unless their attribute is present; setAttributes gives the spellings
	 * it accepts.
	 */
	public boolean isPhoto = false;
	public boolean userDrawn = false;
	public CT_AudioCD audioCd;
	public CT_EmbeddedWAVAudioFile wavAudioFile;
	public CT_AudioFile audioFile;
	public CT_VideoFile videoFile;
	public CT_QuickTimeFile quickTimeFile;
	public CT_CustomerDataList custDataLst;
	public CT_ExtensionList extLst;

	/**
	 * Matching uses the local name alone. Each call replaces the field for that name, so if a
	 * child repeats, only the last occurrence is kept.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("ph".equals(localName)) {
			ph = new CT_Placeholder();
			return ph;
		} else if ("audioCd".equals(localName)) {
			audioCd = new CT_AudioCD();
			return audioCd;
		} else if ("wavAudioFile".equals(localName)) {
			wavAudioFile = new CT_EmbeddedWAVAudioFile();
			return wavAudioFile;
		} else if ("audioFile".equals(localName)) {
			audioFile = new CT_AudioFile();
			return audioFile;
		} else if ("videoFile".equals(localName)) {
			videoFile = new CT_VideoFile();
			return videoFile;
		} else if ("quickTimeFile".equals(localName)) {
			quickTimeFile = new CT_QuickTimeFile();
			return quickTimeFile;
		} else if ("custDataLst".equals(localName)) {
			custDataLst = new CT_CustomerDataList();
			return custDataLst;
		} else if ("extLst".equals(localName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_ApplicationNonVisualDrawingProps' sholdn't have child element '"
							+ localName + "'!");
		}
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// A flag becomes true when the value is "true" in any letter case (Boolean.parseBoolean)
		// or exactly "1". Any other text gives false: isPhoto="1" gives true, while isPhoto="on"
		// or "0" gives false. An absent attribute keeps the default.
		String value = attrs.getValue("isPhoto");
		if (value != null) {
			isPhoto = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attrs.getValue("userDrawn");
		if (value != null) {
			userDrawn = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

}
