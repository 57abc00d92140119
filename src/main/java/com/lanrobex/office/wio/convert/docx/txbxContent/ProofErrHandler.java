/*
 * Builds a CT_ProofErr from an attribute-only proofErr element. Its type attribute is copied and
 * the object is handed to the parent consumer at the start tag, with no end-tag step.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_ProofErr;

import org.xml.sax.Attributes;

public class ProofErrHandler extends OOXMLFixedTagAttrOnlyHandler
{
  private IProofErrConsumer parentConsumer;
  private CT_ProofErr proofErr;

  public ProofErrHandler(IProofErrConsumer consumer)
  {
    // Unlike the prst handlers, no namespace id is passed to super here, so the base class's own
    // default applies.
    super("proofErr");
    this.parentConsumer = consumer;
    this.proofErr = new CT_ProofErr();
    this.proofErr.setTagName("proofErr");
  }

  public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser ooxmlParser)
    throws OOXMLException
  {
    super.StartParsingTag(tagName, attrs, ooxmlParser);
    // The attribute is looked up by the prefix of namespace id -1 joined directly to "type", with
    // no separator added here.
    String prefix = ooxmlParser.GetNameSpaceByID(-1).getPrefix();

    String type = attrs.getValue(prefix + "type");
    if (type != null)
      this.proofErr.type = type;
    // Called even when type is absent, so the consumer always receives one CT_ProofErr per
    // element.
    this.parentConsumer.addProofErr(this.proofErr);
  }

  public static abstract interface IProofErrConsumer
  {
    public abstract void addProofErr(CT_ProofErr p);
  }
}
