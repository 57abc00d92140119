/*
 * Writes one element in the WordprocessingML main namespace, with up to five optional attributes
 * set through public fields, followed by any appended children and the end tag. The attributes are
 * always written in a fixed order (id, combine, combineBrackets, vert, vertCompress), whatever
 * order the fields were set in. The instance holds mutable state with no locking.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EastAsianLayout extends OfficeElement {

    private static final long serialVersionUID = -1;
    
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Stores the child at the end with no type check, so children are written in the order they
	 * were appended.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}
	
	public boolean isValidateMember(OfficeElement member) {
		Class memberClass = member.getClass();
		
		return false;
	}
	
	/**
	 * ele must be a CT_EastAsianLayout or the cast throws. That exception, like any from the
	 * serializer or a child, is printed to standard error and not rethrown, so the method returns
	 * normally.
	 */
	@Override
	public void serialize(OfficeElement ele, XmlSerializer serial, String tag) {
		try{
			CT_EastAsianLayout element = (CT_EastAsianLayout) ele;
			serial.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			// Each attribute is nullable, so only the fields that are set are written.
			if (element.id != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", element.id.toString());
			if (element.combine != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combine", element.combine.toString());
			if (element.combineBrackets != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combineBrackets", element.combineBrackets.toString());
			if (element.vert != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vert", element.vert.toString());
			if (element.vertCompress != null) serial.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertCompress", element.vertCompress.toString());
			// Children come after every attribute, because the pull serializer accepts attributes
			// only before any content of the current start tag.
			Iterator<OfficeElement> members = element.getMembers();
	        while (members.hasNext()) {
	        	OfficeElement ele2 = members.next();
	        	ele2.serialize(ele2, serial, ele2.getTagName());
	        }
	        serial.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
		} catch (Exception e) {
			System.err.println("CT_EastAsianLayout");
			System.err.println(e);
		}
	}
	
	/**
	 * Every field here is declared nullable; serialize writes only the fields that are set.
	 */
	@Nullable
	public String id;
	@Nullable
	public String combine;
	@Nullable
	public String combineBrackets;
	@Nullable
	public String vert;
	@Nullable
	public String vertCompress;

}
