/*
 * Represents a combo box's list of items. appendMember keeps every child in one ordered members
 * list and also files CT_SdtListItem children into listItem. serialize writes the start tag, an
 * optional lastValue attribute, each member in append order, and then the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SdtComboBox extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * Holds every appended child, of any type, in append order. serialize walks only this list, so
     * adding to or removing from listItem directly changes nothing in the output.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public List<com.lanrobex.office.opc.wml.CT_SdtListItem> listItem = new ArrayList<CT_SdtListItem>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Accepts any OfficeElement without calling isValidateMember. A null goes into members but
     * matches no type, and serialize later fails when it reaches that entry.
     */
    public void appendMember(OfficeElement obj) {
        members.add(obj);
        if (com.lanrobex.office.opc.wml.CT_SdtListItem.class.isInstance(obj)) {
            listItem.add((com.lanrobex.office.opc.wml.CT_SdtListItem) obj);
        }
    }

    public boolean isValidateMember(OfficeElement obj) {
        boolean result = (false || com.lanrobex.office.opc.wml.CT_SdtListItem.class.isInstance(obj));

        return result;
    }

    @Nullable
    public String lastValue;

    @Override
    public void serialize(OfficeElement parent, XmlSerializer s, String root) {
        try {
            // serialize reads from parent, not from this, so parent must be a CT_SdtComboBox. A
            // mismatch throws, and the catch below rethrows it unchecked.
            CT_SdtComboBox thiz = (CT_SdtComboBox) parent;

            {
                s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", root);
                // The attribute is written right after startTag because an XmlPull serializer only
                // takes attributes before any child content is written.
                if (thiz.lastValue != null) {
                    s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lastValue",
                            thiz.lastValue.toString());
                }


                {
                    for (Iterator<OfficeElement> itr = thiz.getMembers(); itr.hasNext(); ) {
                        OfficeElement obj = itr.next();
                        obj.serialize(obj, s, obj.getTagName());
                    }
                }

                s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", root);
            }

        } catch (Exception e) {
            System.err.println("CT_SdtComboBox");
            System.err.println(e);
            throw new RuntimeException(e);
        }
    }
}
