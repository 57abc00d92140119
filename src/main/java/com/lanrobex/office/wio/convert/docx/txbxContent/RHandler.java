/*
 * Builds a CT_R from an r element, the container for a single run's properties and contents.
 * StartParsingTag copies the three rsid attributes, looking each one up by the prefix of namespace
 * id -1. handleStartElement maps each known child tag to a handler and pushes it onto the parser.
 * Each child reports back through an add method that appends its result to the run, so the members
 * keep the order of the children in the XML, rPr included. At the end tag the completed run goes
 * to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Br;
import com.lanrobex.office.opc.wml.CT_Drawing;
import com.lanrobex.office.opc.wml.CT_Empty;
import com.lanrobex.office.opc.wml.CT_FldChar;
import com.lanrobex.office.opc.wml.CT_FtnEdnRef;
import com.lanrobex.office.opc.wml.CT_Markup;
import com.lanrobex.office.opc.wml.CT_Object;
import com.lanrobex.office.opc.wml.CT_PTab;
import com.lanrobex.office.opc.wml.CT_Picture;
import com.lanrobex.office.opc.wml.CT_R;
import com.lanrobex.office.opc.wml.CT_RPr;
import com.lanrobex.office.opc.wml.CT_Rel;
import com.lanrobex.office.opc.wml.CT_Ruby;
import com.lanrobex.office.opc.wml.CT_Sym;
import com.lanrobex.office.opc.wml.CT_Text;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Passes itself as the callback to every child handler, which is why it implements one consumer
 * interface per child kind. Different tags that share a handler class arrive through the same add
 * method.
 */
public class RHandler extends OOXMLFixedTagWithChildrenHandler
  implements RPrHandler.IRPrConsumer, BrHandler.IBrConsumer, TextHandler.ITextConsumer, RelHandler.IRelConsumer, EmptyHandler.IEmptyConsumer, SymHandler.ISymConsumer, ObjectHandler.IObjectConsumer, PictureHandler.IPictureConsumer, FldCharHandler.IFldCharConsumer, RubyHandler.IRubyConsumer, FtnEdnRefHandler.IFtnEdnRefConsumer, MarkupHandler.IMarkupConsumer, DrawingHandler.IDrawingConsumer, PTabHandler.IPTabConsumer
{
  /**
   * Called once, from OnTagEnd, with the completed run.
   */
  private IRConsumer parentConsumer;
  /**
   * Created per handler and never reset here, so one instance holds one run.
   */
  private CT_R r;

  public RHandler(IRConsumer consumer)
  {
    // As in ProofErrHandler, no namespace id is passed to super.
    super("r");
    this.parentConsumer = consumer;
    this.r = new CT_R();
    this.r.setTagName("r");
  }

  protected void OnTagEnd(OOXMLParser ooxmlParser) throws OOXMLException
  {
    // Children close before the run, so by this point every member has been appended.
    super.OnTagEnd(ooxmlParser);
    this.parentConsumer.addR(this.r);
  }

  public void StartParsingTag(String tagName, Attributes attrs, OOXMLParser ooxmlParser) throws OOXMLException
  {
    super.StartParsingTag(tagName, attrs, ooxmlParser);
    // Attribute keys are this prefix joined directly to the attribute name. Any absent attribute
    // leaves the CT_R default in place.
    String prefix = ooxmlParser.GetNameSpaceByID(-1).getPrefix();

    String rsidRPr = attrs.getValue(prefix + "rsidRPr");
    if (rsidRPr != null) {
      this.r.rsidRPr = rsidRPr;
    }
    String rsidDel = attrs.getValue(prefix + "rsidDel");
    if (rsidDel != null) {
      this.r.rsidDel = rsidDel;
    }
    String rsidR = attrs.getValue(prefix + "rsidR");
    if (rsidR != null)
      this.r.rsidR = rsidR;
  }

  public void handleStartElement(OOXMLParser ooxmlParser, String tagName, Attributes attrs) throws SAXException
  {
    // Uses the StripTagName overload that takes the parser itself, not an explicit namespace like
    // the drawing handlers use.
    String subTagName = StripTagName(tagName, ooxmlParser);
    if ("rPr".equals(subTagName)) {
      RPrHandler handler = new RPrHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("br".equals(subTagName)) {
      BrHandler handler = new BrHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("t".equals(subTagName)) {
      // t, delText, instrText and delInstrText all use TextHandler and arrive through addText. The
      // name passed in is the only thing that separates them.
      TextHandler handler = new TextHandler(this, "t");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("contentPart".equals(subTagName)) {
      RelHandler handler = new RelHandler(this, "contentPart");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("delText".equals(subTagName)) {
      TextHandler handler = new TextHandler(this, "delText");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("instrText".equals(subTagName)) {
      TextHandler handler = new TextHandler(this, "instrText");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("delInstrText".equals(subTagName)) {
      TextHandler handler = new TextHandler(this, "delInstrText");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("noBreakHyphen".equals(subTagName)) {
      // Seventeen content-free children, from noBreakHyphen through lastRenderedPageBreak, use
      // EmptyHandler and all arrive through addEmpty. This group includes tab and cr but not br,
      // which has its own handler.
      EmptyHandler handler = new EmptyHandler(this, "noBreakHyphen");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("softHyphen".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "softHyphen");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("dayShort".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "dayShort");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("monthShort".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "monthShort");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("yearShort".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "yearShort");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("dayLong".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "dayLong");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("monthLong".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "monthLong");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("yearLong".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "yearLong");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("annotationRef".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "annotationRef");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("footnoteRef".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "footnoteRef");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("endnoteRef".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "endnoteRef");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("separator".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "separator");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("continuationSeparator".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "continuationSeparator");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("sym".equals(subTagName)) {
      SymHandler handler = new SymHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("pgNum".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "pgNum");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("cr".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "cr");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("tab".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "tab");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("object".equals(subTagName)) {
      ObjectHandler handler = new ObjectHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("pict".equals(subTagName)) {
      PictureHandler handler = new PictureHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("fldChar".equals(subTagName)) {
      FldCharHandler handler = new FldCharHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("ruby".equals(subTagName)) {
      RubyHandler handler = new RubyHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("footnoteReference".equals(subTagName)) {
      // Footnote and endnote references share FtnEdnRefHandler and are told apart only by the name
      // passed in.
      FtnEdnRefHandler handler = new FtnEdnRefHandler(this, "footnoteReference");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("endnoteReference".equals(subTagName)) {
      FtnEdnRefHandler handler = new FtnEdnRefHandler(this, "endnoteReference");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("commentReference".equals(subTagName)) {
      // commentReference is parsed as generic markup and arrives through addMarkup.
      MarkupHandler handler = new MarkupHandler(this, "commentReference");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("drawing".equals(subTagName)) {
      DrawingHandler handler = new DrawingHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("ptab".equals(subTagName)) {
      PTabHandler handler = new PTabHandler(this);
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else if ("lastRenderedPageBreak".equals(subTagName)) {
      EmptyHandler handler = new EmptyHandler(this, "lastRenderedPageBreak");
      StartAndPushHandler(handler, ooxmlParser, tagName, attrs);
    } else {
      // An unlisted child gets no handler of ours and adds nothing to the run.
      ooxmlParser.StartUnknownTag();
    }
  }

  /**
   * rPr is stored as an ordinary member, so its position among the members follows its position in
   * the XML.
   */
  public void addRPr(CT_RPr t)
  {
    this.r.appendMember(t);
  }

  public void addBr(CT_Br t)
  {
    this.r.appendMember(t);
  }

  public void addText(CT_Text t)
  {
    this.r.appendMember(t);
  }

  public void addRel(CT_Rel t)
  {
    this.r.appendMember(t);
  }

  /**
   * Receives every EmptyHandler child, so a run with several tabs gets one appended member per
   * tab.
   */
  public void addEmpty(CT_Empty t)
  {
    this.r.appendMember(t);
  }

  public void addSym(CT_Sym t)
  {
    this.r.appendMember(t);
  }

  public void addObject(CT_Object t)
  {
    this.r.appendMember(t);
  }

  public void addPicture(CT_Picture t)
  {
    this.r.appendMember(t);
  }
  public void addFldChar(CT_FldChar t) {
    this.r.appendMember(t);
  }

  public void addRuby(CT_Ruby t)
  {
    this.r.appendMember(t);
  }

  public void addFtnEdnRef(CT_FtnEdnRef t)
  {
    this.r.appendMember(t);
  }

  public void addMarkup(CT_Markup t)
  {
    this.r.appendMember(t);
  }

  public void addDrawing(CT_Drawing t)
  {
    this.r.appendMember(t);
  }

  public void addPTab(CT_PTab t)
  {
    this.r.appendMember(t);
  }

  /**
   * Implemented by whichever parent handler creates an RHandler; addR is called once for each r
   * element.
   */
  public static abstract interface IRConsumer
  {
    public abstract void addR(CT_R run);
  }
}
