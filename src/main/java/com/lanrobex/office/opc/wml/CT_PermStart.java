/*
 * Models a permission range start element in the WordprocessingML main namespace with one required
 * id, five optional string attributes and an ordered list of child elements. Callers set the
 * public fields, add children with appendMember, then call serialize, which writes the start tag,
 * the non-null attributes, each child in insertion order and the end tag.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Document Range Permission
 */
@NotThreadSafe
public class CT_PermStart extends OfficeElement {

	private static final long serialVersionUID = -1L;
	
/**
	 * 
	 * Any OfficeElement described in xsd and xml
	 */
	@Nonnull
	private List<OfficeElement> members;
	
	
	/**
	 * serialize calls toString() on id without a check, so id has to be set first; the annotation
	 * is not enforced here.
	 */
	@Nonnull
    public String  id;	
	
	
	@Nullable
    public String  displacedByCustomXml;	
	
	
	@Nullable
    public String  edGrp;	
	
	
	@Nullable
    public String  ed;	
	
	
	@Nullable
    public String  colFirst;	
	
	
	@Nullable
    public String  colLast;	
	
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement o) {
		members.add(o);
	}
	
	/***
	 * Custom validation can be implemented here.
	 * 
	 * @param o
	 * @return true if the member is valid.
	 */
	public boolean isValidateMember(OfficeElement o) {
		// Rejects every member: false is returned for any o, and a null o throws
		// NullPointerException.
		Class<?> type = o.getClass();
		return false;
	}
	
	
	
	/**
	 * Constructor for CT_PermStart
	 */
	public CT_PermStart() {
		super();
		members = new LinkedList<OfficeElement>();
		
	}
	
	
	@Override
	public void serialize(final OfficeElement o, XmlSerializer s, String tag) {
		try {
			CT_PermStart ct = (CT_PermStart) o;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);			
			// XmlSerializer requires attributes right after startTag, so every attribute is
			// written before the member loop.
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", ct.id.toString());			
			if (ct.displacedByCustomXml != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "displacedByCustomXml", ct.displacedByCustomXml.toString());
			}
			// Optional attributes are written only when non-null; with only edGrp set among them,
			// the tag gets id and edGrp.
			if (ct.edGrp != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "edGrp", ct.edGrp.toString());
			}
			if (ct.ed != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "ed", ct.ed.toString());
			}
			if (ct.colFirst != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colFirst", ct.colFirst.toString());
			}
			if (ct.colLast != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "colLast", ct.colLast.toString());
			}
			Iterator<OfficeElement> itObj = ct.getMembers();
			
			while(itObj.hasNext()){
				OfficeElement member = itObj.next();
				member.serialize(member, s, member.getTagName());
			}
			
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tag);
			

		} catch (Exception e) {
			// Exceptions, such as one from a null id, are printed to standard error and not
			// rethrown, so tags already written stay in the output.
			System.err.println("CT_PermStart");
			System.err.println(e);
		}
		
	}
}
