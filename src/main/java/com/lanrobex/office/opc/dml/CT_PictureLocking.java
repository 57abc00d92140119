/*
 * Holds eleven nullable lock-flag attributes as strings, plus an optional extension list child,
 * and writes the element back as XML in the empty namespace. appendMember keeps every child in
 * order and also records a CT_OfficeArtExtensionList in extLst. serialize emits the start tag and
 * noChangeAspect, then each child through the child's own serialize, then the end tag. Exceptions
 * during writing are printed to standard error and swallowed.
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
public class CT_PictureLocking extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Child {@link OfficeElement} members of this element.
	 * 
	 * @see OfficeElement
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * Attribute
	 */
	@Nullable
	public String noGrp;

	/**
	 * Attribute
	 */
	@Nullable
	public String noSelect;

	/**
	 * Attribute
	 */
	@Nullable
	public String noRot;

	/**
	 * Attribute
	 */
	@Nullable
	public String noChangeAspect;

	/**
	 * Attribute
	 */
	@Nullable
	public String noMove;

	/**
	 * Attribute
	 */
	@Nullable
	public String noResize;

	/**
	 * Attribute
	 */
	@Nullable
	public String noEditPoints;

	/**
	 * Attribute
	 */
	@Nullable
	public String noAdjustHandles;

	/**
	 * Attribute
	 */
	@Nullable
	public String noChangeArrowheads;

	/**
	 * Attribute
	 */
	@Nullable
	public String noChangeShapeType;

	/**
	 * Attribute
	 */
	@Nullable
	public String noCrop;

	/**
	 * Last appended extension list. serialize does not read it, since children are written from
	 * the members list.
	 */
	public CT_OfficeArtExtensionList extLst;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_OfficeArtExtensionList.class.isInstance(member))
			this.extLst = (CT_OfficeArtExtensionList) member;
	}

	/**
	 * Accepts only CT_OfficeArtExtensionList instances, and appendMember adds members without
	 * calling it.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_OfficeArtExtensionList.class.isInstance(member))
			return true;

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagName) {

		// Only noChangeAspect is written, and only when it is set.
		try {

			/**
			 * Transform super class to child
			 * */
			CT_PictureLocking obj = (CT_PictureLocking) e;

			/**
			 * +++ Header +++
			 * */
			serializer.startTag("", tagName);

			/**
			 * +++ Attributes +++
			 * */
			if (((CT_PictureLocking) obj).noChangeAspect != null)
				serializer.attribute("", "noChangeAspect",
						((CT_PictureLocking) obj).noChangeAspect.toString());

			/**
			 * +++ Members +++
			 * */
			Iterator<OfficeElement> it = obj.getMembers();
			// Children are written after the attribute because XmlSerializer accepts attributes
			// only directly after startTag.
			while (it.hasNext()) {
				OfficeElement om = it.next();
				String tn = om.getTagName();
				om.serialize(om, serializer, tn);
			}

			/**
			 * +++ Footer +++
			 * */
			serializer.endTag("", tagName);

		} catch (Exception ex) {
		      System.err.println("CT_PictureLocking");
		      System.err.println(ex);
		}

	}
}
