/*
 * Describes an element with a numeric id, an optional displacedByCustomXml value and optional
 * numeric column bounds, and writes it as one WordprocessingML element followed by any appended
 * children. Its attributes are those of CT_Bookmark without name, with id, colFirst and colLast
 * held as BigInteger.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_BookmarkRange extends OfficeElement {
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
     * Rejects every non-null member; appendMember still stores whatever it is given, and serialize
     * writes it.
     */
    public boolean isValidateMember(OfficeElement member) {
        // throws NullPointerException for a null member
        member.getClass();
        return false;
    }

    /** 标记文档内数据项的惟一标识符 */
    @Nonnull
    public BigInteger id;

    @Nullable
    public String displacedByCustomXml;

    /**
     * BigInteger keeps the column exact at any size, and serialize writes its decimal toString
     * form, so a column of 3 becomes "3".
     */
    @Nullable
    public BigInteger colFirst;

    @Nullable
    public BigInteger colLast;

    /**
     * Writes id, then each optional attribute that is non-null, then the children. A null id
     * throws NullPointerException after the start tag is written, and the catch prints it and
     * returns, so the element is left open.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_BookmarkRange self = (CT_BookmarkRange) object;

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

            for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext(); ) {
                OfficeElement member = iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception e) {
            System.err.println("CT_BookmarkRange");
            System.err.println(e);
        }
    }
}
