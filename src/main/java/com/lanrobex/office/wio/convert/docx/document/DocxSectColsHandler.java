/*
 * Reads a section's cols element. StartParsingTag reports the space, num, sep and equalWidth
 * attributes to the observer at once, each only when present, and starts a fresh column list. Each
 * col child then adds a ColumnElement of width and space to that list. At the end of the tag, the
 * list goes to the observer as one ColumnsProperty if any col was seen. StartParsingTag has to
 * come before the children because it creates the list they fill.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.docmodel.properties.ColumnElement;
import com.lanrobex.office.wio.docmodel.properties.ColumnsProperty;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DocxSectColsHandler extends OOXMLFixedTagWithChildrenHandler {

	/**
	 * Receives the column settings; values are passed on as parsed, with no unit conversion here.
	 */
	public interface IDocxSectColsObserver {
		void setColumns(ColumnsProperty columnsProperty);

		void setColumnSpace(int space);

		void setEqualWidth(boolean bEqualWidth);

		void setColumnCount(int count);

		void setDrawColumnLine(boolean bDrawColumnLine);
	}

	public DocxSectColsHandler(IDocxSectColsObserver observer) {
		super("cols");
		_observer = observer;
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// A cols tag without col children sends no ColumnsProperty; only the attribute values
		// already reported apply.
		if (_columnsArray.size() <= 0)
			return;
		ColumnsProperty para = new ColumnsProperty(_columnsArray);
		_observer.setColumns(para);
	}

	@Override
	public void StartParsingTag(String nsURI, Attributes attr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(nsURI, attr, parser);
		// set Space
		OOXMLIntegerValue spaceVal = new OOXMLIntegerValue();

		// Attribute names are built as this prefix plus the local name, using the prefix the
		// parser holds for namespace id -1. An attribute under any other prefix is not found.
		String space = parser.GetNameSpaceByID(-1).getPrefix();

		String attrVal = attr.getValue(space + "space");

		if (attrVal != null) {
			// One OOXMLIntegerValue is reused for both space and num, and each value is read right
			// after it is parsed.
			spaceVal.InitFormString(attrVal);
			_observer.setColumnSpace(spaceVal.GetValue().intValue());
		}

		// set Num
		attrVal = attr.getValue(space + "num");
		if (attrVal != null) {
			spaceVal.InitFormString(attrVal);
			_observer.setColumnCount(spaceVal.GetValue().intValue());
		}

		// set sep
		attrVal = attr.getValue(space + "sep");
		if (attrVal != null) {
			OOXMLBooleanValue sepVal = new OOXMLBooleanValue();
			sepVal.InitFormString(attrVal);
			_observer.setDrawColumnLine(sepVal.GetValue());
		}

		// set EqualWidth
		attrVal = attr.getValue(space + "equalWidth");
		if (attrVal != null) {
			boolean bAlign = OOXMLBooleanValue.ParseString(attrVal);
			_observer.setEqualWidth(bAlign);
		}
		// A new list per cols tag keeps columns from an earlier section from carrying over.
		_columnsArray = new ArrayList<ColumnElement>();
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String qName, Attributes attributes) throws SAXException {
		String localName = StripTagName(qName, parser);
		if (localName.compareTo("col") == 0) {
			// A missing w gives width -1 and a missing space gives 0. Integer.decode also accepts
			// "0x" hex and leading-zero octal, so "0720" reads as 464, and a non-numeric value
			// throws NumberFormatException uncaught here.
			int width = -1;
			int space = 0;
			String attrValue = getAttribute(attributes, "w", parser);
			if (attrValue != null) {
				width = Integer.decode(attrValue).intValue();
			}
			attrValue = getAttribute(attributes, "space", parser);
			if (attrValue != null) {
				space = Integer.decode(attrValue).intValue();
			}
			ColumnElement element = new ColumnElement(width, space);
			_columnsArray.add(element);
		}
		// Every child, col or not, is then passed to StartUnknownTag; a col's values have already
		// been taken from its attributes.
		parser.StartUnknownTag();
	}

	/**
	 * Observer set once in the constructor and called for each attribute found and for the final
	 * column list.
	 */
	protected IDocxSectColsObserver _observer;
	protected ArrayList<ColumnElement> _columnsArray;
}
