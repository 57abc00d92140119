/*
 * Models line properties: four optional attributes (w as a Long, plus cap, cmpd and algn) and a
 * set of typed child elements covering fills, dashes, joins, line ends and extensions. Every
 * appended child goes into the members list, which alone drives serialize. appendMember also files
 * the child by its runtime type into one named field so callers can reach a fill or a line end
 * directly. Those fields are only shortcuts: replacing or clearing one does not change the output,
 * because serialize writes children from members in insertion order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

@NotThreadSafe
public class CT_LineProperties extends com.lanrobex.office.opc.OfficeElement{

    private static final long serialVersionUID = -1L;
    //attrbute
    @Nullable
    public Long w;
    @Nullable
    public String cap;
    @Nullable
    public String cmpd;
    @Nullable
    public String algn;

    //ref member
    /**
     *  1	noFill
     */
    public CT_NoFillProperties noFill;
    /**
     * 2 solidFill
     */
    public CT_SolidColorFillProperties solidFill;
    /**
     * 3 gradFill
     */
    public CT_GradientFillProperties gradFill;
    /**
     * 4 pattFill
     */
    public CT_PatternFillProperties pattFill;
    /**
     * 5 prstDash
     */
    public CT_PresetLineDashProperties prstDash;
    /**
     * 6 custDash
     */
    public CT_DashStopList custDash;
    /**
     * 7 round
     */
    public CT_LineJoinRound round;
    /**
     * 8 bevel
     */
    public CT_LineJoinBevel bevel;
    /**
     * 9 miter
     */
    public CT_LineJoinMiterProperties miter;
    /**
     * 10 headEnd
     */
    public CT_LineEndProperties headEnd;
    /**
     * 11 tailEnd
     */
    public CT_LineEndProperties tailEnd;
    /**
     * 12 extLst
     */
    public CT_OfficeArtExtensionList extLst;

    /**
     * The only source of children for serialize; the named fields above refer to entries in this
     * list.
     */
    @Nonnull
    private java.util.List<OfficeElement> members =  new java.util.LinkedList<OfficeElement>();

    public java.util.Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * The else-if chain stops at the first type that matches, so each child sets at most one
     * field. A second child of the same type overwrites the field, but both remain in members and
     * both are serialized.
     */
    public void appendMember(OfficeElement item) {
        members.add(item);
        if(CT_NoFillProperties.class.isInstance(item)){
        	noFill=(CT_NoFillProperties) item;
        }
        else if(CT_SolidColorFillProperties.class.isInstance(item)){
        	solidFill=(CT_SolidColorFillProperties) item;
        }
        else if(CT_GradientFillProperties.class.isInstance(item)){
        	gradFill=(CT_GradientFillProperties) item;
        }
        else if(CT_PatternFillProperties.class.isInstance(item)){
        	pattFill=(CT_PatternFillProperties) item;
        }
        else if(CT_PresetLineDashProperties.class.isInstance(item)){
        	prstDash=(CT_PresetLineDashProperties) item;
        }
        else if(CT_DashStopList.class.isInstance(item)){
        	custDash=(CT_DashStopList) item;
        }
        else if(CT_LineJoinRound.class.isInstance(item)){
        	round=(CT_LineJoinRound) item;
        }
        else if(CT_LineJoinBevel.class.isInstance(item)){
        	bevel=(CT_LineJoinBevel) item;
        }
        else if(CT_LineJoinMiterProperties.class.isInstance(item)){
        	miter=(CT_LineJoinMiterProperties) item;
        }
        else if(CT_LineEndProperties.class.isInstance(item)){
            // Head and tail ends share one class, so the child's tag name picks the field. A line
            // end tagged anything else is kept in members but sets neither field.
            CT_LineEndProperties end=(CT_LineEndProperties) item;
        	if(end.getTagName().equals("headEnd")){
        		headEnd=end;
        	}
        	else if(end.getTagName().equals("tailEnd")){
        		tailEnd=end;
        	}
        }
        else if(CT_OfficeArtExtensionList.class.isInstance(item)){
        	extLst=(CT_OfficeArtExtensionList) item;
        }
    }

    /**
     * Accepts the child types that appendMember sorts, using isInstance so subclasses pass too.
     * Any other element, or null, gives false.
     */
    public boolean isValidateMember(OfficeElement elementClass) {
        if(CT_NoFillProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_SolidColorFillProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_GradientFillProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_PatternFillProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_PresetLineDashProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_DashStopList.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_LineJoinRound.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_LineJoinBevel.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_LineJoinMiterProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_LineEndProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_LineEndProperties.class.isInstance(elementClass)){
            return true;
        }
        else if(CT_OfficeArtExtensionList.class.isInstance(elementClass)){
            return true;
        }
        return false;
    }

    @Override
    public void serialize(OfficeElement obj, org.xmlpull.v1.XmlSerializer serializer, String tagName) {
        // w, cap, cmpd and algn are written only when present; other errors are reported on
        // stderr only.
        try{
           // Attributes and children are read from obj, not from this.
           CT_LineProperties object = (CT_LineProperties)obj;
           serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
           // Long.toString writes w in plain decimal, so a w of 12700 becomes the attribute value
           // "12700".
           if(object.w!=null) serializer.attribute("", "w", object.w.toString());
           if(object.cap!=null) serializer.attribute("", "cap", object.cap.toString());
           if(object.cmpd!=null) serializer.attribute("", "cmpd", object.cmpd.toString());
           if(object.algn!=null) serializer.attribute("", "algn", object.algn.toString());
           java.util.Iterator<OfficeElement> it = object.getMembers();
           while(it.hasNext()){
               OfficeElement member = it.next();
               // Children are emitted in append order, whichever named field they set.
               member.serialize(member,serializer,member.getTagName());
           }
           serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
        }catch(Exception e){
            System.err.println("CT_LineProperties");
            System.err.println(e);
        }

    }

}
