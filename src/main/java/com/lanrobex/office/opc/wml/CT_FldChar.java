/*
 * Models a field-character element: a required fldCharType attribute, optional fldLock and dirty
 * attributes, and children of three kinds kept both in an ordered list and in typed fields.
 * appendMember routes each child into the list and the matching field, and isValidateMember
 * reports which kinds belong. serialize writes the attributes first, then the children in append
 * order.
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

@NotThreadSafe
public class CT_FldChar extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	public String fldCharType;
	@Nullable
	public String fldLock;
	@Nullable
	public String dirty;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public CT_Text fldData;
	public CT_FFData ffData;
	public CT_TrackChangeNumbering numberingChange;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Does not check isValidateMember, so an element of another kind is listed and written out but
	 * sets no field. A repeated kind overwrites its field while both copies remain listed.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);      
		
		// Keep direct references to the typed children
		if (CT_Text.class.isInstance(member)) {
			this.fldData = (CT_Text) member;
		}else if(CT_FFData.class.isInstance(member)){
			this.ffData =(CT_FFData)member;
		}else if(CT_TrackChangeNumbering.class.isInstance(member)){
			this.numberingChange=(CT_TrackChangeNumbering)member;
		}
	}

	/**
	 * A null member throws NullPointerException at getClass rather than returning false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		if (CT_Text.class.isAssignableFrom(clzz)) {
			return true;
		}
		if(CT_FFData.class.isAssignableFrom(clzz)){
			return true;
		}
		if(CT_TrackChangeNumbering.class.isAssignableFrom(clzz)){
			return true;
		}
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FldChar fc_obj=(CT_FldChar)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldCharType", fc_obj.fldCharType.toString());
			// Optional attributes are left out when null, so they are absent from the XML instead
			// of written empty.
			if (fc_obj.fldLock != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fldLock", fc_obj.fldLock.toString());
			}
			if (fc_obj.dirty != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dirty", fc_obj.dirty.toString());
			}
			//loop
			Iterator<OfficeElement> iter=fc_obj.getMembers();
			// Each child serializes itself under its own tag name, so the walk recurses down the
			// tree.
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FldChar");
			System.err.println(e);
			return;
		}
	}
}
