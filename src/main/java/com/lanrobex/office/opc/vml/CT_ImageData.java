/*
 * Holds the attributes of a VML image-data element and writes them as XML. Attribute values sit in
 * public nullable fields. serialize flushes the serializer, opens the element in the VML
 * namespace, writes each non-null field in a fixed order across the empty, office and
 * relationships namespaces, then writes any appended children before closing. Children added with
 * appendMember are kept in order and written, even though isValidateMember accepts none.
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
public class CT_ImageData extends OfficeElement {

	/**
	 * From id through recolortarget, attributes are written in the empty namespace; a null field
	 * leaves its attribute out.
	 */
	@Nullable
	public String id;
	@Nullable
	public String src;
	@Nullable
	public String cropleft;
	@Nullable
	public String croptop;
	@Nullable
	public String cropright;
	@Nullable
	public String cropbottom;
	@Nullable
	public String gain;
	@Nullable
	public String blacklevel;
	@Nullable
	public String gamma;
	@Nullable
	public String grayscale;
	@Nullable
	public String bilevel;
	@Nullable
	public String chromakey;
	@Nullable
	public String embosscolor;
	@Nullable
	public String recolortarget;

	/**
	 * href through relid go under the office namespace, so this href and href2 can both appear:
	 * same local name, different namespaces.
	 */
	@Nullable
	public String href;
	@Nullable
	public String althref;
	@Nullable
	public String title;
	/**
	 * Written with Float.toString, so 3f gives "3.0"; movie is formatted the same way.
	 */
	@Nullable
	public Float oleid;
	@Nullable
	public String detectmouseclick;
	@Nullable
	public Float movie;
	@Nullable
	public String relid;
	/**
	 * id2, pict and href2 are written under the relationships namespace URI with the local names
	 * id, pict and href.
	 */
	@Nullable
	public String id2;
	@Nullable
	public String pict;
	@Nullable
	public String href2;

	private static final long serialVersionUID = -1L;

	/**
	 * Live iterator over the children in append order.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	@Nonnull
	private List<OfficeElement> members;

	public CT_ImageData() {
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * Stores any element, null included, with no type check, so whatever is appended is written as
	 * a child by serialize.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}

	public boolean isValidateMember(OfficeElement obj) {
		// no child element type is accepted
		obj.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement object, XmlSerializer serializer,
			String name) {
		try {
			// A non-CT_ImageData argument throws ClassCastException into the catch before anything
			// is written or flushed.
			CT_ImageData object_t = (CT_ImageData) object;
			// Pushes any pending serializer output to the underlying stream before this element
			// begins.
			serializer.flush();
			serializer.startTag("urn:schemas-microsoft-com:vml", name);
			if (null != object_t.id) {
				serializer.attribute("", "id", object_t.id.toString());
			}
			if (null != object_t.src) {
				serializer.attribute("", "src", object_t.src.toString());
			}
			if (null != object_t.cropleft) {
				serializer.attribute("", "cropleft",
						object_t.cropleft.toString());
			}
			if (null != object_t.croptop) {
				serializer.attribute("", "croptop", object_t.croptop.toString());
			}
			if (null != object_t.cropright) {
				serializer.attribute("", "cropright",
						object_t.cropright.toString());
			}
			if (null != object_t.cropbottom) {
				serializer.attribute("", "cropbottom",
						object_t.cropbottom.toString());
			}
			if (null != object_t.gain) {
				serializer.attribute("", "gain", object_t.gain.toString());
			}
			if (null != object_t.blacklevel) {
				serializer.attribute("", "blacklevel",
						object_t.blacklevel.toString());
			}
			if (null != object_t.gamma) {
				serializer.attribute("", "gamma", object_t.gamma.toString());
			}
			if (null != object_t.grayscale) {
				serializer.attribute("", "grayscale",
						object_t.grayscale.toString());
			}
			if (null != object_t.bilevel) {
				serializer.attribute("", "bilevel", object_t.bilevel.toString());
			}

			if (null != object_t.chromakey) {
				serializer.attribute("", "chromakey",
						object_t.chromakey.toString());
			}
			if (null != object_t.embosscolor) {
				serializer.attribute("", "embosscolor",
						object_t.embosscolor.toString());
			}
			if (null != object_t.recolortarget) {
				serializer.attribute("", "recolortarget",
						object_t.recolortarget.toString());
			}

			if (null != object_t.href) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"href", object_t.href.toString());
			}
			if (null != object_t.althref) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"althref", object_t.althref.toString());
			}
			if (null != object_t.title) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"title", object_t.title.toString());
			}
			if (null != object_t.oleid) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"oleid", object_t.oleid.toString());
			}
			if (null != object_t.detectmouseclick) {
				serializer.attribute(
						"urn:schemas-microsoft-com:office:office",
						"detectmouseclick", object_t.detectmouseclick
								.toString());
			}
			if (null != object_t.movie) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"movie", object_t.movie.toString());
			}
			if (null != object_t.relid) {
				serializer.attribute("urn:schemas-microsoft-com:office:office",
						"relid", object_t.relid.toString());
			}

			if (null != object_t.id2) {
				serializer.attribute(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id", object_t.id2.toString());
			}
			if (null != object_t.pict) {
				serializer.attribute(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"pict", object_t.pict.toString());
			}
			if (null != object_t.href2) {
				serializer.attribute(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"href", object_t.href2.toString());
			}

			// Children follow all attributes, in append order, each under its own tag name.
			Iterator<OfficeElement> it = object_t.getMembers();
			while (it.hasNext()) {
				OfficeElement e = it.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("urn:schemas-microsoft-com:vml", name);
		} catch (Exception e) {
			System.err.println("CT_ImageData");
			System.err.println(e);
		}
	}
}
