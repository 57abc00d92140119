/*
 * Models a VML stroke element as nullable string attributes plus an ordered list of child
 * elements, and writes it back as XML through an XmlPull serializer. Callers set the public fields
 * and add children with appendMember, which also caches edge and column stroke children by tag
 * name. serialize then emits the start tag, each non-null attribute in a fixed order, each child
 * in insertion order, and the end tag. The cached per-edge fields are not read when writing.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.vml.office.CT_StrokeChild;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 *         border line
 *         A list of the type of possible values for this simple type is provided. 
 *         1)left (Stroke On Left Edge)
 *         This attribute specifies whether the left edge of the rectangle shall be stroked.
 *         2)  top (Stroke On Top Edge)
 *         This attribute specifies whether the top edge of the rectangle shall be stroked.
 *         3)  right (Stroke On Right Edge)
 *         This attribute specifies whether the right edge of the rectangle shall be stroked.
 *         4)  bottom (Stroke On Bottom Edge)
 *         This attribute specifies whether the bottom edge of the rectangle shall be stroked.
 *         5)  column (Stroke On Column Lines)
 *         This attribute specifies whether column lines shall be stroked.
 */

@NotThreadSafe
public class CT_Stroke extends OfficeElement{

	private static final long serialVersionUID = -1L;

	/**
	 * Each nullable attribute field is written by serialize only when it is non-null; a null value
	 * omits the attribute rather than writing it empty.
	 */
	@Nullable
	public String on;
	/**
	 * Set by appendMember from a CT_StrokeChild tagged "left", and likewise for the four fields
	 * below with their own tags; each stays null until such a child is appended.
	 */
	public CT_StrokeChild leftStrokeChild;
	public CT_StrokeChild topStrokeChild;
	public CT_StrokeChild rightStrokeChild;
	public CT_StrokeChild bottomStrokeChild;
	public CT_StrokeChild columnStrokeChild;
	
	// start arrow weight
	//value is a string, such as “narrow”,“wide”.
	@Nullable
	public String startarrowwidth;
	
	@Nullable
	public String color;
	
	// second color
	//value is a string, such as "#000000"
	@Nullable
	public String color2;
	
	@Nullable
	public String id;
	
	// join style
	//value is a string name, such as "miter","round", "bevel"
	@Nullable
	public String joinstyle;
	
	@Nullable
	public String dashstyle;
	
	@Nullable
	public String endcap;
	
	// weight
	//value is a string, such as "0.5pt".
	@Nullable
	public String weight;
	
	// title
	@Nullable
	public String title;
	
	@Nullable
	public String opacity;
	
	@Nullable
	public String linestyle;
	
	@Nullable
	public String miterlimit;
	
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
	public String startarrowlength;
	
	@Nullable
	public String endarrow;
	
	@Nullable
	public String endarrowwidth;
	
	@Nullable
	public String endarrowlength;
	
	@Nullable
	public String href;
	
	@Nullable
	public String althref;
	
	@Nullable
	public String forcedash;
	
	/**
	 * Written as an attribute named id in the relationships namespace, so it does not clash with
	 * the unqualified id field.
	 */
	@Nullable
	public String id2;
	
	@Nullable
	public String insetpen;
	
	@Nullable
	public String relid;
	
	/**
	 * Holds every appended child in insertion order, whether cached in a per-edge field or not;
	 * serialize walks only this list.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<>();


	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}


	/**
	 * Always adds the element to the member list, then, for a CT_StrokeChild, also caches it in
	 * the field matching its tag name. Example: appending two children both tagged "top" keeps
	 * both in the list, so both are serialized, while topStrokeChild ends up pointing at the
	 * second. A child with any other tag name is kept only in the list.
	 */
	public void appendMember(OfficeElement e) {
		members.add(e);
		
		if (CT_StrokeChild.class.isInstance(e)) {
			CT_StrokeChild child = (CT_StrokeChild) e;
			// compareTo returning 0 means an exact, case-sensitive match, so "Left" is not cached;
			// a child whose getTagName returns null makes this call throw NullPointerException.
			if(child.getTagName().compareTo("left") == 0){
				leftStrokeChild = child;
			}else if(child.getTagName().compareTo("top") == 0){
				topStrokeChild = child;
			}else if(child.getTagName().compareTo("right") == 0){
				rightStrokeChild = child;
			}else if(child.getTagName().compareTo("bottom") == 0){
				bottomStrokeChild = child;
			}else if(child.getTagName().compareTo("column") == 0){
				columnStrokeChild = child;
			}
		}

	}


	/**
	 * Returns true only for CT_StrokeChild instances, including subclasses, and false for null
	 * because isInstance(null) is false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		Class<CT_StrokeChild> a = CT_StrokeChild.class;
		if (a.isInstance(e))
			return true;
		if (CT_StrokeChild.class.isInstance(e))
			return true;
		if (CT_StrokeChild.class.isInstance(e))
			return true;
		if (CT_StrokeChild.class.isInstance(e))
			return true;
		if (CT_StrokeChild.class.isInstance(e))
			return true;
		return false;
	}
	
	@Override
	public void serialize(OfficeElement base, XmlSerializer serializer, String tagname) {

		try{
			// Values come from base, not this, so base must be a CT_Stroke or the cast throws
			// ClassCastException, which the catch below swallows.
			CT_Stroke thisObj = (CT_Stroke)base;
			String uri= "urn:schemas-microsoft-com:vml";
			serializer.flush();
			serializer.startTag(uri, tagname);

			// Attributes are written in this fixed order and must all precede the first child,
			// since an XmlSerializer cannot add attributes once element content has started.
			if (thisObj.id != null) {
				serializer.attribute("", "id" , thisObj.id.toString());
			}
			if(thisObj.on != null){
				serializer.attribute("", "on" , thisObj.on.toString());
			}

			if(thisObj.weight != null){
				serializer.attribute("", "weight" , thisObj.weight.toString());
			}

			if(thisObj.color != null){
				serializer.attribute("", "color" , thisObj.color.toString());
			}

			if(thisObj.opacity != null){
				serializer.attribute("", "opacity" , thisObj.opacity.toString());
			}

			if(thisObj.linestyle != null){
				serializer.attribute("", "linestyle" , thisObj.linestyle.toString());
			}

			if(thisObj.miterlimit != null){
				serializer.attribute("", "miterlimit" , thisObj.miterlimit.toString());
			}

			if(thisObj.joinstyle != null){
				serializer.attribute("", "joinstyle" , thisObj.joinstyle.toString());
			}

			if(thisObj.endcap != null){
				serializer.attribute("", "endcap" , thisObj.endcap.toString());
			}

			if(thisObj.dashstyle != null){
				serializer.attribute("", "dashstyle" , thisObj.dashstyle.toString());
			}

			if(thisObj.filltype != null){
				serializer.attribute("", "filltype" , thisObj.filltype.toString());
			}

			if(thisObj.src != null){
				serializer.attribute("", "src" , thisObj.src.toString());
			}

			if(thisObj.imageaspect != null){
				serializer.attribute("", "imageaspect" , thisObj.imageaspect.toString());
			}

			if(thisObj.imagesize != null){
				serializer.attribute("", "imagesize" , thisObj.imagesize.toString());
			}

			if(thisObj.imagealignshape != null){
				serializer.attribute("", "imagealignshape" , thisObj.imagealignshape.toString());
			}

			if(thisObj.color2 != null){
				serializer.attribute("", "color2" , thisObj.color2.toString());
			}

			if(thisObj.startarrow != null){
				serializer.attribute("", "startarrow" , thisObj.startarrow.toString());
			}

			if(thisObj.startarrowwidth != null){
				serializer.attribute("", "startarrowwidth" , thisObj.startarrowwidth.toString());
			}

			if(thisObj.startarrowlength != null){
				serializer.attribute("", "startarrowlength" , thisObj.startarrowlength.toString());
			}

			if(thisObj.endarrow != null){
				serializer.attribute("", "endarrow" , thisObj.endarrow.toString());
			}

			if(thisObj.endarrowwidth != null){
				serializer.attribute("", "endarrowwidth" , thisObj.endarrowwidth.toString());
			}

			if(thisObj.endarrowlength != null){
				serializer.attribute("", "endarrowlength" , thisObj.endarrowlength.toString());
			}

			// From here, href, althref, title, forcedash and relid are qualified by the office
			// namespace, id2 by the relationships namespace, and insetpen carries no namespace.
			if(thisObj.href != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "href" , thisObj.href.toString());
			}

			if(thisObj.althref != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "althref" , thisObj.althref.toString());
			}

			if(thisObj.title != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "title" , thisObj.title.toString());
			}

			if(thisObj.forcedash != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "forcedash" , thisObj.forcedash.toString());
			}

			if(thisObj.id2 != null){
				serializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id" , thisObj.id2.toString());
			}

			if(thisObj.insetpen != null){
				serializer.attribute("", "insetpen" , thisObj.insetpen.toString());
			}

			if(thisObj.relid != null){
				serializer.attribute("urn:schemas-microsoft-com:office:office", "relid" , thisObj.relid.toString());
			}

			// Each child writes itself under its own tag name, in the order appendMember received
			// it.
			Iterator<OfficeElement> it = thisObj.getMembers();
			while (it.hasNext()) {
				OfficeElement element = it.next();
				element.serialize(element, serializer , element.getTagName());
			}

			serializer.endTag(uri, tagname);
		}catch (Exception e){
			System.err.println("CT_Stroke");
			System.err.println(e);
		}
	}
}
