/*
 * Represents a font-relationship element: a required id attribute in the relationships namespace,
 * plus optional fontKey and subsetted attributes in the WordprocessingML main namespace, then any
 * appended children. serialize writes them in that order under the tag name the caller passes.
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
public class CT_FontRel extends OfficeElement {
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	@Nonnull
	public String id;
	@Nullable
	public String fontKey;
	@Nullable
	public String subsetted;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Always returns false, so every member fails this check.
	 */
	public boolean isValidateMember(OfficeElement member) {
		final Class<? extends OfficeElement> clzz = member.getClass();
		return false;
	}
	
	@Override
	public void serialize(OfficeElement obj,XmlSerializer s,String m){
		try{
			CT_FontRel fr_obj=(CT_FontRel)obj;
			String tagname=m;
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
			// Unlike the other attributes, id is qualified with the officeDocument relationships
			// namespace, so it is written in a different namespace from the rest. A null id
			// throws, and the catch returns before endTag.
			s.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", fr_obj.id.toString());
			// fontKey and subsetted are optional and are written only when set.
			if (fr_obj.fontKey != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fontKey", fr_obj.fontKey.toString());
			}
			if (fr_obj.subsetted != null) {
				s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "subsetted", fr_obj.subsetted.toString());
			}
			//loop
			Iterator<OfficeElement> iter=fr_obj.getMembers();
			OfficeElement e,t;
			while(iter.hasNext()){
				e=iter.next();
				t=e;
				t.serialize(t, s, t.getTagName());
			}
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagname);
		}catch(Exception e){
			System.err.println("CT_FontRel");
			System.err.println(e);
			return;
		}
	}
}
