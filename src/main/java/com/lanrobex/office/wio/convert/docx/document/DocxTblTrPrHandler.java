/*
 * Collects one table row's properties from a trPr element and hands them to the consumer as a
 * single TableRowProperties object when the element ends. Each child tag is routed by name through
 * m_HandlersMap to a sub-handler. Those sub-handlers call back into this class, either through the
 * observer interfaces it implements or through the small weak consumer classes at the bottom, and
 * each callback writes one key of the shared _trp. StartParsingTag must run before any callback,
 * because it creates the fresh _trp that the callbacks fill.
 */
package com.lanrobex.office.wio.convert.docx.document;

import com.lanrobex.office.OOXML.OOXMLChoiceMainNSHandler;
import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.values.OOXMLBooleanValue;
import com.lanrobex.office.wio.convert.docx.valueHandlers.BooleanValueHandler;
import com.lanrobex.office.wio.convert.docx.valueHandlers.WeakConsumer;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.CNFStyleProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.TableRowProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class DocxTblTrPrHandler extends OOXMLChoiceMainNSHandler implements
        DocxTblRowHeightHandler.IDocxTableRowHeightObserver,
        DocxTblWHandler.ITblWObserver, DocxJustifyHandler.IJustifyObserver,
        CnfStyleHandler.IDocxCnfStylebserver,
        DocxDelHandler.IDelObserver,
        DocxInsHandler.IInsObserver
{

    /**
     * Held weakly, so this handler does not keep the consumer reachable. It stays null when the
     * constructor is given null.
     */
    protected WeakReference<IDocxTblTrPrConsumer> _consumer;
    /**
     * Rebuilt at each trPr start and handed off at its end. It is null before the first row
     * starts.
     */
    protected TableRowProperties _trp;

    public DocxTblTrPrHandler(IDocxTblTrPrConsumer consumer)
    {
        super("trPr");

        if (consumer != null)
        {
            _consumer = new WeakReference<IDocxTblTrPrConsumer>(consumer);
        }

        // Keys are the child tag names. Each sub-handler is created once here and reused for every
        // row this handler parses.
        m_HandlersMap = new HashMap<>();

        m_HandlersMap.put("cnfStyle", new CnfStyleHandler(this));
        m_HandlersMap.put("cantSplit", new BooleanValueHandler("cantSplit", new CantSplitConsumer(this)));

        // One trHeight handler feeds two keys: the height goes under 1102 and the hRule code (0, 1
        // or 2) under 1103.
        m_HandlersMap.put("trHeight", new DocxTblRowHeightHandler(this));
        m_HandlersMap.put("tblHeader", new BooleanValueHandler("tblHeader", new TblHeaderConsumer(this)));
        // This width handler calls SetTblWidth below with its tag name as the second argument,
        // which that method does not read.
        m_HandlersMap.put("tblCellSpacing", new DocxTblWHandler(this, "tblCellSpacing"));

        m_HandlersMap.put("jc", new DocxJustifyHandler(this));

        m_HandlersMap.put("hidden", new BooleanValueHandler("hidden", new HiddenConsumer(this)));


        m_HandlersMap.put("del", new DocxDelHandler(this));
        m_HandlersMap.put("ins", new DocxInsHandler(this));

    }

    @Override
    protected void OnTagEnd(OOXMLParser oxmlParser) throws OOXMLException {
        // The base class finishes the tag first. The consumer then receives the same object that
        // _trp refers to, which later rows do not touch because the next start replaces the field.
        super.OnTagEnd(oxmlParser);

        _consumer.get().setTableRowProperties(_trp);
    }

    @Override
    public void SetTblWidth(WidthProperty width, String type)
    {
        // only tblCellSpacing reports a width to this handler
        _trp.setProperty(TableRowProperties.CellSpacing, width);
    }

    @Override
    public void StartParsingTag(String tagName, Attributes atts,
                                OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(tagName, atts, parser);
        // Created after the base class has started the tag, so each row gets its own object and
        // nothing carries over from the previous row.
        _trp = new TableRowProperties();
    }

    @Override
    public void setCnfStyle(int cnf)
    {
        // Row cnf bits are wrapped as a CNFStyleProperty, whereas the cell handler stores its cnf
        // bits as a plain IntProperty.
        _trp.setProperty(1101, CNFStyleProperty.create(cnf));
    }

    @Override
    public void setDeleted()
    {
        // A del child only ever sets this flag to TRUE, and nothing in this handler clears it
        // within a row. The same holds for ins below.
        _trp.setProperty(TableRowProperties.Deleted, BooleanProperty.TRUE);
    }

    @Override
    public void setJustification(IntProperty value)
    {
        _trp.setProperty(TableRowProperties.Alignment, value);
    }

    @Override
    public void setTableRowHRule(IntProperty value)
    {
        _trp.setProperty(1103, value);
    }

    @Override
    public void setTableRowHeight(IntProperty value)
    {
        _trp.setProperty(1102, value);
    }

    @Override
    public void setInsert()
    {
        _trp.setProperty(TableRowProperties.Ins, BooleanProperty.TRUE);
    }


    /**
     * Each boolean consumer reaches the handler through the weak reference kept by WeakConsumer.
     * It writes into whichever _trp is current, so it relies on StartParsingTag having run for
     * this row.
     */
    static class CantSplitConsumer extends WeakConsumer<DocxTblTrPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {

        public CantSplitConsumer(DocxTblTrPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
            this._consumer.get()._trp.setProperty(1100, BooleanProperty.create(value.GetValue()));
        }
    }

    static class TblHeaderConsumer extends WeakConsumer<DocxTblTrPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {

        public TblHeaderConsumer(DocxTblTrPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
            this._consumer.get()._trp.setProperty(TableRowProperties.RepeatHeader, BooleanProperty.create(value.GetValue()));
        }
    }

    static class HiddenConsumer extends WeakConsumer<DocxTblTrPrHandler>
            implements BooleanValueHandler.IBooleanValueConsumer {

        public HiddenConsumer(DocxTblTrPrHandler consumer) {
            super(consumer);
        }

        @Override
        public void consumeValue(OOXMLBooleanValue value) throws OOXMLException {
            this._consumer.get()._trp.setProperty(TableRowProperties.Hidden, BooleanProperty.create(value.GetValue()));
        }
    }

    /**
     * Receives one TableRowProperties object per trPr element, when that element ends.
     */
    public static interface IDocxTblTrPrConsumer {
        void setTableRowProperties(TableRowProperties trp);
    }

}
