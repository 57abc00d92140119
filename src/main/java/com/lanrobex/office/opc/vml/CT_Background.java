/*
 * Models a VML background element with optional attributes and children kept in append order.
 * appendMember stores every child and also points ct_fill at the most recent CT_Fill. serialize
 * writes the start tag, the set attributes, each child in order and the end tag, and prints any
 * exception to standard error instead of throwing it.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Background extends OfficeElement {
	private static final long serialVersionUID = -1L;
	public CT_Fill ct_fill;
	@Nullable
	public String id;
	@Nullable
	public String filled;
	@Nullable
	public String fillcolor;
	@Nullable
	public String bwmode;
	@Nullable
	public String bwpure;
	@Nullable
	public String bwnormal;
	@Nullable
	public String targetscreensize;
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return  members.iterator();
	}

	/**
	 * Accepts any child into the list, not only fills; a later CT_Fill replaces ct_fill while both
	 * remain in the list and are both written.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
		if(CT_Fill.class.isInstance(elem))
			ct_fill = (CT_Fill)elem;
	}

	/**
	 * Only a CT_Fill passes; null and every other type return false.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		OfficeElement c = obj;
		if(CT_Fill.class.isInstance(c))
			return true;
    	return false;
	}

	@Override
	public void serialize(OfficeElement parent, XmlSerializer s, String hierarchy) {
		try {
		CT_Background obj = (CT_Background) parent;
		s.startTag("urn:schemas-microsoft-com:vml", hierarchy);
		if(obj.id != null) s.attribute("", "id", obj.id.toString());
		if(obj.filled != null) s.attribute("", "filled", obj.filled.toString());
		if(obj.fillcolor != null) s.attribute("", "fillcolor", obj.fillcolor.toString());
		// bwmode, bwpure, bwnormal and targetscreensize are written in the office namespace, while
		// id, filled and fillcolor above carry no namespace.
		if(obj.bwmode != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwmode", obj.bwmode.toString());
		if(obj.bwpure != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwpure", obj.bwpure.toString());
		if(obj.bwnormal != null) s.attribute("urn:schemas-microsoft-com:office:office", "bwnormal", obj.bwnormal.toString());
		if(obj.targetscreensize != null) s.attribute("urn:schemas-microsoft-com:office:office", "targetscreensize", obj.targetscreensize.toString());
		Iterator<OfficeElement> iterMembers = obj.getMembers();
			while(iterMembers.hasNext()) {
				OfficeElement member = iterMembers.next();
				 // Each child passes itself as parent and its own tag name, so a CT_Fill is
				 // written nested inside the background element.
				 member.serialize(member, s, member.getTagName()); 
			}
		s.endTag("urn:schemas-microsoft-com:vml", hierarchy);
		}catch(Exception e) {
			System.err.println("CT_Background");
			System.err.println(e);
		}
	}
}
