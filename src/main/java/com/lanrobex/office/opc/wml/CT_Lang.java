/*
 * Holds a run-content language element with one required val attribute. serialize writes the start
 * tag, that attribute, any appended children and the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

// lang (Languages for Run Content)
@NotThreadSafe
public class CT_Lang extends OfficeElement {

	@Nonnull
	public String val;
	
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement element) {
		members.add(element);
	}

	/**
	 * Always false, yet appendMember stores any element unchecked.
	 */
	public boolean isValidateMember(OfficeElement element) {
		return false;
	}

	@Override
	public void serialize(OfficeElement elementParent, XmlSerializer serializer, String tagName) {
		try {
			CT_Lang element = (CT_Lang) elementParent;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);			
				// val is not null-checked. If it is null, toString throws, the catch prints the
				// exception, and this element's end tag is skipped.
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val", element.val.toString());	
			
				Iterator<OfficeElement> iterator = null;
				iterator = element.getMembers();
				while (iterator.hasNext()) {
					OfficeElement item = iterator.next();
					item.serialize(item, serializer, item.getTagName());
				}
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		}
		catch (Exception e){
			// The error is reported only on standard error, and the caller returns normally.
			System.err.println("CT_Lang");
			System.err.println(e);
		}
	}
	
	private static final long serialVersionUID = -1L;

}
