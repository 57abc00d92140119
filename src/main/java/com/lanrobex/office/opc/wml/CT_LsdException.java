/*
 * Describes one latent-style exception entry: a required name, five optional attributes and any
 * appended children. Instances are the only members CT_LatentStyles accepts in its member check.
 * serialize writes the entry as a WordprocessingML element through an XmlPull serializer, catching
 * and printing any exception rather than passing it on.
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
public class CT_LsdException extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    /**
     * Written unconditionally, so it must be set before serialize; a null name throws after the
     * start tag is written, and the catch prints the error.
     */
    @Nonnull
    public String name;


    @Nullable
    public String locked;


    /**
     * Written with BigInteger.toString, so a negative value keeps its minus sign, for example -3
     * as "-3".
     */
    @Nullable
    public BigInteger uiPriority;


    @Nullable
    public String semiHidden;


    @Nullable
    public String unhideWhenUsed;


    @Nullable
    public String qFormat;

    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    public boolean isValidateMember(final OfficeElement member) {





        // Always false; appendMember adds without calling it.
        return false;
    }
  
	/**
	 * Writes name, locked, uiPriority, semiHidden, unhideWhenUsed and qFormat in that order. Name
	 * must be non-null; optional attributes that are null are omitted; uiPriority is written in
	 * decimal. Children follow the attributes.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			CT_LsdException object_v1 = (CT_LsdException) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			ser.attribute(uri_v0,"name",object_v1.name.toString());
			  			
			

			if (object_v1.locked != null)
			ser.attribute(uri_v0,"locked",object_v1.locked.toString());
			  			
			

			if (object_v1.uiPriority != null)
			ser.attribute(uri_v0,"uiPriority",object_v1.uiPriority.toString());
			  			
			

			if (object_v1.semiHidden != null)
			ser.attribute(uri_v0,"semiHidden",object_v1.semiHidden.toString());
			  			
			

			if (object_v1.unhideWhenUsed != null)
			ser.attribute(uri_v0,"unhideWhenUsed",object_v1.unhideWhenUsed.toString());
			  			
			

			if (object_v1.qFormat != null)
			ser.attribute(uri_v0,"qFormat",object_v1.qFormat.toString());
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				// Children go after all attributes because XmlSerializer accepts attributes only
				// until the start tag is closed by the first child content.
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_LsdException");
			System.err.println(ex);
			
		}
	}
}
