/*
 * Writes a graphic frame element in the WordprocessingML drawing namespace, with no attributes, as
 * a wrapper around its appended children. Unlike CT_Anchor and CT_Inline it keeps no typed fields.
 * Its children are reached only through getMembers and are written in the order they were
 * appended.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;
import com.lanrobex.office.opc.dml.CT_Transform2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicFrame extends OfficeElement {

    private static final long serialVersionUID = -1L;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {

        return this.members.iterator();

    }


    /**
     * Adds the member with no type check. isValidateMember is a separate query and is not
     * consulted here.
     */
    public void appendMember(OfficeElement member) {

        this.members.add(member);

    }


    /**
     * Five child types pass: the two non-visual property types, CT_Transform2D, CT_GraphicalObject
     * and CT_OfficeArtExtensionList. Null and every other type return false.
     */
    public boolean isValidateMember(OfficeElement member) {

        if(CT_NonVisualDrawingProps.class.isInstance(member)){

            return true;

        } else if(CT_NonVisualGraphicFrameProperties.class.isInstance(member)){

            return true;

        } else if(CT_Transform2D.class.isInstance(member)){

            return true;

        } else if(CT_GraphicalObject.class.isInstance(member)){

            return true;

        } else if(CT_OfficeArtExtensionList.class.isInstance(member)){

            return true;

        }

        return false;

    }


    @Override
    public void serialize(OfficeElement target, XmlSerializer out, String name) {
        try{
        	CT_GraphicFrame targetDerived = (CT_GraphicFrame)target;

            out.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);

        	for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
                OfficeElement member = iter.next();
                member.serialize(member, out, member.getTagName());
            }
            out.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
        }catch(Exception e){
            System.err.println("CT_GraphicFrame");
            System.err.println(e);
            // The rethrown RuntimeException carries the class name as its message, in addition to
            // the lines printed to standard error.
            throw new RuntimeException("CT_GraphicFrame", e);
        }
    }

}
