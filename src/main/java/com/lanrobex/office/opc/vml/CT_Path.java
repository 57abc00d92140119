/*
 * Holds one VML path element, with its attributes as public nullable strings and any appended
 * children in an ordered list. serialize writes the element in the VML namespace, with the connect
 * and extrusion attributes in the office namespace, followed by each child in append order.
 */
package com.lanrobex.office.opc.vml;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_Path extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/* Attributes */

	/** id */
	@Nullable
	public String id;

	/** v */
	@Nullable
	public String v;

	/** limo */
	@Nullable
	public String limo;

	/** textboxrect */
	@Nullable
	public String textboxrect;

	/** fillok */
	@Nullable
	public String fillok;

	/** strokeok */
	@Nullable
	public String strokeok;

	/** shadowok */
	@Nullable
	public String shadowok;

	/** arrowok */
	@Nullable
	public String arrowok;

	/** gradientshapeok */
	@Nullable
	public String gradientshapeok;

	/** textpathok */
	@Nullable
	public String textpathok;

	/** insetpenok */
	@Nullable
	public String insetpenok;

	/** connecttype */
	@Nullable
	public String connecttype;

	/** connectlocs */
	@Nullable
	public String connectlocs;

	/** connectangles */
	@Nullable
	public String connectangles;

	/** extrusionok */
	@Nullable
	public String extrusionok;

	/**
	 * default constructor
	 */
	public CT_Path() {
		members = new LinkedList<OfficeElement>();
	}

	@Nonnull
	private List<OfficeElement> members;

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void appendMember(OfficeElement e) {
		// Any element is appended without checking isValidateMember, and there are no typed child
		// fields to update.
		members.add(e);
	}

	public boolean isValidateMember(OfficeElement e) {
		// Always false, so no child type is reported as valid, even though appendMember still
		// accepts any child and serialize still writes it.
		return false;
	}

	@Override
	public void serialize(OfficeElement c, XmlSerializer s, String pName) {
		try {
			CT_Path ct = (CT_Path)c;
			// On an XmlSerializer, flush closes any start tag still open, here the parent's, with
			// its final >, and pushes pending output to the stream before this tag starts.
			s.flush();
			s.startTag("urn:schemas-microsoft-com:vml", pName); //$NON-NLS-1$

			/* attributes */
			if (ct.id != null) s.attribute("", "id", ct.id.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.v != null) s.attribute("", "v", ct.v.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.limo != null) s.attribute("", "limo", ct.limo.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.textboxrect != null) s.attribute("", "textboxrect", ct.textboxrect.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.fillok != null) s.attribute("", "fillok", ct.fillok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.strokeok != null) s.attribute("", "strokeok", ct.strokeok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.shadowok != null) s.attribute("", "shadowok", ct.shadowok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.arrowok != null) s.attribute("", "arrowok", ct.arrowok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.gradientshapeok != null) s.attribute("", "gradientshapeok", ct.gradientshapeok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.textpathok != null) s.attribute("", "textpathok", ct.textpathok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.insetpenok != null) s.attribute("", "insetpenok", ct.insetpenok.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			// The last four attributes go in the office namespace; the ones above are unqualified.
			if (ct.connecttype != null) s.attribute("urn:schemas-microsoft-com:office:office", "connecttype", ct.connecttype.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.connectlocs != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectlocs", ct.connectlocs.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.connectangles != null) s.attribute("urn:schemas-microsoft-com:office:office", "connectangles", ct.connectangles.toString()); //$NON-NLS-1$ //$NON-NLS-2$
			if (ct.extrusionok != null) s.attribute("urn:schemas-microsoft-com:office:office", "extrusionok", ct.extrusionok.toString()); //$NON-NLS-1$ //$NON-NLS-2$

			/* child elements */
			for (Iterator it = ct.getMembers(); it.hasNext();){
				OfficeElement x = (OfficeElement)it.next();
				// Children are written with their own tag names inside this element, in the order
				// they were appended.
				x.serialize(x, s, x.getTagName());
			}
			s.endTag("urn:schemas-microsoft-com:vml", pName); //$NON-NLS-1$
		}
		catch (Exception e) {
			System.err.println("CT_Path") ; //$NON-NLS-1$
			System.err.println(e);
			// Unlike CT_Oval, this rethrows the error wrapped in a RuntimeException, so the caller
			// sees the failure. When the caller is CT_Oval.serialize, its own catch prints the
			// error again and goes no further.
			throw new RuntimeException(e);
		}
	}
}
