/*
 * Holds the data of one chart series: a name, three cell ranges (name, category and value), sparse
 * lists of per-point values and colors, and line and area color settings. addValue and addColor
 * pad their list with undefined placeholders up to the requested index, then append or overwrite
 * that entry. The getters read those lists back and return 0 for anything missing. Point counts
 * come from a valid range as rows times columns; the category count falls back to the value count,
 * and the value count falls back to the literal list size. setColor and setAreaColor clear the
 * matching auto-color flag.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress;

import java.util.ArrayList;

public class HSSFChart2Seies {

	public HSSFChart2Seies() {
	}

	public void addColor(int index, int color) {
		int i;
		if(index >= 0 && m_colors == null)
			m_colors = new ArrayList<HSSFChartPointColor>(); 
		for(i = m_colors.size(); i < index; i++)
		{
			HSSFChartPointColor np = new HSSFChartPointColor();
			m_colors.add(np);
		}
		// After padding, i is the old list size if that was already beyond index, or exactly index
		// otherwise. Example: with 2 entries, index 4 pads slots 2 and 3 and appends a defined
		// entry at 4. With 5 entries, index 1 leaves the size alone and overwrites slot 1.
		if(i != index)
		{
			if(index < i)
			{
				HSSFChartPointColor np = m_colors.get(index);
				np.color = color;
				np.defined = true;
			}
		}
		else
		{
			HSSFChartPointColor np = new HSSFChartPointColor();
			np.color = color;
			np.defined = true;
			m_colors.add(np);
		}
	}

	/**
	 * Follows the same padding and overwrite rules as addColor, so skipped indices hold undefined
	 * 0.0 placeholders.
	 */
	public void addValue(int index, double d)
	{
		int i;
		if(index >= 0 && m_values == null)
			m_values = new ArrayList<HSSFChartValue>();
		for(i = m_values.size(); i < index; i++)
		{
			HSSFChartValue np = new HSSFChartValue();
			m_values.add(np);
		}
		if(i != index)
		{
			if(index < i)
			{
				HSSFChartValue np = m_values.get(index);
				np.value = d;
				np.defined = true;
			}
		}
		else
		{
			HSSFChartValue np = new HSSFChartValue();
			np.value = d;
			np.defined = true;
			m_values.add(np);
		}
	}
	
	public HSSFChart2Range getCategoryRange()
	{
		return m_categoryRange;
	}
	
	public CellRangeAddress getCategoryRangeCRA()
	{
		if (m_categoryRange != null) {
			if (m_categoryRange.isValidate())
				return m_categoryRange.cellRangeAddress();
		}
		return null;
	}

	public int getAreaColor()
	{
		return m_areaColor;
	}

	public int getAreaColorIndex()
	{
		return m_areaIndex;
	}

	public int getCatBottomCell()
	{
		return m_categoryRange.m_bottomCell;
	}

	public int getCatLeftCell()
	{
		return m_categoryRange.m_leftCell;
	}

	/**
	 * Example: a valid category range with rows 2..5 and one column gives (5 - 2 + 1) * 1 = 4. An
	 * invalid range falls back to getValNum, so the category axis gets one slot per value.
	 */
	public int getCatNum()
	{
		if(m_categoryRange != null && m_categoryRange.isValidate())
			return (m_categoryRange.m_bottomCell - m_categoryRange.m_topCell + 1) * (m_categoryRange.m_rightCell - m_categoryRange.m_leftCell + 1);
		else
			return getValNum();
	}

	public int getCatRightCell()
	{
		return m_categoryRange.m_rightCell;
	}

	public int getCatSheet()
	{
		return m_categoryRange.m_sheet;
	}

	public int getCatTopCell()
	{
		return m_categoryRange.m_topCell;
	}

	public int getColor()
	{
		return m_lineColor;
	}

	/**
	 * Out-of-range slots and padding placeholders both give 0, not the placeholder's stored
	 * default color.
	 */
	public int getColor(int slot)
	{
		if(m_colors != null && slot >= 0 && slot < m_colors.size())
		{
			HSSFChartPointColor np = m_colors.get(slot);
			if(np.defined)
				return np.color;
			else
				return 0;
		} else
		{
			return 0;
		}
	}

	public int getColorsCount()
	{
		if(m_colors != null)
			return m_colors.size();
		else
			return 0;
	}

	/**
	 * With no valid value range this returns the literal value count, which is 0 if no value was
	 * ever added.
	 */
	public int getValNum()
	{
		// A valid range with rows 0..3 and columns 1..2 counts 4 * 2 = 8 cells, whatever m_values
		// holds.
		if(m_valueRange != null && m_valueRange.isValidate())
			return (m_valueRange.m_bottomCell - m_valueRange.m_topCell + 1) * (m_valueRange.m_rightCell - m_valueRange.m_leftCell + 1);
		else
			return getValuesNum();
	}
	
	/**
	 * Checks only for a null entry, not the defined flag, so a padding placeholder reads as its
	 * initial 0.0.
	 */
	public double getValue(int index)
	{
		if(m_values != null && index >= 0 && index < m_values.size())
		{
			HSSFChartValue np = m_values.get(index);
			if(np != null)
				return np.value;
			else
				return 0.0D;
		} else
		{
			return 0.0D;
		}
	}

	public int getValueBottomCell()
	{
		return m_valueRange.m_bottomCell;
	}

	public int getValueLeftCell()
	{
		return m_valueRange.m_leftCell;
	}

	public int getValueRightCell()
	{
		return m_valueRange.m_rightCell;
	}

	public int getValueSheet()
	{
		return m_valueRange.m_sheet;
	}

	public int getValueTopCell()
	{
		return m_valueRange.m_topCell;
	}
	
	public int getValuesNum()
	{
		if(m_values != null)
			return m_values.size();
		else
			return 0;
	}

	public boolean isAreaAutoColor()
	{
		return m_bareaAutoColor;
	}

	public boolean isAutoColor()
	{
		return m_bautoColor;
	}

	public boolean isCatValid()
	{
		return m_categoryRange.isValidate();
	}

	public boolean isMarked()
	{
		return m_bMarker;
	}

	public boolean isValueValid()
	{
		return m_valueRange.isValidate();
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public HSSFChart2Range getNameRange()
	{
		return m_nameRange;
	}

	public CellRangeAddress getNameRangeCRA()
	{
		if (m_nameRange != null) {
			if(m_nameRange.isValidate())
				return m_nameRange.cellRangeAddress();
		}
		return null;
	}
	
	public void setAreaColor(int color)
	{
		m_areaColor = color;
		m_bareaAutoColor = false;
	}

	public void setAreaColorIndex(int index)
	{
		m_areaIndex = index;
	}

	/**
	 * The three range setters pass the address to the HSSFChart2Range objects created with the
	 * series, so the field references themselves stay the same.
	 */
	public void setCategoryRange(CellRangeAddress cellrange)
	{
		m_categoryRange.setCellRange(cellrange);
	}

	public void setColor(int i)
	{
		m_lineColor = i;
		m_bautoColor = false;
	}

	public void setMarked(boolean aflag)
	{
		m_bMarker = aflag;
	}

	public void setName(String s)
	{
		// Stores a new String copy, or null when s is null.
		m_name = null;
		if(s != null)
			m_name = new String(s);
	}
	
	public void setNameRange(CellRangeAddress cellrange)
	{
		m_nameRange.setCellRange(cellrange);
	}

	public void setValueRange(CellRangeAddress cellrange)
	{
		m_valueRange.setCellRange(cellrange);
	}

	public HSSFChart2Range getValueRange()
	{
		return m_valueRange;
	}
	
	public CellRangeAddress getValueRangeCRA()
	{
		if (m_valueRange != null) {
			if(m_valueRange.isValidate())
				return m_valueRange.cellRangeAddress();
		}
		return null;
	}
	
	/**
	 * Both point lists stay null until the first add call, and the count and lookup getters treat
	 * null as empty.
	 */
	protected ArrayList<HSSFChartPointColor> m_colors = null;
	protected String m_name = null;
	protected HSSFChart2Range m_nameRange = new HSSFChart2Range();
	protected HSSFChart2Range m_categoryRange = new HSSFChart2Range();
	protected HSSFChart2Range m_valueRange = new HSSFChart2Range();
	protected ArrayList<HSSFChartValue> m_values = null;
	protected boolean m_bautoColor = true;
	protected boolean m_bareaAutoColor = true;
	protected boolean m_bMarker = false;
	protected int m_lineColor = 0xff000000;
	protected int m_areaColor = 0xff000000;
	protected int m_areaIndex = 0;

}
