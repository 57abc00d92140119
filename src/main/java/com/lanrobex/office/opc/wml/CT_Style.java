/*
 * Holds a style definition element and writes it as XML in the WordprocessingML main namespace.
 * Its four optional string attributes go out first, in the order type, styleId, default,
 * customStyle. Each appended child then follows in append order under its own tag name.
 * isValidateMember accepts children by class alone. It can tell a CT_String from a CT_OnOff but
 * cannot tell two CT_OnOff children apart by tag name.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Style extends OfficeElement  {
	private static final long serialVersionUID = -1L;


	@Nullable
	public String type;

	@Nullable
	public String styleId;

	/**
	 * Written out under the attribute name "default", without the 2 of the field name.
	 */
	@Nullable
	public String default2;

	@Nullable
	public String customStyle;
	
	/**
	 * Only this list drives serialize, and appendMember adds any child, valid or not.
	 */
	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement members) {
		this.members.add(members);
	}

	/**
	 * Every test checks the member itself, and repeated types are
	 * checked more than once. A null argument returns false.
	 */
	public boolean isValidateMember(OfficeElement members){
		if(CT_String.class.isInstance(members))
			return true;
		else if(CT_String.class.isInstance(members))
			return true;
		else if(CT_String.class.isInstance(members))
			return true;
		else if(CT_String.class.isInstance(members))
			return true;
		else if(CT_String.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_DecimalNumber.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_OnOff.class.isInstance(members))
			return true;
		else if(CT_LongHexNumber.class.isInstance(members))
			return true;
		else if(CT_PPrGeneral.class.isInstance(members))
			return true;
		else if(CT_RPr.class.isInstance(members))
			return true;
		else if(CT_TblPrBase.class.isInstance(members))
			return true;
		else if(CT_TrPr.class.isInstance(members))
			return true;
		else if(CT_TcPr.class.isInstance(members))
			return true;
		else if(CT_TblStylePr.class.isInstance(members))
			return true;
		
			// Reached when no listed class matches, for example for a CT_Spacing child.
			return false;
	}

	@Override
	public void serialize(OfficeElement obj, XmlSerializer serializer, String tagName) {
		try
		{
			// Casts obj rather than this, so a wrong type ends in the catch block below.
			CT_Style object = (CT_Style)obj;
			serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// All four attributes are optional at write time. Any that is null is not written.
			if(object.type != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "type", object.type.toString());
			if(object.styleId != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "styleId", object.styleId.toString());
			if(object.default2 != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "default", object.default2.toString());
			if(object.customStyle != null)
				serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyle", object.customStyle.toString());
			
			Iterator<OfficeElement> officeElements = object.getMembers();
			while(officeElements.hasNext())
			{
				OfficeElement element = officeElements.next();
				// Each child writes itself through its own serialize, so nested properties recurse
				// the same way.
				element.serialize(element, serializer, element.getTagName());
			}
			
			
			serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} 
		catch (Exception e)
		{
			// Errors are printed, not rethrown, and any tags already written stay in the output
			// without their end tag.
			System.err.println("CT_Style");
			System.err.println(e);
		}
	}

}
