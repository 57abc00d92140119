/*
 * Models a polar adjust handle with six optional string attributes and an optional CT_AdjPoint2D
 * position child, and writes itself as a DrawingML main namespace element. appendMember keeps all
 * children in order and also points pos at any appended CT_AdjPoint2D. serialize writes the
 * attributes that are set in a fixed order, then each child through the child's own serialize.
 * Errors while writing are printed to standard error and not passed on.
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
public class CT_PolarAdjustHandle extends OfficeElement {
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
	public String gdRefR;

	/**
	 * Attribute
	 */
	@Nullable
	public String minR;

	/**
	 * Attribute
	 */
	@Nullable
	public String maxR;

	/**
	 * Attribute
	 */
	@Nullable
	public String gdRefAng;

	/**
	 * Attribute
	 */
	@Nullable
	public String minAng;

	/**
	 * Attribute
	 */
	@Nullable
	public String maxAng;

	/**
	 * Last appended CT_AdjPoint2D. A second one replaces this reference, but both remain in
	 * members and both are written.
	 */
	public CT_AdjPoint2D pos;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
		if (CT_AdjPoint2D.class.isInstance(member))
			this.pos = (CT_AdjPoint2D) member;
	}

	/**
	 * Accepts only CT_AdjPoint2D instances, and appendMember adds members without calling it.
	 */
	public boolean isValidateMember(OfficeElement member) {
		if (CT_AdjPoint2D.class.isInstance(member))
			return true;

		return false;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer,
			String tagName) {

		// Each of the six nullable attributes is written only when it is set.
		try {

			/**
			 * Transform super class to child
			 * */
			CT_PolarAdjustHandle obj = (CT_PolarAdjustHandle) e;

			/**
			 * +++ Header +++
			 * */
			String namespace = "http://schemas.openxmlformats.org/drawingml/2006/main";
			serializer.startTag(namespace, tagName);

			/**
			 * +++ Attributes +++
			 * */
			if (((CT_PolarAdjustHandle) obj).gdRefR != null)
				serializer.attribute("", "gdRefR",
					((CT_PolarAdjustHandle) obj).gdRefR.toString());
			// Attributes appear in this fixed order: gdRefR, minR, maxR, gdRefAng, minAng, maxAng,
			// whatever order the fields were set in. With only minR and maxAng set, the tag gets
			// exactly those two, minR first.
			if (((CT_PolarAdjustHandle) obj).minR != null)
				serializer.attribute("", "minR",
					((CT_PolarAdjustHandle) obj).minR.toString());
			if (((CT_PolarAdjustHandle) obj).maxR != null)
				serializer.attribute("", "maxR",
					((CT_PolarAdjustHandle) obj).maxR.toString());
			if (((CT_PolarAdjustHandle) obj).gdRefAng != null)
				serializer.attribute("", "gdRefAng",
					((CT_PolarAdjustHandle) obj).gdRefAng.toString());
			if (((CT_PolarAdjustHandle) obj).minAng != null)
				serializer.attribute("", "minAng",
					((CT_PolarAdjustHandle) obj).minAng.toString());
			if (((CT_PolarAdjustHandle) obj).maxAng != null)
				serializer.attribute("", "maxAng",
					((CT_PolarAdjustHandle) obj).maxAng.toString());

			/**
			 * +++ Members +++
			 * */
			Iterator<OfficeElement> it = obj.getMembers();
			// Children go after every attribute, since XmlSerializer rejects attributes once
			// content has started.
			while (it.hasNext()) {
				OfficeElement om = it.next();
				String tn = om.getTagName();
				om.serialize(om, serializer, tn);
			}

			/**
			 * +++ Footer +++
			 * */
			serializer.endTag(namespace, tagName);

		} catch (Exception ex) {
		      System.err.println("CT_PolarAdjustHandle");
		      System.err.println(ex);
		}

	}
}
