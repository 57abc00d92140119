/*
 * Models an inline drawing in the WordprocessingML drawing namespace and writes it as XML.
 * Optional distance attributes are public fields. Children arrive through appendMember, which
 * stores each in an ordered list and also fills the matching typed field for extent, effectExtent,
 * docPr, cNvGraphicFramePr or graphic. serialize writes the tag, any distances that are set, and
 * then each child in list order.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Inline extends OfficeElement {

    private static final long serialVersionUID = -1L;

    /**
     * A boxed Long lets null mean the attribute is absent. A set value is written as its decimal
     * text, so a value of 0 still produces an attribute while null produces none.
     */
    @Nullable
    public Long distT;

    @Nullable
    public Long distB;

    @Nullable
    public Long distL;

    @Nullable
    public Long distR;

    /**
     * These typed shortcuts are filled by appendMember. serialize ignores them and writes the
     * members list instead.
     */
    public CT_PositiveSize2D extent;

    public CT_EffectExtent effectExtent;

    public CT_NonVisualDrawingProps docPr;

    public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;

    public CT_GraphicalObject graphic;


    @Nonnull

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {

        return this.members.iterator();

    }


    /**
     * The first matching type decides which field is set. A member of any other type is still
     * appended. A repeated type overwrites its field, while both copies stay in the list and both
     * are written.
     */
    public void appendMember(OfficeElement member) {

        this.members.add(member);

        if(CT_PositiveSize2D.class.isInstance(member)){

            this.extent = (CT_PositiveSize2D)member;

        } else if(CT_EffectExtent.class.isInstance(member)){

            this.effectExtent = (CT_EffectExtent)member;

        } else if(CT_NonVisualDrawingProps.class.isInstance(member)){

            this.docPr = (CT_NonVisualDrawingProps)member;

        } else if(CT_NonVisualGraphicFrameProperties.class.isInstance(member)){

            this.cNvGraphicFramePr = (CT_NonVisualGraphicFrameProperties)member;

        } else if(CT_GraphicalObject.class.isInstance(member)){

            this.graphic = (CT_GraphicalObject)member;

        }

    }


    /**
     * Returns true for exactly the five types that appendMember routes to fields. Null is rejected
     * because isInstance returns false for null.
     */
    public boolean isValidateMember(OfficeElement member) {

        if(CT_PositiveSize2D.class.isInstance(member)){

            return true;

        } else if(CT_EffectExtent.class.isInstance(member)){

            return true;

        } else if(CT_NonVisualDrawingProps.class.isInstance(member)){

            return true;

        } else if(CT_NonVisualGraphicFrameProperties.class.isInstance(member)){

            return true;

        } else if(CT_GraphicalObject.class.isInstance(member)){

            return true;

        }

        return false;

    }


    @Override
    public void serialize(OfficeElement target, XmlSerializer out, String name) {
        try{
        	CT_Inline targetDerived = (CT_Inline)target;

            out.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);


            // Distances are Nullable, so only those that are set are written.
            if(targetDerived.distT != null) out.attribute("", "distT", targetDerived.distT.toString());

            if(targetDerived.distB != null) out.attribute("", "distB", targetDerived.distB.toString());

            if(targetDerived.distL != null) out.attribute("", "distL", targetDerived.distL.toString());

            if(targetDerived.distR != null) out.attribute("", "distR", targetDerived.distR.toString());


        	// Children keep their append order, so callers must append them in the sequence the
        	// output should have.
        	for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
                OfficeElement member = iter.next();
                member.serialize(member, out, member.getTagName());
            }
            out.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
        }catch(Exception e){
            // Unlike CT_Anchor, the exception is only printed and not rethrown, so serialize
            // returns normally after a failure.
            System.err.println("CT_Inline");
            System.err.println(e);
        }
    }

}
