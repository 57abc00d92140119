package com.lanrobex.office.wio.util;

import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

/**
 * Hyperlink field Formula parser
 *
 */
public class FormulaParser {
    /**
     * Token bounds are half-open: the token is _formula.substring(_tokenStart, _tokenEnd), with
     * any quotes excluded.
     */
    private int _tokenStart;       // start of the next token (parameter or switch)
    private int _tokenEnd;         // end of the token currently beeing parsed
    private String _formula;       // the current formula being parsed
    private int _pos;              // position within the _formula

    // reresents the `http://server/mysite/mydoc` URL of a HYPERLINK field
    private int _hyperlinkStart;
    /**
     * An end of 0 means no URL was found, because parse() resets it to 0 and the getters test for
     * <= 0.
     */
    private int _hyperlinkEnd;
    /**
     * Offsets of the \l argument in _formula; an end of 0 means no bookmark.
     */
    private int _fragmentStart;
    private int _fragmentEnd;

    /**
     * Converts the passed in hyperlink to a formula
     * 
     * @param url the hyperlink URL
     * @return HYPERLINK formula with switches
     */
    public static String urlToFormula(String url) {
        String QUOTE = "\"";
        int length = url.length();
        StringBuilder buffer = new StringBuilder(FieldProperties.HyperlinkFieldName.length() + url.length() + 10);
        buffer.append(FieldProperties.HyperlinkFieldName);

        char ch;
        for (int index = 0; index < length; ) {
            ch = url.charAt(index);

            switch (ch) {
                case '#' :  // anchors heralds \l switch

                    buffer.append(' ');
                    buffer.append('\\');
                    buffer.append('l');
                    index++;

                    break;

                case '"' :  // quoted URL
                    buffer.append(' ');

                    // A quoted run is copied with its opening quote until the closing quote or the
                    // end of the input. A closing quote is always added, so unterminated input
                    // still ends up balanced.
                    for ( ; ; ) {
                        buffer.append(ch);

                        if (++index >= length) {
                            break;
                        }

                        ch = url.charAt(index);

                        if (ch == '"') {
                            break;
                        }
                    }

                    buffer.append('"');
                    index++;
                    break;

                default :    // unquoted URL
                	if (Character.isWhitespace(ch))
                	{
                		index++;
                		break;
                	}

                	// A token starting with a backslash is copied unquoted, so it keeps reading as
                	// a switch such as \o.
                	boolean needToQuote = (ch != '\\');

                    buffer.append(' ');

                    if (needToQuote) {
                        buffer.append('"');
                    }

                    while (true) {
                        buffer.append(ch);

                        if (++index >= length) {
                            break;
                        }

                        ch = url.charAt(index);

                        if (ch == '#' || ch == '"' || Character.isWhitespace(ch)) {
                            break;
                        }
                    }

                    if (needToQuote) {
                        buffer.append(QUOTE);
                    }

                    break;
            }
        }

        return buffer.toString();
    }

    /**
     * Returns the <code>bookmarkName</code> of a HYPERLINK field
     * 
     * @return the <code>bookmarkName</code> of a HYPERLINK field
     */
    public String getBookmark() {
        // This tests the end and not the start, since a fragment at offset 0 can't follow the
        // HYPERLINK keyword.
        return _fragmentEnd <= 0 ? null
                                : _formula.substring(_fragmentStart, _fragmentEnd);
    }

    /**
     * Returns the URL argument (if any) of a HYPERLINK
     * field
     * 
     * @return the URL argument (if any) of a HYPERLINK
     *         field
     */
    public String getHyperlink() {
        return _hyperlinkEnd <= 0 ? null
                                  : _formula.substring(_hyperlinkStart, _hyperlinkEnd);
    }

    /**
     * Returns the full URL of a HYPERLINK field:
     * <code>document#bookmarkName</code>
     * 
     * @return the full URL of a HYPERLINK field:
     *         <code>document#bookmarkName</code>
     */
    public String getURL() {
        // Rejoins the URL and the bookmark with '#'; it returns "#bookmark" alone for a link
        // inside the document, and null when there is neither.
        String url = _hyperlinkEnd <= 0 ? null
                                       : _formula.substring(_hyperlinkStart,
                                                            _hyperlinkEnd);
        if (_fragmentEnd > 0) {
            String fragment = "#"
                + _formula.substring(_fragmentStart, _fragmentEnd);

            if (url != null) {
                url += fragment;
            } else {
                url = fragment;
            }
        }

        return url;
    }

    /**
     * Returns <code>true</code> if the field represent link to an external
     * document
     * 
     * @return <code>true</code> if the field represent link to an external
     *         document
     */
    public boolean isExternal() {
        return _hyperlinkEnd > 0;
    }

    /**
     * Reads one token starting at _pos into _tokenStart/_tokenEnd. An unquoted token ends at a
     * space, a quoted one at the next '"' or at the end of the string. _pos then moves one past
     * the separator, which may lie past the end; skipSpaces and the pos < length check handle
     * that.
     */
    private boolean nextToken() {
        // skip whitespace
        skipSpaces();

        String formula = _formula;
        int length = formula.length();
        int pos = _pos;

        if (pos < length) {
            char separator = ' ';
            _tokenStart = pos;

            char ch = formula.charAt(pos);

            if (ch == '"') {
                separator = '"';
                _tokenStart += 1;
            }

            // find the separator char
            pos += 1;

            while (true) {
                if (pos >= length) {
                    break;
                } else if (formula.charAt(pos) == separator) {
                    break;
                }

                pos += 1;
            }

            _tokenEnd = pos;

            // store the position right after the separator char
            _pos = pos + 1;

            return true;
        }

        return false;
    }

    /**
     * Parses the passed properties to find HYPERLINK field contents
     * 
     * @param props hyperlink field element properties
     */
    public void parse(ElementProperties props) {
        // 700: the field's formula string
        parse(props.getStringProperty(700, null));
    }

    /**
     * Parses the passed <code>HYPERLINK</code> formula string
     * 
     * @param formula HYPERLINK formula
     */
    public void parse(String formula) {
        // Both ends are reset first, so results from an earlier formula never leak into this one,
        // even for null input.
        _fragmentEnd = 0;
        _hyperlinkEnd = 0;
        _formula = formula;
        _pos = 0;

        if (formula == null) {
            return;
        }

        skipSpaces();

        int length = formula.length();

        if ((_pos >= length) || (formula.charAt(_pos) == '"')) {

            // a quoted first token cannot be the HYPERLINK keyword
            return;
        }

        if (!nextToken()) {

            // Nothing, not even HYPERLINK keyword
            return;
        } else {
            String name = formula.substring(_tokenStart, _tokenEnd);

            if (!name.equals(FieldProperties.HyperlinkFieldName)) {

                // this is not a HYPERLINK FLD
                return;
            }
        }

        // Stops once both a URL and a fragment are found; any later URL-like token would otherwise
        // overwrite the first.
        while ((_hyperlinkEnd <= 0) || (_fragmentEnd <= 0)) {
            if (!nextToken()) {
                break;
            }

            // A lone "\" or any token not starting with a backslash is taken as the URL. If there
            // are several, the last one before the loop exits is kept.
            if ((_tokenEnd <= (_tokenStart + 1))
                    || (formula.charAt(_tokenStart) != '\\')) {

                // this is not a switch, so it is the URL
                _hyperlinkStart = _tokenStart;
                _hyperlinkEnd = _tokenEnd;

                continue;
            }

            char switchChar = formula.charAt(_tokenStart + 1);

            switch (switchChar) {
            // Each switch consumes the following token as its argument, so that argument is never
            // taken for the URL.
            case 'o' :

                // skip the switch argument
                nextToken();

                break;
            case 't' :  // target switch, the next token defines target frame

                // we just ignore it
                nextToken();

                break;
            case 'l' :  // location switch, the next token is the fragment

                if (nextToken()) {
                    _fragmentStart = _tokenStart;
                    _fragmentEnd = _tokenEnd;
                }

                break;
            default :
                break;
            }
        }
    }

    private void skipSpaces() {
        String formula = _formula;
        int length = formula.length();
        int pos = _pos;

        while ((pos < length) && (formula.charAt(pos) == ' ')) {
            pos++;
        }

        _pos = pos;
    }
}
