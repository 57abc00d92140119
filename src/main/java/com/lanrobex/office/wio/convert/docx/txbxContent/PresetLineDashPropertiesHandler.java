/*
 * Builds a CT_PresetLineDashProperties from a prstDash element, which carries only attributes. The
 * val attribute is copied and the result is delivered to the parent consumer straight away at the
 * start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PresetLineDashProperties;

import org.xml.sax.Attributes;

public class PresetLineDashPropertiesHandler extends OOXMLFixedTagAttrOnlyHandler
{
  private IPresetLineDashPropertiesConsumer parentConsumer;
  private CT_PresetLineDashProperties prstDash;

  public PresetLineDashPropertiesHandler(IPresetLineDashPropertiesConsumer consumer)
  {
    super(-1000, "prstDash");
    this.parentConsumer = consumer;
    this.prstDash = new CT_PresetLineDashProperties();
    this.prstDash.setTagName("prstDash");
  }

  public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser ooxmlParser) throws OOXMLException
  {
    super.StartParsingTag(tagName, attrs, ooxmlParser);

    String val = attrs.getValue("val");
    if (val != null) {
      this.prstDash.val = val;
    }
    // Delivered here rather than at the end tag, because an attribute-only element has all its
    // data once the start tag is read. A missing val still produces a delivery, with the default
    // value kept.
    this.parentConsumer.addPresetLineDashProperties(this.prstDash);
  }

  public static abstract interface IPresetLineDashPropertiesConsumer
  {
    public abstract void addPresetLineDashProperties(CT_PresetLineDashProperties properties);
  }
}
