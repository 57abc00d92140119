/*
 * Builds list property sets and the list reference of a paragraph, and renders a list item's label
 * from its level counters. getListItemText takes either the numbering text pattern or the current
 * level's format, and formats each counter through makeLevelString, which picks letter, roman,
 * Chinese or decimal formatting.
 */
package com.lanrobex.office.wio.util;

import com.lanrobex.office.SymbolFontsMappins;
import com.lanrobex.office.wio.docmodel.IWordDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.ListPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphPropertiesGetter;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

public class ListUtils {

    /**
     * Creates a list instance that points at an abstract list definition; getAbstractListId reads
     * the same property 800 back.
     */
    public static ElementProperties createListFromAbstract(int abstractListId) {
        HashMapElementProperties props = new ListProperties();

        // 800: abstract list id
        props.setProperty(800,
            IntProperty.create(abstractListId));

        return props;
    }

    /**
     * Resolves a list id to its abstract definition id, and returns the list id itself when the
     * list has no property 800; the document must return list properties for listId.
     */
    public static int getAbstractListId(IWordDocument document, int listId) {
        IntProperty prop = (IntProperty) document.getListProperties(listId).getProperty(
            800);

        if (prop == null) {
            return listId;
        }

        return prop.getValue();
    }

    /**
     * counters holds one counter per level, from level 0 up to the paragraph's own level, so it
     * must not be empty; a paragraph without list properties gets a single space as its label.
     */
    public static String getListItemText(IWordDocument document, int[] counters, ParagraphPropertiesGetter pProps) {
        ListPropertiesGetter listProps = pProps.getListProps();

        if (listProps == null) {
            return " ";
        }

        int format = listProps.getNumberingFormat();
        StringProperty textProp = listProps.getNumberingText();
        String text;
        int lastLevel = counters.length - 1;
        if (textProp != null) {
            // Format 23 is a bullet, so its text is a symbol character that is mapped through the
            // list's font instead of having placeholders filled.
            if (format == 23){
            	String fontName = listProps.getFontName();
                text = SymbolFontsMappins.convertString(textProp.getValue(), fontName);
            } else {
                text = textProp.getValue();

                // Placeholders %1 to %9 name levels 0 to 8; for example the pattern %1.%2. with
                // counters {2, 3} and decimal formats gives 2.3., and placeholders for levels
                // deeper than the current one become empty.
                for (int i = 0; i <= 8; ++i) {
                    String pattern = "%" + Integer.toString(i + 1);

                    if (text.contains(pattern)) {
                        String replacement;

                        if (i < lastLevel) {
                            int levelFormat = listProps.getNumberingFormat(i);
                            replacement = makeLevelString(counters[i], levelFormat);
                        } else {
                            if (i == lastLevel) {
                                replacement = makeLevelString(counters[i],
                                        format);
                            } else {
                                replacement = "";
                            }
                        }

                        // The patterns contain no regular expression metacharacters, so replaceAll
                        // replaces every occurrence literally.
                        text = text.replaceAll(pattern, replacement);
                    }
                }
            }
        } else {
            // Without a text pattern the label is just the current level's counter.
            text = makeLevelString(counters[lastLevel], format);
        }

        return text;
    }

    /**
     * Format codes not listed fall back to decimal digits.
     */
    private static String makeLevelString(int num, int format) {
        String text;

        switch (format) {
            case 3 : // upper-case letters
                text = numToUpperLetter(num);

                break;

            case 4 : // lower-case letters
                text = numToLowerLetter(num);

                break;

            case 2 : // lower-case roman
                text = RomanNumerals.numToRoman(num);

                break;

            case 1 : // upper-case roman
                text = RomanNumerals.numToRoman(num).toUpperCase();

                break;
            case 37 : // Chinese counting
            case 39 :
            	text = IntToSmallChineseNumber.toChinese(num);
            	break;
            	
            case 23: // bullet
            	text = "\ufffd";
            	break;
            default :
                text = Integer.toString(num);
        }

        return text;
    }

    /**
     * Counts in bijective base 26: 1 is a, 26 is z, 27 is aa, 52 is az and 702 is zz; values below
     * 1 are treated as 1.
     */
    private static String numToLowerLetter(int num) {
        if (num < 1) {
            num = 1;
        }

        --num;

        if (num >= 26) {
            StringBuilder sb = new StringBuilder();

            for (;;) {
                char ch = (char) ('a' + (num % 26));

                sb.insert(0, ch);
                num /= 26;
                // Decrementing after each division makes the digits run from 1 to 26 instead of 0
                // to 25; for 27, num starts at 26 and gives a, then 1 becomes 0 and gives a, then
                // -1 stops the loop, so the result is aa.
                --num;

                if (num < 0) {
                    break;
                }
            }

            return sb.toString();
        } else {
            return Character.toString((char) ('a' + num));
        }
    }

    /**
     * Same scheme as numToLowerLetter, using capital letters.
     */
    private static String numToUpperLetter(int num) {
        if (num < 1) {
            num = 1;
        }

        --num;

        if (num >= 26) {
            StringBuilder sb = new StringBuilder();

            for (;;) {
                char ch = (char) ('A' + (num % 26));

                sb.insert(0, ch);
                num /= 26;
                --num;

                if (num < 0) {
                    break;
                }
            }

            return sb.toString();
        } else {
            return Character.toString((char) ('A' + num));
        }
    }

    public static ParagraphProperties makeParagraphProperties(int listId, int listLevel) {
        ParagraphProperties props = new ParagraphProperties();

        // 209: list id, 210: list level
        props.setProperty(209,
            IntProperty.create(listId));

        // A negative level leaves the level property unset.
        if (listLevel >= 0) {
            props.setProperty(210,
                IntProperty.create(listLevel));
        }

        return props;
    }
}
