/*
 * Serves one entry of a zip archive at a time as an InputStream, so an XML parser can read a part
 * straight from the package. load opens the archive and collects its entries into a name-ordered
 * list. openStream binary-searches that list for a path and opens the entry's stream, after which
 * read and skip pull bytes from it and advance a position counter. When a ProgressHandler is
 * attached, array reads report that position as a fraction of the entry size, mapped into the
 * handler's range.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MSZipFile extends java.io.InputStream
{
    public MSZipFile() {
    }

    // ------------------------------------------------------------------------
    // public part
    // ------------------------------------------------------------------------
    public void load(String path) throws IOException {
        closeStream();
        if (m_file != null) {
            try {
                m_file.close();
            } catch ( IOException e ) {}
        }
        m_DocName = path;
        m_file = new ZipFile(m_DocName);
        m_entries = new ArrayList<ZipEntry>();

        Enumeration enumerator = m_file.entries();
        while (enumerator.hasMoreElements()) {
            // An entry whose retrieval or insertion throws a RuntimeException is logged and
            // skipped, so the listing continues.
            try {
                ZipEntry entry = (ZipEntry) enumerator.nextElement();
                addEntry( entry );
            } catch( RuntimeException e ) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps m_entries ordered by String.compareTo on the raw name so findEntry can binary-search
     * it; the new entry goes in front of the first stored name that compares greater, or at the
     * end when none does. Null entries are ignored.
     */
    protected void addEntry( ZipEntry entry )
    {
        if( entry != null ) {
            int i = 0;
            int count = m_entries.size();
            if( count > 0 ) {
                boolean bAdded = false;
                String entryName = entry.getName();
                for( i = 0; i < count; i++ ) {
                    ZipEntry tmpEntry = m_entries.get( i );
                    String tmpName = tmpEntry.getName();
                    if( entryName.compareTo( tmpName ) < 0 ) {
                        m_entries.add( i + 1, m_entries.get( i ) );
                        m_entries.add( i, entry );
                        bAdded = true;
                        break;
                    }
                }
                if( !bAdded ) {
                    m_entries.add( count, entry );
                }
            } else {
                m_entries.add( entry );
            }
        }
    }

    /**
     * A successful close sets the size to 0, which turns off progress reporting until the next
     * openStream; a close failure drops the stream reference instead.
     */
    public void closeStream() {
        if( m_istream != null ) {
            try {
                m_istream.close();
                m_streamSize = 0;
            } catch (IOException e ) {
                m_istream = null;
            }
        }
    }

    /**
     * first and last move onto the probed index rather than past it, so the loop stops once they
     * are adjacent and both ends are then compared directly. Example with names a, b, c, d, e and
     * target e: probe 2 (c) sets first=2, probe 3 (d) sets first=3, the gap is 1 so the loop ends,
     * d misses and e at last matches. Returns null for a null name, an empty list or no match.
     */
    protected ZipEntry findEntry( String entryName )
    {
        ZipEntry entry = null;
        if( entryName != null ) {
            boolean bFound = false;
            int count = m_entries.size();
            if( count > 0 ) {
                int first = 0;
                int last = count - 1;
                for( ;; ) {
                    int current = ( first + last ) / 2;
                    ZipEntry tmpEntry = m_entries.get( current );
                    String tmpName = tmpEntry.getName();
                    // entry names may use backslashes as separators
                    if( tmpName.contains( "\\" ) )
                        tmpName = tmpName.replaceAll( "\\\\", "/" );
                    int res = entryName.compareTo( tmpName );
                    if( res < 0 ) {
                        last = current;
                    } else if( res > 0 ) {
                        first = current;
                    } else {
                        entry = tmpEntry;
                        bFound = true;
                        break;
                    }

                    if( last - first <= 1 )
                        break;
                }

                if( !bFound ) {
                    entry = m_entries.get( first );
                    String entryName1 = entry.getName();

                    if( entryName.compareTo( entryName1 ) == 0 ) {
                        bFound = true;
                    } else {
                        entry = m_entries.get( last );
                        if( entryName.compareTo( entry.getName() ) == 0 )
                            bFound = true;
                    }
                }

                if( !bFound )
                    entry = null;
            }
        }

        return entry;
    }

    /**
     * True only when the entry exists and its stream opens. The size comes from ZipEntry.getSize,
     * which is -1 when the archive does not record it; updateProgress then reports nothing because
     * it needs a positive size.
     */
    public boolean openStream( String path ) {
        closeStream();
        boolean bRes = false;

        ZipEntry entry = findEntry( path );
        if( entry != null ) {
            m_streamSize = entry.getSize();
            m_streamPos = 0;
            try {
                m_istream = m_file.getInputStream( entry );
                bRes = true;
            } catch ( IOException e ) {
                m_istream = null;
            }
        }

        return bRes;
    }

    // zip progress handler interface
    public interface ProgressHandler {
        void setProgress( int value);
        int getProgress ();
        int getRangeStart ();
        int getRangeEnd ();
    };

    public void setProgressHandler (ProgressHandler handler) {
        m_progressHandler = handler;
    }

    /**
     * Example: range 2000 to 3000, a 50000-byte entry and 25000 bytes read give 2000 +
     * 25000*1000/50000 = 2500, computed in long because m_streamPos is long. A value is only sent
     * when it exceeds the current progress, so reported progress never goes back.
     */
    protected void updateProgress () {
        if (m_progressHandler != null && m_streamSize > 0) {
            int pFirst = m_progressHandler.getRangeStart();
            int pLast =  m_progressHandler.getRangeEnd();
            // Progress is only pushed when the range start is below its end.
            if (pFirst < pLast) {
                int currentProgress = m_progressHandler.getProgress();
                int calculatedProgress = (int) (pFirst + m_streamPos * (pLast - pFirst) / m_streamSize);
                if (calculatedProgress > currentProgress) {

                    m_progressHandler.setProgress(calculatedProgress);
                }
            }
        }
    }

    @Override
    protected void finalize()
    {
        closeStream();
        try {
            m_file.close();
        } catch ( IOException e ) {}
    }

    // ------------------------------------------------------------------------
    // InputStream requests
    // ------------------------------------------------------------------------
    @Override
    public void mark( final int readlimit )
    {
        // InputStream.mark does nothing and markSupported reports false, so callers cannot rely on
        // mark and reset here.
        super.mark( readlimit );
    }

    @Override
    public boolean markSupported()
    {
        return false;
    }

    /**
     * Returns -1 with no open stream or on a read error, and adds one to the position after each
     * completed call, including one that returns -1 at the end. It does not update progress.
     * InputStream's inherited three-argument read is built on this method.
     */
    public int read () throws IOException
    {
        int res = -1;
        if( m_istream != null ) {
            try {
                res = m_istream.read();
                ++m_streamPos;
            } catch ( IOException e ) {
                res = -1;
            }
        }

        return res;
    }

    public int read( byte[] b ) throws IOException
    {
        // A null array gives -1 and an empty one gives 0 through read(b, len).
        int res = b != null ? read( b, b.length ) : -1;
        return res;
    }

    /**
     * Reads up to len bytes into the start of b; read errors are thrown, and an end-of-stream -1 is
     * also added to the position.
     */
    public int read( byte[] b, int len ) throws IOException
    {
        // Returns 0, not -1, when the array is null, len is not positive or no stream is open.
        int res = 0;
        if( b != null && len > 0 && m_istream != null ) {
            try {
                res = m_istream.read( b, 0, len );
                m_streamPos += res;
                updateProgress();
            } catch ( IOException e ) {
                throw e;
            }
        }

        return res;
    }

    @Override
    synchronized public void reset() throws IOException
    {
        super.reset();
    }

    @Override
    public long skip( long n ) throws IOException
    {
        // Skipped bytes count toward the position so progress stays in step; with no open stream 0
        // is returned.
        long nSkip = 0;
        if( m_istream != null ) {
            nSkip = m_istream.skip( n );
            m_streamPos += nSkip;
        }

        return nSkip;
    }

    protected String m_DocName;
    protected ZipFile m_file = null;
    protected InputStream m_istream = null;
    /**
     * Archive entries sorted by name for findEntry; rebuilt on each load.
     */
    protected ArrayList<ZipEntry> m_entries;
    protected ProgressHandler m_progressHandler = null;
    /**
     * Byte size of the open entry and the divisor in updateProgress; 0 after closeStream, -1 when
     * the archive gives no size.
     */
    protected long m_streamSize = 0;
    /**
     * Bytes consumed from the open entry; reset by openStream.
     */
    protected long m_streamPos = 0;
}
