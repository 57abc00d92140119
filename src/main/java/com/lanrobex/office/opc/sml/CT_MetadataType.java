/*
 * Holds one spreadsheetml metadata-type record and writes it out as one XML element. The record
 * has a required name, a minimum supported version and a row of boolean flags. Callers fill the
 * public fields, may add child elements through appendMember, then call serialize. Serialize emits
 * every attribute in a fixed order and then each child in the order it was added. Every flag is
 * set at construction by parsing the text false through ITypeFormatter.BooleanFormatter, so an
 * untouched instance writes each flag rather than omitting it.
 */
package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * (Metadata Type) Describes a single type of metadata.
 */
@NotThreadSafe
public class CT_MetadataType extends OfficeElement {

	private static final long serialVersionUID = -1L;

    /**
     * Required: serialize writes it unconditionally, so a null name makes the toString call throw,
     * and the element fails with IllegalStateException.
     */
    @Nonnull
    public String name;

    /**
     * Written in decimal through Long.toString, e.g. a value of 3 becomes minSupportedVersion="3";
     * a null value fails serialize the same way as a null name.
     */
    @Nonnull
    public Long minSupportedVersion;

    /**
     * Although marked nullable, this flag and every flag below are written unconditionally by
     * serialize, so setting one to null makes its toString call throw and aborts the element.
     */
    @Nullable
    public Boolean ghostRow = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean ghostCol = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean edit = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean delete = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean copy = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteAll = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteFormulas = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteValues = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteFormats = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteComments = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteDataValidation = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteBorders = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteColWidths = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean pasteNumberFormats = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean merge = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean splitFirst = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean splitAll = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean rowColShift = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean clearAll = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean clearFormats = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean clearContents = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean clearComments = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean assign = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean coerce = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean adjust = ITypeFormatter.BooleanFormatter.valueOf("false");

    @Nullable
    public Boolean cellMeta = ITypeFormatter.BooleanFormatter.valueOf("false");

    /**
     * Child elements in the order they were appended; serialize writes them in this order after
     * all attributes.
     */
    @Nonnull
    private List<OfficeElement> members = new LinkedList<OfficeElement>();

    /**
     * Returns an iterator over the backing list itself, so removing through it changes what
     * serialize later writes.
     */
    public Iterator<OfficeElement> getMembers() {
        return members.iterator();
    }

    /**
     * Adds without consulting isValidateMember, so any OfficeElement added here is serialized as a
     * child.
     */
    public void appendMember(OfficeElement member) {
        members.add(member);
    }

    /**
     * Returns false for every element, so a caller that checks it before appending adds no
     * children to this type.
     */
    public boolean isValidateMember(OfficeElement member) {
        Class<?> memberType = member.getClass();
        return false;
    }

	/**
	 * The argument o must be a CT_MetadataType, or the cast throws and is reported as
	 * IllegalStateException; the element is written as tagName in the spreadsheetml main
	 * namespace.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer serializer, String tagName) {
		try {
			CT_MetadataType e =  (CT_MetadataType) o;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			// All attributes are written after startTag and before any child, because
			// XmlSerializer accepts no attribute once element content has begun.
			serializer.attribute("", "name", e.name.toString());
			serializer.attribute("", "minSupportedVersion", e.minSupportedVersion.toString());
			serializer.attribute("", "ghostRow", e.ghostRow.toString());
			serializer.attribute("", "ghostCol", e.ghostCol.toString());
			serializer.attribute("", "edit", e.edit.toString());
			serializer.attribute("", "delete", e.delete.toString());
			serializer.attribute("", "copy", e.copy.toString());
			serializer.attribute("", "pasteAll", e.pasteAll.toString());
			serializer.attribute("", "pasteFormulas", e.pasteFormulas.toString());
			serializer.attribute("", "pasteValues", e.pasteValues.toString());
			serializer.attribute("", "pasteFormats", e.pasteFormats.toString());
			serializer.attribute("", "pasteComments", e.pasteComments.toString());
			serializer.attribute("", "pasteDataValidation", e.pasteDataValidation.toString());
			serializer.attribute("", "pasteBorders", e.pasteBorders.toString());
			serializer.attribute("", "pasteColWidths", e.pasteColWidths.toString());
			serializer.attribute("", "pasteNumberFormats", e.pasteNumberFormats.toString());
			serializer.attribute("", "merge", e.merge.toString());
			serializer.attribute("", "splitFirst", e.splitFirst.toString());
			serializer.attribute("", "splitAll", e.splitAll.toString());
			serializer.attribute("", "rowColShift", e.rowColShift.toString());
			serializer.attribute("", "clearAll", e.clearAll.toString());
			serializer.attribute("", "clearFormats", e.clearFormats.toString());
			serializer.attribute("", "clearContents", e.clearContents.toString());
			serializer.attribute("", "clearComments", e.clearComments.toString());
			serializer.attribute("", "assign", e.assign.toString());
			serializer.attribute("", "coerce", e.coerce.toString());
			serializer.attribute("", "adjust", e.adjust.toString());
			serializer.attribute("", "cellMeta", e.cellMeta.toString());
			{
				// Each child serializes itself under its own tag name, so nested elements are
				// written by recursion through the tree.
				Iterator<OfficeElement> it = e.getMembers();
				OfficeElement e1 = null;
				while(it.hasNext()) {
					e1 = it.next();
					e1.serialize(e1, serializer, e1.getTagName());
				}
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		}
		catch(Exception e) {
			// Any failure, including a null field, is printed to standard error and then rethrown
			// as IllegalStateException wrapping the cause.
			System.err.println("CT_MetadataType");
			System.err.println(e);
			throw new IllegalStateException("CT_MetadataType", e);
		}
	}
}
