/*
 * Reads the starting page number of a section and passes it to the observer as an int; start="5"
 * gives setCountBegin(5).
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;

import org.xml.sax.Attributes;

public class DocxPgNumTypeHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IDocxPgNumTypeObserver {
		void setCountBegin(int start);
	}

	protected IDocxPgNumTypeObserver _observer;

	public DocxPgNumTypeHandler(IDocxPgNumTypeObserver observer) {
		super("pgNumType");

		_observer = observer;
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// parse the page number start attribute
		String start = getAttribute(atts, "start", parser);
		if(start == null)
			return;
		
		// A missing start attribute returns before this point, so the observer is called only when
		// the attribute is present.
		OOXMLIntegerValue startValue = new OOXMLIntegerValue();
		startValue.InitFormString(start);
		_observer.setCountBegin(startValue.GetValue().intValue());
	}

}
