/*
 * Builds a theme element tree and writes it as XML in the DrawingML main namespace. Children are
 * kept in one list in the order appendMember receives them. The same call also points a typed
 * field at each child of a recognised type, so callers can reach that child directly. serialize
 * emits the start tag, the optional name attribute and every child in list order, then closes the
 * tag.
 */
package com.lanrobex.office.opc.dml.theme;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.dml.CT_BaseStyles;
import com.lanrobex.office.opc.dml.CT_ColorSchemeList;
import com.lanrobex.office.opc.dml.CT_CustomColorList;
import com.lanrobex.office.opc.dml.CT_ObjectStyleDefaults;
import com.lanrobex.office.opc.dml.CT_OfficeArtExtensionList;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/*
 * Root element representing the collection of formatting and resource choices made within the theme.
 *
 * This element also includes the following attributes:
 *
 * @name
 *  The name of the theme
 */
public class CT_Theme extends OfficeElement{
	private static final long serialVersionUID = 1L;

	/**
	 * Children in insertion order. This list, not the typed fields, decides what serialize writes
	 * and in what order.
	 */
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

    public String name;
    public CT_ObjectStyleDefaults objectDefaults;
    public CT_CustomColorList custClrLst;
    public CT_OfficeArtExtensionList extLst;
	public CT_ColorSchemeList extraClrSchemeLst;
    public CT_BaseStyles themeElements;

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	/**
	 * Every member is added to the list whether or not isValidateMember accepts it. A second child
	 * of the same type replaces the typed field, but both stay in the list and both are written.
	 */
	public void appendMember(OfficeElement member) {
		this.members.add(member);
		if(CT_CustomColorList.class.isInstance(member)){
			this.custClrLst = (CT_CustomColorList)member;
		} else if(CT_OfficeArtExtensionList.class.isInstance(member)){
			this.extLst = (CT_OfficeArtExtensionList)member;
		} else if(CT_ColorSchemeList.class.isInstance(member)){
			this.extraClrSchemeLst = (CT_ColorSchemeList)member;
		} else if(CT_ObjectStyleDefaults.class.isInstance(member)){
			this.objectDefaults = (CT_ObjectStyleDefaults)member;
		} else if(CT_BaseStyles.class.isInstance(member)){
			this.themeElements = (CT_BaseStyles)member;
		}
	}

	public boolean isValidateMember(OfficeElement member) {
		if(CT_CustomColorList.class.isInstance(member)){
			return true;
		} else if(CT_OfficeArtExtensionList.class.isInstance(member)){
			return true;
		} else if(CT_ColorSchemeList.class.isInstance(member)){
			return true;
		} else if(CT_ObjectStyleDefaults.class.isInstance(member)){
			return true;
		} else if(CT_BaseStyles.class.isInstance(member)){
			return true;
		}
		return false;
	}

	/**
	 * Inside this method the parameter name is the tag name, so the theme's own name attribute is
	 * read explicitly through targetDerived.name.
	 */
	@Override
	public void serialize(OfficeElement target, XmlSerializer out, String name) {
		try{
			CT_Theme targetDerived = (CT_Theme)target;
			out.startTag("http://schemas.openxmlformats.org/drawingml/2006/main", name);
			// XmlSerializer accepts attributes only between startTag and the first child, so this
			// step must stay ahead of the member loop.
			if(targetDerived.name != null){
				out.attribute("", "name", targetDerived.name);
			}
			for(Iterator<OfficeElement> iter = targetDerived.getMembers(); iter.hasNext();){
				OfficeElement member = iter.next();
				member.serialize(member, out, member.getTagName());
			}
			out.endTag("http://schemas.openxmlformats.org/drawingml/2006/main", name);
		}catch(Exception e){
			// Any failure, including a target that is not a CT_Theme, is printed to standard error
			// and not rethrown.
			System.err.println("CT_Theme");
			System.err.println(e);
		}
	}

}
