/*
 * Reads the page margin element of a section and forwards each margin that is present to the
 * observer as an int. The seven attributes are optional and checked independently, so a missing
 * one produces no call. Present ones are reported in the fixed order top, right, bottom, left,
 * header, footer, gutter.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;

import org.xml.sax.Attributes;

public class DocxPgMarHandler extends OOXMLFixedTagAttrOnlyHandler
{
	
	public interface IDocxPgMarObserver
	{
		void setTopMargin(int topMargin);
		void setRightMargin(int rightMargin);
		void setBottomMargin(int bottomMargin);
		void setLeftMargin(int leftMargin);
		void setSizeToHeader(int sizeToHeader);
		void setSizeToFooter(int sizeToFooter);
		void setGutterSize(int gutterSize);
	}

	protected IDocxPgMarObserver _observer;
	
	public DocxPgMarHandler(IDocxPgMarObserver observer) {
		super("pgMar");
		
		_observer = observer;
	}
	
	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// Get the name space prefix:
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		
		// parse the margin attributes
		OOXMLIntegerValue length = new OOXMLIntegerValue();
		
		// One OOXMLIntegerValue is reused, and each InitFormString overwrites it before GetValue
		// is read; top="1440" gives setTopMargin(1440). Names are matched as prefix plus local
		// name rather than through getAttribute.
		String top = atts.getValue(prefix + "top");
		if (top != null) {
			length.InitFormString(top);
			_observer.setTopMargin(length.GetValue().intValue());
		}
		
		String right = atts.getValue(prefix + "right");
		if (right != null) {
			length.InitFormString(right);
			_observer.setRightMargin(length.GetValue().intValue());
		}
		
		String bottom = atts.getValue(prefix + "bottom");
		if (bottom != null) {
			length.InitFormString(bottom);
			_observer.setBottomMargin(length.GetValue().intValue());
		}
		
		String left = atts.getValue(prefix + "left");
		if (left != null) {
			length.InitFormString(left);
			_observer.setLeftMargin(length.GetValue().intValue());
		}
		
		String header = atts.getValue(prefix + "header");
		if (header != null) {
			length.InitFormString(header);
			_observer.setSizeToHeader(length.GetValue().intValue());
		}
		
		String footer = atts.getValue(prefix + "footer");
		if (footer != null) {
			length.InitFormString(footer);
			_observer.setSizeToFooter(length.GetValue().intValue());
		}
		
		String gutter = atts.getValue(prefix + "gutter");
		if (gutter != null) {
			length.InitFormString(gutter);
			_observer.setGutterSize(length.GetValue().intValue());
		}
	}
	
}
