/*
 * Models a line-numbering element with two numeric and two text attributes plus appended children,
 * and writes it as WordprocessingML through an XmlPull serializer. The public fields are set
 * directly. serialize reads them from the element passed in and emits the start tag, the
 * attributes that are set, the children in order, and the end tag. Errors are printed and
 * swallowed, so serialize returns normally even when writing stops partway.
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
public class CT_LineNumber extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    /**
     * Held as BigInteger, so values of any size reach the output unchanged through toString.
     */
    @Nullable
    public BigInteger countBy;


    @Nullable
    public BigInteger start;


    @Nullable
    public String distance;


    @Nullable
    public String restart;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Iterator over the live list; appending while serialize walks it makes the LinkedList
     * iterator throw ConcurrentModificationException, which the catch then prints.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    /**
     * Accepts nothing; the check is separate from appendMember, which adds without calling it.
     */
    public boolean isValidateMember(final OfficeElement member) {





        return false;
    }
  
	/**
	 * Writes countBy, start, distance and restart in that order, then the children. BigInteger
	 * values are written in decimal; for example, a countBy of 5 becomes "5". Any null attribute
	 * is omitted.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			CT_LineNumber object_v1 = (CT_LineNumber) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			if (object_v1.countBy != null)
			ser.attribute(uri_v0,"countBy",object_v1.countBy.toString());
			  			
			

			if (object_v1.start != null)
			ser.attribute(uri_v0,"start",object_v1.start.toString());
			  			
			

			if (object_v1.distance != null)
			ser.attribute(uri_v0,"distance",object_v1.distance.toString());
			  			
			

			if (object_v1.restart != null)
			ser.attribute(uri_v0,"restart",object_v1.restart.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			// The class name is printed before the exception's toString, which identifies the
			// failing element type; no stack trace is printed.
			System.err.println("CT_LineNumber");
			System.err.println(ex);
			
		}
	}
}
