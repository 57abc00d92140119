/*
 * Builds a CT_PPrBase holding the paragraph properties found in a pPr element. handleStartElement
 * dispatches each recognised child element to a fresh handler that receives this object as its
 * consumer. The add callbacks append each returned property object to the single CT_PPrBase
 * created in the constructor. No attributes of the pPr element itself are read. When the closing
 * tag is processed, OnTagEnd passes the finished object to the parent consumer, which is how
 * PPrChangeHandler obtains the previous property set of a change.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Cnf;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_FramePr;
import com.lanrobex.office.opc.wml.CT_Ind;
import com.lanrobex.office.opc.wml.CT_Jc;
import com.lanrobex.office.opc.wml.CT_NumPr;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_PBdr;
import com.lanrobex.office.opc.wml.CT_PPrBase;
import com.lanrobex.office.opc.wml.CT_Shd;
import com.lanrobex.office.opc.wml.CT_Spacing;
import com.lanrobex.office.opc.wml.CT_String;
import com.lanrobex.office.opc.wml.CT_Tabs;
import com.lanrobex.office.opc.wml.CT_TextAlignment;
import com.lanrobex.office.opc.wml.CT_TextDirection;
import com.lanrobex.office.opc.wml.CT_TextboxTightWrap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Fifteen consumer interfaces cover thirty-three dispatched element names. This works because
 * several names share one handler type: eighteen on/off properties use OnOffHandler, and
 * outlineLvl and divId both use DecimalNumberHandler.
 */
public class PPrBaseHandler extends OOXMLFixedTagWithChildrenHandler implements StringHandler.IStringConsumer ,  OnOffHandler.IOnOffConsumer ,  FramePrHandler.IFramePrConsumer ,  NumPrHandler.INumPrConsumer ,  PBdrHandler.IPBdrConsumer ,  ShdHandler.IShdConsumer ,  SpacingHandler.ISpacingConsumer ,  IndHandler.IIndConsumer ,  TabsHandler.ITabsConsumer ,
        JcHandler.IJcConsumer ,  TextDirectionHandler.ITextDirectionConsumer ,  TextAlignmentHandler.ITextAlignmentConsumer ,  TextboxTightWrapHandler.ITextboxTightWrapConsumer ,  DecimalNumberHandler.IDecimalNumberConsumer ,  CnfHandler.ICnfConsumer {

    /**
     * Receiver of the finished properties; it is set in the constructor and used only in OnTagEnd,
     * so a null parent fails only when the closing tag is reached.
     */
    private IPPrBaseConsumer parentConsumer;
    /**
     * The property set under construction, created once per handler instance and filled only
     * through the add callbacks.
     */
    private CT_PPrBase pPr;
    /**
     * Contract for the owner of the property set; addPPrBase receives the CT_PPrBase after the
     * closing tag has been processed.
     */
    public interface IPPrBaseConsumer {
        abstract void addPPrBase(CT_PPrBase pPr);

    }

    public PPrBaseHandler(IPPrBaseConsumer parent) {
        // The tag name is "pPr" for both the base class and the built object, even though the
        // object type is CT_PPrBase, because the element it reads is named pPr.
        super("pPr");
        parentConsumer = parent;
        pPr = new CT_PPrBase();
        pPr.setTagName("pPr");
    }

    protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
        // The base class's tag-end work runs first, and the parent receives the object only
        // afterwards; children that report on their own tag end have already been appended by
        // then.
        super.OnTagEnd(parser);
        parentConsumer.addPPrBase(pPr);

    }

    public void StartParsingTag(String namespace, Attributes attributes, OOXMLParser parser) throws OOXMLException {
        // Only the base class start work runs, so any attributes on pPr are not copied into the
        // CT_PPrBase.
        super.StartParsingTag(namespace, attributes, parser);
    }

    @Override
    public void handleStartElement(OOXMLParser parser, String namespace,
                                   Attributes attributes) throws SAXException {
        // Names are compared exactly and case-sensitively with the value StripTagName returns; the
        // first matching branch wins, and because every literal differs, branch order does not
        // change the outcome.
        String strippedSpace = StripTagName(namespace, parser);
        if ("pStyle".equals(strippedSpace)) {
            // pStyle is read by StringHandler; it is the only child here that reports through
            // addString.
            StringHandler pStyleHandler = new StringHandler(this, "pStyle");
            StartAndPushHandler(pStyleHandler, parser, namespace, attributes);
        } else if ("keepNext".equals(strippedSpace)) {
            // Every on/off property gets its own OnOffHandler labelled with its element name; all
            // of them return through the one addOnOff callback, so that name is the only thing
            // here that separates, say, keepNext from bidi.
            OnOffHandler keepNextHandler = new OnOffHandler(this, "keepNext");
            StartAndPushHandler(keepNextHandler, parser, namespace, attributes);
        } else if ("keepLines".equals(strippedSpace)) {
            OnOffHandler keepLinesHandler = new OnOffHandler(this, "keepLines");
            StartAndPushHandler(keepLinesHandler, parser, namespace, attributes);
        } else if ("pageBreakBefore".equals(strippedSpace)) {
            OnOffHandler pageBreakBeforeHandler = new OnOffHandler(this, "pageBreakBefore");
            StartAndPushHandler(pageBreakBeforeHandler, parser, namespace, attributes);
        } else if ("framePr".equals(strippedSpace)) {
            // Structured properties such as framePr, numPr, pBdr, shd, tabs, spacing and ind each
            // have a dedicated handler, created without a tag name argument, and a dedicated add
            // callback.
            FramePrHandler framePrHandler = new FramePrHandler(this);
            StartAndPushHandler(framePrHandler, parser, namespace, attributes);
        } else if ("widowControl".equals(strippedSpace)) {
            OnOffHandler widowControlHandler = new OnOffHandler(this, "widowControl");
            StartAndPushHandler(widowControlHandler, parser, namespace, attributes);
        } else if ("numPr".equals(strippedSpace)) {
            NumPrHandler numPrHandler = new NumPrHandler(this);
            StartAndPushHandler(numPrHandler, parser, namespace, attributes);
        } else if ("suppressLineNumbers".equals(strippedSpace)) {
            OnOffHandler suppressLineNumbersHandler = new OnOffHandler(this, "suppressLineNumbers");
            StartAndPushHandler(suppressLineNumbersHandler, parser, namespace, attributes);
        } else if ("pBdr".equals(strippedSpace)) {
            PBdrHandler pBdrHandler = new PBdrHandler(this);
            StartAndPushHandler(pBdrHandler, parser, namespace, attributes);
        } else if ("shd".equals(strippedSpace)) {
            ShdHandler shdHandler = new ShdHandler(this);
            StartAndPushHandler(shdHandler, parser, namespace, attributes);
        } else if ("tabs".equals(strippedSpace)) {
            TabsHandler tabsHandler = new TabsHandler(this);
            StartAndPushHandler(tabsHandler, parser, namespace, attributes);
        } else if ("suppressAutoHyphens".equals(strippedSpace)) {
            OnOffHandler suppressAutoHyphensHandler = new OnOffHandler(this, "suppressAutoHyphens");
            StartAndPushHandler(suppressAutoHyphensHandler, parser, namespace, attributes);
        } else if ("kinsoku".equals(strippedSpace)) {
            OnOffHandler kinsokuHandler = new OnOffHandler(this, "kinsoku");
            StartAndPushHandler(kinsokuHandler, parser, namespace, attributes);
        } else if ("wordWrap".equals(strippedSpace)) {
            OnOffHandler wordWrapHandler = new OnOffHandler(this, "wordWrap");
            StartAndPushHandler(wordWrapHandler, parser, namespace, attributes);
        } else if ("overflowPunct".equals(strippedSpace)) {
            OnOffHandler overflowPunctHandler = new OnOffHandler(this, "overflowPunct");
            StartAndPushHandler(overflowPunctHandler, parser, namespace, attributes);
        } else if ("topLinePunct".equals(strippedSpace)) {
            OnOffHandler topLinePunctHandler = new OnOffHandler(this, "topLinePunct");
            StartAndPushHandler(topLinePunctHandler, parser, namespace, attributes);
        } else if ("autoSpaceDE".equals(strippedSpace)) {
            OnOffHandler autoSpaceDEHandler = new OnOffHandler(this, "autoSpaceDE");
            StartAndPushHandler(autoSpaceDEHandler, parser, namespace, attributes);
        } else if ("autoSpaceDN".equals(strippedSpace)) {
            OnOffHandler autoSpaceDNHandler = new OnOffHandler(this, "autoSpaceDN");
            StartAndPushHandler(autoSpaceDNHandler, parser, namespace, attributes);
        } else if ("bidi".equals(strippedSpace)) {
            OnOffHandler bidiHandler = new OnOffHandler(this, "bidi");
            StartAndPushHandler(bidiHandler, parser, namespace, attributes);
        } else if ("adjustRightInd".equals(strippedSpace)) {
            OnOffHandler adjustRightIndHandler = new OnOffHandler(this, "adjustRightInd");
            StartAndPushHandler(adjustRightIndHandler, parser, namespace, attributes);
        } else if ("snapToGrid".equals(strippedSpace)) {
            OnOffHandler snapToGridHandler = new OnOffHandler(this, "snapToGrid");
            StartAndPushHandler(snapToGridHandler, parser, namespace, attributes);
        } else if ("spacing".equals(strippedSpace)) {
            SpacingHandler spacingHandler = new SpacingHandler(this);
            StartAndPushHandler(spacingHandler, parser, namespace, attributes);
        } else if ("ind".equals(strippedSpace)) {
            IndHandler indHandler = new IndHandler(this);
            StartAndPushHandler(indHandler, parser, namespace, attributes);
        } else if ("contextualSpacing".equals(strippedSpace)) {
            OnOffHandler contextualSpacingHandler = new OnOffHandler(this, "contextualSpacing");
            StartAndPushHandler(contextualSpacingHandler, parser, namespace, attributes);
        } else if ("mirrorIndents".equals(strippedSpace)) {
            OnOffHandler mirrorIndentsHandler = new OnOffHandler(this, "mirrorIndents");
            StartAndPushHandler(mirrorIndentsHandler, parser, namespace, attributes);
        } else if ("suppressOverlap".equals(strippedSpace)) {
            OnOffHandler suppressOverlapHandler = new OnOffHandler(this, "suppressOverlap");
            StartAndPushHandler(suppressOverlapHandler, parser, namespace, attributes);
        } else if ("jc".equals(strippedSpace)) {
            JcHandler jcHandler = new JcHandler(this);
            StartAndPushHandler(jcHandler, parser, namespace, attributes);
        } else if ("textDirection".equals(strippedSpace)) {
            TextDirectionHandler textDirectionHandler = new TextDirectionHandler(this);
            StartAndPushHandler(textDirectionHandler, parser, namespace, attributes);
        } else if ("textAlignment".equals(strippedSpace)) {
            TextAlignmentHandler textAlignmentHandler = new TextAlignmentHandler(this);
            StartAndPushHandler(textAlignmentHandler, parser, namespace, attributes);
        } else if ("textboxTightWrap".equals(strippedSpace)) {
            TextboxTightWrapHandler textboxTightWrapHandler = new TextboxTightWrapHandler(this);
            StartAndPushHandler(textboxTightWrapHandler, parser, namespace, attributes);
        } else if ("outlineLvl".equals(strippedSpace)) {
            // outlineLvl and divId share DecimalNumberHandler and addDecimalNumber, separated only
            // by the tag name passed in.
            DecimalNumberHandler outlineLvlHandler = new DecimalNumberHandler(this, "outlineLvl");
            StartAndPushHandler(outlineLvlHandler, parser, namespace, attributes);
        } else if ("divId".equals(strippedSpace)) {
            DecimalNumberHandler divIdHandler = new DecimalNumberHandler(this, "divId");
            StartAndPushHandler(divIdHandler, parser, namespace, attributes);
        } else if ("cnfStyle".equals(strippedSpace)) {
            // cnfStyle is read by CnfHandler, whose result arrives through addCnfSytle.
            CnfHandler cnfStyleHandler = new CnfHandler(this);
            StartAndPushHandler(cnfStyleHandler, parser, namespace, attributes);
        } else {
            // Any unlisted child goes to parser.StartUnknownTag, and nothing is appended to the
            // property set for it.
            parser.StartUnknownTag();
        }

    }

    @Override
    public void addString(CT_String String) {
        // Each callback appends in the order it is invoked, so the member list follows the order
        // in which children report; a repeated property, such as two jc children, produces two
        // entries rather than one overwritten value.
        pPr.appendMember(String);
    }

    @Override
    public void addOnOff(CT_OnOff OnOff) {
        // Receives the result of any of the eighteen on/off properties, which are all appended the
        // same way regardless of element name.
        pPr.appendMember(OnOff);
    }

    @Override
    public void addFramePr(CT_FramePr FramePr) {
        pPr.appendMember(FramePr);
    }

    @Override
    public void addNumPr(CT_NumPr NumPr) {
        pPr.appendMember(NumPr);
    }

    @Override
    public void addPBdr(CT_PBdr PBdr) {
        pPr.appendMember(PBdr);
    }

    @Override
    public void addShd(CT_Shd Shd) {
        pPr.appendMember(Shd);
    }

    @Override
    public void addSpacing(CT_Spacing Spacing) {
        pPr.appendMember(Spacing);
    }

    @Override
    public void addInd(CT_Ind Ind) {
        pPr.appendMember(Ind);
    }

    @Override
    public void addTabs(CT_Tabs Tabs) {
        pPr.appendMember(Tabs);
    }

    @Override
    public void addJc(CT_Jc Jc) {
        pPr.appendMember(Jc);
    }

    @Override
    public void addTextDirection(CT_TextDirection TextDirection) {
        pPr.appendMember(TextDirection);
    }

    @Override
    public void addTextAlignment(CT_TextAlignment TextAlignment) {
        pPr.appendMember(TextAlignment);
    }

    @Override
    public void addTextboxTightWrap(CT_TextboxTightWrap TextboxTightWrap) {
        pPr.appendMember(TextboxTightWrap);
    }

    @Override
    public void addDecimalNumber(CT_DecimalNumber DecimalNumber) {
        // Receives the result of both outlineLvl and divId.
        pPr.appendMember(DecimalNumber);
    }

    @Override
    public void addCnfSytle(CT_Cnf CnfStyle) {
        // This method name must match the one declared in CnfHandler.ICnfConsumer exactly, or the
        // @Override annotation stops compiling.
        pPr.appendMember(CnfStyle);
    }
}
