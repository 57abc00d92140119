/*
 * Reads an attribute-only signatureline element in namespace -6 into a CT_SignatureLine and passes
 * it to the parent consumer as soon as the tag starts. Each attribute that is present is copied as
 * the raw string, with no parsing or validation. An absent attribute leaves the model's default in
 * place. Only ext is looked up under a namespace prefix; all other attributes are matched by bare
 * name, so a prefixed spelling of them is not picked up.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_SignatureLine;

import org.xml.sax.Attributes;

// CT_SignatureLine

public class SignatureLineHandler extends OOXMLFixedTagAttrOnlyHandler {
	public interface ISignatureLineConsumer {
		void addSignatureLine(CT_SignatureLine signatureLine);
	}

	protected ISignatureLineConsumer parentConsumer;
	public CT_SignatureLine signatureLine;

	public SignatureLineHandler(ISignatureLineConsumer parent) {
		// The same tag spelling is stored on the model below, so both must change together.
		super(-6, "signatureline");
		if (parent != null) {
			parentConsumer = parent;
		}
		signatureLine = new CT_SignatureLine();
		signatureLine.setTagName("signatureline");
	}

	@Override
	public void StartParsingTag(String name, Attributes atts, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(name, atts, parser);

		// The ext key is the namespace -5 prefix followed directly by "ext".
		String ns = parser.GetNameSpaceByID(-5).getPrefix();
		String localname = null;

		// ext
		localname = ns + "ext";
		String ext = atts.getValue(localname);
		if (ext != null) {
			signatureLine.ext = ext;
		}
		// addlxml
		localname = "addlxml";
		String addlxml = atts.getValue(localname);
		if (addlxml != null) {
			signatureLine.addlxml = addlxml;
		}
		// allowcomments
		localname = "allowcomments";
		String allowcomments = atts.getValue(localname);
		if (allowcomments != null) {
			signatureLine.allowcomments = allowcomments;
		}
		// id
		localname = "id";
		String id = atts.getValue(localname);
		if (id != null) {
			signatureLine.id = id;
		}
		// issignatureline
		localname = "issignatureline";
		String issignatureline = atts.getValue(localname);
		if (issignatureline != null) {
			signatureLine.issignatureline = issignatureline;
		}
		// provid
		localname = "provid";
		String provid = atts.getValue(localname);
		if (provid != null) {
			signatureLine.provid = provid;
		}
		// showsigndate
		localname = "showsigndate";
		String showsigndate = atts.getValue(localname);
		if (showsigndate != null) {
			signatureLine.showsigndate = showsigndate;
		}
		// signinginstructions
		localname = "signinginstructions";
		String signinginstructions = atts.getValue(localname);
		if (signinginstructions != null) {
			signatureLine.signinginstructions = signinginstructions;
		}
		// signinginstructionsset
		localname = "signinginstructionsset";
		String signinginstructionsset = atts.getValue(localname);
		if (signinginstructionsset != null) {
			signatureLine.signinginstructionsset = signinginstructionsset;
		}
		// sigprovurl
		localname = "sigprovurl";
		String sigprovurl = atts.getValue(localname);
		if (sigprovurl != null) {
			signatureLine.sigprovurl = sigprovurl;
		}
		// suggestedsigner
		localname = "suggestedsigner";
		String suggestedsigner = atts.getValue(localname);
		if (suggestedsigner != null) {
			signatureLine.suggestedsigner = suggestedsigner;
		}
		// suggestedsigner2
		localname = "suggestedsigner2";
		String suggestedsigner2 = atts.getValue(localname);
		if (suggestedsigner2 != null) {
			signatureLine.suggestedsigner2 = suggestedsigner2;
		}
		// suggestedsigneremail
		localname = "suggestedsigneremail";
		String suggestedsigneremail = atts.getValue(localname);
		if (suggestedsigneremail != null) {
			signatureLine.suggestedsigneremail = suggestedsigneremail;
		}

		// The element has no children, so the model is complete here and is delivered at tag start
		// rather than at tag end.
		parentConsumer.addSignatureLine(signatureLine);
	}

}
