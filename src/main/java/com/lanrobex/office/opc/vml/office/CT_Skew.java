/*
 * Holds a skew element in the Office namespace with six optional string attributes and an ordered
 * list of children, written through an XmlPull serializer. No child type is recognized, so
 * appendMember only stores children. serialize flushes, then writes the start tag, the attributes
 * that are set, each child, and the end tag.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Skew extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable String ext;
	public @Nullable String id;
	public @Nullable String on;
	public @Nullable String offset;
	public @Nullable String origin;
	public @Nullable String matrix;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void	appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Throws NullPointerException on null through getClass, and returns false for every other
	 * element.
	 */
	public boolean isValidateMember(OfficeElement element){
		element.getClass();
		return false;
	}



	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_Skew obj = (CT_Skew)officeElement;
			  // Flushes buffered output before the start tag; the serializer closes any pending
			  // parent start tag at this point.
			  serializer.flush();
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
			    // ext is the only attribute given the VML namespace URI. id, on, offset, origin
			    // and matrix are written unqualified, each only when non-null.
			    if (obj.ext != null)
		      serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
			    if (obj.id != null)
		      serializer.attribute("", "id", obj.id.toString());
			    if (obj.on != null)
		      serializer.attribute("", "on", obj.on.toString());
			    if (obj.offset != null)
		      serializer.attribute("", "offset", obj.offset.toString());
			    if (obj.origin != null)
		      serializer.attribute("", "origin", obj.origin.toString());
			    if (obj.matrix != null)
		      serializer.attribute("", "matrix", obj.matrix.toString());
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_Skew");
			System.err.println(e);
		}
	}

}
