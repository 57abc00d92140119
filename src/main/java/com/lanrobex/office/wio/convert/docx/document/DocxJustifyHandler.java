/*
 * Maps the val attribute of each jc tag to an IntProperty and reports it to an observer that is
 * held only weakly.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

/**
 * Reads the "jc" element and reports its alignment as the document model's code: 0 left (also start), 1
 * center, 2 right (also end), 3 both, 4 distribute. Other values are not reported.
 */
public class DocxJustifyHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IJustifyObserver {
		void setJustification(IntProperty justification);
	}

	/**
	 * The row index is the reported code, and each row lists the names that map to it.
	 */
	private static final String[][] CODES = { { "left", "start" }, { "center" }, { "right", "end" }, { "both" },
			{ "distribute" } };

	/**
	 * Held weakly, so once the observer has been collected the handler still parses but reports
	 * nothing.
	 */
	protected WeakReference<IJustifyObserver> _observer;

	public DocxJustifyHandler(IJustifyObserver observer) {
		super("jc");
		_observer = new WeakReference<IJustifyObserver>(observer);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		// The base class handles the tag before the attribute is read.
		super.StartParsingTag(tagName, atts, parser);
		String val = getAttribute(atts, "val", parser);
		if (val == null || _observer.get() == null) {
			return;
		}
		// The first matching name wins; "end" is found in row 2, so IntProperty 2 is sent, and an
		// unknown val falls through without any call.
		for (int code = 0; code < CODES.length; code++) {
			for (String name : CODES[code]) {
				if (name.equals(val)) {
					_observer.get().setJustification(IntProperty.create(code));
					return;
				}
			}
		}
	}
}
