/*
 * Models a floating drawing anchor in the WordprocessingML drawing namespace and writes it as XML.
 * Scalar attributes live in public fields, while child elements go through appendMember. That call
 * keeps the children in arrival order and also fills the matching typed field, such as positionH,
 * extent or graphic. serialize writes the tag, the set attributes and then every child in list
 * order. A failure there is printed and then rethrown as a RuntimeException.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_GraphicalObject;
import com.lanrobex.office.opc.dml.CT_NonVisualDrawingProps;
import com.lanrobex.office.opc.dml.CT_NonVisualGraphicFrameProperties;
import com.lanrobex.office.opc.dml.CT_Point2D;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Anchor extends OfficeElement {

    /**
     * Optional attributes whose Nullable field is left unset are omitted in serialize.
     */
    private static final long serialVersionUID = -1L;

    /**
     * The four distance fields, like hidden and simplePos, are reference types so that null can
     * stand for an absent attribute.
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
     * This is the attribute string. The child point of the same name is held separately in
     * simplePos2.
     */
    @Nullable
    public String simplePos;

    @Nullable
    public String hidden;

    /**
     * This field and the other Nonnull fields below are written without a null check, so each must
     * be set before serialize or the call fails.
     */
    @Nonnull
    public String behindDoc;

    @Nonnull
    public String locked;

    @Nonnull
    public String layoutInCell;

    @Nonnull
    public String allowOverlap;

    @Nonnull
    public Long relativeHeight;

    /**
     * The typed fields from here on are shortcuts filled by appendMember. serialize never reads
     * them; it walks members instead.
     */
    public CT_Point2D simplePos2;

    public CT_PosH positionH;

    public CT_PosV positionV;

    public CT_PositiveSize2D extent;

    public CT_EffectExtent effectExtent;

    /**
     * Each wrap field is set on its own, and appendMember clears none of the others. More than one
     * wrap child can therefore be present, and all of them are written.
     */
    public CT_WrapNone wrapNone;

    public CT_WrapSquare wrapSquare;

    public CT_WrapTight wrapTight;

    public CT_WrapThrough wrapThrough;

    public CT_WrapTopBottom wrapTopAndBottom;

    public CT_NonVisualDrawingProps docPr;

    public CT_NonVisualGraphicFrameProperties cNvGraphicFramePr;

    public CT_GraphicalObject graphic;


    @Nonnull

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {

        return this.members.iterator();

    }


    /**
     * The type checks run in order and stop at the first match. A member matching none of them is
     * still appended to the list but leaves every typed field unchanged.
     */
    public void appendMember(OfficeElement member) {

        this.members.add(member);

        if(CT_Point2D.class.isInstance(member)){

            this.simplePos2 = (CT_Point2D)member;

        } else if(CT_PosH.class.isInstance(member)){

            this.positionH = (CT_PosH)member;

        } else if(CT_PosV.class.isInstance(member)){

            this.positionV = (CT_PosV)member;

        } else if(CT_PositiveSize2D.class.isInstance(member)){

            this.extent = (CT_PositiveSize2D)member;

        } else if(CT_EffectExtent.class.isInstance(member)){

            this.effectExtent = (CT_EffectExtent)member;

        } else if(CT_WrapNone.class.isInstance(member)){

            this.wrapNone = (CT_WrapNone)member;

        } else if(CT_WrapSquare.class.isInstance(member)){

            this.wrapSquare = (CT_WrapSquare)member;

        } else if(CT_WrapTight.class.isInstance(member)){

            this.wrapTight = (CT_WrapTight)member;

        } else if(CT_WrapThrough.class.isInstance(member)){

            this.wrapThrough = (CT_WrapThrough)member;

        } else if(CT_WrapTopBottom.class.isInstance(member)){

            this.wrapTopAndBottom = (CT_WrapTopBottom)member;

        } else if(CT_NonVisualDrawingProps.class.isInstance(member)){

            this.docPr = (CT_NonVisualDrawingProps)member;

        } else if(CT_NonVisualGraphicFrameProperties.class.isInstance(member)){

            this.cNvGraphicFramePr = (CT_NonVisualGraphicFrameProperties)member;

        } else if(CT_GraphicalObject.class.isInstance(member)){

            this.graphic = (CT_GraphicalObject)member;

        }

    }


    /**
     * Accepts exactly the thirteen types that appendMember routes to fields and rejects anything
     * else. A null member is also rejected, since isInstance returns false for null.
     */
    public boolean isValidateMember(OfficeElement member) {

        if(CT_Point2D.class.isInstance(member)){

            return true;

        } else if(CT_PosH.class.isInstance(member)){

            return true;

        } else if(CT_PosV.class.isInstance(member)){

            return true;

        } else if(CT_PositiveSize2D.class.isInstance(member)){

            return true;

        } else if(CT_EffectExtent.class.isInstance(member)){

            return true;

        } else if(CT_WrapNone.class.isInstance(member)){

            return true;

        } else if(CT_WrapSquare.class.isInstance(member)){

            return true;

        } else if(CT_WrapTight.class.isInstance(member)){

            return true;

        } else if(CT_WrapThrough.class.isInstance(member)){

            return true;

        } else if(CT_WrapTopBottom.class.isInstance(member)){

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
        	CT_Anchor targetDerived = (CT_Anchor)target;

            out.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);


            // A null distance, hidden or simplePos value leaves that attribute out.
            if(targetDerived.distT != null) out.attribute("", "distT", targetDerived.distT.toString());

            if(targetDerived.distB != null) out.attribute("", "distB", targetDerived.distB.toString());

            if(targetDerived.distL != null) out.attribute("", "distL", targetDerived.distL.toString());

            if(targetDerived.distR != null) out.attribute("", "distR", targetDerived.distR.toString());

            if(targetDerived.simplePos != null) out.attribute("", "simplePos", targetDerived.simplePos.toString());

            // From here the Nonnull attributes are written unconditionally, with hidden written
            // between them. A null value throws NullPointerException from toString.
            out.attribute("", "relativeHeight", targetDerived.relativeHeight.toString());

            out.attribute("", "behindDoc", targetDerived.behindDoc.toString());

            out.attribute("", "locked", targetDerived.locked.toString());

            out.attribute("", "layoutInCell", targetDerived.layoutInCell.toString());

            if(targetDerived.hidden != null) out.attribute("", "hidden", targetDerived.hidden.toString());

            out.attribute("", "allowOverlap", targetDerived.allowOverlap.toString());


        	// Children are written in the order they were appended, each under its own getTagName.
        	// Callers must therefore append them in the sequence the output should have.
        	for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
                OfficeElement member = iter.next();
                member.serialize(member, out, member.getTagName());
            }
            out.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
        }catch(Exception e){
            System.err.println("CT_Anchor");
            System.err.println(e);
            // After logging, the exception is wrapped and rethrown so the caller sees the failure.
            // The output may already hold a partly written start tag.
            throw new RuntimeException(e);
        }
    }

}
