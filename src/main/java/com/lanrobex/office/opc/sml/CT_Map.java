package com.lanrobex.office.opc.sml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * Map
 * 
 */
@NotThreadSafe
public class CT_Map extends OfficeElement {
	/**
	 * Shared serialization id, the same -1 used across this package.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * ID attribute.
	 */
	@Nonnull
	public Long ID;

	/**
	 * Name attribute.
	 */
	@Nonnull
	public String Name;

	/**
	 * RootElement attribute.
	 */
	@Nonnull
	public String RootElement;

	/**
	 * SchemaID attribute.
	 */
	@Nonnull
	public String SchemaID;

	/**
	 * ShowImportExportValidationErrors attribute.
	 */
	@Nonnull
	public Boolean ShowImportExportValidationErrors;

	/**
	 * AutoFit attribute.
	 */
	@Nonnull
	public Boolean AutoFit;

	/**
	 * Append attribute.
	 */
	@Nonnull
	public Boolean Append;

	/**
	 * PreserveSortAFLayout attribute.
	 */
	@Nonnull
	public Boolean PreserveSortAFLayout;

	/**
	 * PreserveFormat attribute.
	 */
	@Nonnull
	public Boolean PreserveFormat;

	/**
	 * Data binding children in append order.
	 */
	@Nonnull
	private List<OfficeElement> members;

	public CT_Map() {
		super();
		members = new LinkedList<OfficeElement>();
	}

	public java.util.Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Appends without calling isValidateMember.
	 */
	public void appendMember(OfficeElement member) {
		members.add(member);
	}

	/**
	 * Only CT_DataBinding and its subclasses are accepted as children.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_DataBinding> ctDataBinding = CT_DataBinding.class;
		Class<? extends OfficeElement> memberClass = member.getClass();
		if ( ctDataBinding.isAssignableFrom(memberClass) )
			return true;
		return false;
	}

	/**
	 * The field names match the attribute names exactly, capital letters included, and each is
	 * written as a literal string. All nine fields have no default and must be set before this
	 * call. A null one throws, and the catch prints it and rethrows it as an IllegalStateException.
	 */
	public void serialize(OfficeElement obj, XmlSerializer xmlSerializer,
			String tagName) {
		try {
			CT_Map self = (CT_Map) obj;
			final String nameSpace = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			xmlSerializer.startTag(nameSpace, tagName);
			xmlSerializer.attribute("", "ID", self.ID.toString());
			xmlSerializer.attribute("", "Name", self.Name.toString());
			xmlSerializer.attribute("", "RootElement",
					self.RootElement.toString());
			xmlSerializer.attribute("", "SchemaID", self.SchemaID.toString());
			// Boolean fields are written as "true" or "false" by Boolean.toString.
			xmlSerializer.attribute("", "ShowImportExportValidationErrors",
					self.ShowImportExportValidationErrors.toString());
			xmlSerializer.attribute("", "AutoFit", self.AutoFit.toString());
			xmlSerializer.attribute("", "Append", self.Append.toString());
			xmlSerializer.attribute("", "PreserveSortAFLayout",
					self.PreserveSortAFLayout.toString());
			xmlSerializer.attribute("", "PreserveFormat",
					self.PreserveFormat.toString());
			java.util.Iterator<OfficeElement> iter = self.getMembers();
			while (iter.hasNext()) {
				OfficeElement subElement = iter.next();
				subElement.serialize(subElement, xmlSerializer,
						subElement.getTagName());
			}
			xmlSerializer.endTag(nameSpace, tagName);
		} catch (Exception e) {
			System.err.println("CT_Map");
			System.err.println(e);
			throw new IllegalStateException("CT_Map", e);
		}
	}

}
