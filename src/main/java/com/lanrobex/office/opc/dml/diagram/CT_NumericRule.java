/*
 * Models a numeric rule of a diagram layout: a type, the target selectors for2, forName and
 * ptType, and three Double values, plus optional extension-list children. serialize writes all
 * seven attributes with no null checks, then each appended member, then closes the tag in the
 * diagram namespace. Any exception is printed to standard error and swallowed.
 */
package com.lanrobex.office.opc.dml.diagram;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.base.ITypeFormatter;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumericRule extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * type has no initializer, so it stays null until assigned; serialize then fails on the first
	 * attribute and writes nothing past the start tag.
	 */
	@Nonnull public String type;
	
	@Nullable public String for2 = ITypeFormatter.StringFormatter.valueOf("self");
	
	@Nullable public String forName = ITypeFormatter.StringFormatter.valueOf("");
	
	@Nullable public String ptType = ITypeFormatter.StringFormatter.valueOf("all");
	
	/**
	 * The Double fields are written with Double.toString, e.g. 2.5 becomes "2.5", 3 becomes "3.0",
	 * and a NaN value becomes "NaN".
	 */
	@Nullable public Double val = ITypeFormatter.DoubleFormatter.valueOf("NaN");
	
	@Nullable public Double fact = ITypeFormatter.DoubleFormatter.valueOf("NaN");
	
	@Nullable public Double max = ITypeFormatter.DoubleFormatter.valueOf("NaN");	

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();
	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		members.add(e);
	}	
	
	/**
	 * Only CT_OfficeArtExtensionList and its subclasses pass; null returns false.
	 */
	public boolean isValidateMember(OfficeElement e) {
		if (CT_OfficeArtExtensionList.class.isInstance(e)) {
			return true;
        } else {
        	return false;
        }
	}

	@Override
	public void serialize(OfficeElement e, XmlSerializer serializer, String tagName) {
		try {
			CT_NumericRule self = (CT_NumericRule) e;
			serializer.startTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);

			// Every attribute is written unconditionally. A null field throws at its own write,
			// and the catch below ends serialization of this element there, so later attributes
			// and members are not written.
			serializer.attribute("", "type", self.type.toString());
			
			// The field for2 is written under the schema attribute name "for".
			serializer.attribute("", "for", self.for2.toString());
			
			serializer.attribute("", "forName", self.forName.toString());
			
			serializer.attribute("", "ptType", self.ptType.toString());
			
			serializer.attribute("", "val", self.val.toString());
			
			serializer.attribute("", "fact", self.fact.toString());
			
			serializer.attribute("", "max", self.max.toString());
			
			for (Iterator<OfficeElement> iterator = self.getMembers(); iterator.hasNext();) {
				OfficeElement member = (OfficeElement) (iterator.next());
				member.serialize(member, serializer, member.getTagName());
			}

			serializer.endTag("http://schemas.openxmlformats.org/drawingml/2006/diagram", tagName);
		} catch (Exception ex) {
			// The error is printed and not rethrown, so the caller's serialization continues after
			// this element.
			System.err.println("CT_NumericRule");
			System.err.println(ex);
		}
	}
}
