/*
 * Describes one external data connection as many attributes plus optional child elements for
 * database, OLAP, web, text, parameter and extension settings. The constructor presets most
 * optional flags and numbers, but id and refreshedVersion have no default and must be set before
 * serialize. serialize writes the attributes in a fixed order and skips only the string and type
 * fields that are null. It then writes each child in insertion order.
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
public class CT_Connection extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Required and not defaulted. Serializing a fresh instance writes the start tag, then throws a
	 * NullPointerException on id.toString(). The exception is caught and printed, so no attributes
	 * follow.
	 */
	@Nonnull
	public Long id;

	@Nullable
	public String sourceFile;

	@Nullable
	public String odcFile;

	@Nullable
	public Boolean keepAlive;

	@Nullable
	public Long interval;

	@Nullable
	public String name;

	@Nullable
	public String description;

	@Nullable
	public Long type;

	@Nullable
	public Long reconnectionMethod;

	/**
	 * Also not defaulted. If id is set but this field is null, output stops after the
	 * reconnectionMethod attribute.
	 */
	@Nonnull
	public Short refreshedVersion;

	@Nullable
	public Short minRefreshableVersion;

	@Nullable
	public Boolean savePassword;

	/**
	 * Backs the attribute written as new, because new is a reserved word in Java and cannot be
	 * used as a field name.
	 */
	@Nullable
	public Boolean new2;

	@Nullable
	public Boolean deleted;

	@Nullable
	public Boolean onlyUseConnectionFile;

	@Nullable
	public Boolean background;

	@Nullable
	public Boolean refreshOnLoad;

	@Nullable
	public Boolean saveData;

	@Nullable
	public String credentials;

	@Nullable
	public String singleSignOnId;

	@Nonnull
	private List<OfficeElement> members;

	/**
	 * Defaults come from ITypeFormatter parsing text: reconnectionMethod is 1, interval and
	 * minRefreshableVersion are 0, credentials is "integrated", and every Boolean flag is false.
	 */
	public CT_Connection() {
		members = new LinkedList<OfficeElement>();
		keepAlive = ITypeFormatter.BooleanFormatter.valueOf("false");
		interval = ITypeFormatter.LongFormatter.valueOf("0");
		reconnectionMethod = ITypeFormatter.LongFormatter.valueOf("1");
		minRefreshableVersion = ITypeFormatter.ShortFormatter.valueOf("0");
		savePassword = ITypeFormatter.BooleanFormatter.valueOf("false");
		new2 = ITypeFormatter.BooleanFormatter.valueOf("false");
		deleted = ITypeFormatter.BooleanFormatter.valueOf("false");
		onlyUseConnectionFile = ITypeFormatter.BooleanFormatter.valueOf("false");
		background = ITypeFormatter.BooleanFormatter.valueOf("false");
		refreshOnLoad = ITypeFormatter.BooleanFormatter.valueOf("false");
		saveData = ITypeFormatter.BooleanFormatter.valueOf("false");
		credentials = ITypeFormatter.StringFormatter.valueOf("integrated");
	}

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement child) {
		members.add(child);
	}

	/**
	 * Accepts six child types: CT_DbPr, CT_OlapPr, CT_WebPr, CT_TextPr, CT_Parameters and
	 * CT_ExtensionList. appendMember neither checks this nor limits how many of each are added.
	 */
	public boolean isValidateMember(OfficeElement newElement) {
		if (CT_DbPr.class.isInstance(newElement)) {
			return true;
		}
		if (CT_OlapPr.class.isInstance(newElement)) {
			return true;
		}
		if (CT_WebPr.class.isInstance(newElement)) {
			return true;
		}
		if (CT_TextPr.class.isInstance(newElement)) {
			return true;
		}
		if (CT_Parameters.class.isInstance(newElement)) {
			return true;
		}
		if (CT_ExtensionList.class.isInstance(newElement)) {
			return true;
		}
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer serializer, String tagName) {
		try {
			CT_Connection tableElement = (CT_Connection) element;
			serializer.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
			serializer.attribute("", "id", tableElement.id.toString());
			// Only sourceFile, odcFile, name, description, type and singleSignOnId are
			// null-checked. All other fields are written directly and throw if they are null.
			if (tableElement.sourceFile != null) {
				serializer.attribute("", "sourceFile", tableElement.sourceFile.toString());
			}
			if (tableElement.odcFile != null) {
				serializer.attribute("", "odcFile", tableElement.odcFile.toString());
			}
			serializer.attribute("", "keepAlive", tableElement.keepAlive.toString());
			serializer.attribute("", "interval", tableElement.interval.toString());
			if (tableElement.name != null) {
				serializer.attribute("", "name", tableElement.name.toString());
			}
			if (tableElement.description != null) {
				serializer.attribute("", "description", tableElement.description.toString());
			}
			if (tableElement.type != null) {
				serializer.attribute("", "type", tableElement.type.toString());
			}
			serializer.attribute("", "reconnectionMethod", tableElement.reconnectionMethod.toString());
			serializer.attribute("", "refreshedVersion", tableElement.refreshedVersion.toString());
			serializer.attribute("", "minRefreshableVersion", tableElement.minRefreshableVersion.toString());
			serializer.attribute("", "savePassword", tableElement.savePassword.toString());
			// The attribute name is written as new, which differs from the field name new2.
			serializer.attribute("", "new", tableElement.new2.toString());
			serializer.attribute("", "deleted", tableElement.deleted.toString());
			serializer.attribute("", "onlyUseConnectionFile", tableElement.onlyUseConnectionFile.toString());
			serializer.attribute("", "background", tableElement.background.toString());
			serializer.attribute("", "refreshOnLoad", tableElement.refreshOnLoad.toString());
			serializer.attribute("", "saveData", tableElement.saveData.toString());
			serializer.attribute("", "credentials", tableElement.credentials.toString());
			if (tableElement.singleSignOnId != null) {
				serializer.attribute("", "singleSignOnId", tableElement.singleSignOnId.toString());
			}

			// Children follow all attributes and are written in the order they were appended, each
			// under its own tag name.
			Iterator<OfficeElement> tableIter = tableElement.getMembers();
			while (tableIter.hasNext()) {
				OfficeElement e = tableIter.next();
				e.serialize(e, serializer, e.getTagName());
			}
			serializer.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tagName);
		} catch (Exception ex) {
			System.err.println(CT_Connection.class.getSimpleName());
			System.err.println(ex);
		}
	}

}
