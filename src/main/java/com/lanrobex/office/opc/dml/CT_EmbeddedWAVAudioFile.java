/*
 * Describes an embedded sound reference. serialize writes the embed attribute in the relationships
 * namespace and the name attribute with no namespace, then any appended children. embed stays null
 * until a caller sets it, while name receives a default at construction from
 * ITypeFormatter.StringFormatter.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_EmbeddedWAVAudioFile extends OfficeElement {
	
	public CT_EmbeddedWAVAudioFile(){
		members = new LinkedList<OfficeElement>();
	}
	@Nonnull
	private List<OfficeElement> members;
	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}
	public void appendMember(OfficeElement obj) {
		members.add(obj);
	}
	@Nonnull
	public String embed;
	@Nullable
	public String name = ITypeFormatter.StringFormatter.valueOf("");

	public boolean isValidateMember(OfficeElement obj) {
		Class<?> targetClass;
		targetClass = obj.getClass();
		// No child type is accepted. getClass still runs, so a null obj throws.
		return false;
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer xmlSerializer, String tagname) {
		try {
			CT_EmbeddedWAVAudioFile element = (CT_EmbeddedWAVAudioFile) e;
			xmlSerializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
			// Both attributes must be written right after startTag and before any child, because
			// XmlSerializer only accepts attributes on the open start tag. A null embed throws
			// here inside the try, is printed to standard error, and leaves the start tag
			// unclosed.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships","embed", element.embed.toString());
			xmlSerializer.attribute("","name", element.name.toString());
			java.util.Iterator<OfficeElement> childrenList = element.getMembers();
			while(childrenList.hasNext()) {
				OfficeElement child =childrenList.next();
				child.serialize(child, xmlSerializer, child.getTagName());
			}
			xmlSerializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagname);
		} catch(Exception ioe) {
			System.err.println("CT_EmbeddedWAVAudioFile");
			System.err.println(ioe);
		}
	}

	private static final long serialVersionUID = -1L;
}
