/*
 * Builds one CT_PresetColor from a prstClr element while the parser streams through the XML. The
 * constructor creates the empty color, StartParsingTag copies its val attribute, and
 * handleStartElement creates a child handler for each recognised color-transform element and
 * pushes it onto the parser. Each child handler reports back through one of the add methods, which
 * append its result to the color in the order the children appear. When the closing tag is
 * reached, OnTagEnd passes the finished color to the consumer given to the constructor;
 * unrecognised children are handed to the parser's unknown-tag handling instead.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Angle;
import com.lanrobex.office.opc.dml.CT_ComplementTransform;
import com.lanrobex.office.opc.dml.CT_FixedPercentage;
import com.lanrobex.office.opc.dml.CT_GammaTransform;
import com.lanrobex.office.opc.dml.CT_GrayscaleTransform;
import com.lanrobex.office.opc.dml.CT_InverseGammaTransform;
import com.lanrobex.office.opc.dml.CT_InverseTransform;
import com.lanrobex.office.opc.dml.CT_Percentage;
import com.lanrobex.office.opc.dml.CT_PositiveFixedAngle;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;
import com.lanrobex.office.opc.dml.CT_PositivePercentage;
import com.lanrobex.office.opc.dml.CT_PresetColor;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implements every child consumer interface so that it can pass itself as the callback to each
 * child handler. Several child elements share one handler type and arrive through the same add
 * method. For example, tint, shade and alpha all come back through addPositiveFixedPercentage, and
 * only the tag name given to the child handler's constructor tells them apart.
 */
public class PresetColorHandler extends OOXMLFixedTagWithChildrenHandler
  implements PositiveFixedPercentageHandler.IPositiveFixedPercentageConsumer, ComplementTransformHandler.IComplementTransformConsumer, InverseTransformHandler.IInverseTransformConsumer, GrayscaleTransformHandler.IGrayscaleTransformConsumer, FixedPercentageHandler.IFixedPercentageConsumer, PositivePercentageHandler.IPositivePercentageConsumer, PositiveFixedAngleHandler.IPositiveFixedAngleConsumer, AngleHandler.IAngleConsumer, PercentageHandler.IPercentageConsumer, GammaTransformHandler.IGammaTransformConsumer, InverseGammaTransformHandler.IInverseGammaTransformConsumer
{
  /**
   * Receives the finished color exactly once, from OnTagEnd.
   */
  private IPresetColorConsumer parentConsumer;
  /**
   * Created once per handler and never reset here, so each instance collects the attribute and
   * children of a single prstClr element.
   */
  private CT_PresetColor prstClr;

  public PresetColorHandler(IPresetColorConsumer consumer)
  {
    // The namespace id -1000 given here is the same one used in handleStartElement to strip child
    // tag names, so the two must stay in step if the namespace changes.
    super(-1000, "prstClr");
    this.parentConsumer = consumer;
    this.prstClr = new CT_PresetColor();
    this.prstClr.setTagName("prstClr");
  }

  protected void OnTagEnd(OOXMLParser ooxmlParser) throws OOXMLException
  {
    // Delivery comes after the base end-of-tag work. Child elements close before their parent, so
    // every child has already appended its result and the consumer receives the complete color.
    super.OnTagEnd(ooxmlParser);
    this.parentConsumer.addPresetColor(this.prstClr);
  }

  public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser ooxmlParser) throws OOXMLException
  {
    super.StartParsingTag(tagName, attrs, ooxmlParser);

    // If val is absent, the field keeps whatever value the CT_PresetColor constructor gave it.
    String val = attrs.getValue("val");
    if (val != null)
      this.prstClr.val = val;
  }

  public void handleStartElement(OOXMLParser ooxmlParser, String tagName, Attributes attrs) throws SAXException
  {
    // Child names are compared after stripping with the namespace of id -1000, the same id passed
    // to super in the constructor.
    String subTagName = StripTagName(tagName, ooxmlParser.GetNameSpaceByID(-1000));
    // The handler class chosen decides what kind of value the child is parsed as, and the string
    // argument records which element it was. For example, tint and shade differ only in that name.
    if ("tint".equals(subTagName)) {
      PositiveFixedPercentageHandler handler = new PositiveFixedPercentageHandler(this, "tint");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("shade".equals(subTagName)) {
      PositiveFixedPercentageHandler handler = new PositiveFixedPercentageHandler(this, "shade");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("comp".equals(subTagName)) {
      ComplementTransformHandler handler = new ComplementTransformHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("inv".equals(subTagName)) {
      InverseTransformHandler handler = new InverseTransformHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("gray".equals(subTagName)) {
      GrayscaleTransformHandler handler = new GrayscaleTransformHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("alpha".equals(subTagName)) {
      PositiveFixedPercentageHandler handler = new PositiveFixedPercentageHandler(this, "alpha");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("alphaOff".equals(subTagName)) {
      FixedPercentageHandler handler = new FixedPercentageHandler(this, "alphaOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("alphaMod".equals(subTagName)) {
      PositivePercentageHandler handler = new PositivePercentageHandler(this, "alphaMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("hue".equals(subTagName)) {
      PositiveFixedAngleHandler handler = new PositiveFixedAngleHandler(this, "hue");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("hueOff".equals(subTagName)) {
      AngleHandler handler = new AngleHandler(this, "hueOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("hueMod".equals(subTagName)) {
      PositivePercentageHandler handler = new PositivePercentageHandler(this, "hueMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("sat".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "sat");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("satOff".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "satOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("satMod".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "satMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("lum".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "lum");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("lumOff".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "lumOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("lumMod".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "lumMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("red".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "red");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("redOff".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "redOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("redMod".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "redMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("green".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "green");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("greenOff".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "greenOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("greenMod".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "greenMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("blue".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "blue");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("blueOff".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "blueOff");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("blueMod".equals(subTagName)) {
      PercentageHandler handler = new PercentageHandler(this, "blueMod");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("gamma".equals(subTagName)) {
      GammaTransformHandler handler = new GammaTransformHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("invGamma".equals(subTagName)) {
      InverseGammaTransformHandler handler = new InverseGammaTransformHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else {
      // Any child not listed above gets no handler of ours, so nothing is appended to the color
      // for it.
      ooxmlParser.StartUnknownTag();
    }
  }

  /**
   * Receives the results of tint, shade and alpha. Appending keeps them in document order, so a
   * tint followed by a shade is stored in that order.
   */
  public void addPositiveFixedPercentage(CT_PositiveFixedPercentage t)
  {
    this.prstClr.appendMember(t);
  }

  public void addComplementTransform(CT_ComplementTransform t)
  {
    this.prstClr.appendMember(t);
  }

  public void addInverseTransform(CT_InverseTransform t)
  {
    this.prstClr.appendMember(t);
  }

  public void addGrayscaleTransform(CT_GrayscaleTransform t)
  {
    this.prstClr.appendMember(t);
  }

  /**
   * Reached only from alphaOff.
   */
  public void addFixedPercentage(CT_FixedPercentage t)
  {
    this.prstClr.appendMember(t);
  }

  /**
   * Receives the results of both alphaMod and hueMod.
   */
  public void addPositivePercentage(CT_PositivePercentage t)
  {
    this.prstClr.appendMember(t);
  }

  /**
   * Reached only from hue.
   */
  public void addPositiveFixedAngle(CT_PositiveFixedAngle t)
  {
    this.prstClr.appendMember(t);
  }

  /**
   * Reached only from hueOff.
   */
  public void addAngle(CT_Angle t)
  {
    this.prstClr.appendMember(t);
  }

  /**
   * Shared by fifteen children: sat, lum, red, green and blue, each with its Off and Mod forms.
   * They are all appended in document order.
   */
  public void addPercentage(CT_Percentage t)
  {
    this.prstClr.appendMember(t);
  }

  public void addGammaTransform(CT_GammaTransform t)
  {
    this.prstClr.appendMember(t);
  }

  public void addInverseGammaTransform(CT_InverseGammaTransform t)
  {
    this.prstClr.appendMember(t);
  }

  /**
   * Implemented by whichever parent handler creates this one; it is called once per prstClr
   * element.
   */
  public static abstract interface IPresetColorConsumer
  {
    public abstract void addPresetColor(CT_PresetColor presetColor);
  }
}
