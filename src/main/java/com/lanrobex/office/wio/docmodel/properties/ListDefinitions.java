/*
 * Builds ready-made list definitions for the list types numbered 0 to 11. createList picks a
 * builder, and each builder makes a new ListProperties with MultiLevelType 1 for multilevel or 0
 * for single level. It then fills all nine levels Lvl0 to Lvl8, each through getLevelProps, which
 * wraps the level's settings and a paragraph indent in an LvlDefinitionProperty.
 * ListProperties.DEFAULTS is built here from MULTILEVEL_DEFAULT, so any change to that builder
 * changes the default list.
 */
package com.lanrobex.office.wio.docmodel.properties;

import com.lanrobex.office.util.UnitConverter;

public class ListDefinitions
{

	// List types accepted by createList
	public static final int DECIMAL = 0;
	public static final int BULLET = 1;
	public static final int UPPER_CASE_LETTER = 2;
	public static final int LOWER_CASE_LETTER = 3;
	public static final int UPPER_CASE_ROMAN = 4;
	public static final int LOWER_CASE_ROMAN = 5;
	public static final int DECIMAL_WITH_PARENTHESIS = 6;
	public static final int LOWER_CASE_LETTER_WITH_PARENTHESIS = 7;
	public static final int MULTILEVEL_DEFAULT = 8;
	public static final int MULTILEVEL_DECIMAL = 9;
	public static final int WHITE_BULLET = 10;
	public static final int SQUARE_BULLET = 11;

	/**
	 * Every call returns freshly built objects, so a caller can change the result without touching
	 * other lists. Bullet types share format 23 and differ only in their level 0 character. The
	 * Roman types pass suffix 2, which moves all levels right by 18 points.
	 */
	static public ListProperties createList(int listType)
	{
		switch (listType)
		{
		case DECIMAL:
			return createSingleLevelList(0, 0, 0, "%1.");
		case BULLET:
			return createSingleLevelBulletList(23, 0, 0, "\u2022");
		case UPPER_CASE_LETTER:
			return createSingleLevelList(3, 0, 0, "%1.");
		case LOWER_CASE_LETTER:
			return createSingleLevelList(4, 0, 0, "%1.");
		case UPPER_CASE_ROMAN:
			return createSingleLevelList(1, 2, 0, "%1.");
		case LOWER_CASE_ROMAN:
			return createSingleLevelList(2, 2, 0, "%1.");
		case DECIMAL_WITH_PARENTHESIS:
			return createSingleLevelList(0, 0, 0, "%1)");
		case LOWER_CASE_LETTER_WITH_PARENTHESIS:
			return createSingleLevelList(4, 0, 0, "%1)");
		case MULTILEVEL_DEFAULT:
			return createMultiLevelDefaultList();
		case MULTILEVEL_DECIMAL:
			return createMultiLevelDecimalList();
		case WHITE_BULLET:
			return createSingleLevelBulletList(23, 0, 0, "\u25E6");
		case SQUARE_BULLET:
			return createSingleLevelBulletList(23, 0, 0, "\u25AA");
		/* No specific type given ; take multi level default list */
		default:
			// An unknown or negative type falls back to the multilevel default instead of failing.
			return createMultiLevelDefaultList();
		}
	}

	/**
	 * Each level's format string repeats the placeholders of every outer level, so level 2 uses
	 * %1.%2.%3.; all levels use format 0 and suffix 0, which gives an indent offset of 0.
	 */
	private static ListProperties createMultiLevelDecimalList()
	{
		ListProperties props = new ListProperties();
		props.setProperty(ListProperties.MultiLevelType, IntProperty
				.create(1));

		props.setProperty(ListProperties.Lvl0, new LvlDefinitionProperty(
				getLevelProps(0, 0, 0, 0, 0,
						"%1.")));
		props.setProperty(ListProperties.Lvl1, new LvlDefinitionProperty(
				getLevelProps(1, 0, 0, 0, 0,
						"%1.%2.")));
		props.setProperty(ListProperties.Lvl2, new LvlDefinitionProperty(
				getLevelProps(2, 0, 0, 0, 0,
						"%1.%2.%3.")));
		props.setProperty(ListProperties.Lvl3, new LvlDefinitionProperty(
				getLevelProps(3, 0, 0, 0, 0,
						"%1.%2.%3.%4.")));
		props.setProperty(ListProperties.Lvl4, new LvlDefinitionProperty(
				getLevelProps(4, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.")));
		props.setProperty(ListProperties.Lvl5, new LvlDefinitionProperty(
				getLevelProps(5, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.")));
		props.setProperty(ListProperties.Lvl6, new LvlDefinitionProperty(
				getLevelProps(6, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.%7.")));
		props.setProperty(ListProperties.Lvl7, new LvlDefinitionProperty(
				getLevelProps(7, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.%7.%8.")));
		props.setProperty(ListProperties.Lvl8, new LvlDefinitionProperty(
				getLevelProps(8, 0, 0, 0, 0,
						"%1.%2.%3.%4.%5.%6.%7.%8.%9.")));

		return props;
	}

	/**
	 * Levels cycle through formats 0, 4 and 2, the codes createList uses for DECIMAL,
	 * LOWER_CASE_LETTER and LOWER_CASE_ROMAN. Each format string shows only its own level number:
	 * levels 0 to 2 use a closing parenthesis, levels 3 to 5 use parentheses on both sides, and
	 * levels 6 to 8 use a period.
	 */
	private static ListProperties createMultiLevelDefaultList()
	{
		ListProperties props = new ListProperties();
		props.setProperty(ListProperties.MultiLevelType, IntProperty
				.create(1));

		props.setProperty(ListProperties.Lvl0, new LvlDefinitionProperty(
				getLevelProps(0, 0, 0, 0, 0,
						"%1)")));
		props
				.setProperty(ListProperties.Lvl1, new LvlDefinitionProperty(
						getLevelProps(1, 4,
								0, 0, 0, "%2)")));
		props.setProperty(ListProperties.Lvl2, new LvlDefinitionProperty(
				getLevelProps(2, 2,
						2, 0, 0, "%3)")));
		props
				.setProperty(ListProperties.Lvl3, new LvlDefinitionProperty(
						getLevelProps(3, 0,
								0, 0, 0, "(%4)")));
		props
				.setProperty(ListProperties.Lvl4, new LvlDefinitionProperty(
						getLevelProps(4, 4,
								0, 0, 0, "(%5)")));
		props.setProperty(ListProperties.Lvl5, new LvlDefinitionProperty(
				getLevelProps(5, 2,
						2, 0, 0, "(%6)")));
		props
				.setProperty(ListProperties.Lvl6, new LvlDefinitionProperty(
						getLevelProps(6, 0,
								0, 0, 0, "%7.")));
		props
				.setProperty(ListProperties.Lvl7, new LvlDefinitionProperty(
						getLevelProps(7, 4,
								0, 0, 0, "%8.")));
		props.setProperty(ListProperties.Lvl8, new LvlDefinitionProperty(
				getLevelProps(8, 2,
						2, 0, 0, "%9.")));

		return props;
	}

	/**
	 * Only level 0 uses the caller's format, suffix, start number and character; levels 1 to 8 are
	 * fixed bullets.
	 */
	private static ListProperties createSingleLevelBulletList(int numberingFormat,
			int suffix, int startNumber, String bulletCharacter)
	{
		ListProperties props = new ListProperties();
		props.setProperty(ListProperties.MultiLevelType, IntProperty
				.create(0));

		int indentWidthPoints;

		// a non-zero setting shifts every level by an extra 18 points
		if (suffix != 0)
		{
			indentWidthPoints = 18;
		}
		else
		{
			indentWidthPoints = 0;
		}

		props
				.setProperty(ListProperties.Lvl0, new LvlDefinitionProperty(
						getLevelProps(0, numberingFormat, suffix, startNumber,
								indentWidthPoints, bulletCharacter)));
		// Levels 1 to 8 rotate through the characters that createList uses for WHITE_BULLET,
		// SQUARE_BULLET and BULLET. Their own suffix values of 0 or 2 do not change the indent,
		// which depends only on the level 0 suffix.
		props.setProperty(ListProperties.Lvl1, new LvlDefinitionProperty(
				getLevelProps(1, 23, 0,
						0, indentWidthPoints, "\u25E6")));
		props.setProperty(ListProperties.Lvl2, new LvlDefinitionProperty(
				getLevelProps(2, 23, 2,
						0, indentWidthPoints, "\u25AA")));
		props.setProperty(ListProperties.Lvl3, new LvlDefinitionProperty(
				getLevelProps(3, 23, 0,
						0, indentWidthPoints, "\u2022")));
		props.setProperty(ListProperties.Lvl4, new LvlDefinitionProperty(
				getLevelProps(4, 23, 0,
						0, indentWidthPoints, "\u25E6")));
		props.setProperty(ListProperties.Lvl5, new LvlDefinitionProperty(
				getLevelProps(5, 23, 2,
						0, indentWidthPoints, "\u25AA")));
		props.setProperty(ListProperties.Lvl6, new LvlDefinitionProperty(
				getLevelProps(6, 23, 0,
						0, indentWidthPoints, "\u2022")));
		props.setProperty(ListProperties.Lvl7, new LvlDefinitionProperty(
				getLevelProps(7, 23, 0,
						0, indentWidthPoints, "\u25E6")));
		props.setProperty(ListProperties.Lvl8, new LvlDefinitionProperty(
				getLevelProps(8, 23, 2,
						0, indentWidthPoints, "\u25AA")));

		return props;
	}

	/**
	 * This has the same shape as the bullet builder, but levels 1 to 8 are numbered. They cycle
	 * formats 4, 2 and 0, and each shows only its own level placeholder followed by a period.
	 */
	private static ListProperties createSingleLevelList(int numberingFormat,
			int suffix, int startNumber, String formatString)
	{
		ListProperties props = new ListProperties();
		props.setProperty(ListProperties.MultiLevelType, IntProperty
				.create(0));
		int indentWidthPoints;

		// a non-zero setting shifts every level by an extra 18 points
		if (suffix != 0)
		{
			indentWidthPoints = 18;
		}
		else
		{
			indentWidthPoints = 0;
		}

		// For example, UPPER_CASE_ROMAN gives suffix 2 and an indent offset of 18, so level 0
		// starts at 18 + 18 = 36 points and level 8 starts at 18 + 162 = 180 points.
		props.setProperty(ListProperties.Lvl0, new LvlDefinitionProperty(
				getLevelProps(0, numberingFormat, suffix, startNumber,
						indentWidthPoints, formatString)));
		props.setProperty(ListProperties.Lvl1, new LvlDefinitionProperty(
				getLevelProps(1, 4, 0,
						0, indentWidthPoints, "%2.")));
		props.setProperty(ListProperties.Lvl2, new LvlDefinitionProperty(
				getLevelProps(2, 2, 2,
						0, indentWidthPoints, "%3.")));
		props.setProperty(ListProperties.Lvl3, new LvlDefinitionProperty(
				getLevelProps(3, 0, 0,
						0, indentWidthPoints, "%4.")));
		props.setProperty(ListProperties.Lvl4, new LvlDefinitionProperty(
				getLevelProps(4, 4, 0,
						0, indentWidthPoints, "%5.")));
		props.setProperty(ListProperties.Lvl5, new LvlDefinitionProperty(
				getLevelProps(5, 2, 2,
						0, indentWidthPoints, "%6.")));
		props.setProperty(ListProperties.Lvl6, new LvlDefinitionProperty(
				getLevelProps(6, 0, 0,
						0, indentWidthPoints, "%7.")));
		props.setProperty(ListProperties.Lvl7, new LvlDefinitionProperty(
				getLevelProps(7, 4, 0,
						0, indentWidthPoints, "%8.")));
		props.setProperty(ListProperties.Lvl8, new LvlDefinitionProperty(
				getLevelProps(8, 2, 2,
						0, indentWidthPoints, "%9.")));

		return props;
	}

	/**
	 * The level settings are stored under the numeric ids 900 to 909 of LvlProperties, and the
	 * indent is stored as a ParagraphProperties inside a ContainerProperty under id 909.
	 */
	private static LvlProperties getLevelProps(int index, int numberingFormat,
			int suffix, int startNumber, int listStyleIndent,
			String formatString)
	{
		LvlProperties props = new LvlProperties();
		props.setProperty(900, IntProperty.create(1));
		props.setProperty(902, IntProperty
				.create(numberingFormat));
		props.setProperty(903, IntProperty
				.create(0));
		props.setProperty(905, BooleanProperty.FALSE);
		props.setProperty(906, IntProperty.create(startNumber));
		props.setProperty(908, IntProperty.create(suffix));

		// Every caller in this class passes a non-null string; a null would leave id 907 unset
		// rather than storing an empty value.
		if (formatString != null)
		{
			props.setProperty(907, new StringProperty(
					formatString));
		}

		ParagraphProperties p = new ParagraphProperties();

		int indentIncrement = 18;
		// The left margin grows by 18 points per level on top of listStyleIndent. For example,
		// index 2 with an offset of 0 gives (2 + 1) * 18 = 54 points, which is then converted to
		// twips.
		int marginLeft = UnitConverter
				.PointsToTwips(listStyleIndent + (index + 1) * indentIncrement);
		// A fixed negative indent of 18 points pulls the first line back by one step, so the
		// number or bullet sits 18 points to the left of the text.
		int textIndent = UnitConverter.PointsToTwips(-indentIncrement);
		p.setProperty(200, IntProperty
				.create(marginLeft));
		p.setProperty(202, IntProperty
				.create(textIndent));

		props.setProperty(909,
				new ContainerProperty(p));

		return props;
	}
}
