/*
 * Holds the ordered sequence of calculation chain cells, plus an optional extension list, as one
 * XML element with no attributes. serialize writes the start tag, then delegates to each child in
 * insertion order, so the cell order in the output matches the append order, and then closes the
 * tag.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * Calculation Chain
 * represent CT_CalcChain
 * 计算链接
 * 
 */
@NotThreadSafe
public class CT_CalcChain extends OfficeElement {

	private static final long	serialVersionUID	= -1;
	/** child elements: CT_CalcCell, CT_ExtensionList */
	@Nonnull
	private List<OfficeElement>	members	= new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * CT_CalcCell and CT_ExtensionList, or their subclasses, are accepted. Anything else, null
	 * included, gives false.
	 */
	public boolean isValidateMember(OfficeElement aMember) {
		if (CT_CalcCell.class.isInstance(aMember)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(aMember)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_CalcChain tmpElement;
			tmpElement = (CT_CalcChain) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// There are no attributes, so children follow the start tag directly, each under the
			// tag name it reports.
			Iterator<OfficeElement> iterator = tmpElement.getMembers();
			while (iterator.hasNext()) {
				OfficeElement tmpMember = iterator.next();
				tmpMember.serialize(tmpMember, serializer, tmpMember.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception e) {
			// Errors are printed and rethrown, so a partial chain is not saved silently.
			System.err.println("CT_CalcChain");
			System.err.println(e);
			// Unchecked exceptions pass through unchanged, including the RuntimeException that
			// CT_CalcCell throws on failure. Checked ones, such as an IOException from the
			// serializer, are wrapped in IllegalStateException.
			if (e instanceof RuntimeException) {
				throw (RuntimeException) e;
			}
			throw new IllegalStateException(e);
		}
	}
}
