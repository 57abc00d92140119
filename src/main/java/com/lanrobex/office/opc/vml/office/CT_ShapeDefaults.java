/*
 * Holds shape default settings for an Office-namespace element: eight optional attributes, one of
 * them a BigInteger, and an ordered list of children drawn from ten recognized types split across
 * the office and VML packages. appendMember stores each child and also routes it, by the first
 * type that matches in a fixed chain, into one of ten public fields. The field for each type
 * therefore keeps the latest child of that type. serialize reads only the attribute fields and the
 * member list, writing attributes first and children next in insertion order.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_ShapeDefaults extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable String ext;
	public @Nullable BigInteger spidmax;
	public @Nullable String style;
	public @Nullable String fill;
	public @Nullable String fillcolor;
	public @Nullable String stroke;
	public @Nullable String strokecolor;
	public @Nullable String allowincell;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * The else-if chain assigns at most one field per call, picked by the first matching check. A
	 * child of an unrecognized type is still stored and written, but lands in no field.
	 */
	public void	appendMember(OfficeElement member) {
		this.members.add(member);
		if(com.lanrobex.office.opc.vml.office.CT_FillExt.class.isInstance(member)){
			this.ct_fillExt = (com.lanrobex.office.opc.vml.office.CT_FillExt)member;
		}
		else if(com.lanrobex.office.opc.vml.CT_Stroke.class.isInstance(member)){
			this.ct_stroke = (com.lanrobex.office.opc.vml.CT_Stroke)member;
		}
		else if(com.lanrobex.office.opc.vml.CT_Textbox.class.isInstance(member)){
			this.ct_textbox = (com.lanrobex.office.opc.vml.CT_Textbox)member;
		}
		else if(com.lanrobex.office.opc.vml.CT_Shadow.class.isInstance(member)){
			this.ct_shadow = (com.lanrobex.office.opc.vml.CT_Shadow)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Skew.class.isInstance(member)){
			this.ct_skew = (com.lanrobex.office.opc.vml.office.CT_Skew)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Extrusion.class.isInstance(member)){
			this.ct_extrusion = (com.lanrobex.office.opc.vml.office.CT_Extrusion)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Callout.class.isInstance(member)){
			this.ct_callout = (com.lanrobex.office.opc.vml.office.CT_Callout)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Lock.class.isInstance(member)){
			this.ct_lock = (com.lanrobex.office.opc.vml.office.CT_Lock)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_ColorMru.class.isInstance(member)){
			this.ct_colorMru = (com.lanrobex.office.opc.vml.office.CT_ColorMru)member;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_ColorMenu.class.isInstance(member)){
			this.ct_colorMenu = (com.lanrobex.office.opc.vml.office.CT_ColorMenu)member;
		}
	}

	/**
	 * Accepts exactly the ten types that appendMember routes into fields and rejects everything
	 * else, null included, since isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement element){
		if(com.lanrobex.office.opc.vml.office.CT_FillExt.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.CT_Stroke.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.CT_Textbox.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.CT_Shadow.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Skew.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Extrusion.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Callout.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_Lock.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_ColorMru.class.isInstance(element)){
			return true;
		}
		else if(com.lanrobex.office.opc.vml.office.CT_ColorMenu.class.isInstance(element)){
			return true;
		}
		return false;
	}


	/**
	 * Each of these ten fields is set only by appendMember and points at the last child of its
	 * type. Replacing a field directly changes nothing in serialize's output, which comes from
	 * members.
	 */
	public com.lanrobex.office.opc.vml.office.CT_FillExt ct_fillExt;
	public com.lanrobex.office.opc.vml.CT_Stroke ct_stroke;
	public com.lanrobex.office.opc.vml.CT_Textbox ct_textbox;
	public com.lanrobex.office.opc.vml.CT_Shadow ct_shadow;
	public com.lanrobex.office.opc.vml.office.CT_Skew ct_skew;
	public com.lanrobex.office.opc.vml.office.CT_Extrusion ct_extrusion;
	public com.lanrobex.office.opc.vml.office.CT_Callout ct_callout;
	public com.lanrobex.office.opc.vml.office.CT_Lock ct_lock;
	public com.lanrobex.office.opc.vml.office.CT_ColorMru ct_colorMru;
	public com.lanrobex.office.opc.vml.office.CT_ColorMenu ct_colorMenu;


	/**
	 * Each of the eight attributes is written only when set, so an unset one is left out. An
	 * exception is printed and swallowed.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_ShapeDefaults obj = (CT_ShapeDefaults)officeElement;
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
		      if (obj.ext != null) serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
		      // BigInteger.toString gives plain decimal with a leading minus for negatives, with
		      // no size limit: for example, 12 becomes "12" and -3 becomes "-3".
		      if (obj.spidmax != null) serializer.attribute("", "spidmax", obj.spidmax.toString());
		      if (obj.style != null) serializer.attribute("", "style", obj.style.toString());
		      if (obj.fill != null) serializer.attribute("", "fill", obj.fill.toString());
		      if (obj.fillcolor != null) serializer.attribute("", "fillcolor", obj.fillcolor.toString());
		      if (obj.stroke != null) serializer.attribute("", "stroke", obj.stroke.toString());
		      if (obj.strokecolor != null) serializer.attribute("", "strokecolor", obj.strokecolor.toString());
		      // Unlike the other attributes, allowincell is qualified with the Office namespace
		      // URI. ext uses the VML one, and the rest use no namespace.
		      if (obj.allowincell != null) serializer.attribute("urn:schemas-microsoft-com:office:office", "allowincell", obj.allowincell.toString());
				// Children follow all attributes because XmlPull accepts attributes only between
				// startTag and the first content. Children of the ten recognized types are not
				// reordered, so output order is append order.
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      // Not reached when an attribute or child throws, which leaves the start tag open
		      // while the catch below hides the error.
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_ShapeDefaults");
			System.err.println(e);
		}
	}

}
