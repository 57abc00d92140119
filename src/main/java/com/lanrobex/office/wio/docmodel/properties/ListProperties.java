package com.lanrobex.office.wio.docmodel.properties;

/**
 * Properties for Lists.
 */
public class ListProperties extends HashMapElementProperties 
{
	/**
	 * Key ids 800 to 812. Lvl0 to Lvl8 must stay consecutive because Lvl indexes them by level.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The hybrid multiLevel type.
	 */
	public static final int MultiLevelType = 801;

	/**
	 * The style link.
	 */
	public static final int StyleLink = 802;

	/**
	 * The numbering style link (w:numStyleLink).
	 */
	public static final int NumberingStyleLink = 803;

	/**
	 * List ID.
	 */
	public static final int AbsListId = 800;

	/**
	 * Level 0 properties.
	 */
	public static final int Lvl0 = 804;

	/**
	 * Level 1 properties.
	 */
	public static final int Lvl1 = 805;

	/**
	 * Level 2 properties.
	 */
	public static final int Lvl2 = 806;

	/**
	 * Level 3 properties.
	 */
	public static final int Lvl3 = 807;

	/**
	 * Level 4 properties.
	 */
	public static final int Lvl4 = 808;

	/**
	 * Level 5 properties.
	 */
	public static final int Lvl5 = 809;

	/**
	 * Level 6 properties.
	 */
	public static final int Lvl6 = 810;

	/**
	 * Level 7 properties.
	 */
	public static final int Lvl7 = 811;

	/**
	 * Level 8 properties.
	 */
	public static final int Lvl8 = 812;

	/**
	 * The default list properties.
	 */
	public static final ListProperties DEFAULTS = ListDefinitions
			.createList(ListDefinitions.MULTILEVEL_DEFAULT);

	/**
	 * List of Lvl0-8
	 */
	public static final int[] Lvl =
	{ Lvl0, Lvl1, Lvl2, Lvl3, Lvl4, Lvl5, Lvl6, Lvl7, Lvl8 };

	/**
	 * Registers the names of the list keys for toString output.
	 */
	static
	{
		PropertyNames.addFromClass(ListProperties.class);
	}
}
