/*
 * Carries six optional latent-style defaults and a list of child elements, and writes them as one
 * WordprocessingML element. Values go straight into the public fields, and children are added
 * through appendMember. serialize then emits the start tag, the non-null attributes, each child
 * through its own serialize, and the end tag. A failure during writing is printed and then
 * rethrown wrapped in a RuntimeException, so it reaches the caller.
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
public class CT_LatentStyles extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    @Nullable
    public String defLockedState;


    @Nullable
    public BigInteger defUIPriority;


    @Nullable
    public String defSemiHidden;


    @Nullable
    public String defUnhideWhenUsed;


    @Nullable
    public String defQFormat;


    @Nullable
    public BigInteger count;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    /**
     * Accepts only CT_LsdException instances, and subclasses too, since isInstance is used; a null
     * member returns false. appendMember itself never calls this check.
     */
    public boolean isValidateMember(final OfficeElement member) {
        Class c;
        c = CT_LsdException.class;
        if( c.isInstance(member)) {
            return true;
        }




        return false;
    }
  
	/**
	 * Each of the six optional attributes is written only when set; BigInteger values come out in
	 * decimal, for example 99 as "99". Children follow in append order.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			// A ClassCastException here, raised before any output, is also printed, wrapped and
			// rethrown.
			CT_LatentStyles object_v1 = (CT_LatentStyles) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			if (object_v1.defLockedState != null) ser.attribute(uri_v0,"defLockedState",object_v1.defLockedState.toString());
			  			
			

			if (object_v1.defUIPriority != null) ser.attribute(uri_v0,"defUIPriority",object_v1.defUIPriority.toString());
			  			
			

			if (object_v1.defSemiHidden != null) ser.attribute(uri_v0,"defSemiHidden",object_v1.defSemiHidden.toString());
			  			
			

			if (object_v1.defUnhideWhenUsed != null) ser.attribute(uri_v0,"defUnhideWhenUsed",object_v1.defUnhideWhenUsed.toString());
			  			
			

			if (object_v1.defQFormat != null) ser.attribute(uri_v0,"defQFormat",object_v1.defQFormat.toString());
			  			
			

			if (object_v1.count != null) ser.attribute(uri_v0,"count",object_v1.count.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_LatentStyles");
			System.err.println(ex);
			// Wrapping keeps the cause attached while letting the IOException that XmlSerializer
			// methods declare escape a method that declares no checked exceptions.
			throw new RuntimeException("CT_LatentStyles", ex);
		}
	}
}
