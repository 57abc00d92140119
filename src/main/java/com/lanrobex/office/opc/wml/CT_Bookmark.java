/*
 * Describes a bookmark element with a required id and name, three optional attributes and a list
 * of children, and serialize writes it as one WordprocessingML element. No child type passes
 * isValidateMember, but appendMember does not consult it, so any appended children are still
 * written.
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
public class CT_Bookmark extends OfficeElement {
    private static final long serialVersionUID = -1;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for every non-null member, so a caller that filters with it never adds
     * children here.
     */
    public boolean isValidateMember(OfficeElement member) {
        // throws NullPointerException for a null member
        member.getClass();
        return false;
    }

    /** 书签在包含范围内的id，唯一 */
    @Nonnull
    public String id;

    /** 书签名，需要在其它书签和图集名称中惟一。 */
    @Nonnull
    public String name;

    @Nullable
    public String displacedByCustomXml;

    @Nullable
    public String colFirst;

    @Nullable
    public String colLast;

    /**
     * Attributes come out in the order id, displacedByCustomXml, colFirst, colLast, name, and each
     * optional one is skipped when null. A null id or name throws after the start tag is written;
     * the exception is printed and swallowed, leaving the element unclosed in the stream. Here id
     * is a String and is written as is, unlike the BigInteger id of CT_BookmarkRange.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_Bookmark self = (CT_Bookmark) object;

            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id",
                    self.id.toString());
            if (self.displacedByCustomXml != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                        "displacedByCustomXml", self.displacedByCustomXml.toString());
            }
            if (self.colFirst != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst",
                        self.colFirst.toString());
            }
            if (self.colLast != null) {
                serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast",
                        self.colLast.toString());
            }
            serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "name",
                    self.name.toString());

            for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext(); ) {
                OfficeElement member = iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception e) {
            System.err.println("CT_Bookmark");
            System.err.println(e);
        }
    }
}
