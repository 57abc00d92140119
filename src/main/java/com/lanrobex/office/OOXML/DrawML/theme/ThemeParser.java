/*
 * Parses one DrawingML theme part from an OOXML zip archive. The constructor splits the part name
 * into folder and file name, loads that part's relationships through ThemeRels and registers the
 * theme namespaces. Parse later opens the part's stream and runs the base parser over it, with a
 * ThemeHandler wrapping the given theme as the root handler.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.IProgressBarInterface;
import com.lanrobex.office.OOXML.InterestingNameSpaces;
import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.OOXML.OOXMLZipParser;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;

public class ThemeParser extends OOXMLZipParser {

	protected ThemeHandler _themeHandler;

    protected static final InterestingNameSpaces _themeNameSpaces[] =
            {
                    new    InterestingNameSpaces("http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
                    new    InterestingNameSpaces("http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),
                    new    InterestingNameSpaces(null, 0)
            };
    
	protected String _streamName;
    protected ThemeRels _themeRels;
    protected String    _themePath;

    public ThemeParser(IZipFile zipFile, String streamName, DrawMLTheme theme) throws Exception {
        super(zipFile);
    	_streamName = streamName;
        _themeHandler = new ThemeHandler(theme);

        // The name is split at its last slash: "ppt/theme/theme1.xml" gives index 10, path
        // "ppt/theme/" and name "theme1.xml". With no slash, lastIndexOf returns -1, so the path
        // is empty and the name is the whole string.
        int themeIndex = streamName.lastIndexOf('/')+1;
        _themePath = streamName.substring(0, themeIndex);
        String themeName = streamName.substring(themeIndex);

        _themeRels = new ThemeRels(zipFile, _themePath, themeName);

        // We register the namespaces we need

        SetInterestingNameSpaces(ThemeParser._themeNameSpaces);
    }

    @Override
    public OOXMLNameSpace GetMainNameSpace() {
        // ID -1000 is the one that _themeNameSpaces assigns to the DrawingML main namespace.
        return GetNameSpaceByID(-1000);
    }

    public void Parse (IProgressBarInterface progress) throws Exception {
        super.Parse(getStream(), progress);
    }

    @Override
    public OOXMLTagHandler createBaseHandler() {
        return _themeHandler;
    }

	public InputStream getStream() throws Exception {
		return super.getZipInputStream(_streamName);
	}

}
