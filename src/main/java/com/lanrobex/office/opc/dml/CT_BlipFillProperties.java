/*
 * Groups a picture fill: the blip, an optional source rectangle, a tile or stretch mode, and the
 * dpi and rotWithShape strings. appendMember stores every child in order and also sets the
 * matching typed field. serialize then writes the children, in the order added, inside a start tag
 * and end tag that carry no namespace.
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

/**
 * Picture or Texture File or Clip Art Fill<br>
 * <b>complexType:</b> Blip Fill Properties. This element specifies the fill
 * properties of a picture.
 */
@NotThreadSafe
public class CT_BlipFillProperties extends OfficeElement {

	private static final long serialVersionUID = -1L;

	/**
	 * serialize does not read dpi or rotWithShape, so setting them does not change the written
	 * XML.
	 */
	@Nullable
	public String dpi;
	@Nullable
	public String rotWithShape;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	public CT_Blip blip;
	public CT_RelativeRect srcRect;
	public CT_TileInfoProperties tile;
	public CT_StretchInfoProperties stretch;

	public CT_BlipFillProperties() {

	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Each field holds the last child of its class. Children are written in insertion order
	 * regardless of these fields, so the caller controls the element order.
	 */
	public void appendMember(OfficeElement m) {
		members.add(m);
		if (CT_Blip.class.isInstance(m)) {
			blip = (CT_Blip) m;
		} else if (CT_RelativeRect.class.isInstance(m)) {
			srcRect = (CT_RelativeRect) m;
		} else if (CT_TileInfoProperties.class.isInstance(m)) {
			tile = (CT_TileInfoProperties) m;
		} else if (CT_StretchInfoProperties.class.isInstance(m)) {
			stretch = (CT_StretchInfoProperties) m;
		}
	}

	public boolean isValidateMember(OfficeElement m) {
		if (CT_Blip.class.isInstance(m)
				|| CT_RelativeRect.class.isInstance(m)
				|| CT_TileInfoProperties.class.isInstance(m)
				|| CT_StretchInfoProperties.class.isInstance(m)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer s, String tagName) {
		try {
			CT_BlipFillProperties cur = (CT_BlipFillProperties) e;
			// Written with an empty namespace and with no attributes.
			s.startTag("", tagName);

			Iterator<OfficeElement> it = cur.getMembers();
			while (it.hasNext()) {
				OfficeElement ce = it.next();
				ce.serialize(ce, s, ce.getTagName());
			}
			s.endTag("", tagName);
		} catch (Exception exc) {
			// Exceptions are printed and swallowed, so a failing child does not stop this method
			// from returning.
			System.err.println("CT_BlipFillProperties");
			System.err.println(exc);
		}
	}

}
