/*
 * Builds the built-in named styles of a word document on demand and registers them in the
 * document's Styles list, returning each new style's id or -1. createDefaultStyle picks a builder
 * by exact, case-sensitive style name. The getOrCreate methods first look for an existing default
 * or named style and call it only when that lookup gives -1. Styles that depend on others
 * (heading, plain text, hyperlink) fetch or create their base first. Paired styles then add
 * themselves, fetch or create their partner and link the two ids, so one request can add several
 * styles to the document.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.style.internal.DefaultParagraphFont;
import com.lanrobex.office.wio.docmodel.style.internal.Heading1;
import com.lanrobex.office.wio.docmodel.style.internal.Heading1Char;
import com.lanrobex.office.wio.docmodel.style.internal.Hyperlink;
import com.lanrobex.office.wio.docmodel.style.internal.NoList;
import com.lanrobex.office.wio.docmodel.style.internal.Normal;
import com.lanrobex.office.wio.docmodel.style.internal.NormalTable;
import com.lanrobex.office.wio.docmodel.style.internal.PlainText;
import com.lanrobex.office.wio.docmodel.style.internal.PlainTextChar;

public final class DefaultStylesCreator {

	private DefaultStylesCreator() {
	}
	
	/**
	 * Names are compared with equals, so case matters: "heading 1" matches but "Heading 1" falls
	 * through to -1, as does any name not listed. A null name throws NullPointerException from the
	 * first equals call.
	 */
	public static int createDefaultStyle( String styleName, IWordDocument doc ) {
				
		if ( styleName.equals( "Normal" ) ) {
			return createNormalStyle( doc );
		} else if ( styleName.equals( "Default Paragraph Font" ) ) {
			return createDefaultParagraphFont( doc );
		} else if ( styleName.equals( "heading 1" ) ) {
			return createHeading1Style( doc );
		} else if ( styleName.equals( "Heading 1 Char" ) ) {
			return createHeading1CharStyle( doc );
		} else if ( styleName.equals( "Plain Text" ) ) {
			return createPlainTextStyle( doc );
		} else if ( styleName.equals( "Plain Text Char" ) ) {
			return createPlainTextCharStyle( doc );
		} else if ( styleName.equals( "Hyperlink" ) ) {
			return createHyperlinkStyle( doc );
		} else if ( styleName.equals( "Normal Table" ) ) {
			return createNormalTableStyle( doc );
		} else if ( styleName.equals( "No List" ) ) {
			return createNoListStyle( doc );
		}
		
		return -1;
	}
	
	private static int createNormalStyle( IWordDocument doc ) {
		
		Normal normal = new Normal();
		return doc.getStyles().addStyle( normal );
	}
	
	private static int createDefaultParagraphFont( IWordDocument doc ) {
		
		DefaultParagraphFont pf = new DefaultParagraphFont();
		return doc.getStyles().addStyle(pf);
	}
	
	private static int createHeading1CharStyle( IWordDocument doc ) {
		
		// Heading 1 Char is built on the default span style, so that style is fetched or created
		// first and its id is passed to the constructor.
		int defaultFont = getOrCreateDefaultFontStyle( doc );
		
		Heading1Char h1Char = new Heading1Char( defaultFont );
		int charStyleID = doc.getStyles().addStyle( h1Char );
		// The character style is added before its paragraph partner is requested. When heading 1
		// is missing, creating it asks for Heading 1 Char by name in turn, and the entry added
		// above is there for that lookup to find.
		int h1 = getOrCreateStyle( Styles.HEADING1, doc );
		doc.getStyles().linkStyles( h1, charStyleID );
		return charStyleID;
	}
	
	private static int createHeading1Style( IWordDocument doc ) {
		
		// The heading takes the Normal paragraph style as its base, which is created first if the
		// document has no default paragraph style.
		int normal = getOrCreateNormalStyle( doc );
		
		Heading1 heading = new Heading1( normal );
		int h1StyleID = doc.getStyles().addStyle( heading );
		int h1Char = getOrCreateStyle( Styles.HEADING1CHAR, doc );
		doc.getStyles().linkStyles( h1StyleID, h1Char );
		return h1StyleID;
	}
	
	private static int createHyperlinkStyle( IWordDocument doc ) {
		
		int defFont = getOrCreateDefaultFontStyle( doc );
		// If no default span style exists and none could be created, no hyperlink style is added
		// and -1 is returned.
		if ( defFont != -1 ) {
		
			Hyperlink linkStyle = new Hyperlink( defFont );
			return doc.getStyles().addStyle( linkStyle );
		}
		
		return -1;
	}
	
	private static int createNoListStyle( IWordDocument doc ) {
		
		NoList noList = new NoList();
		return doc.getStyles().addStyle( noList );
	}
	
	private static int createNormalTableStyle( IWordDocument doc ) {
		
		NormalTable normalTable = new NormalTable();
		return doc.getStyles().addStyle( normalTable );
	}
	
	private static int createPlainTextCharStyle( IWordDocument doc ) {
		
		// plain text char style should be based on default font
		int defaultFont = getOrCreateDefaultFontStyle( doc );
		if ( defaultFont != -1 ) {
		
			PlainTextChar ptChar = new PlainTextChar( defaultFont, doc );
			int ptCharID = doc.getStyles().addStyle( ptChar );
			// Example: with no Plain Text style yet, this call creates it, and its own request for
			// Plain Text Char can find the entry added above. If the partner cannot be had, -1 is
			// returned while this character style stays in the list.
			int plainText = getOrCreateStyle( Styles.PLAIN_TEXT, doc );
			if ( plainText != -1 ) {
			
				doc.getStyles().linkStyles( ptCharID, plainText );
			} else {
			
				return -1;
			}
			return ptCharID;
		}
		
		return -1;
	}
	
	private static int createPlainTextStyle( IWordDocument doc ) {
		
		int normal = getOrCreateNormalStyle( doc );
			
		PlainText plainText = new PlainText( normal, doc );
		int plainTextID = doc.getStyles().addStyle( plainText );
		// Plain Text is added before its character partner is requested, as with the heading pair.
		// A -1 from that request makes this method return -1 while the Plain Text entry stays in
		// the list.
		int ptChar = getOrCreateStyle( "Plain Text Char", doc );
		if ( ptChar != -1 ) {
		
			doc.getStyles().linkStyles( plainTextID, ptChar );
		} else {
		
			return -1;
		}
		return plainTextID;
	}
	
	/**
	 * Returns the id Styles recorded for a span style flagged as default. Only if there is none
	 * does it create "Default Paragraph Font", and it yields -1 only when that creation does.
	 */
	public static int getOrCreateDefaultFontStyle( IWordDocument doc ) {
		
		int defFont = doc.getStyles().getDefaultSpanStyleId();
		if ( defFont == -1 )
			defFont = createDefaultStyle( "Default Paragraph Font", doc );
		
		if ( defFont != -1 ) {
			return defFont;
		}
		
		return -1;
	}
	
	/**
	 * Same lookup-then-create pattern for the default numbering style, falling back to "No List".
	 */
	public static int getOrCreateDefaultNumberingStyle( IWordDocument doc ) {
		
		int defNumStyle = doc.getStyles().getDefaultNumberingStyleId();
		if ( defNumStyle == -1 )
			defNumStyle = createDefaultStyle( "No List", doc );
		
		if ( defNumStyle != -1 ) {
			return defNumStyle;
		}
		
		return -1;
	}
	
	/**
	 * Same pattern for the default table style, falling back to "Normal Table".
	 */
	public static int getOrCreateDefaultTableStyle( IWordDocument doc ) {
		
		int defTableStyle = doc.getStyles().getDefaultTableStyleId();
		if ( defTableStyle == -1 )
			defTableStyle = createDefaultStyle( "Normal Table", doc );
		
		if ( defTableStyle != -1 ) {
			return defTableStyle;
		}
		
		return -1;
	}
	
	/**
	 * Same pattern for the default paragraph style, falling back to "Normal". The check uses the
	 * default id, not the name, so a style named Normal that is not flagged default does not stop
	 * another one from being added.
	 */
	public static int getOrCreateNormalStyle( IWordDocument doc ) {
		
		int normal = doc.getStyles().getDefaultParagraphStyleId();
		if ( normal == -1 )
			normal = createDefaultStyle( "Normal", doc );
		
		if ( normal != -1 ) {
			return normal;
		}
		
		return -1;
	}
	
	/**
	 * Looks the style up by name first and builds it only when absent. For a name that
	 * createDefaultStyle does not know, -1 comes back and nothing is added.
	 */
	public static int getOrCreateStyle( String styleName, IWordDocument doc ) {
		
		int id = doc.getStyles().getStyleID( styleName );
		if ( id == -1 )
			id = createDefaultStyle( styleName, doc );
		
		return id;
	}
}
