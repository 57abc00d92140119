/*
 * Models a tracked change to table cell properties as identifying attributes plus child elements,
 * one of which is remembered as tcPr. serialize writes id and author always, date only when set,
 * then every appended child in insertion order.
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

/**
 * <p>
 * Java class for CT_TcPrChange complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CT_TcPrChange">
 *   &lt;complexContent>
 *     &lt;extension base="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TrackChange">
 *       &lt;sequence>
 *         &lt;element name="tcPr" type="{http://schemas.openxmlformats.org/wordprocessingml/2006/main}CT_TcPrInner"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@NotThreadSafe
public class CT_TcPrChange extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * Written unconditionally as the id attribute; a null value throws inside serialize after the
	 * start tag, so no attributes, children or end tag follow.
	 */
	@Nonnull
	public String id;

	@Nonnull
	public String author;

	/**
	 * Optional; when null the date attribute is omitted.
	 */
	@Nullable
	public String date;

	/**
	 * Set by appendMember as a shortcut only; serialize reads the members list, so assigning this
	 * field directly adds nothing to the output.
	 */
	public CT_TcPrInner tcPr;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return this.members.iterator();
	}

	public void appendMember(OfficeElement m) {
		this.members.add(m);
		// A later CT_TcPrInner replaces this reference, yet both stay in the list and both are
		// written.
		if (CT_TcPrInner.class.isInstance(m)) {
			tcPr = (CT_TcPrInner) m;
		}
	}

	/**
	 * Only CT_TcPrInner children pass; null gives false.
	 */
	public boolean isValidateMember(OfficeElement m) {
		if (CT_TcPrInner.class.isInstance(m)) {
			return true;
		}

		return false;
	}

	@Override
	public void serialize(OfficeElement o, XmlSerializer xmlSerializer, String rootName) {
		try {
			CT_TcPrChange e = (CT_TcPrChange) o;

			xmlSerializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);
			// XmlSerializer accepts attributes only right after startTag and before any child
			// content, which is why they precede the member loop.
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id", e.id.toString());
			xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author", e.author.toString());
			if (e.date != null) {
				xmlSerializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date", e.date.toString());
			}
			Iterator<OfficeElement> it = e.getMembers();
			while (it.hasNext()) {
				OfficeElement m = it.next();
				m.serialize(m, xmlSerializer, m.getTagName());
			}

			xmlSerializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", rootName);

		} catch (Exception exc) {
			// Failures are printed to standard error and not rethrown.
			System.err.println("CT_TcPrChange");
			System.err.println(exc);
		}
	}
}
