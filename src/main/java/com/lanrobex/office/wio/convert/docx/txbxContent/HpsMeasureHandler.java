/*
 * Reads the val attribute of an attribute-only element into a CT_HpsMeasure and passes it to the
 * consumer when the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_HpsMeasure;

import org.xml.sax.Attributes;

/**
 * 测量或点数，如字体大小
 *
 */
public class HpsMeasureHandler extends OOXMLFixedTagAttrOnlyHandler {
	public static interface IHpsMeasureConsumer {
		public void addHpsMeasure(CT_HpsMeasure csI);
	}
	
	private IHpsMeasureConsumer parentConsumer;
	private CT_HpsMeasure hpsMeasure;
	
	/**
	 * The caller supplies the tag name, so one class serves several elements; the same name is
	 * stored on the CT_HpsMeasure so the result records which element it came from.
	 */
	public HpsMeasureHandler(IHpsMeasureConsumer consumer, String tagName) {
		super(tagName);
		parentConsumer = consumer;
		hpsMeasure = new CT_HpsMeasure();
		hpsMeasure.setTagName(tagName);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String strValVal = attrs.getValue(nsPrefix + "val");
		if(strValVal != null) {
			hpsMeasure.val = strValVal;
		}
		parentConsumer.addHpsMeasure(hpsMeasure);
	}
}
