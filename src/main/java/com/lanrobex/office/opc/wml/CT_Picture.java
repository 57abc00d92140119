package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.CT_Shapetype;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Deprecated Picture
 */
@NotThreadSafe
public class CT_Picture extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Every member goes into the ordered list; matching types are also cached in typed fields for
	 * direct access.
	 */
	public void appendMember(OfficeElement o) {
		members.add(o);
		if (CT_Rel.class.isInstance(o)) {		
			// A later CT_Rel replaces the earlier one here, but both remain in members and both
			// are serialized.
			movie = (CT_Rel) o;			
		}
		else if (CT_Control.class.isInstance(o)) {		
			control = (CT_Control) o;			
		}
		else if (CT_Shapetype.class.isInstance(o)) {		
			// Shape types accumulate rather than replace, so duplicates are all kept.
			shapeTypes.add((CT_Shapetype)o );
		}
		
	}
	
	
	public CT_Rel movie;
	public CT_Control control;
	public List<CT_Shapetype> shapeTypes = new ArrayList<CT_Shapetype>();	
	
	/***
	 * Custom validation can be implemented here.
	 * 
	 * @param o
	 * @return true if the member is valid.
	 */
	public boolean isValidateMember(OfficeElement o) {
		Class<?> type = o.getClass();
		// The check tests o itself, so movie and control members are accepted and all others
		// are rejected.
		if (CT_Rel.class.isInstance(o)) {
			return true;
		}
		if (CT_Control.class.isInstance(o)) {
			return true;
		}
		return false;
	}
	
	
	
	/**
	 * Constructor for CT_Picture
	 */
	public CT_Picture() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			// A wrong argument type fails this cast and is swallowed below.
			CT_Picture ct = (CT_Picture) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			// Only members are written; the movie, control and shapeTypes fields are views of the
			// same objects, so nothing is written twice.
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			System.err.println("CT_Picture");
			System.err.println(e);
		}
		
	}
}
