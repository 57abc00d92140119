/*
 * Reads a ds dash stop element: its d and sp attributes are copied into a new CT_DashStop, which
 * is handed to the parent immediately in StartParsingTag, because this attribute-only handler has
 * no children to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_DashStop;

import org.xml.sax.Attributes;

public class DashStopHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface IDashStopConsumer {
		void addDashStop(CT_DashStop obj);
	}

	private IDashStopConsumer parentConsumer;
	private CT_DashStop ds;

	public DashStopHandler(IDashStopConsumer parentConsumer) {
		super(-1000, "ds");
		this.parentConsumer = parentConsumer;
		ds = new CT_DashStop();
		ds.setTagName("ds");
	}

	@Override
	public void StartParsingTag(String rawname, Attributes att, OOXMLParser p) throws OOXMLException {
		super.StartParsingTag(rawname, att, p);
		// Attributes are read by unprefixed name, unlike the prefixed lookups in the wml handlers
		// here; absent ones leave fields as constructed.
		String val = att.getValue("d");
		if (val != null) {
			ds.d = val;
		}

		val = att.getValue("sp");
		if (val != null) {
			ds.sp = val;
		}

		parentConsumer.addDashStop(ds);
	}
}
