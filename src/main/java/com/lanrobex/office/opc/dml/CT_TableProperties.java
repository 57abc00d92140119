/*
 * Models table-wide properties: seven optional flag attributes plus an ordered list of child
 * elements such as fills, effects, a table style, an identifier value and an extension list.
 * serialize writes the start tag, then each flag that is not null as an attribute, then the
 * children in append order, then the end tag. Unlike the other element classes here, it prints a
 * failure and also rethrows it as a RuntimeException. A caller therefore sees the error rather
 * than a silently cut-off element.
 */
package com.lanrobex.office.opc.dml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.officeDocument.sharedTypes.ST_GuidType;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_TableProperties extends OfficeElement {
	private static final long serialVersionUID = -1;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Accepts a member whose class is, or extends, any of the eleven listed types;
	 * isAssignableFrom lets subclasses pass, and every other class, including an unrelated
	 * OfficeElement, returns false.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<?> klass = member.getClass();
		if (CT_NoFillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_SolidColorFillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_GradientFillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_BlipFillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_PatternFillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_GroupFillProperties.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_EffectList.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_EffectContainer.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_TableStyle.class.isAssignableFrom(klass)) {
			return true;
		}
		if (ST_GuidType.class.isAssignableFrom(klass)) {
			return true;
		}
		if (CT_OfficeArtExtensionList.class.isAssignableFrom(klass)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement officeElement,
			XmlSerializer serializer, String tagName) {
		try {
			CT_TableProperties elementTmp = (CT_TableProperties) officeElement;

			// Attributes must be written after startTag and before any child is serialized,
			// because an XmlSerializer can only add attributes to the tag it has just opened.
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
			// Each flag is written even when it holds the default false, for example rtl="false".
			// A flag set to null is left out.
			if (elementTmp.rtl != null) {
				serializer.attribute("", "rtl",
						elementTmp.rtl.toString());
			}
			if (elementTmp.firstRow != null) {
				serializer.attribute("", "firstRow",
						elementTmp.firstRow.toString());
			}
			if (elementTmp.firstCol != null) {
				serializer.attribute("", "firstCol",
						elementTmp.firstCol.toString());
			}
			if (elementTmp.lastRow != null) {
				serializer.attribute("", "lastRow",
						elementTmp.lastRow.toString());
			}
			if (elementTmp.lastCol != null) {
				serializer.attribute("", "lastCol",
						elementTmp.lastCol.toString());
			}
			if (elementTmp.bandRow != null) {
				serializer.attribute("", "bandRow",
						elementTmp.bandRow.toString());
			}
			if (elementTmp.bandCol != null) {
				serializer.attribute("", "bandCol",
						elementTmp.bandCol.toString());
			}
			// Children come after all attributes; a child whose serialize fails reaches this catch
			// only if that child rethrows, otherwise its own catch prints the error and the loop
			// goes on.
			Iterator<OfficeElement> iteratorTmp = elementTmp.getMembers();
			while (iteratorTmp.hasNext()) {
				OfficeElement tmp = iteratorTmp.next();
				tmp.serialize(tmp, serializer, tmp.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", tagName);
		} catch (Exception exception) {
			System.err.println("CT_TableProperties");
			System.err.println(exception);
			// Wrapping keeps the original exception as the cause, so the caller's stack trace
			// still shows which step failed.
			throw new RuntimeException("CT_TableProperties", exception);
		}
	}

	/**
	 * Setting a flag to null is the only way to drop its attribute from the output.
	 */
	@Nullable
	public Boolean rtl = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean firstRow = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean firstCol = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean lastRow = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean lastCol = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean bandRow = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nullable
	public Boolean bandCol = ITypeFormatter.BooleanFormatter.valueOf("false");
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
}
