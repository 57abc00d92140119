/*
 * Represents a 3D shape element with four optional attributes and an ordered list of bevel, colour
 * and extension children, written as XML in the DrawingML main namespace. appendMember stores each
 * child in the list and fills a typed field, using the tag name to tell bevelT from bevelB and
 * extrusionClr from contourClr. serialize writes the non-null attributes, then the children in
 * append order.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Shape3D extends OfficeElement {

	private static final long serialVersionUID = (long) -1;
	public CT_Bevel bevelT;
	public CT_Bevel bevelB;
	public CT_Color extrusionClr;
	public CT_Color contourClr;
	public CT_OfficeArtExtensionList extLst;
	/**
	 * The four attributes are initialised from the formatters with the strings shown; serialize
	 * writes whichever of them are non-null, so a field must be set to null to leave its attribute
	 * out.
	 */
	@Nullable
	public String z = ITypeFormatter.StringFormatter.valueOf("0");
	@Nullable
	public Long extrusionH = ITypeFormatter.LongFormatter.valueOf("0");
	@Nullable
	public Long contourW = ITypeFormatter.LongFormatter.valueOf("0");
	@Nullable
	public String prstMaterial = ITypeFormatter.StringFormatter.valueOf("warmMatte");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement member) {

		this.members.add(member);
		if (CT_Bevel.class.isInstance(member)) {
			CT_Bevel e = (CT_Bevel) member;
			// A bevel with any tag other than bevelT or bevelB fills no field but stays in the
			// list and is still written by serialize.
			if (e.getTagName().equals("bevelT"))
				this.bevelT = e;
			else if (e.getTagName().equals("bevelB"))
				this.bevelB = e;
		} else if (CT_Color.class.isInstance(member)) {
			CT_Color e = (CT_Color) member;
			if (e.getTagName().equals("extrusionClr"))
				this.extrusionClr = e;
			else if (e.getTagName().equals("contourClr"))
				this.contourClr = e;
		} else if (CT_OfficeArtExtensionList.class.isInstance(member)) {
			this.extLst = (CT_OfficeArtExtensionList) member;
		}

	}

	/**
	 * Checks type only, so a CT_Color with any tag is accepted; the repeated tests do not change
	 * the result.
	 */
	public boolean isValidateMember(OfficeElement element) {
		Object elementClazz;

		elementClazz = element;

		if (CT_Bevel.class.isInstance(elementClazz))
			return true;

		if (CT_Bevel.class.isInstance(elementClazz))
			return true;

		if (CT_Color.class.isInstance(elementClazz))
			return true;

		if (CT_Color.class.isInstance(elementClazz))
			return true;

		if (CT_OfficeArtExtensionList.class.isInstance(elementClazz))
			return true;

		return false;
	}

	/**
	 * Serialize to XML
	 */
	@Override
	public void serialize(OfficeElement parentElement, XmlSerializer s,
			String nodeName) {

		try {
			CT_Shape3D ob = (CT_Shape3D) parentElement;

			s.startTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
			// Attributes are written in a fixed order before any child, since XmlSerializer
			// accepts attributes only while the start tag is still open.
			if (ob.z != null) {
				String value = ob.z.toString();
				s.attribute("", "z", value);
			}
			if (ob.extrusionH != null) {
				String value = ob.extrusionH.toString();
				s.attribute("", "extrusionH", value);
			}
			if (ob.contourW != null) {
				String value = ob.contourW.toString();
				s.attribute("", "contourW", value);
			}
			if (ob.prstMaterial != null) {
				String value = ob.prstMaterial.toString();
				s.attribute("", "prstMaterial", value);
			}

			{
				Iterator<OfficeElement> m = ob.getMembers();
				while (m.hasNext()) {
					OfficeElement e = m.next();
					e.serialize(e, s, e.getTagName());
				}
			}
			s.endTag("http://schemas.openxmlformats.org/drawingml/2006/main",
					nodeName);
		} catch (Exception e) {
			System.err.println("CT_Shape3D");
			System.err.println(e);
		}
	}

}
