/*
 * Holds a signature-line element in the Office namespace with thirteen optional string attributes
 * and an ordered list of children, and writes it through an XmlPull serializer. No child type is
 * recognized, so appendMember just stores children. serialize flushes pending output and writes
 * the start tag, each attribute that is set, every stored child via its own serialize, then the
 * end tag. Errors print the class name and are swallowed.
 */
package com.lanrobex.office.opc.vml.office;

import com.lanrobex.office.opc.OfficeElement;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_SignatureLine extends OfficeElement {

	private static final long serialVersionUID = -1L;

	public @Nullable String ext;
	public @Nullable String issignatureline;
	public @Nullable String id;
	public @Nullable String provid;
	public @Nullable String signinginstructionsset;
	public @Nullable String allowcomments;
	public @Nullable String showsigndate;
	public @Nullable String suggestedsigner;
	public @Nullable String suggestedsigner2;
	public @Nullable String suggestedsigneremail;
	public @Nullable String signinginstructions;
	public @Nullable String addlxml;
	public @Nullable String sigprovurl;


	/**
	 * AnyTypeContent
	 */
	private @Nonnull List<OfficeElement> members = new LinkedList<OfficeElement>();

	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	public void	appendMember(OfficeElement member) {
		this.members.add(member);
	}

	/**
	 * Throws NullPointerException for a null element through getClass and returns false for
	 * anything else, so no child type is ever reported valid.
	 */
	public boolean isValidateMember(OfficeElement element){
		element.getClass();
		return false;
	}



	/**
	 * Casts the argument to CT_SignatureLine, so any other type throws ClassCastException, which
	 * the catch prints and discards before anything is written.
	 */
	@Override
	public void serialize(OfficeElement officeElement, XmlSerializer serializer, String tagName) {
		try
		{
			  final CT_SignatureLine obj = (CT_SignatureLine)officeElement;
			  // Flushing first pushes buffered output to the stream and, per the XmlPull contract,
			  // closes any open parent start tag with its final '>'.
			  serializer.flush();
		      serializer.startTag("urn:schemas-microsoft-com:office:office", tagName);
			    // Each attribute is written only when non-null. ext uses the VML namespace URI,
			    // the three suggested-signer attributes use the Office one, and the others use
			    // none.
			    if (obj.ext != null)
		      serializer.attribute("urn:schemas-microsoft-com:vml", "ext", obj.ext.toString());
			    if (obj.issignatureline != null)
		      serializer.attribute("", "issignatureline", obj.issignatureline.toString());
			    if (obj.id != null)
		      serializer.attribute("", "id", obj.id.toString());
			    if (obj.provid != null)
		      serializer.attribute("", "provid", obj.provid.toString());
			    if (obj.signinginstructionsset != null)
		      serializer.attribute("", "signinginstructionsset", obj.signinginstructionsset.toString());
			    if (obj.allowcomments != null)
		      serializer.attribute("", "allowcomments", obj.allowcomments.toString());
			    if (obj.showsigndate != null)
		      serializer.attribute("", "showsigndate", obj.showsigndate.toString());
			    if (obj.suggestedsigner != null)
		      serializer.attribute("urn:schemas-microsoft-com:office:office", "suggestedsigner", obj.suggestedsigner.toString());
			    if (obj.suggestedsigner2 != null)
		      serializer.attribute("urn:schemas-microsoft-com:office:office", "suggestedsigner2", obj.suggestedsigner2.toString());
			    if (obj.suggestedsigneremail != null)
		      serializer.attribute("urn:schemas-microsoft-com:office:office", "suggestedsigneremail", obj.suggestedsigneremail.toString());
			    if (obj.signinginstructions != null)
		      serializer.attribute("", "signinginstructions", obj.signinginstructions.toString());
			    if (obj.addlxml != null)
		      serializer.attribute("", "addlxml", obj.addlxml.toString());
			    if (obj.sigprovurl != null)
		      serializer.attribute("", "sigprovurl", obj.sigprovurl.toString());
				// All attributes must come before this loop, since XmlPull rejects attribute calls
				// once a child's start tag has closed this element's start tag.
				for (final Iterator<OfficeElement> iterator = obj.getMembers(); iterator.hasNext();) {
					final OfficeElement refelem = iterator.next();
			        refelem.serialize(refelem, serializer, refelem.getTagName());
				}
		      serializer.endTag("urn:schemas-microsoft-com:office:office", tagName);
		}
		catch(Exception e){
			System.err.println("CT_SignatureLine");
			System.err.println(e);
		}
	}

}
