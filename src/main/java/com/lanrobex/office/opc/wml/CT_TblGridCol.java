/*
 * Holds one grid column, whose only data is the optional width string w, and writes it back as an
 * XML element. appendMember keeps children in a list even though isValidateMember accepts none,
 * and serialize writes the width attribute and then any such children.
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
public class CT_TblGridCol extends OfficeElement {
	/*
	 * <xsd:complexType name="CT_TblGridCol"> <xsd:attribute ref="w:w"/>
	 * </xsd:complexType>
	 */
	private static final long serialVersionUID = -1L;
	@Nonnull
	private List<OfficeElement> members= new LinkedList<OfficeElement>();
	public Iterator<OfficeElement> getMembers() { return members.iterator(); }

	
	/**
	 * Written as-is as the w attribute, and null means the attribute is left out.
	 */
	@Nullable
	public String w;

	/**
	 * Keeps any element passed in, and serialize still writes it as a child.
	 */
	public void appendMember(OfficeElement elem) {
		members.add(elem);
	}
	
	/**
	 * Returns false for every non-null element, matching a content model with no child elements.
	 * The getClass call throws when elem is null.
	 */
	public boolean isValidateMember(OfficeElement elem) {
		elem.getClass();
		
		
		return false;
	}
	
	/**
	 * Writes the start tag, the w attribute when set, any children, then the end tag. Exceptions
	 * are printed to standard error and not rethrown.
	 */
	@Override
	public void serialize(OfficeElement obj, XmlSerializer document, String TagName) {
		try{
			CT_TblGridCol ele = (CT_TblGridCol) obj;
			document.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);
			// the width attribute is optional
			if (ele.w != null) {
				document.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w", ele.w.toString());
			}

			Iterator<OfficeElement> it=ele.getMembers();
			while( it.hasNext()){
				OfficeElement elem = (OfficeElement)it.next();
				elem.serialize(elem, document, elem.getTagName());
			}

			document.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", TagName);

		}catch (final Exception e) {
			System.err.println("CT_TblGridCol");
			System.err.println(e);		
		}

	}

}
