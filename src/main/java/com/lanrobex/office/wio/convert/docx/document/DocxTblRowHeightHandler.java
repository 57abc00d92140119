/*
 * Reads the val and hRule attributes of a trHeight element and reports each one separately to an
 * observer as an integer property. An absent attribute produces no call for it. A null observer
 * receives nothing, though the base class still starts the tag.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;

import org.xml.sax.Attributes;

public class DocxTblRowHeightHandler extends OOXMLFixedTagAttrOnlyHandler
{
	public interface IDocxTableRowHeightObserver
	{
		void setTableRowHeight(IntProperty value);

		void setTableRowHRule(IntProperty value);

	}

	protected IDocxTableRowHeightObserver _observer;

	public DocxTblRowHeightHandler(IDocxTableRowHeightObserver observer)
	{
		super("trHeight");
		_observer = observer;
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts,
			OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, atts, parser);

		if (_observer != null)
		{
			{
                String height = getAttribute(atts, "val", parser);
				if (height != null)
				{
					OOXMLIntegerValue oi = new OOXMLIntegerValue();
					// The height text is parsed as a plain integer with no unit change, so val 400
					// reports 400.
					oi.InitFormString(height);
					_observer.setTableRowHeight(IntProperty.create(oi.GetValue()));
				}
			}

			{
				String rule = getAttribute(atts, "hRule", parser);
				if (rule != null)
				{
					// auto = 0, exact = 1, atLeast = 2; unknown rules fall back to auto
					int res = 0;
					// For example, hRule exact reports 1, while an unrecognised rule such as other
					// reports 0.
					if (rule.compareTo("auto") == 0)
					{
						res = 0;
					}
					else if (rule.compareTo("exact") == 0)
					{
						res = 1;
					}
					else if (rule.compareTo("atLeast") == 0)
					{
						res = 2;
					}

					_observer.setTableRowHRule(IntProperty.create(res));
				}
			}
		}
	}

}
