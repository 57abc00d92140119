/*
 * Models one diagram connection: identifier and ordering attributes plus optional extension-list
 * children, serialized as a single element with every attribute always present. The constructor
 * fills type, parTransId, sibTransId and presId from the texts "parOf", "0", "0" and "". modelId,
 * srcId, destId, srcOrd and destOrd get no default, so they must be assigned before serialize, or
 * the toString call on the null field throws. A failure here is printed and then rethrown.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Cxn extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nonnull
	public String modelId; // Persistent Shape Id.

	@Nullable
	public String type; // "parOf" Connection Type.

	@Nonnull
	public String srcId; // Source Node Id.

	@Nonnull
	public String destId; // Destination Node Id.

	/**
	 * Ordering values are Long objects, written by toString as plain decimal text, so 3 becomes
	 * "3".
	 */
	@Nonnull
	public Long srcOrd; // Source Ordering of Connection.

	@Nonnull
	public Long destOrd; // Destination Ordering of Connection.

	@Nullable
	public String parTransId; // "0" Model Id of Transition For Connection

	@Nullable
	public String sibTransId; // "0" Model Id of Transition for Sibling Connection

	@Nullable
	public String presId; // "" Persistent Algorithm Id.

	@Nonnull
	private List<OfficeElement> members;

	public CT_Cxn() {
		members = new LinkedList<OfficeElement>();
		type = ITypeFormatter.StringFormatter.valueOf("parOf");
		parTransId = ITypeFormatter.StringFormatter.valueOf("0");
		sibTransId = ITypeFormatter.StringFormatter.valueOf("0");
		presId = ITypeFormatter.StringFormatter.valueOf("");
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}

	/**
	 * Only extension lists pass this check, and appendMember does not call it.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_OfficeArtExtensionList.class.isInstance(e)) return true;
		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String nsName) {
		try {
			CT_Cxn t = (CT_Cxn)obj;
			
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
			serializer.attribute("", "modelId", t.modelId.toString());
			serializer.attribute("", "type", t.type.toString());
			serializer.attribute("", "srcId", t.srcId.toString());
			serializer.attribute("", "destId", t.destId.toString());
			serializer.attribute("", "srcOrd", t.srcOrd.toString());
			serializer.attribute("", "destOrd", t.destOrd.toString());
			serializer.attribute("", "parTransId", t.parTransId.toString());
			serializer.attribute("", "sibTransId", t.sibTransId.toString());
			serializer.attribute("", "presId", t.presId.toString());


			for (java.util.Iterator<OfficeElement> iter = t.getMembers(); iter.hasNext();) {
				OfficeElement elem = iter.next();
				elem.serialize(elem, serializer, elem.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", nsName);
		} catch (Exception e) {
			System.err.println("CT_Cxn");
			System.err.println(e);
			// Wrapping the exception in a RuntimeException lets it propagate to the caller instead
			// of ending in the print above.
			throw new RuntimeException(e);
		}
	}
}
