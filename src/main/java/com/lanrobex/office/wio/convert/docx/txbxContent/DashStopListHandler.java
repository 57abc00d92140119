/*
 * Collects a custDash element into a CT_DashStopList. Each ds child is parsed by a DashStopHandler
 * whose callback, addDashStop, appends it to the list. The list goes to the parent only in
 * OnTagEnd, after the children have been added.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_DashStop;
import com.lanrobex.office.opc.dml.CT_DashStopList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class DashStopListHandler extends OOXMLFixedTagWithChildrenHandler implements DashStopHandler.IDashStopConsumer {
	public interface IDashStopListConsumer {
		void addDashStopList(CT_DashStopList obj);
	}

	private IDashStopListConsumer parentConsumer;
	private CT_DashStopList custDash;

	public DashStopListHandler(IDashStopListConsumer parentConsumer) {
		super(-1000, "custDash");
		this.parentConsumer = parentConsumer;
		custDash = new CT_DashStopList();
		custDash.setTagName("custDash");
	}

	@Override
	protected void OnTagEnd(OOXMLParser p) throws OOXMLException {
		super.OnTagEnd(p);
		parentConsumer.addDashStopList(custDash);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String name, Attributes attr) throws SAXException {

		// The local name is stripped against namespace -1000, the same id passed to the base
		// constructor, instead of the form used by the wml handlers. Any child other than ds goes
		// to StartUnknownTag.
		String ln = StripTagName(name, parser.GetNameSpaceByID(-1000));
		if ("ds".equals(ln)) {
			DashStopHandler h = new DashStopHandler(this);
			StartAndPushHandler(h, parser, name, attr);
			return;
		}
		parser.StartUnknownTag();

	}

	@Override
	public void addDashStop(CT_DashStop obj) {
		custDash.appendMember(obj);
	}
}
