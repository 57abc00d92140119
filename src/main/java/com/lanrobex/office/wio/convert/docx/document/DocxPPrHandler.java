/*
 * Collects a paragraph's properties from a pPr element, or from another tag name given to the
 * three-argument constructor, into a fresh ParagraphProperties and hands them to an observer when
 * the element ends. StartParsingTag resets the per-element state. The child handlers registered in
 * initSequenceDescriptors then call back into the setters here, and each setter writes its own
 * numbered slot. OnTagEnd first compares the settings against any pPrChange revision and then
 * delivers the paragraph, run and section properties together. The observer and document are held
 * through weak references, and the static consumer classes reach back to this handler through
 * WeakConsumer.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.ContainerProperty;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.RevisionsProperties;
import com.lanrobex.office.wio.docmodel.properties.SectionProperties;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;
import com.lanrobex.office.wio.docmodel.properties.TabsProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxPPrHandler
        extends OOXMLSequenceHandler
        implements DocxSpacingHandler.IDocxSpacingConsumer,
        DocxIdentationHandler.IDocxIdentationObserver,
        DocxBorderHandler.IDocxBorderObserver,
        DocxJustifyHandler.IJustifyObserver,
        DocxRPrHandler.IDocxRPrObserver,
        DocxShadeHandler.IDocxShadeObserver,
        DocxNumPrHandler.INumPrObserver,
        DocxTabsHandler.ITabConsumer,
        DocxSectPrHandler.IDocxSectPrObserver,
        DocxPPrChangeHandler.IPPrChangeObserver {
    /**
     * Revision properties from the last pPrChange inside the current element. setPPrChangeEnd sets
     * it, and OnTagEnd consumes it and clears it so it never carries over into the next paragraph.
     */
    protected RevisionsProperties revisionsProperties;

    public static interface IDocxPPrObserver {
        public void OnPPrFinished(ParagraphProperties pPr, SpanProperties rPr, SectionProperties sectPr) throws OOXMLException;
    }

    protected WeakReference<IDocxPPrObserver> _observer;

    protected ParagraphProperties _paraSettings;
    protected SpanProperties _paraCharSettings;
    protected SectionProperties _sectionSettings;
    protected WeakReference<IDocxDocument> _docx;

    /**
     * Uses this handler itself as the numPr observer, so numbering reaches setNumPr.
     */
    public DocxPPrHandler(IDocxPPrObserver observer, IDocxDocument theme) {
        this("pPr", observer, theme);


        this.initSequenceDescriptors(this);
    }


    /**
     * numPr results go to iNumPrObserver instead of this handler's setNumPr.
     */
    public DocxPPrHandler(IDocxPPrObserver observer, IDocxDocument theme, DocxNumPrHandler.INumPrObserver iNumPrObserver) {
        this("pPr", observer, theme);

        this.initSequenceDescriptors(iNumPrObserver);
    }

    /**
     * Does not build the child handlers, so callers of this constructor must call
     * initSequenceDescriptors afterwards; that method reads _docx, which is set here. The observer
     * and document are stored only when a document is given.
     */
    public DocxPPrHandler(String tagName, IDocxPPrObserver observer, IDocxDocument theme) {
        super(tagName);

        if (theme != null) {
            _observer = new WeakReference<>(observer);
            _docx = new WeakReference<>(theme);
        }
    }

    @Override
    public void OnRPrFinished(SpanProperties rPr)
            throws OOXMLException {
        // Keeps the run properties from the nested rPr; this stays null when the element had none,
        // because StartParsingTag clears it.
        _paraCharSettings = rPr;
    }

    @Override
    protected void OnTagEnd(OOXMLParser parser)
            throws OOXMLException {
        // The comparison runs before notifying so that the observer receives the filled-in
        // defaults.
        if (revisionsProperties != null) {
            compareToRevision();
            revisionsProperties = null;
        }
        // _sectionSettings is reset in StartParsingTag, so it is null when this element has no
        // sectPr.
        _observer.get().OnPPrFinished(_paraSettings, _paraCharSettings, _sectionSettings);
    }

    // Gives properties present only in the revision an explicit default so the change can be shown
    private void compareToRevision() {
        // Example: the revision lists slot 200, which setLeftIndent writes, but this paragraph set
        // no left indent, so slot 200 becomes zero and both sides now carry an explicit value.
        // Slots already set are left alone. Borders, tabs, the numbering level and the keep and
        // page-break flags are not checked.
        ContainerProperty p = (ContainerProperty) revisionsProperties.getProperty(1804);
        if (p != null) {
            ElementProperties pp = p.getProperties();
            if (pp.getProperty(200) != null && _paraSettings.getProperty(200) == null) {
                _paraSettings.setProperty(200, IntProperty.ZERO);
            }
            if (pp.getProperty(201) != null && _paraSettings.getProperty(201) == null) {
                _paraSettings.setProperty(201, IntProperty.ZERO);
            }
            if (pp.getProperty(202) != null && _paraSettings.getProperty(202) == null) {
                _paraSettings.setProperty(202, IntProperty.ZERO);
            }
            if (pp.getProperty(203) != null && _paraSettings.getProperty(203) == null) {
                _paraSettings.setProperty(203, IntProperty.ZERO);
            }
            if (pp.getProperty(204) != null && _paraSettings.getProperty(204) == null) {
                _paraSettings.setProperty(204, IntProperty.ZERO);
            }
            if (pp.getProperty(205) != null && _paraSettings.getProperty(205) == null) {
                _paraSettings.setProperty(205, IntProperty.ZERO);
            }
            if (pp.getProperty(206) != null && _paraSettings.getProperty(206) == null) {
                _paraSettings.setProperty(206, IntProperty.create(240));//1.0f
            }
            if (pp.getProperty(208) != null && _paraSettings.getProperty(208) == null) {
                _paraSettings.setProperty(208, IntProperty.ZERO);
            }
            // The numbering slot written by setNumPr gets -1 here rather than zero.
            if (pp.getProperty(209) != null && _paraSettings.getProperty(209) == null) {
                _paraSettings.setProperty(209, IntProperty.create(-1));
            }
            if (pp.getProperty(211) != null && _paraSettings.getProperty(211) == null) {
                _paraSettings.setProperty(211, new ColorProperty(0xFF000000));
            }
            if (pp.getProperty(212) != null && _paraSettings.getProperty(212) == null) {
                _paraSettings.setProperty(212, new ColorProperty(0xFF000000));
            }
            if (pp.getProperty(213) != null && _paraSettings.getProperty(213) == null) {
                _paraSettings.setProperty(213, IntProperty.ZERO);
            }
            if (pp.getProperty(220) != null && _paraSettings.getProperty(220) == null) {
                _paraSettings.setProperty(220, BooleanProperty.FALSE);
            }
        }
    }

    /**
     * Keeps the last sectPr received within the current pPr; see the note in OnTagEnd.
     */
    @Override
    public void SectPrFinished(OOXMLParser parser, SectionProperties sectionProperties)
            throws OOXMLException {
        _sectionSettings = sectionProperties;
    }

    @Override
    public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
            throws OOXMLException {
        // A new ParagraphProperties per element means an object already passed to the observer is
        // not written to by later paragraphs.
        super.StartParsingTag(tagName, attributes, parser);
        _paraSettings = new ParagraphProperties();
        _paraCharSettings = null;
        _sectionSettings = null;
    }

    @Override
    public void addTab(TabsProperty tab) {
        // Each call replaces slot 221, so only the last TabsProperty passed in is kept.
        _paraSettings.setProperty(221, tab);
    }

    /**
     * Pairs each child element name with the handler that parses it. Every handler except numPr
     * reports back to this object or its consumers; numPr reports to numPrObserver. The method
     * calls _docx.get(), so _docx must already be set, and the pBdr and shd handlers receive the
     * document's theme.
     */
    protected void initSequenceDescriptors(DocxNumPrHandler.INumPrObserver numPrObserver) {
        _sequenceDescription = new OOXMLSequenceDescriptor[]{
                new DocxSequenceDescriptor("pStyle", new StringValueHandler("pStyle", new StyleIdValueConsumer(this))),
                new DocxSequenceDescriptor("keepNext", new BooleanValueHandler("keepNext", new KeepNextValueConsumer(this))),
                new DocxSequenceDescriptor("keepLines", new BooleanValueHandler("keepLines", new KeepLinesValueConsumer(this))),
                new DocxSequenceDescriptor("pageBreakBefore", new BooleanValueHandler("pageBreakBefore", new PageBreakBeforeValueConsumer(this))),
                new DocxSequenceDescriptor("numPr", new DocxNumPrHandler(numPrObserver)),
                new DocxSequenceDescriptor("pBdr", new DocxParagraphBorderHandler(this, _docx.get().getTheme())),
                new DocxSequenceDescriptor("shd", new DocxShadeHandler(this, _docx.get().getTheme())),
                new DocxSequenceDescriptor("tabs", new DocxTabsHandler(this)),
                new DocxSequenceDescriptor("bidi", new BooleanValueHandler("bidi", new BidiValueConsumer(this))),
                new DocxSequenceDescriptor("spacing", new DocxSpacingHandler(this)),
                new DocxSequenceDescriptor("ind", new DocxIdentationHandler(this)),
                new DocxSequenceDescriptor("jc", new DocxJustifyHandler(this)),
                new DocxSequenceDescriptor("rPr", new DocxRPrHandler(this, _docx.get())),
                new DocxSequenceDescriptor("sectPr", new DocxSectPrHandler(_docx.get(), this)),
                new DocxSequenceDescriptor("pPrChange", new DocxPPrChangeHandler(_docx.get(), this)),
        };
    }

    @Override
    public void setAfterIndent(IntProperty p) {
        _paraSettings.setProperty(204, p);
    }

    @Override
    public void setBeforeIndent(IntProperty p) {
        _paraSettings.setProperty(203, p);
    }

    @Override
    public void setBorder(String border, BorderProperty borderProp) {
        // compareTo(...) == 0 is an exact string match; any side name other than the six listed
        // leaves the properties unchanged.
        if (border.compareTo("top") == 0) {
            _paraSettings.setProperty(214, borderProp);
        } else if (border.compareTo("bottom") == 0) {
            _paraSettings.setProperty(215, borderProp);
        } else if (border.compareTo("left") == 0) {
            _paraSettings.setProperty(216, borderProp);
        } else if (border.compareTo("right") == 0) {
            _paraSettings.setProperty(217, borderProp);
        } else if (border.compareTo("between") == 0) {
            _paraSettings.setProperty(218, borderProp);
        } else if (border.compareTo("bar") == 0) {
            _paraSettings.setProperty(219, borderProp);
        }
    }

    /**
     * Shares slot 202 with setHangingIndent, so whichever of the two is called last for the
     * paragraph wins.
     */
    @Override
    public void setFirstLineIndent(IntProperty p) {
        _paraSettings.setProperty(202, p);
    }

    @Override
    public void setHangingIndent(IntProperty p) {
        _paraSettings.setProperty(202, p);
    }

    @Override
    public void setJustification(IntProperty p) {
        _paraSettings.setProperty(208, p);
    }

    @Override
    public void setLeftIndent(IntProperty p) {
        _paraSettings.setProperty(200, p);

    }

    @Override
    public void setLineRule(IntProperty lineRule) {
        _paraSettings.setProperty(205, lineRule);
    }

    @Override
    public void setLineValue(IntProperty p) {
        _paraSettings.setProperty(206, p);
    }

    @Override
    public void setNumPr(int ilvl, int numId) {
        // numId is translated through the document's getNumberingID before it is stored in slot
        // 209, while ilvl is stored unchanged in slot 210.
        int numberingId = _docx.get().getNumberingID(numId);
        _paraSettings.setProperty(209, IntProperty.create(numberingId));
        _paraSettings.setProperty(210, IntProperty.create(ilvl));
    }

    @Override
    public void setRightIndent(IntProperty p) {
        _paraSettings.setProperty(201, p);
    }

    @Override
    public void setShadeColor(ColorProperty colorProp) {
        _paraSettings.setProperty(211, colorProp);
    }

    @Override
    public void setShadeFill(ColorProperty col) {
        _paraSettings.setProperty(212, col);
    }

    @Override
    public void setShadePattern(IntProperty p) {
        _paraSettings.setProperty(213, p);
    }

    /**
     * The revision id, date and author of a pPrChange go into slots 299, 297 and 298 respectively.
     */
    @Override
    public void setPPrChangeIDObserver(StringProperty p) {
        _paraSettings.setProperty(299, p);
    }

    @Override
    public void setPPrChangeDateObserver(StringProperty p) {
        _paraSettings.setProperty(297, p);
    }

    @Override
    public void setPPrChangeAuthorObserver(StringProperty p) {
        _paraSettings.setProperty(298, p);
    }

    @Override
    public void setPPrChangeEnd(RevisionsProperties rpr) {
        // Kept for compareToRevision in OnTagEnd and also stored in slot 296 as a container, so
        // the observer receives the revision together with the paragraph.
        revisionsProperties = rpr;
        _paraSettings.setProperty(296, new ContainerProperty(rpr));
    }

    /**
     * Turns the pStyle value into the document's style number and stores it in slot 0.
     */
    static class StyleIdValueConsumer
            extends WeakConsumer<DocxPPrHandler>
            implements StringValueHandler.IStringValueConsumer {
        public StyleIdValueConsumer(DocxPPrHandler handler) {
            super(handler);
        }

        @Override
        public void consumeValue(OOXMLStringValue value)
                throws OOXMLException {
            // A default value cannot name a style and aborts parsing with OOXMLException.
            if (value.IsDefault()) {
                throw new OOXMLException();
            }

            int styleID = _consumer.get()._docx.get().getStyleId(value.GetValue());
            // A style id the document does not know makes getStyleId return -1, and the number for
            // "Normal" is used instead.
            if (styleID == -1) {
                styleID = _consumer.get()._docx.get().getStyleId("Normal");
            }

            _consumer.get()._paraSettings.setProperty(0, IntProperty.create(styleID));
        }
    }

    /**
     * Stores the keepNext value as a BooleanProperty in slot 222; the keepLines, pageBreakBefore
     * and bidi consumers follow the same pattern for slots 223, 224 and 220.
     */
    static class KeepNextValueConsumer
            extends WeakConsumer<DocxPPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {
        public KeepNextValueConsumer(DocxPPrHandler handler) {
            super(handler);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value)
                throws OOXMLException {
            _consumer.get()._paraSettings.setProperty(222, BooleanProperty.create(value.GetValue().booleanValue()));
        }
    }

    static class KeepLinesValueConsumer
            extends WeakConsumer<DocxPPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {
        public KeepLinesValueConsumer(DocxPPrHandler handler) {
            super(handler);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value)
                throws OOXMLException {
            _consumer.get()._paraSettings.setProperty(223, BooleanProperty.create(value.GetValue().booleanValue()));
        }
    }

    static class PageBreakBeforeValueConsumer
            extends WeakConsumer<DocxPPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {
        public PageBreakBeforeValueConsumer(DocxPPrHandler handler) {
            super(handler);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value)
                throws OOXMLException {
            _consumer.get()._paraSettings.setProperty(224, BooleanProperty.create(value.GetValue().booleanValue()));
        }
    }

    static class BidiValueConsumer
            extends WeakConsumer<DocxPPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {

        public BidiValueConsumer(DocxPPrHandler handler) {
            super(handler);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value)
                throws OOXMLException {
            // Slot 220 is also the one compareToRevision defaults to false when only the revision
            // sets it.
            _consumer.get()._paraSettings.setProperty(220, BooleanProperty.create(value.GetValue().booleanValue()));
        }
    }

}
