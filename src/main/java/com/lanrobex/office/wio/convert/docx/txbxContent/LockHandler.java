/*
 * Reads the val attribute of a lock element into a CT_Lock and reports it to the parent at tag
 * start.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Lock;

import org.xml.sax.Attributes;

public class LockHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface ILockConsumer {

		void addLock(CT_Lock lock);

	}

	private ILockConsumer parentConsumer;

	private CT_Lock lock;

	public LockHandler(ILockConsumer parent) {
		super("lock");
		this.parentConsumer = parent;

		lock = new CT_Lock();
		lock.setTagName("lock");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// val is matched by qualified name, the prefix of namespace id -1 joined to the local
		// name. An absent attribute leaves the field untouched, and the object is still reported.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();

		String val = attributes.getValue(prefix + "val");
		if (val != null) {
			lock.val = val;
		}

		parentConsumer.addLock(lock);
	}

}
