/*
 * Keeps the children of a body element in append order and writes them out as one WordprocessingML
 * element, calling each child's own serialize. Unlike CT_BdoContentRun, appendMember keeps no
 * typed lists, so the ordered list is the only place the children live. isValidateMember names the
 * accepted child types, but nothing in this class calls it.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Body extends OfficeElement {
    private static final long serialVersionUID = -1;

    /**
     * Every appended child in order; nulls and duplicates are kept because no check runs.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Live iterator; calling remove() on it takes a child out of the output.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * No type check happens here, so a child of any type, even one that isValidateMember rejects,
     * is stored and later serialized.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * A null member returns false. Callers that want to filter children must call
     * this method themselves, because `appendMember` never does.
     */
    public boolean isValidateMember(OfficeElement member) {
        // Compared with CT_BdoContentRun, this list checks for CT_CustomXmlBlock, CT_SdtBlock,
        // CT_P, CT_Tbl, CT_AltChunk and CT_SectPr. It does not check for CT_CustomXmlRun,
        // CT_SmartTagRun, CT_SdtRun, CT_DirContentRun, CT_BdoContentRun, CT_R, CT_SimpleField,
        // CT_Hyperlink or CT_Rel.
        if (CT_CustomXmlBlock.class.isInstance(member)) {
            return true;
        } else if (CT_SdtBlock.class.isInstance(member)) {
            return true;
        } else if (CT_P.class.isInstance(member)) {
            return true;
        } else if (CT_Tbl.class.isInstance(member)) {
            return true;
        } else if (CT_ProofErr.class.isInstance(member)) {
            return true;
        } else if (CT_PermStart.class.isInstance(member)) {
            return true;
        } else if (CT_Perm.class.isInstance(member)) {
            return true;
        } else if (CT_Bookmark.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MoveBookmark.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MoveBookmark.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_MarkupRange.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_TrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_Markup.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_RunTrackChange.class.isInstance(member)) {
            return true;
        } else if (CT_OMathPara.class.isInstance(member)) {
            return true;
        } else if (CT_OMath.class.isInstance(member)) {
            return true;
        } else if (CT_AltChunk.class.isInstance(member)) {
            return true;
        } else if (CT_SectPr.class.isInstance(member)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The object argument is cast to CT_Body, a start tag with the given name is written with no
     * attributes, each child follows under its own tag name, then the end tag. Any exception is
     * printed with the class name and not rethrown, which can leave the start tag open in the
     * stream.
     */
    @Override
    public void serialize(OfficeElement object, XmlSerializer serializer, String tagName) {
        try {
            CT_Body self = (CT_Body) object;

            serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);

            for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext(); ) {
                OfficeElement member = iterator.next();
                member.serialize(member, serializer, member.getTagName());
            }
            serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
        } catch (Exception e) {
            System.err.println("CT_Body");
            System.err.println(e);
        }
    }
}
