package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

/**
 * <p>
 * Java class for CT_Text complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CT_Text">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attGroup ref="{http://www.w3.org/XML/1998/namespace}space"/>
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_Text extends OfficeElement {
	/**
	 * space is optional; the other classes here write their attributes in the main namespace, but
	 * this one uses the XML namespace.
	 */
	private static final long serialVersionUID = -1L;

	@Nonnull
	public String content;

	@Nullable
	public String space;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement m) {
		this.members.add(m);
	}

	public boolean isValidateMember(OfficeElement m) {
		m.getClass();
		return false;
	}

	/**
	 * The space attribute, the content field and the members are written here.
	 */
	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String rootName) {
		try {
			CT_Text e = (CT_Text) o;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

			// attributes
			if (e.space != null) {
				// Written in the XML namespace, so the serializer emits it with the reserved xml
				// prefix.
				xmlSerializer.attribute("http://www.w3.org/XML/1998/namespace", "space", e.space.toString());
			}

			if (e.content != null) {
				xmlSerializer.text(e.content);
			}

			Iterator<OfficeElement> it = e.getMembers();
			while (it.hasNext()) {
				OfficeElement m = it.next();
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

		} catch (Exception exc) {
			System.err.println("CT_Text");
			System.err.println(exc);
		}
	}
}
