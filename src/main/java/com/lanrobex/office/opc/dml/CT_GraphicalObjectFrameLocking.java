/*
 * Holds the locking flags of a graphic frame as optional string attributes, plus an optional
 * extension list child. appendMember keeps every child in arrival order and points extLst at the
 * latest CT_OfficeArtExtensionList, which is also the only type isValidateMember accepts.
 * serialize writes the flags that are set and then the listed children.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_GraphicalObjectFrameLocking extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * Each flag is kept as its raw attribute text and written back as is, so this class does no
	 * boolean parsing or checking.
	 */
	@Nullable
	public String noGrp;
	@Nullable
	public String noDrilldown;
	@Nullable
	public String noSelect;
	@Nullable
	public String noChangeAspect;
	@Nullable
	public String noMove;
	@Nullable
	public String noResize;

	public CT_OfficeArtExtensionList extLst;
	
	/**
	 * Children in arrival order. serialize writes from here, not from extLst.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement newMember) {
		members.add(newMember);
		if (CT_OfficeArtExtensionList.class.isInstance(newMember)) {
			this.extLst = (CT_OfficeArtExtensionList) newMember;
		}
	}

	public boolean isValidateMember(OfficeElement obj) {
		if (CT_OfficeArtExtensionList.class.isInstance(obj)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each of the six flags is written only when it is set; unset ones are skipped.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer s, String nodename){
		try {
			CT_GraphicalObjectFrameLocking o = (CT_GraphicalObjectFrameLocking) element;
			// The attributes must follow startTag before any child is written, because
			// XmlSerializer accepts attributes only until content begins; so the flags come first
			// and the children after.
			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
			// A null flag is left out of the element.
			if (o.noGrp != null) s.attribute("", "noGrp", o.noGrp.toString());
			if (o.noDrilldown != null) s.attribute("", "noDrilldown", o.noDrilldown.toString());
			if (o.noSelect != null) s.attribute("", "noSelect", o.noSelect.toString());
			if (o.noChangeAspect != null) s.attribute("", "noChangeAspect", o.noChangeAspect.toString());
			if (o.noMove != null) s.attribute("", "noMove", o.noMove.toString());
			if (o.noResize != null) s.attribute("", "noResize", o.noResize.toString());
			for (Iterator<OfficeElement> i = o.getMembers(); i.hasNext();) {
		    	OfficeElement citem = i.next();
		    	citem.serialize(citem, s, citem.getTagName());
		    }
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodename);
		} catch (Exception e) {
			System.err.println("CT_GraphicalObjectFrameLocking");
			System.err.println(e);
		}
	}
}
