/*
 * Reads the page size element of a section and reports width, height and orientation to the
 * observer. Each attribute is optional and produces a call only when present.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;

import org.xml.sax.Attributes;

public class DocxPgSzHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IDocxPgSzObserver {
		void setPageWidth(int width);

		void setPageHeight(int height);

		void setLandscape(boolean b);
	}

	protected IDocxPgSzObserver _observer;

	public DocxPgSzHandler(IDocxPgSzObserver observer) {
		super("pgSz");

		_observer = observer;
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// Get the name space prefix:
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		// parse the page width attribute
		OOXMLIntegerValue length = new OOXMLIntegerValue();
		// One OOXMLIntegerValue serves both dimensions and is re-initialised from each string;
		// w="12240" gives setPageWidth(12240).
		String pageWidth = atts.getValue(prefix + "w");
		if (pageWidth != null) {
			length.InitFormString(pageWidth);
			_observer.setPageWidth(length.GetValue().intValue());
		}

		// parse page height attribute
		String pageHeight = atts.getValue(prefix + "h");
		if (pageHeight != null) {
			length.InitFormString(pageHeight);
			_observer.setPageHeight(length.GetValue().intValue());
		}

		// parse page orientation
		String orientation = atts.getValue(prefix + "orient");
		// Only the exact values landscape and portrait map to true and false; any other orient
		// value produces no call.
		if (orientation != null) {
			if (orientation.compareTo("landscape") == 0)
				_observer.setLandscape(true);
			else if (orientation.compareTo("portrait") == 0)
				_observer.setLandscape(false);
		}
	}

}
