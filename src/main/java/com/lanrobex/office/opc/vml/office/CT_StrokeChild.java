/*
 * Models one office-namespace stroke element as a set of optional attribute fields plus an ordered
 * list of child elements, and writes it through an XmlPull serializer. Callers fill the public
 * fields and append children, then call serialize. serialize opens the tag, writes each non-null
 * field as an attribute, has each child write itself in insertion order, and closes the tag. The
 * class is marked not thread-safe, so one instance should be filled and written by one thread at a
 * time.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_StrokeChild extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written in the VML namespace, unlike the fields from on through forcedash, which use no
	 * namespace or the office namespace.
	 */
	@Nullable
	public String ext;
	@Nullable
	public String on;
	@Nullable
	public String weight;
	@Nullable
	public String color;
	@Nullable
	public String color2;
	@Nullable
	public String opacity;
	@Nullable
	public String linestyle;
	/**
	 * Held as a decimal; serialize writes BigDecimal's toString form, so a value built from "1E+3"
	 * comes out as "1E+3", not "1000".
	 */
	@Nullable
	public BigDecimal miterlimit;
	@Nullable
	public String joinstyle;
	@Nullable
	public String endcap;
	@Nullable
	public String dashstyle;
	@Nullable
	public String insetpen;
	@Nullable
	public String filltype;
	@Nullable
	public String src;
	@Nullable
	public String imageaspect;
	@Nullable
	public String imagesize;
	@Nullable
	public String imagealignshape;
	@Nullable
	public String startarrow;
	@Nullable
	public String startarrowwidth;
	@Nullable
	public String startarrowlength;
	@Nullable
	public String endarrow;
	@Nullable
	public String endarrowwidth;
	@Nullable
	public String endarrowlength;
	/**
	 * This field and the three after it are written in the office namespace, the same one as the
	 * element's own tag.
	 */
	@Nullable
	public String href;
	@Nullable
	public String althref;
	@Nullable
	public String title;
	@Nullable
	public String forcedash;
	
	/**
	 * Children in append order, which is also the order serialize writes them; duplicates are
	 * kept, and a null entry makes serialize throw at that point.
	 */
	@Nonnull
	private List<OfficeElement> members=new LinkedList<OfficeElement>();

	/**
	 * Returns a live iterator over the list rather than a copy, so removing through it changes
	 * this element.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds at the end with no check; isValidateMember is not consulted.
	 */
	public void appendMember(OfficeElement m_) {
		members.add(m_);
	}

	/**
	 * Answers false for every candidate, whatever its type.
	 */
	public boolean isValidateMember(OfficeElement m_) {
		return false;
	}

	/**
	 * Reads from the element argument, not from this, and the argument must be a CT_StrokeChild or
	 * the cast throws; name becomes the local name of the tag in the office namespace.
	 */
	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,String name) {
		try {
			CT_StrokeChild value=(CT_StrokeChild)element;
			serializer.startTag("urn:schemas-microsoft-com:office:office",name);
			// Each attribute is written only when its field is non-null, in field order, so with
			// nothing set the result is a bare tag; all attributes must come before the children
			// because the serializer accepts attributes only while the start tag is open.
			if (value.ext != null) {
				serializer.attribute("urn:schemas-microsoft-com:vml", "ext",value.ext.toString());
			}
			if (value.on != null) {
				serializer.attribute("", "on",value.on.toString());
			}
			if (value.weight != null) {
				serializer.attribute("", "weight",value.weight.toString());
			}
			if (value.color != null) {
				serializer.attribute("", "color",value.color.toString());
			}
			if (value.color2 != null) {
				serializer.attribute("", "color2",value.color2.toString());
			}
			if (value.opacity != null) {
				serializer.attribute("", "opacity",value.opacity.toString());
			}
			if (value.linestyle != null) {
				serializer.attribute("", "linestyle",value.linestyle.toString());
			}
			if (value.miterlimit != null) {
				serializer.attribute("", "miterlimit",value.miterlimit.toString());
			}
			if (value.joinstyle != null) {
				serializer.attribute("", "joinstyle",value.joinstyle.toString());
			}
			if (value.endcap != null) {
				serializer.attribute("", "endcap",value.endcap.toString());
			}
			if (value.dashstyle != null) {
				serializer.attribute("", "dashstyle",value.dashstyle.toString());
			}
			if (value.insetpen != null) {
				serializer.attribute("", "insetpen",value.insetpen.toString());
			}
			if (value.filltype != null) {
				serializer.attribute("", "filltype",value.filltype.toString());
			}
			if (value.src != null) {
				serializer.attribute("", "src",value.src.toString());
			}
			if (value.imageaspect != null) {
				serializer.attribute("", "imageaspect",value.imageaspect.toString());
			}
			if (value.imagesize != null) {
				serializer.attribute("", "imagesize",value.imagesize.toString());
			}
			if (value.imagealignshape != null) {
				serializer.attribute("", "imagealignshape",value.imagealignshape.toString());
			}
			if (value.startarrow != null) {
				serializer.attribute("", "startarrow",value.startarrow.toString());
			}
			if (value.startarrowwidth != null) {
				serializer.attribute("", "startarrowwidth",value.startarrowwidth.toString());
			}
			if (value.startarrowlength != null) {
				serializer.attribute("", "startarrowlength",value.startarrowlength.toString());
			}
			if (value.endarrow != null) {
				serializer.attribute("", "endarrow",value.endarrow.toString());
			}
			if (value.endarrowwidth != null) {
				serializer.attribute("", "endarrowwidth",value.endarrowwidth.toString());
			}
			if (value.endarrowlength != null) {
				serializer.attribute("", "endarrowlength",value.endarrowlength.toString());
			}
			if (value.href != null) {
				serializer.attribute("urn:schemas-microsoft-com:office:office", "href",value.href.toString());
			}
			if (value.althref != null) {
				serializer.attribute("urn:schemas-microsoft-com:office:office", "althref",value.althref.toString());
			}
			if (value.title != null) {
				serializer.attribute("urn:schemas-microsoft-com:office:office", "title",value.title.toString());
			}
			if (value.forcedash != null) {
				serializer.attribute("urn:schemas-microsoft-com:office:office", "forcedash",value.forcedash.toString());
			}
			
			// Each child writes itself under its own tag name through the same serializer, so
			// nesting recurses to any depth.
			Iterator<OfficeElement> membersIt = value.getMembers();
			while (membersIt.hasNext()) {
				OfficeElement subE = membersIt.next();
				subE.serialize(subE, serializer, subE.getTagName());
			}
			
			serializer.endTag("urn:schemas-microsoft-com:office:office",name);
			
		} catch (Exception ex) {
			// Any exception, including a failed cast or an IOException from the serializer, is
			// printed here after the class name and not rethrown, so the caller returns normally
			// and output may stop partway through the element.
			System.err.println("CT_StrokeChild"); 
			System.err.println(ex); 
		}
	}
}
