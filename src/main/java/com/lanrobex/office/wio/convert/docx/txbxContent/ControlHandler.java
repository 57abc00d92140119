package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Control;

import org.xml.sax.Attributes;

/**
 * Builds one CT_Control from the attributes of a single "control" element and hands it to the
 * parent consumer as soon as the start tag is read.
 */
public class ControlHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IControlConsumer {
		void addControl(CT_Control control);
	}

	private IControlConsumer parentConsumer;
	private CT_Control control;

	public ControlHandler(IControlConsumer parentConsumer) {
		super("control");
		this.parentConsumer = parentConsumer;
		this.control = new CT_Control();
		control.setTagName("control");
	}

	@Override
	public void StartParsingTag(String tag, Attributes atts, OOXMLParser parser) throws OOXMLException {

		super.StartParsingTag(tag, atts, parser);
		// Attribute names are looked up with the prefix of namespace ID -1, so an attribute under
		// any other prefix is not seen; the relationship id is read under the prefix of ID -200.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();

		String f_ns = atts.getValue(ns + "name");
		if (f_ns != null) {
			control.name = f_ns;
		}
		f_ns = atts.getValue(ns + "shapeid");
		if (f_ns != null) {
			control.shapeid = f_ns;
		}
		f_ns = atts.getValue(parser.GetNameSpaceByID(-200).getPrefix() + "id");
		if (f_ns != null) {
			control.id = f_ns;
		}

		// The control is delivered at tag start, not tag end; an absent attribute leaves that
		// field as CT_Control set it.
		parentConsumer.addControl(control);
	}

}
