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
 * definedName (Defined Name)
 * definedName contains the name and definition for defined names and built-in defined names.
 * 
 */
@NotThreadSafe
public class CT_DefinedName extends OfficeElement
{
	private static final long serialVersionUID = -1L;

	@Nonnull
	private List <OfficeElement> members;

	/*
	 * text content (unnamed)
	 */
	@Nonnull
	public  String unnamed;

	/*
	 * attribute (name)
	 * name contains the associated name of the defined name.
	 */
	@Nonnull
	public  String name;

	/*
	 * attribute (comment)
	 * comment contains user defined comments describing the definedName.
	 * optional
	 */
	@Nullable
	public  String comment;

	/*
	 * attribute (customMenu)
	 * customMenu specifies the description for the custom menu item.
	 * optional
	 */
	@Nullable
	public  String customMenu;

	/*
	 * attribute (description)
	 * description specifies the description for the status item
	 * optional
	 */
	@Nullable
	public  String description;

	/*
	 * attribute (help)
	 * help specifies the description for help topic
	 * optional
	 */
	@Nullable
	public  String help;

	/*
	 * attribute (statusBar)
	 * statusBar specifies the description for the status bar.
	 * optional
	 */
	@Nullable
	public  String statusBar;

	/*
	 * attribute (localSheetId)
	 * localSheetId specifies the local sheet identifier for the defined name.  When the defined name is global in scope, this attribute is not specified.
	 * optional
	 */
	@Nullable
	public  Long localSheetId;

	/*
	 * attribute (hidden)
	 * hidden is a flag indicating that the defined name represented by the definedName is hidden. When this attribute is not set, the default value is assumed to be false.
	 */
	@Nullable
	public Boolean hidden = ITypeFormatter.BooleanFormatter.valueOf("false");

	/*
	 * attribute (function)
	 * function is a flag indicating that the defined name represented by the definedName is a function. When this attribute is not set, the default value is assumed to be false.
	 */
	@Nullable
	public Boolean function = ITypeFormatter.BooleanFormatter.valueOf("false");

	/*
	 * attribute (vbProcedure)
	 * vbProcedure is a flag indicating that the defined name represented by the definedName is a Visual Basic procedure. When this attribute is not set, the default value is assumed to be false.
	 */
	@Nullable
	public Boolean vbProcedure = ITypeFormatter.BooleanFormatter.valueOf("false");

	/*
	 * attribute (xlm)
	 * xlm is a flag indicating that the defined name represented by the definedName is an Excel Version 4 macro. When this attribute is not set, the default value is assumed to be false.
	 */
	@Nullable
	public Boolean xlm = ITypeFormatter.BooleanFormatter.valueOf("false");

	/*
	 * attribute (functionGroupId)
	 * functionGroupId contains a function group/category identifier. Used with user defined functions.
	 * optional
	 */
	@Nullable
	public  Long functionGroupId;

	/*
	 * attribute (shortcutKey)
	 * shortcutKey contains the shortcut key for the custom function or command macro.
	 * optional
	 */
	@Nullable
	public  String shortcutKey;

	/*
	 * attribute (publishToServer)
	 * publishToServer is a flag indicating whether the associated defined name will be published or not.  When it is not specified in the file, the default value is assumed to be false.
	 */
	@Nullable
	public Boolean publishToServer = ITypeFormatter.BooleanFormatter.valueOf("false");

	/*
	 * attribute (workbookParameter)
	 * workbookParameter is a flag indicating whether the associated defined name contains workbook parameter or not.  When it is not specified in the file, the default value is assumed to be false.
	 */
	@Nullable
	public Boolean workbookParameter = ITypeFormatter.BooleanFormatter.valueOf("false");

	public CT_DefinedName()
	{
		this.members = new LinkedList<OfficeElement>();
	}

	public Iterator <OfficeElement> getMembers()
	{
		return members.iterator();
	}

	public void appendMember(OfficeElement el)
	{
		members.add(el);
	}

	/**
	 * No child element is accepted; this always returns false.
	 */
	public boolean isValidateMember(OfficeElement el)
	{
		el.getClass();
		return false;
	}

	@Override
	public void serialize(OfficeElement element, XmlSerializer xs, String tag)
	{
		try
		{
			// The element must be a CT_DefinedName or the cast throws.
			CT_DefinedName definedName = (CT_DefinedName) element;

			xs.startTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);
			// The optional attributes (comment through workbookParameter) are written only when set.
			// The required ones (name, and unnamed, the formula text) must be set; a null one
			// throws, the catch prints it, and the attributes written so far stay in xs without an
			// end tag.
			xs.attribute("", "name", definedName.name.toString());
			if (definedName.comment != null) xs.attribute("", "comment", definedName.comment.toString());
			if (definedName.customMenu != null) xs.attribute("", "customMenu", definedName.customMenu.toString());
			if (definedName.description != null) xs.attribute("", "description", definedName.description.toString());
			if (definedName.help != null) xs.attribute("", "help", definedName.help.toString());
			if (definedName.statusBar != null) xs.attribute("", "statusBar", definedName.statusBar.toString());
			// The Long fields are written in decimal, for example 3L becomes "3".
			if (definedName.localSheetId != null) xs.attribute("", "localSheetId", definedName.localSheetId.toString());
			if (definedName.hidden != null) xs.attribute("", "hidden", definedName.hidden.toString());
			if (definedName.function != null) xs.attribute("", "function", definedName.function.toString());
			if (definedName.vbProcedure != null) xs.attribute("", "vbProcedure", definedName.vbProcedure.toString());
			if (definedName.xlm != null) xs.attribute("", "xlm", definedName.xlm.toString());
			if (definedName.functionGroupId != null) xs.attribute("", "functionGroupId", definedName.functionGroupId.toString());
			if (definedName.shortcutKey != null) xs.attribute("", "shortcutKey", definedName.shortcutKey.toString());
			// Attributes are written in field order; changing this order changes the output text
			// but not the set of attributes.
			if (definedName.publishToServer != null) xs.attribute("", "publishToServer", definedName.publishToServer.toString());
			if (definedName.workbookParameter != null) xs.attribute("", "workbookParameter", definedName.workbookParameter.toString());
			xs.text(definedName.unnamed.toString());

			Iterator <OfficeElement> iterChildren = definedName.getMembers();
			while(iterChildren.hasNext()) {
				OfficeElement ele = iterChildren.next();
				// Children are written after all the attributes, since the serializer cannot add
				// attributes once child content has started.
				ele.serialize(ele, xs, ele.getTagName());
			}
			xs.endTag("http://schemas.openxmlformats.org/spreadsheetml/2006/main", tag);

		} catch (Exception e) {
			System.err.println("CT_DefinedName");
			System.err.println(e);
		}
	}

}
