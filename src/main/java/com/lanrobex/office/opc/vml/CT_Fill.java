/*
 * Models a VML fill element. Its fields hold attribute text, written unchanged when non-null, and
 * the office-extension fill child is kept both in an ordered member list and in a typed field.
 * serialize writes the element passed to it under the VML URI, using the namespace parameter as
 * the local name, then serializes each member in append order. Most attributes go unqualified, a
 * few under the office URI, and id2 under the relationships URI. Errors are printed to standard
 * error and not thrown.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.office.CT_FillExt;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * VML fill element.
 */
@NotThreadSafe
public class CT_Fill extends OfficeElement {

	private static final long serialVersionUID = -1L;

	@Nullable
	public String id;
	@Nullable
	public String type;
	@Nullable
	public String on;
	@Nullable
	public String color;
	@Nullable
	public String opacity;
	@Nullable
	public String color2;
	@Nullable
	public String src;
	@Nullable
	public String href;
	@Nullable
	public String althref;
	@Nullable
	public String size;
	@Nullable
	public String origin;
	@Nullable
	public String position;
	@Nullable
	public String aspect;
	@Nullable
	public String colors;
	/**
	 * Written through BigDecimal.toString, which keeps the scale and can use exponent form: new
	 * BigDecimal("90") gives 90, but new BigDecimal("1E+2") gives 1E+2.
	 */
	@Nullable
	public BigDecimal angle;
	@Nullable
	public String alignshape;
	@Nullable
	public String focus;
	@Nullable
	public String focussize;
	@Nullable
	public String focusposition;
	@Nullable
	public String method;
	@Nullable
	public String detectmouseclick;
	@Nullable
	public String title;
	@Nullable
	public String opacity2;
	@Nullable
	public String recolor;
	@Nullable
	public String rotate;
	@Nullable
	public String id2;
	@Nullable
	public String relid;

	public CT_Fill() {

	}

	// CT_FillExt
	public CT_FillExt ct_fillExt;

	/**
	 * Every appended child, of any type, in append order. serialize writes from this list alone,
	 * so ct_fillExt is only a shortcut to the most recent CT_FillExt among them.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Adds the child before testing its type, so a child that is not a CT_FillExt is still stored
	 * and written. A second CT_FillExt replaces the field reference, but both remain in members.
	 */
	public void appendMember(final OfficeElement child) {
		members.add(child);

		if (CT_FillExt.class.isInstance(child)) {
			ct_fillExt = (CT_FillExt) child;
			return;
		}
	}

	/**
	 * True only for CT_FillExt or a subclass; child.getClass() makes a null child throw
	 * NullPointerException. appendMember does not call it, so any check is up to the caller.
	 */
	public boolean isValidateMember(final OfficeElement child) {
		final Class<?> memberClass = child.getClass();

		if (CT_FillExt.class.isAssignableFrom(memberClass)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer,
			String namespace) {
		try {
			CT_Fill self = (CT_Fill) element;
			// flush closes any still-open start tag on the serializer before this element's own
			// start tag is written.
			serializer.flush();

			serializer.startTag("urn:schemas-microsoft-com:vml", namespace);
			{
				if (self.id != null)
					serializer.attribute("", "id", self.id.toString());
				if (self.type != null)
					serializer.attribute("", "type", self.type.toString());
				if (self.on != null)
					serializer.attribute("", "on", self.on.toString());
				if (self.color != null)
					serializer.attribute("", "color", self.color.toString());
				if (self.opacity != null)
					serializer.attribute("", "opacity", self.opacity.toString());
				if (self.color2 != null)
					serializer.attribute("", "color2", self.color2.toString());
				if (self.src != null)
					serializer.attribute("", "src", self.src.toString());
				// href and althref take the office URI even though the surrounding attributes are
				// unqualified.
				if (self.href != null)
					serializer.attribute("urn:schemas-microsoft-com:office:office", "href", self.href.toString());
				if (self.althref != null)
					serializer.attribute("urn:schemas-microsoft-com:office:office", "althref", self.althref.toString());
				if (self.size != null)
					serializer.attribute("", "size", self.size.toString());
				if (self.origin != null)
					serializer.attribute("", "origin", self.origin.toString());
				if (self.position != null)
					serializer.attribute("", "position", self.position.toString());
				if (self.aspect != null)
					serializer.attribute("", "aspect", self.aspect.toString());
				if (self.colors != null)
					serializer.attribute("", "colors", self.colors.toString());
				if (self.angle != null)
					serializer.attribute("", "angle", self.angle.toString());
				if (self.alignshape != null)
					serializer.attribute("", "alignshape", self.alignshape.toString());
				if (self.focus != null)
					serializer.attribute("", "focus", self.focus.toString());
				if (self.focussize != null)
					serializer.attribute("", "focussize", self.focussize.toString());
				if (self.focusposition != null)
					serializer.attribute("", "focusposition", self.focusposition.toString());
				if (self.method != null)
					serializer.attribute("", "method", self.method.toString());
				// detectmouseclick, title and opacity2 also go under the office URI.
				if (self.detectmouseclick != null)
					serializer.attribute("urn:schemas-microsoft-com:office:office", "detectmouseclick", self.detectmouseclick.toString());
				if (self.title != null)
					serializer.attribute("urn:schemas-microsoft-com:office:office", "title", self.title.toString());
				if (self.opacity2 != null)
					serializer.attribute("urn:schemas-microsoft-com:office:office", "opacity2", self.opacity2.toString());
				if (self.recolor != null)
					serializer.attribute("", "recolor", self.recolor.toString());
				if (self.rotate != null)
					serializer.attribute("", "rotate", self.rotate.toString());
				// id2 is written as the relationships-namespace attribute named id.
				if (self.id2 != null)
					serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", self.id2.toString());
				if (self.relid != null)
					serializer.attribute("urn:schemas-microsoft-com:office:office", "relid", self.relid.toString());
			}

			// Each child writes its own tag, using its getTagName as the name.
			for (Iterator<OfficeElement> iter = self.getMembers(); iter
					.hasNext();) {
				OfficeElement child = (OfficeElement) iter.next();
				child.serialize(child, serializer, child.getTagName());
			}

			serializer.endTag("urn:schemas-microsoft-com:vml", namespace);
		} catch (Exception e) {
			// Unlike CT_F, the exception stops here: it is printed and the method returns
			// normally, leaving whatever was already written in the serializer.
			System.err.println("CT_Fill");
			System.err.println(e);
		}
	}
}
