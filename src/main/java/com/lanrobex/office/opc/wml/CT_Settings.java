/*
 * Holds a settings element as an ordered list of child elements and writes it out as XML in the
 * WordprocessingML main namespace. Callers fill the list with appendMember, may first check a
 * candidate's type with isValidateMember, and then call serialize. serialize opens a tag, lets
 * each child write itself under its own tag name, and closes the tag. The list keeps insertion
 * order, and the class is marked as not safe for use from several threads at once.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_MathPr;
import com.lanrobex.office.opc.schemaLibrary.CT_SchemaLibrary;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Settings extends OfficeElement {

	// Sub-elements:
	@Nonnull
	private List<OfficeElement> members;

	// Methods:
	public Iterator<OfficeElement> getMembers() {
		// Returns a live iterator in append order, so appending while a loop such as the one in
		// serialize is running makes that loop's next step throw ConcurrentModificationException.
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		// Adds at the end of the list with no type check. Even null is stored, and it later fails
		// in serialize when getTagName is called on it.
		members.add(member);
	}

	/**
	 * The list starts empty, so serialize on a fresh object writes only an opening and a closing
	 * tag.
	 */
	public CT_Settings() {
		// Initialize the lists:
		members = new LinkedList<OfficeElement>();
	}

	/**
	 * A null argument matches none of the types and returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		// Every branch body is empty, and any match falls through to return true. The result
		// therefore depends only on whether member is an instance of at least one listed class,
		// and the order of the tests does not change it. Subclasses also match, because isInstance
		// tests assignability. For example, a CT_Zoom passes the third test and yields true.
		if (CT_WriteProtection.class.isInstance(member)) {
		} else if (CT_View.class.isInstance(member)) {
		} else if (CT_Zoom.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_WritingStyle.class.isInstance(member)) {
		} else if (CT_Proof.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_Rel.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_StylePaneFilter.class.isInstance(member)) {
		} else if (CT_StyleSort.class.isInstance(member)) {
		} else if (CT_DocType.class.isInstance(member)) {
		} else if (CT_MailMerge.class.isInstance(member)) {
		} else if (CT_TrackChangesView.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_DocProtect.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_TwipsMeasure.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_DecimalNumber.class.isInstance(member)) {
		} else if (CT_TwipsMeasure.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_DecimalNumberOrPrecent.class.isInstance(member)) {
		} else if (CT_String.class.isInstance(member)) {
		} else if (CT_String.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_DecimalNumber.class.isInstance(member)) {
		} else if (CT_TwipsMeasure.class.isInstance(member)) {
		} else if (CT_TwipsMeasure.class.isInstance(member)) {
		} else if (CT_DecimalNumber.class.isInstance(member)) {
		} else if (CT_DecimalNumber.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_TwipsMeasure.class.isInstance(member)) {
		} else if (CT_TwipsMeasure.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_CharacterSpacing.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_Kinsoku.class.isInstance(member)) {
		} else if (CT_Kinsoku.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_SaveThroughXslt.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_ShapeDefaults.class.isInstance(member)) {
		} else if (CT_FtnDocProps.class.isInstance(member)) {
		} else if (CT_EdnDocProps.class.isInstance(member)) {
		} else if (CT_Compat.class.isInstance(member)) {
		} else if (CT_DocVars.class.isInstance(member)) {
		} else if (CT_DocRsids.class.isInstance(member)) {
		} else if (CT_MathPr.class.isInstance(member)) {
		} else if (CT_String.class.isInstance(member)) {
		} else if (CT_Language.class.isInstance(member)) {
		} else if (CT_ColorSchemeMapping.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_Empty.class.isInstance(member)) {
		} else if (CT_Captions.class.isInstance(member)) {
		} else if (CT_ReadingModeInkLockDown.class.isInstance(member)) {
		} else if (CT_SmartTagType.class.isInstance(member)) {
		} else if (CT_SchemaLibrary.class.isInstance(member)) {
		} else if (CT_ShapeDefaults.class.isInstance(member)) {
		} else if (CT_OnOff.class.isInstance(member)) {
		} else if (CT_String.class.isInstance(member)) {
		} else if (CT_String.class.isInstance(member)) {
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void serialize(OfficeElement el_, XmlSerializer xs_, String tag_) {
		// The cast and all writes sit inside the try. A ClassCastException for a wrong el_ type,
		// or an IOException from the serializer, is printed to stderr and not passed on. The
		// caller then returns normally while the output may be left with an open tag.
		try {
			// The members written come from el_, not from this object.
			CT_Settings el = (CT_Settings) el_;

			xs_.startTag(
					"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);

			// Serialize the sub-elements:
			for (Iterator<OfficeElement> iterator = el.getMembers(); iterator
					.hasNext();) {
				OfficeElement cur_ = (OfficeElement) iterator.next();
				// Each child writes itself with the tag name it reports. For example, members
				// holding a CT_Zoom and then a CT_OnOff produce the opening tag, the zoom element,
				// the on/off element and the closing tag, in that order.
				cur_.serialize(cur_, xs_, cur_.getTagName());
			}

			// The namespace and tag_ must match those given to startTag so the serializer closes
			// the same element.
			xs_.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main",
					tag_);
		} catch (Exception e_) {
			System.err.println("CT_Settings");
			System.err.println(e_);
		}
	}

	private static final long serialVersionUID = -1L;

}
