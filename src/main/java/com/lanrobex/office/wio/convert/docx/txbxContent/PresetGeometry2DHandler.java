/*
 * Builds a CT_PresetGeometry2D from a prstGeom element. The prst attribute is copied at the start
 * tag, and an avLst child is parsed by a GeomGuideListHandler that reports back through
 * addGeomGuideList. The finished geometry is handed to the parent consumer only at the end tag,
 * after any avLst has been appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GeomGuideList;
import com.lanrobex.office.opc.dml.CT_PresetGeometry2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PresetGeometry2DHandler extends OOXMLFixedTagWithChildrenHandler
  implements GeomGuideListHandler.IGeomGuideListConsumer
{
  private IPresetGeometry2DConsumer parentConsumer;
  private CT_PresetGeometry2D prstGeom;

  public PresetGeometry2DHandler(IPresetGeometry2DConsumer consumer)
  {
    // Namespace id -1000 here matches the id used to strip child names in handleStartElement.
    super(-1000, "prstGeom");
    this.parentConsumer = consumer;
    this.prstGeom = new CT_PresetGeometry2D();
    this.prstGeom.setTagName("prstGeom");
  }

  protected void OnTagEnd(OOXMLParser ooxmlParser) throws OOXMLException
  {
    super.OnTagEnd(ooxmlParser);
    this.parentConsumer.addPresetGeometry2D(this.prstGeom);
  }

  public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser ooxmlParser) throws OOXMLException
  {
    super.StartParsingTag(tagName, attrs, ooxmlParser);

    String prst = null;

    // If prst is missing, the CT_PresetGeometry2D default is kept.
    prst = attrs.getValue("prst");
    if (prst != null)
      this.prstGeom.prst = prst;
  }

  public void handleStartElement(OOXMLParser ooxmlParser, String tagName, Attributes attrs) throws SAXException
  {
    String subTagName = StripTagName(tagName, ooxmlParser.GetNameSpaceByID(-1000));
    // avLst is the only child recognised here; every other child goes to StartUnknownTag and
    // contributes nothing to prstGeom.
    if ("avLst".equals(subTagName)) {
      GeomGuideListHandler handler = new GeomGuideListHandler(this, "avLst");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    }
    else {
      ooxmlParser.StartUnknownTag();
    }
  }
  /**
   * Appended rather than assigned, so each avLst child that appears is kept.
   */
  public void addGeomGuideList(CT_GeomGuideList t) {
    this.prstGeom.appendMember(t);
  }

  public static abstract interface IPresetGeometry2DConsumer
  {
    public abstract void addPresetGeometry2D(CT_PresetGeometry2D presetGeometry);
  }
}
