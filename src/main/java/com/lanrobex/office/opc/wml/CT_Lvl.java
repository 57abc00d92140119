/*
 * Models a list level: a required numeric ilvl, two optional string attributes and a list of child
 * elements, written as one WordprocessingML element through an XmlPull serializer.
 * isValidateMember names the child types the level accepts, but appendMember does not call it, so
 * the check applies only when callers invoke it themselves. serialize reads everything from the
 * element passed in and writes attributes before children, printing and swallowing any exception.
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
public class CT_Lvl extends OfficeElement {

    /**
    * Serial Version UID.
    */
    private static final long serialVersionUID = -1L;

    /**
     * Must be non-null when serialize runs, since it is written without a check.
     */
    @Nonnull
    public BigInteger ilvl;


    @Nullable
    public String tplc;


    @Nullable
    public String tentative;

    /**
     * Children are kept and serialized in append order, so callers must append them in the
     * sequence the output should have.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    public void appendMember(final OfficeElement member) {
        members.add(member);
    }

    /**
     * Tests the member against each listed class with isInstance, so subclasses pass too; the
     * first match returns true. For example, a CT_Jc member passes at the CT_Jc test, while a null
     * member or a CT_Lvl matches none and reaches the final false.
     */
    public boolean isValidateMember(final OfficeElement member) {
        Class c;
        c = CT_DecimalNumber.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_NumFmt.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_DecimalNumber.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_String.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_OnOff.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_LevelSuffix.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_LevelText.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_DecimalNumber.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_LvlLegacy.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_Jc.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_PPrGeneral.class;
        if( c.isInstance(member)) {
            return true;
        }


        c = CT_RPr.class;
        if( c.isInstance(member)) {
            return true;
        }


        return false;
    }
  
	/**
	 * Writes ilvl in decimal (for example, 0 becomes "0"), then tplc and tentative, then the
	 * children in append order. Children are written in the order they were appended, whatever
	 * type they are. A null tplc or tentative is left out of the output.
	 */
	@Override
	public void serialize(OfficeElement e, XmlSerializer ser, String tagName) {
		
		try {
		    String uri_v0 = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
			CT_Lvl object_v1 = (CT_Lvl) e;
			
			ser.startTag(uri_v0,tagName);
			
			
			  			
			

			// A null ilvl throws here after the start tag is out, and the catch only prints the
			// error.
			ser.attribute(uri_v0,"ilvl",object_v1.ilvl.toString());
			  			
			

			if (object_v1.tplc != null) {
				ser.attribute(uri_v0,"tplc",object_v1.tplc.toString());
			}
			  			
			

			if (object_v1.tentative != null) {
				ser.attribute(uri_v0,"tentative",object_v1.tentative.toString());
			}
			
			Iterator<OfficeElement>   itr = object_v1.getMembers();

			while (itr.hasNext()) {
				OfficeElement object_v2 = ((OfficeElement) itr.next());
				object_v2.serialize(object_v2, ser,object_v2.getTagName());
			}
			
			ser.endTag(uri_v0, tagName);
			
		}
		catch(Exception ex){
			
			System.err.println("CT_Lvl");
			System.err.println(ex);
			
		}
	}
}
