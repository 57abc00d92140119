/*
 * Base SAX content handler for reading one XML part from an MSZipFile. parse resets state, asks
 * the subclass through openZipEntry to open the part, then runs a namespace-aware parser over the
 * zip stream with this object as both content handler and the zip's progress handler. startElement
 * and endElement keep a stack of open element names around the HandleElementStart and
 * HandleElementEnd hooks, while characters gathers text into m_value only while m_addValue is set.
 * Progress goes to a weakly held parent XlsxParser within the range m_pStart to m_pEnd.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class XlsxBaseHandler implements org.xml.sax.ContentHandler, MSZipFile.ProgressHandler {
    /**
     * Stack of open elements, pushed in startElement and popped in endElement; the top is the
     * element being handled.
     */
    protected ArrayList<TagElement> m_tags = new ArrayList<TagElement>();
    /**
     * Text gathered by characters; null until text arrives, cleared by resetValue.
     */
    protected String m_value = null;
    protected boolean m_addValue = false;
    protected boolean m_bEnd = false;
    /**
     * Set by the element callbacks; parse returns true only when it is still ErrNone at the end.
     */
    public EParseErr m_err = EParseErr.ErrNone;

    protected SAXParser m_saxParser = null;
    protected XMLReader m_parser = null;
    protected MSZipFile m_zip = null;
    /**
     * SAX may split one text node over several characters calls, so the pieces are concatenated.
     */
    protected void addToValue( char[] buf, int offset, int len )
    {
        String tmpValue = new String( buf, offset, len );
        if( m_value != null ) {
            m_value = m_value.concat( tmpValue );
        } else {
            m_value = new String( tmpValue );
        }
    }

    protected TagElement getLastTag()
    {
        TagElement ret = null;
        int count = m_tags.size();
        int pos = count - 1;
        if (pos >= 0)
            ret = m_tags.get(pos);
        return ret;
    }

    /**
     * The end is start plus range, capped at 10000; a zero or negative range leaves the end not
     * above the start, which MSZipFile.updateProgress treats as nothing to report. Example: start
     * 9500 and range 1000 give end 10000.
     */
    public void setRange (int range) {
        // set zero range
        if (range <= 0){
            m_pEnd = m_pStart;
        }
        m_pEnd = m_pStart + range;
        if (m_pEnd > 10000)
            m_pEnd = 10000;
    }

    // zip progress handler interface
    @Override
    public int getProgress() {
        // Progress values live in the parent; without one, reads give 0 and setProgress does
        // nothing.
        int nRes = 0;
        if (m_parent != null)
            nRes = m_parent.get().getProgress();
        return nRes;
    }

    @Override
    public void setProgress(int value) {
        if (m_parent != null) {
            m_parent.get().setProgress(value);
        }
    }

    @Override
    public int getRangeStart() {
        return m_pStart;
    }

    @Override
    public int getRangeEnd() {
        return m_pEnd;
    }

    /**
     * Returns false when openZipEntry fails, as it does in this base class, when the parser cannot
     * be built, on a read or parse exception, or when a callback recorded an error.
     */
    public boolean parse( MSZipFile zip )
    {
        m_value = null;
        m_addValue = false;
        m_bEnd = false;
        m_err = EParseErr.ErrNone;
        boolean bRes = false;
        m_zip = zip;

        if( openZipEntry() ) {
            // pushName stores names through m_hash, so it has to exist before the parser starts
            // calling back.
            m_hash = new XlsxTagNameHash();
            m_hash.init();

            javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
            // The handlers match local names and namespace URIs (xdr:twoCellAnchor, c:chart).
            factory.setNamespaceAware( true );
            try {
                m_saxParser = factory.newSAXParser();
            }
            catch( javax.xml.parsers.ParserConfigurationException e )
            {
                e.printStackTrace();
                return false;
            }
            catch( org.xml.sax.SAXException e )
            {
                e.printStackTrace();
                return false;
            }

            try {
                m_parser = m_saxParser.getXMLReader();
            }
            catch( org.xml.sax.SAXException e )
            {
                e.printStackTrace();
                return false;
            }

            // document parts never need external entities
            try {
                // With external entities off, the parser does not fetch files or URLs named in the
                // part; a parser without these features is used as it is.
                m_parser.setFeature( "http://xml.org/sax/features/external-general-entities", false );
                m_parser.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            }
            catch( org.xml.sax.SAXException e )
            {
                // parser does not support these features
            }
            m_parser.setContentHandler( this );

            // set progress handler
            m_zip.setProgressHandler(this);

            // The parser reads entry bytes through MSZipFile's InputStream methods, so array reads
            // report progress into this handler's range.
            org.xml.sax.InputSource source = new org.xml.sax.InputSource( m_zip );
            try {
                m_parser.parse( source );
            } catch ( java.io.IOException e) {
                e.printStackTrace();
                m_zip.closeStream();
                m_zip.setProgressHandler(null);
                return false;
            } catch( org.xml.sax.SAXException e ) {
                e.printStackTrace();
                return false;
            }

            // Closing and clearing the handler leaves the zip ready for the next part and stops it
            // calling back into this handler.
            m_zip.closeStream();

            // set progress handler
            m_zip.setProgressHandler(null);

            if( m_err == EParseErr.ErrNone )
                bRes = true;
        }

        return bRes;
    }

    /**
     * Returns false when the stack is already empty.
     */
    protected boolean popName() {
        boolean bRes = false;
        int count = m_tags.size();
        int pos = count - 1;
        if( pos >= 0 ) {
            m_tags.remove( pos );
            bRes = true;
        }

        return bRes;
    }

    protected void pushName( String tag )
    {
        TagElement newTag = null;
        if( tag != null ) {
            newTag = m_hash.save( tag );
            m_tags.add( newTag );
        }
    }

    /**
     * Hook for subclasses to open their part on m_zip; this base returns false, so parse on a
     * plain XlsxBaseHandler returns false without parsing.
     */
    protected boolean openZipEntry() {
        return false;
    }

    protected void resetValue() {
        m_value = null;
    }

    // ------------------------------------------------------------------------
    // SAX handlers
    // ------------------------------------------------------------------------
    protected boolean HandleElementStart (String namespaceURI, String localName, Attributes atts )
    {
        // Default hooks accept every element; a subclass returning false makes startElement or
        // endElement record EBadTag while parsing goes on.
        return true;
    }

    protected boolean HandleElementEnd (String namespaceURI, String localName)
    {
        return true;
    }

    // parent set for recalculate range
    protected WeakReference<XlsxParser> m_parent = null;
    /**
     * Start of this handler's slice of the overall progress scale, whose top is 10000.
     */
    protected int m_pStart = 0;
    protected int m_pEnd = 0;

    protected XlsxTagNameHash m_hash = null;

    /**
     * Keeps the current range width but moves its start to the parent's present progress. Example:
     * start 0, end 500 and parent progress 3000 give start 3000, end 3500.
     */
    public void setParent (XlsxParser parser) {
        m_parent = new WeakReference<XlsxParser>(parser);
        if (m_parent != null) {
            int range = m_pEnd - m_pStart;
            m_pStart = m_parent.get().getProgress();
            setRange(range);
        }
    }

    // ------------------------------------------------------------------------
    // SAX handlers
    // ------------------------------------------------------------------------
    @Override
    public void endDocument() throws SAXException
    {
        m_bEnd = true;
    }

    @Override
    public void startElement(String str, String str1, String string2, Attributes atts) throws SAXException
    {
        // Without namespace processing the local name can be empty, so the qualified name is used;
        // the name is pushed before the hook so getLastTag inside the hook returns this element.
        String name = str1;
        if( name == null || name.length() == 0 )
            name = string2;
        pushName( name );
        if( !HandleElementStart(str, name, atts ) ) {
            m_err = EParseErr.EBadTag;
        }
    }

    @Override
    public void endElement( String str, String str1, String string2 ) throws SAXException
    {
        String name = str1;
        if( name == null || name.length() == 0 )
            name = string2;
        TagElement tag = getLastTag();
        // A mismatched end tag records EBadXml and leaves the stack as it is; a matching one calls
        // the hook before popping, so the hook still sees its own element on top.
        if( tag != null && tag.sameAs( name ) ) {
            if( !HandleElementEnd(str, name ) ) {
                m_err = EParseErr.EBadTag;
            }

            popName();
        } else {
            m_err = EParseErr.EBadXml;
        }
    }

    @Override
    public void characters(char[] values, int start, int length) throws SAXException
    {
        if( m_addValue ) {
            addToValue( values, start, length );
        }
    }

    @Override
    public void startPrefixMapping(String str, String str1) throws SAXException
    {

    }

    @Override
    public void endPrefixMapping(String str) throws SAXException
    {

    }

    @Override
    public void ignorableWhitespace(char[] values, int start, int length) throws SAXException
    {

    }

    @Override
    public void setDocumentLocator(Locator locator)
    {

    }

    @Override
    public void processingInstruction(String str, String str1) throws SAXException
    {

    }

    @Override
    public void skippedEntity(String str) throws SAXException
    {

    }

    @Override
    public void startDocument() throws SAXException
    {

    }
}
