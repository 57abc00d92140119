/*
 * Parses one attribute-only VML formula element, copying its eqn attribute into a new CT_F and
 * handing that object to the parent consumer as soon as the start tag is read.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_F;

import org.xml.sax.Attributes;

public class FHandler extends OOXMLFixedTagAttrOnlyHandler {
	/**
	 公式. 此元素用于表示公式的文本.
	 */
	public CT_F			formula;

	public interface IFConsumer {
		void addFormula(CT_F item);
	}

	protected IFConsumer	parentConsumer;

	public FHandler(IFConsumer con) {
		super(-5, "f");
		if (con != null)
			parentConsumer = con;
		formula = new CT_F();
		formula.setTagName("f");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attList,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attList, parser);

		String xValue = attList.getValue("eqn");

		if (xValue != null)
			formula.eqn = xValue;
		// Delivered at tag start, after eqn is set, because this element has no child content to
		// wait for.
		parentConsumer.addFormula(formula);

	}
}
