/*
 * Reads one attribute-only element into a CT_Angle, parses its val attribute as a long, and passes
 * the angle to the parent consumer directly from StartParsingTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Angle;

import org.xml.sax.Attributes;

public class AngleHandler extends OOXMLFixedTagAttrOnlyHandler  {
	public static interface IAngleConsumer{		
		public void addAngle(CT_Angle member);		
	}

	private CT_Angle angle;
	private IAngleConsumer parentConsumer;
	/**
	 * The name argument is passed to the base handler together with namespace ID -1000, and is
	 * also set as the CT_Angle's tag name.
	 */
	public AngleHandler(IAngleConsumer parentHandler,String nsPrefix) {
		super(-1000,nsPrefix);
		this.parentConsumer = parentHandler;
		angle = new CT_Angle();
		angle.setTagName(nsPrefix);
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes,OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		
		String val = attributes.getValue("val");
		if (val != null) {
			angle.val = Long.valueOf(val);
		}
		// The angle is delivered even when val is missing, and val then keeps its default. A
		// non-numeric val throws from Long.valueOf before the angle is delivered.
		parentConsumer.addAngle(angle);
		
	}
}
