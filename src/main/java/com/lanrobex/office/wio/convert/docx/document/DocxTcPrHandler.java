/*
 * Builds a table cell's properties from a tcPr element. StartParsingTag creates a fresh
 * CellProperties, the child elements listed in _sequenceDescription fill it through callbacks, and
 * OnTagEnd hands it to the consumer. Width, border, shading and cnf values arrive through the
 * observer methods implemented here. Grid span, vertical alignment and merge states arrive through
 * small consumer classes that reach this handler by weak reference. Cell margins go through the
 * separate CellMarginHandler, so they are keyed by side instead of being taken as the cell width.
 * Every callback writes one integer key of the shared _cellProps.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLSequenceHandler;
import com.lanrobex.office.OOXML.values.OOXMLIntegerValue;
import com.lanrobex.office.OOXML.values.OOXMLStringValue;
import com.lanrobex.office.wio.convert.docx.IDocxDocument;
import com.lanrobex.office.wio.convert.docx.ooxml.values.DocxSequenceDescriptor;
import com.lanrobex.office.wio.convert.docx.valueHandlers.IntegerValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.StringValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BorderProperty;
import com.lanrobex.office.wio.docmodel.properties.CellProperties;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;

import org.xml.sax.Attributes;

public class DocxTcPrHandler extends OOXMLSequenceHandler implements
        DocxTblWHandler.ITblWObserver,
        DocxBorderHandler.IDocxBorderObserver,
        DocxShadeHandler.IDocxShadeObserver,
        CnfStyleHandler.IDocxCnfStylebserver {

    /**
     * Receives one CellProperties object per tcPr element.
     */
    public static interface IDocxTcPrConsumer {

        void setTcProperties(CellProperties cellProps);
    }
    /**
     * Stays null when no document is passed in.
     */
    protected WeakReference<IDocxDocument> _docx;
    protected WeakReference<IDocxTcPrConsumer> _consumer;

    /**
     * Created once per cell handler and shared with the tcMar child handler for every cell.
     */
    protected CellMarginHandler _cellMarginHandler;

    /**
     * Needed because the outer SetTblWidth stores the cell width and ignores the side, while
     * margin widths must be keyed by side. For example, a left margin goes under key 506. Any side
     * name other than top, bottom, left or right leaves t at -1 and throws AssertionError.
     */
    static class CellMarginHandler extends WeakConsumer<DocxTcPrHandler> implements DocxTblWHandler.ITblWObserver {

        public CellMarginHandler(DocxTcPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void SetTblWidth(WidthProperty p, String side) {
            int t = -1;
            if (side.compareTo("top") == 0) {
                t = 504;
            } else if (side.compareTo("bottom") == 0) {
                t = 505;
            } else if (side.compareTo("left") == 0) {
                t = 506;
            } else if (side.compareTo("right") == 0) {
                t = 507;
            }
            if (t == -1) {
                throw new AssertionError();
            }
            // Writes into the outer handler's current _cellProps, so margins end up in the same
            // object as the other cell properties.
            _consumer.get()._cellProps.setProperty(t, p);
        }
    }

    protected CellProperties _cellProps;

    public DocxTcPrHandler(IDocxTcPrConsumer consumer, IDocxDocument docx) {
        super("tcPr");

        if (docx != null) {
            _docx = new WeakReference<IDocxDocument>(docx);
        }

        if (consumer != null) {
            this._consumer = new WeakReference<IDocxTcPrConsumer>(consumer);
        }

        _cellMarginHandler = new CellMarginHandler(this);
        // Each child name maps to the handler that parses it. tcMar gets _cellMarginHandler rather
        // than this, so a margin width is never stored as the cell width under key 503.
        _sequenceDescription = new OOXMLSequenceDescriptor[]{
                new DocxSequenceDescriptor("cnfStyle",
                        new CnfStyleHandler(this)),
                new DocxSequenceDescriptor("tcW",
                        new DocxTblWHandler(this, "tcW")),
                new DocxSequenceDescriptor("gridSpan",
                        new IntegerValueHandler("gridSpan", new GridSpanValueConsumer(this))),
                new DocxSequenceDescriptor("vMerge",
                        new StringValueHandler("vMerge", new VMergeValueConsumer(this))), // consume vMerge values
                new DocxSequenceDescriptor("tcBorders",
                        new DocxTblBorderHandler(this, docx.getTheme())),
                new DocxSequenceDescriptor("shd",
                        new DocxShadeHandler(this, docx.getTheme())),

                new DocxSequenceDescriptor("tcMar",
                        new DocxTblCellMarginsHandler(_cellMarginHandler, "tcMar")),
                new DocxSequenceDescriptor("vAlign",
                        new StringValueHandler("vAlign", new VAlignValueConsumer(this))),
                new DocxSequenceDescriptor("hMerge", // continued with previous cells
                        new StringValueHandler("hMerge", new HMergeValueConsumer(this))) // consume hMerge values

        };

    }

    @Override
    protected void OnTagEnd(OOXMLParser oxmlParser) throws OOXMLException {
        // Hands over the object built since the matching StartParsingTag. The next tcPr start
        // replaces _cellProps, so the object the consumer holds is not changed afterwards.
        _consumer.get().setTcProperties(_cellProps);
    }

    @Override
    public void SetTblWidth(WidthProperty p, String side) {
        // Reached from the tcW width handler, which passes its tag name as side. The width is
        // stored under key 503 whatever that name is.
        _cellProps.setProperty(503, p);
    }

    @Override
    public void StartParsingTag(String tagName, Attributes atts,
                                OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tagName, atts, parser);
        // Created after the base class starts the tag, giving each cell its own object.
        _cellProps = new CellProperties();
    }

    @Override
    public void setBorder(String which, BorderProperty border) {
        // Maps the edge name to a key: top 508 through insideV 513, tl2br 520 and tr2bl 521. Any
        // other name leaves s at 0 and throws AssertionError instead of storing under key 0.
        int s = 0;
        if (which.compareTo("top") == 0) {
            s = 508;
        } else if (which.compareTo("bottom") == 0) {
            s = 509;
        } else if (which.compareTo("left") == 0) {
            s = 510;
        } else if (which.compareTo("right") == 0) {
            s = 511;
        } else if (which.compareTo("insideH") == 0) {
            s = 512;
        } else if (which.compareTo("insideV") == 0) {
            s = 513;
        } else if (which.compareTo("tl2br") == 0) {
            s = 520;
        } else if (which.compareTo("tr2bl") == 0) {
            s = 521;
        }
        if (s == 0) {
            throw new AssertionError();
        }
        _cellProps.setProperty(s, border);
    }

    @Override
    public void setCnfStyle(int cnf) {
        // Cell cnf bits are kept as a plain IntProperty, unlike the CNFStyleProperty used for
        // rows.
        _cellProps.setProperty(518,
                IntProperty.create(cnf));
    }

    /**
     * Colour, fill and pattern from a single shading element are stored as three separate keys:
     * 515, 516 and 517.
     */
    @Override
    public void setShadeColor(ColorProperty value) {
        _cellProps.setProperty(515, value);
    }

    @Override
    public void setShadeFill(ColorProperty value) {
        _cellProps.setProperty(516, value);
    }

    @Override
    public void setShadePattern(IntProperty value) {
        _cellProps.setProperty(517, value);
    }

    /**
     * Stores the parsed gridSpan integer as given under key 501. No range check is made, so a
     * value such as 0 passes through.
     */
    static class GridSpanValueConsumer extends WeakConsumer<DocxTcPrHandler>
            implements IntegerValueHandler.IIntegerValueConsumer {

        public GridSpanValueConsumer(DocxTcPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLIntegerValue value) throws OOXMLException {
            this._consumer.get()._cellProps.setProperty(501, IntProperty.create(value.GetValue()));
        }
    }

    /**
     * A value flagged as default is rejected with OOXMLException. An unknown keyword throws
     * AssertionError. Keywords map to codes as top 0, center 1, both 2 and bottom 3, stored under
     * key 514, so val center stores 1.
     */
    static class VAlignValueConsumer extends WeakConsumer<DocxTcPrHandler>
            implements StringValueHandler.IStringValueConsumer {

        public VAlignValueConsumer(DocxTcPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLStringValue value) throws OOXMLException {
            if (value.IsDefault()) {
                throw new OOXMLException();
            }
            String vAlignS = value.GetValue();
            int vAlign = -1;
            if (vAlignS.compareTo("top") == 0) {
                vAlign = 0;
            } else if (vAlignS.compareTo("center") == 0) {
                vAlign = 1;
            } else if (vAlignS.compareTo("bottom") == 0) {
                vAlign = 3;
            } else if (vAlignS.compareTo("both") == 0) {
                vAlign = 2;
            }
            if (vAlign == -1) {
                throw new AssertionError();
            }

            this._consumer.get()._cellProps.setProperty(514,
                    IntProperty.create(vAlign));
        }
    }

    /**
     * A default value counts as continued, the same as the literal continue. Any other string,
     * such as restart, gives 0. Key 522 therefore holds 1 for a continued cell and 0 for a cell
     * that starts a group.
     */
    static class HMergeValueConsumer extends WeakConsumer<DocxTcPrHandler>
            implements StringValueHandler.IStringValueConsumer {

        public HMergeValueConsumer(DocxTcPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLStringValue value) throws OOXMLException {
            boolean continued = false;
            if (value.IsDefault()) {
                continued = true;
            } else { // any other value starts a new horizontal group
                String v = value.GetValue();
                if ("continue".compareTo(v) == 0) { // continued cell
                    continued = true;
                }
            }
            if (continued) {
                this._consumer.get()._cellProps.setProperty(522,
                        IntProperty.create(1));
            } else {
                this._consumer.get()._cellProps.setProperty(522,
                        IntProperty.create(0));
            }
        }
    }

    /**
     * Follows the same rule as HMergeValueConsumer but uses key 519. A vMerge val of restart
     * stores 0, while a default value or continue stores 1.
     */
    static class VMergeValueConsumer extends WeakConsumer<DocxTcPrHandler>
            implements StringValueHandler.IStringValueConsumer {

        public VMergeValueConsumer(DocxTcPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLStringValue value) throws OOXMLException {
            boolean continued = false;
            if (value.IsDefault()) {
                continued = true;
            } else { // any other value starts a new vertical group
                String v = value.GetValue();
                if ("continue".compareTo(v) == 0) { // continued cell
                    continued = true;
                }
            }
            if (continued) {
                this._consumer.get()._cellProps.setProperty(519,
                        IntProperty.create(1));
            } else {
                this._consumer.get()._cellProps.setProperty(519,
                        IntProperty.create(0));
            }
        }
    }
}
