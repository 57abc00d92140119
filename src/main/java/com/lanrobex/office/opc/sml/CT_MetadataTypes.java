/*
 * Container element that writes a count attribute and then its children, each serialized under its
 * own tag inside the spreadsheetml main namespace. isValidateMember admits only CT_MetadataType
 * and its subclasses, but appendMember does not call it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * (Metadata Types) Contains metadata information about one or more types.
 */
@NotThreadSafe
public class CT_MetadataTypes extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * Starts at 0 and is not derived from the member list: appending three CT_MetadataType
     * children still writes count="0" unless the caller updates it. A null count makes serialize
     * throw.
     */
    @Nullable
    public Long count = ITypeFormatter.LongFormatter.valueOf("0");

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(OfficeElement member) {
        Class<?> memberType = member.getClass();
        if (CT_MetadataType.class.isAssignableFrom(memberType)) {
            return true;
        }

        return false;
    }

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_MetadataTypes e =  (CT_MetadataTypes) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "count", e.count.toString());
			{
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch(Exception e) {
			System.err.println("CT_MetadataTypes");
			System.err.println(e);
			// Unlike CT_MetadataType, the cause is wrapped in a plain RuntimeException after being
			// printed.
			throw new RuntimeException(e);
		}
	}
}
