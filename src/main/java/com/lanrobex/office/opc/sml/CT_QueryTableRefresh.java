/*
 * Models the refresh settings of a query table as seven pre-filled attributes plus an ordered list
 * of child elements. serialize writes the element under the spreadsheetml namespace with all seven
 * attributes, then each child in insertion order, and then closes the tag. isValidateMember lists
 * the four accepted child types, but appendMember adds whatever it is given.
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

@NotThreadSafe
public class CT_QueryTableRefresh extends OfficeElement {
	private static final long serialVersionUID = -1L;
	
	/**
	 * attribute @fieldIdWrapped . 
	 */
	@Nullable
	public Boolean fieldIdWrapped = ITypeFormatter.BooleanFormatter.valueOf("false");
	
	/**
	 * attribute @headersInLastRefresh . 
	 */
	@Nullable
	public Boolean headersInLastRefresh = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @minimumVersion . 
	 */
	@Nullable
	public Short minimumVersion = ITypeFormatter.ShortFormatter.valueOf("0");
	
	/**
	 * attribute @nextId . 
	 */
	@Nullable
	public Long nextId = ITypeFormatter.LongFormatter.valueOf("1");
	
	/**
	 * attribute @preserveSortFilterLayout . 
	 */
	@Nullable
	public Boolean preserveSortFilterLayout = ITypeFormatter.BooleanFormatter.valueOf("true");
	
	/**
	 * attribute @unboundColumnsLeft . 
	 */
	@Nullable
	public Long unboundColumnsLeft = ITypeFormatter.LongFormatter.valueOf("0");
	
	/**
	 * attribute @unboundColumnsRight . 
	 */
	@Nullable
	public Long unboundColumnsRight = ITypeFormatter.LongFormatter.valueOf("0");

	/**
	 * Child elements in append order; serialize emits them in exactly this order, so any required
	 * ordering among the child types is the caller's to keep.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	
	public void appendMember(OfficeElement o) {
		members.add(o);
	}

	
	/**
	 * Accepts CT_QueryTableFields, CT_QueryTableDeletedFields, CT_SortState and CT_ExtensionList
	 * instances; anything else, including null, returns false.
	 */
	public boolean isValidateMember(OfficeElement o) {
		if (CT_QueryTableFields.class.isInstance(o))
			return true;
		if (CT_QueryTableDeletedFields.class.isInstance(o))
			return true;
		if (CT_SortState.class.isInstance(o))
			return true;
		if (CT_ExtensionList.class.isInstance(o))
			return true;

		return false;
	}

	public void serialize(OfficeElement e, XmlSerializer s, String name) {
		try {

			// e must be a CT_QueryTableRefresh; any other type throws ClassCastException, which
			// the catch below reports.
			final CT_QueryTableRefresh content = (CT_QueryTableRefresh) e;
			
			java.lang.String uri = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
			s.startTag(uri, name);
			

			
			// All seven attributes are dereferenced without null checks, so each is written even
			// at its initial value, and none may be set to null before serialize.
			String preserveSortFilterLayoutNs = "";
			String preserveSortFilterLayoutValue = content.preserveSortFilterLayout.toString();
			
			s.attribute(preserveSortFilterLayoutNs, "preserveSortFilterLayout", preserveSortFilterLayoutValue);
			
			
			

			
			String fieldIdWrappedNs = "";
			String fieldIdWrappedValue = content.fieldIdWrapped.toString();
			
			s.attribute(fieldIdWrappedNs, "fieldIdWrapped", fieldIdWrappedValue);
			
			
			

			
			String headersInLastRefreshNs = "";
			String headersInLastRefreshValue = content.headersInLastRefresh.toString();
			
			s.attribute(headersInLastRefreshNs, "headersInLastRefresh", headersInLastRefreshValue);
			
			
			

			
			String minimumVersionNs = "";
			// minimumVersion is a Short, so its text comes from Short.toString; a value of 3 is
			// written as minimumVersion="3".
			String minimumVersionValue = content.minimumVersion.toString();
			
			s.attribute(minimumVersionNs, "minimumVersion", minimumVersionValue);
			
			
			

			
			String nextIdNs = "";
			// nextId is written as held and is not derived from the members, so appending fields
			// does not change it.
			String nextIdValue = content.nextId.toString();
			
			s.attribute(nextIdNs, "nextId", nextIdValue);
			
			
			

			
			String unboundColumnsLeftNs = "";
			String unboundColumnsLeftValue = content.unboundColumnsLeft.toString();
			
			s.attribute(unboundColumnsLeftNs, "unboundColumnsLeft", unboundColumnsLeftValue);
			
			
			

			
			String unboundColumnsRightNs = "";
			String unboundColumnsRightValue = content.unboundColumnsRight.toString();
			
			s.attribute(unboundColumnsRightNs, "unboundColumnsRight", unboundColumnsRightValue);
			
			
			
			// Children follow the attributes, each named by its own getTagName and writing itself.
			Iterator<OfficeElement> iterator = content.getMembers();
			
			while (iterator.hasNext()) {
				
				final OfficeElement member = (OfficeElement) iterator.next();
				
				final String localName = member.getTagName();
				
				member.serialize(member, s, localName);
			}
			
			
			s.endTag(uri, name);
			
			
		} catch (Exception ex) {
			// Errors are printed with the class name and not rethrown, so the caller sees a normal
			// return.
			System.err.println("CT_QueryTableRefresh");
			System.err.println(ex);
		}
	}

}
