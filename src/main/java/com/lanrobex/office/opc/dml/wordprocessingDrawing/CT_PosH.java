/*
 * Writes the element that CT_Anchor holds as positionH, in the WordprocessingML drawing namespace,
 * with a required relativeFrom attribute and its children. Children arrive through appendMember.
 * That call lists them in order and also records an ST_AlignHType in align or an
 * ST_PositionOffsetType in posOffset.
 */
package com.lanrobex.office.opc.dml.wordprocessingDrawing;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_PosH  extends OfficeElement {


    private static final long serialVersionUID = -1L;

    public ST_AlignHType align;

    public ST_PositionOffsetType posOffset;

    /**
     * Written without a null check, so this field must be set before serialize is called.
     */
    @Nonnull
    public String relativeFrom;


    @Nonnull

    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {

        return this.members.iterator();

    }


    /**
     * Nothing here stops an align member and an offset member from both being appended. If both
     * are, both are written in append order.
     */
    public void appendMember(OfficeElement member) {

        this.members.add(member);

        if(ST_AlignHType.class.isInstance(member)){

            this.align = (ST_AlignHType)member;

        } else if(ST_PositionOffsetType.class.isInstance(member)){

            this.posOffset = (ST_PositionOffsetType)member;

        }

    }


    public boolean isValidateMember(OfficeElement member) {

        if(ST_AlignHType.class.isInstance(member)){

            return true;

        } else if(ST_PositionOffsetType.class.isInstance(member)){

            return true;

        }

        return false;

    }


    @Override
    public void serialize(OfficeElement target, XmlSerializer out, String name) {
        try{
        	CT_PosH targetDerived = (CT_PosH)target;

            out.startTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);


            out.attribute("", "relativeFrom", targetDerived.relativeFrom.toString());


        	for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
                OfficeElement member = iter.next();
                member.serialize(member, out, member.getTagName());
            }
            out.endTag("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing", name);
        }catch(Exception e){
            // Errors are printed to standard error and not rethrown, so the caller gets no
            // exception.
            System.err.println("CT_PosH");
            System.err.println(e);
        }
    }

}
