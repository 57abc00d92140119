/*
 * Represents a hyperlink element: a relationship id, seven attributes that have defaults, and
 * optional sound and extension-list children. appendMember records each child in the list and, by
 * type, in snd or extLst. serialize writes id only when it is set, then the other attributes, then
 * the children in insertion order. Failures are printed and swallowed.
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
public class CT_Hyperlink extends OfficeElement {

	private static final long serialVersionUID = -1;

	/**
	 * id has no default; left null, it is omitted on serialize.
	 */
	@Nullable
	public String id;

	/**
	 * The defaults come from formatter calls on fixed texts. Setting one of these to null makes
	 * serialize throw at its toString, and the catch prints the error without writing the end tag.
	 */
	@Nullable
	public Boolean endSnd = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public Boolean history = ITypeFormatter.BooleanFormatter.valueOf("true");

	@Nullable
	public String tooltip = ITypeFormatter.StringFormatter.valueOf("");
	@Nullable
	public Boolean highlightClick = ITypeFormatter.BooleanFormatter.valueOf("false");

	@Nullable
	public String action = ITypeFormatter.StringFormatter.valueOf("");

	@Nullable
	public String invalidUrl = ITypeFormatter.StringFormatter.valueOf("");

	@Nullable
	public String tgtFrame = ITypeFormatter.StringFormatter.valueOf("");

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public CT_EmbeddedWAVAudioFile snd;
	public CT_OfficeArtExtensionList extLst;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Children of other types are kept in the list and serialized but set neither field. A second
	 * sound or extension-list child replaces the earlier one in its field.
	 */
	public void appendMember(OfficeElement obj) {
		members.add(obj);
		if (CT_EmbeddedWAVAudioFile.class.isInstance(obj)) {
			CT_EmbeddedWAVAudioFile theObj = (CT_EmbeddedWAVAudioFile) obj;
			snd = theObj;
			return;
		}
		if (CT_OfficeArtExtensionList.class.isInstance(obj)) {
			CT_OfficeArtExtensionList theObj = (CT_OfficeArtExtensionList) obj;
			extLst = theObj;
			return;
		}

	}

	/**
	 * Accepts only the two child types that appendMember maps to fields, judged by class alone.
	 */
	public boolean isValidateMember(OfficeElement obj) {
		if (CT_EmbeddedWAVAudioFile.class.isInstance(obj)) {
			return true;
		}

		if (CT_OfficeArtExtensionList.class.isInstance(obj)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer ser, String nodeName) {
		try {
			CT_Hyperlink fObj = (CT_Hyperlink) obj;
			ser.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
			// The id attribute goes in the relationships namespace, while every other attribute
			// here uses no namespace.
			if (fObj.id != null) ser.attribute("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id", fObj.id.toString());

			// The other attributes are always written, defaults included, so empty strings appear as
			// empty attribute values.
			ser.attribute("", "invalidUrl", fObj.invalidUrl.toString());
			ser.attribute("", "action", fObj.action.toString());
			ser.attribute("", "tgtFrame", fObj.tgtFrame.toString());
			ser.attribute("", "tooltip", fObj.tooltip.toString());
			ser.attribute("", "history", fObj.history.toString());
			ser.attribute("", "highlightClick", fObj.highlightClick.toString());
			ser.attribute("", "endSnd", fObj.endSnd.toString());

			// Children follow all attributes, in the order appendMember received them, each under
			// its own tag name.
			for (Iterator<OfficeElement> iter = fObj.getMembers(); iter.hasNext();) {
				OfficeElement member = iter.next();
				member.serialize(member, ser, member.getTagName());
			}
			ser.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", nodeName);
		}
		catch (Exception e) {
			System.err.println("CT_Hyperlink");
			System.err.println(e);
		}
	}

}
