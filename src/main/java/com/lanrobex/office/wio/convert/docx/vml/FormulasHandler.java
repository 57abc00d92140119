/*
 * Gathers the f children of a VML formulas element into a CT_Formulas object. Each f element is
 * parsed by an FHandler that reports back through addFormula, and other children are skipped. When
 * the element closes, the whole collection is passed to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_F;
import com.lanrobex.office.opc.vml.CT_Formulas;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FormulasHandler extends OOXMLFixedTagWithChildrenHandler implements
		FHandler.IFConsumer {

	public static interface IFormulasConsumer {
		void addFormulas(CT_Formulas formulas);
	}

	protected IFormulasConsumer parentConsumer;
	public CT_Formulas formulas;

	public FormulasHandler(IFormulasConsumer consumer) {
		super(-5, "formulas");
		if (consumer != null) {
			parentConsumer = consumer;
		}
		formulas = new CT_Formulas();
		formulas.setTagName("formulas");
	}

	@Override
	protected void OnTagEnd(OOXMLParser psr) throws OOXMLException {
		super.OnTagEnd(psr);
		// The collection is delivered only at the end tag, after every f child has been added.
		parentConsumer.addFormulas(formulas);
	}

	@Override
	public void handleStartElement(OOXMLParser psr, String tag,
			Attributes attributes) throws SAXException {
		// Child tags are stripped against namespace -5, the same one this handler's own tag uses.
		String noNSTag = StripTagName(tag,
				psr.GetNameSpaceByID(-5));
		if (noNSTag.compareTo("f") == 0) {
			// <v:f>
			FHandler handler = new FHandler(this);
			StartAndPushHandler(handler, psr, tag, attributes);
		} else {
			// unknown tag, start skipping
			psr.StartUnknownTag();
		}
	}

	@Override
	public void addFormula(CT_F formula) {
		// Formulas accumulate in the order their f elements finish, one member per element.
		formulas.appendMember(formula);

	}

}
