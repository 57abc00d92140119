/*
 * Number-format definition that pairs a required numFmtId with its formatCode string and writes
 * them as one element. Its tag is started and ended with a null namespace, unlike the
 * spreadsheetml-qualified tags of most neighbouring elements.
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
 * Formatting Definition
 */
@NotThreadSafe
public class CT_NumFmt extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * numFmtId and formatCode are both written unconditionally, so leaving either null throws
     * inside serialize, which then rethrows the error as RuntimeException.
     */
    @Nonnull
    public Long numFmtId;

    @Nonnull
    public String formatCode;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Accepts no child type and returns false for every element.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> memberType = member.getClass();
        return false;
    }

	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_NumFmt e =  (CT_NumFmt) o;
			serializer.startTag(null, tagName);
			serializer.attribute("", "numFmtId", e.numFmtId.toString());
			serializer.attribute("", "formatCode", e.formatCode.toString());
			{
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			// endTag repeats the same null namespace and tagName that were passed to startTag,
			// which XmlSerializer requires to close the element.
			serializer.endTag(null, tagName);
		}
		catch(Exception e) {
			System.err.println("CT_NumFmt");
			System.err.println(e);
			throw new RuntimeException(e);
		}
	}
}
