/*
 * Models a numbering definition element: an abstractNumId attribute plus an ordered list of child
 * elements, written out as XML through an XmlPull serializer. Callers add children with
 * appendMember, and serialize later writes them in insertion order, each child serializing itself
 * under the tag name it reports. isValidateMember is a separate type test that appendMember does
 * not consult.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_AbstractNum extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/** Abstract numbering definition ID */
	public @Nonnull BigInteger abstractNumId;

	@Nonnull private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}
	
	/**
	 * Returns true for the accepted child types CT_LongHexNumber, CT_MultiLevelType, CT_String and
	 * CT_Lvl; anything else, including null, gives false.
	 */
	public boolean isValidateMember(OfficeElement val) {
		if (CT_LongHexNumber.class.isInstance(val)) {return true;}
		if (CT_MultiLevelType.class.isInstance(val)) {return true;}
		if (CT_LongHexNumber.class.isInstance(val)) {return true;}
		if (CT_String.class.isInstance(val)) {return true;}
		if (CT_String.class.isInstance(val)) {return true;}
		if (CT_String.class.isInstance(val)) {return true;}
		if (CT_Lvl.class.isInstance(val)) {return true;}

		return false;
	}
	
	@Override
	public void serialize(OfficeElement elem, XmlSerializer serializer, String name) {
		try {
			CT_AbstractNum e = (CT_AbstractNum)elem;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
			// BigInteger.toString gives the decimal form, so an id of 12 is written as
			// abstractNumId="12".
			serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "abstractNumId", e.abstractNumId.toString());
			Iterator<OfficeElement> members = e.getMembers();
			while (members.hasNext()) {
				OfficeElement member = members.next();
				member.serialize(member, serializer, member.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", name);
	   } catch (Exception ex) {
	      // A null abstractNumId throws inside the try and ends here: the class name and exception
	      // are printed to standard error and not rethrown, so the caller gets no exception.
	      System.err.println("CT_AbstractNum");
	      System.err.println(ex);
	   }
	}
}
