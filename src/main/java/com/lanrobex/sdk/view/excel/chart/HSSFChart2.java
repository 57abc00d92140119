/*
 * Collects the records and settings of one chart as a spreadsheet file is read, and writes
 * selected records back out to a stream. Callers add categories and series, and route per-series
 * settings through the current series, which addSeria, setSeriaIndex and addValueToSeries each
 * select. Text records accumulate in one list: NewTextRecordsRange marks where a group starts, and
 * getEndTextRecordsRange then assigns that group to the title, Y axis or X axis. Each write method
 * serializes a stored record into the caller's buffer from offset 0 and writes that many bytes. An
 * optional cache keeps a start and end position for the chart's byte span in the file.
 */
package com.lanrobex.sdk.view.excel.chart;

import com.lanrobex.sdk.view.poi.hssf.record.Record;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFClientAnchor;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;
import com.lanrobex.sdk.view.poi.hssf.util.CellRangeAddress;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class HSSFChart2 {

	public static final short LINE_CHART = 0;
	public static final short DROP_BAR = 1;
	public static final short BAR_3D = 2;
	public static final short PIE = 3;
	public static final short BAR = 4;
	public static final short AREA = 5;
	public static final short BAR_V = 6;

	/**
	 * Single records stored by the add methods; each stays null until set, and a null record makes
	 * its write method write nothing and return 0.
	 */
	protected Record _ShtRecord = null;
	protected Record _XCatSerRange = null;
	protected Record _YValRange = null;
	protected Record _axisPosRecord = null;
	ChartCache _cache = null;
	protected int _drawingGroup = -1;
	protected Record _drawingRecord = null;
	protected Record _drawingRecord2 = null;
	protected ArrayList<Record> _frameRecords = new ArrayList<Record>();
	protected int _shape1 = -1;
	protected int _shape2 = -1;
	protected ArrayList<Record> _textRecords = new ArrayList<Record>();
	/**
	 * Title, X and Y text ranges are inclusive index pairs into _textRecords; -1 means the range
	 * was never closed by getEndTextRecordsRange.
	 */
	protected int _titleEndOffset = -1;
	protected int _titleOffset = -1;
	/**
	 * Start index of the text group currently being collected, set by NewTextRecordsRange to the
	 * list size at that moment.
	 */
	protected int _trOffset = 0;
	protected int _xEndOffset = -1;
	protected int _xOffset = -1;
	protected int _yEndOffset = -1;
	protected int _yOffset = -1;
	protected boolean m_3D = false;
	protected int m_ChartBackColor = -1;
	protected int m_GridBackColor = 0xffe7e7e7;
	protected boolean m_GridBackColorSet = false;
	protected int m_LinesColor = 0xff000000;
	protected int m_TextColor = 0xff000000;
	protected int m_TitleColor = 0xff000000;
	protected int m_TitleFillColor = 0xffffffff;
	protected ArrayList<HSSFChartCat> m_arrCat = null;
	protected ArrayList<HSSFChart2Seies> m_arrSeries = null;
	protected boolean m_bTitleFillColorSet = false;
	/**
	 * Default chart bounds, replaced as a whole by setBounds.
	 */
	float m_chartBottom = 164.25f;
	float m_chartLeft = 0.0f;
	float m_chartRight = 310.5f;
	float m_chartTop = 0.0f;
	/**
	 * Current series; every setSeries* call and addColorToSeries goes to it and does nothing while
	 * it is null.
	 */
	protected HSSFChart2Seies m_seria = null;
	protected boolean m_stacked = false;
	protected boolean m_stacked100 = false;
	protected String m_title = new String("");
	protected String m_titleX = new String("");
	protected String m_titleY = new String("");
	protected short m_type = LINE_CHART;
	protected int m_xFormat = 0xffff;
	private HSSFClientAnchor anchor;
	protected boolean m_xls = true;
	protected int m_yFormat = 0xffff;

	public HSSFClientAnchor getAnchor() {
		return this.anchor;
	}

	public void setAnchor(HSSFClientAnchor anchor) {
		this.anchor = anchor;
	}

	// writes every record of the list except the last one
	private int writeRecordsToStream(ArrayList<Record> records,
			OutputStream stream, byte[] buffer)
			throws IOException {
		// Each record is serialized into the shared buffer at offset 0, so the buffer must be
		// large enough for the largest record written.
		int size = records.size();
		int result = 0;
		if (size <= 0)
			return result;
		for (int index = 0; index < size - 1; index++)
			stream.write(buffer, 0, records.get(index)
					.serialize(0, buffer));
		return result;
	}

	private int writeTextRecordsToStream(int start, int end,
			OutputStream stream, byte[] buffer)
			throws IOException {
		int result = 0;
		// A negative start means the range was never recorded, so nothing is written.
		if (start < 0)
			return result;
		int size = this._textRecords.size();
		if (size <= 0)
			return result;
		if (start >= size)
			return result;
		// The end index is inclusive, matching the size-1 value stored by getEndTextRecordsRange.
		for (int index = start; index <= end; index++)
			stream.write(buffer, 0, this._textRecords
					.get(index).serialize(0, buffer));
		return result;
	}

	public void addAxisPosRecord(Record record) {
		this._axisPosRecord = record;
	}

	/**
	 * Pads the list with undefined placeholder entries up to index, then appends a defined entry
	 * if index equals the size or updates the entry already there. Example: with two entries and
	 * index 4, positions 2 and 3 get the placeholder and position 4 gets the number.
	 */
	public void addCetegory(int index, double number) {
		HSSFChartCat filler = new HSSFChartCat();
		if ((index >= 0) && (this.m_arrCat == null))
			this.m_arrCat = new ArrayList<HSSFChartCat>();
		int size = this.m_arrCat.size();
		while (size < index) {
			this.m_arrCat.add(filler);
			size++;
		}
		if (size != index) {
			if (index < size) {
				HSSFChartCat existing = this.m_arrCat.get(index);
				existing.defined = true;
				existing.num = number;
			}
		} else {
			HSSFChartCat added = new HSSFChartCat();
			added.num = number;
			added.defined = true;
			this.m_arrCat.add(added);
		}
	}

	/**
	 * Same padding and append-or-update steps as the numeric overload, but stores a name.
	 */
	public void addCetegory(int index, String name) {
		HSSFChartCat filler = new HSSFChartCat();
		if ((index >= 0) && (this.m_arrCat == null))
			this.m_arrCat = new ArrayList<HSSFChartCat>();
		int size = this.m_arrCat.size();
		while (size < index) {
			this.m_arrCat.add(filler);
			size++;
		}
		if (size != index) {
			if (index < size) {
				HSSFChartCat existing = this.m_arrCat.get(index);
				existing.defined = true;
				existing.setName(name);
			}
		} else {
			HSSFChartCat added = new HSSFChartCat();
			added.setName(name);
			added.defined = true;
			this.m_arrCat.add(added);
		}
	}

	/**
	 * Same padding steps, but stores an index into the workbook's shared string table, resolved
	 * later by getCategoryValue.
	 */
	public void addCetegoryInt(int index, int sstIndex) {
		HSSFChartCat filler = new HSSFChartCat();
		if ((index >= 0) && (this.m_arrCat == null))
			this.m_arrCat = new ArrayList<HSSFChartCat>();
		int size = this.m_arrCat.size();
		while (size < index) {
			this.m_arrCat.add(filler);
			size++;
		}
		if (size != index) {
			if (index < size) {
				HSSFChartCat existing = this.m_arrCat.get(index);
				existing.defined = true;
				existing.setIndex(sstIndex);
			}
		} else {
			HSSFChartCat added = new HSSFChartCat();
			added.setIndex(sstIndex);
			added.defined = true;
			this.m_arrCat.add(added);
		}
	}

	public void addColorToSeries(int index, int color) {
		if (this.m_seria != null)
			this.m_seria.addColor(index, color);
	}

	public void addDrawingRecord(Record record) {
		this._drawingRecord = record;
	}

	public void addDrawingRecord2(Record record) {
		this._drawingRecord2 = record;
	}

	public void addFrameRecord(Record record) {
		if (record != null)
			this._frameRecords.add(record);
	}

	public void addSeria() {
		this.m_seria = new HSSFChart2Seies();
		if (this.m_arrSeries == null)
			this.m_arrSeries = new ArrayList<HSSFChart2Seies>();
		this.m_arrSeries.add(this.m_seria);
	}

	public void addShtRecord(Record record) {
		this._ShtRecord = record;
	}

	public void addTextRecord(Record record) {
		if (record != null)
			this._textRecords.add(record);
	}

	/**
	 * Also makes the given series current, so later setSeries* calls go to it; an out-of-range
	 * index leaves the current series unchanged.
	 */
	public void addValueToSeries(int seriesIndex, int valueIndex, double value) {
		if (seriesIndex < 0)
			return;
		if ((this.m_arrSeries == null)
				|| (seriesIndex >= this.m_arrSeries.size()))
			return;
		this.m_seria = this.m_arrSeries.get(seriesIndex);
		if (this.m_seria != null)
			this.m_seria.addValue(valueIndex, value);
	}

	public void addXCatSerRecord(Record record) {
		this._XCatSerRange = record;
	}

	public void addYValRangeRecord(Record record) {
		this._YValRange = record;
	}

	/**
	 * Keeps the cache only when endPos lies after the recorded start; otherwise the cache is
	 * dropped. Example: start 100 and end 160 give a length of 60 in getCacheLen, while end 80
	 * clears the cache.
	 */
	public void getEndChache(int endPos) {
		if (this._cache == null)
			return;
		if ((this._cache.startPos < endPos) && (endPos >= 0)) {
			this._cache.endPos = endPos;
			return;
		}
		this._cache = null;
	}

	/**
	 * Closes the text group opened by NewTextRecordsRange: 1 assigns it to the title, 2 to the Y
	 * axis and 3 to the X axis, any other value is ignored. Example: with 3 records,
	 * NewTextRecordsRange sets the start to 3; after two more records the range is 3 to 4.
	 */
	public void getEndTextRecordsRange(int rangeType) {
		switch (rangeType) {
		case 1:
			this._titleOffset = this._trOffset;
			this._titleEndOffset = (-1 + this._textRecords.size());
			return;
		case 2:
			this._yOffset = this._trOffset;
			this._yEndOffset = (-1 + this._textRecords.size());
			return;
		case 3:
			this._xOffset = this._trOffset;
			this._xEndOffset = (-1 + this._textRecords.size());
			return;
		}
	}

	/**
	 * Resolution order: an undefined placeholder gives its 1-based position, then a stored name,
	 * then the number when no string index is set, then the shared string from the workbook.
	 * Example: index 2 on a placeholder returns "3".
	 */
	public String getCategoryValue(int index,
			HSSFWorkbook workbook) {
		String str;
		if (this.m_arrCat != null) {
			int size = this.m_arrCat.size();
			if ((index >= 0) && (index < size)) {
				HSSFChartCat cat = this.m_arrCat.get(index);
				if (!cat.defined)
					str = "" + (index + 1);
				else if (cat.name == null)
					if (cat.index < 0)
						str = Double.toString(cat.num);
					else if (workbook != null)
						str = workbook
								.getSSTString(cat.index);
					else
						str = cat.name;
				else
					str = cat.name;
			} else {
				// Outside the list the 0-based index itself is returned, unlike the 1-based value
				// used for placeholders and for a missing list.
				str = "" + index;
			}
		} else
			str = "" + (index + 1);
		return str;
	}

	public int getChartBackColor() {
		return this.m_ChartBackColor;
	}

	public int getGridBackColor() {
		// The chart background stands in only while no grid color was set explicitly and a chart
		// background exists (not -1).
		int color;
		if ((!this.m_GridBackColorSet) && (this.m_ChartBackColor != -1))
			color = this.m_ChartBackColor;
		else
			color = this.m_GridBackColor;
		return color;
	}

	public int getLinesColor() {
		return this.m_LinesColor;
	}

	public HSSFChart2Seies getSeria(int index) {
		HSSFChart2Seies seria = null;
		if ((this.m_arrSeries == null) || (index < 0))
			return seria;
		if (index < this.m_arrSeries.size()) {
			seria = this.m_arrSeries.get(index);
			return seria;
		}
		return seria;
	}

	public int getSeriaIndex() {
		int index = -1;
		if (this.m_arrSeries != null)
			index = -1 + this.m_arrSeries.size();
		return index;
	}

	public int getSeriesCount() {
		int count = 0;
		if (this.m_arrSeries != null)
			count = this.m_arrSeries.size();
		return count;
	}

	public int getTextColor() {
		return this.m_TextColor;
	}

	public int getTitleColor() {
		return this.m_TitleColor;
	}

	public int getTitleFillColor() {
		int color;
		// Without an explicit title fill, the chart background color is returned, which may be -1.
		if (!this.m_bTitleFillColorSet)
			color = this.m_ChartBackColor;
		else
			color = this.m_TitleFillColor;
		return color;
	}

	public short getType() {
		return this.m_type;
	}

	public int getXAxisFormat() {
		return this.m_xFormat;
	}

	public int getYAxisFormat() {
		return this.m_yFormat;
	}

	public boolean hasAxisPosRecord() {
		boolean bool = false;
		if (this._axisPosRecord != null)
			bool = true;
		return bool;
	}

	public boolean hasDrawingRecord() {
		boolean bool = false;
		if (this._drawingRecord != null)
			bool = true;
		return bool;
	}

	public boolean hasDrawingRecord2() {
		boolean bool = false;
		if (this._drawingRecord2 != null)
			bool = true;
		return bool;
	}

	public boolean hasFrameRecords() {
		boolean bool = false;
		if (this._frameRecords.size() > 0)
			bool = true;
		return bool;
	}

	public boolean hasTitleRecords() {
		boolean bool = false;
		// Only a closed title range makes this true, since _titleOffset is set only by
		// getEndTextRecordsRange with type 1.
		if (this._titleOffset >= 0)
			bool = true;
		return bool;
	}

	public boolean hasXCatSerRecord() {
		boolean bool = false;
		if (this._XCatSerRange != null)
			bool = true;
		return bool;
	}

	public boolean hasYValRangeRecord() {
		boolean bool = false;
		if (this._YValRange != null)
			bool = true;
		return bool;
	}

	public boolean is3D() {
		return this.m_3D;
	}

	public boolean isStacked() {
		return this.m_stacked;
	}

	public boolean isStacked100() {
		boolean bool = false;
		// Stacked-100 counts only when plain stacking is on too.
		if ((this.m_stacked) && (this.m_stacked100))
			bool = true;
		return bool;
	}

	public boolean isXls() {
		return this.m_xls;
	}

	/**
	 * Must be called before adding a group's text records, so the group's range starts after the
	 * existing ones.
	 */
	public void NewTextRecordsRange() {
		this._trOffset = this._textRecords.size();
	}

	public void set3D(boolean is3D) {
		this.m_3D = is3D;
	}

	public void setBounds(float left, float top,
			float right, float bottom) {
		this.m_chartTop = top;
		this.m_chartBottom = bottom;
		this.m_chartLeft = left;
		this.m_chartRight = right;
	}

	public void setChartBackColor(int color) {
		this.m_ChartBackColor = color;
	}

	public void setGridBackColor(int color) {
		this.m_GridBackColor = color;
		this.m_GridBackColorSet = true;
	}

	public void setLinesColor(int color) {
		this.m_LinesColor = color;
	}

	/**
	 * An out-of-range index clears the current series, so later series setters do nothing until
	 * another series is selected.
	 */
	public void setSeriaIndex(int index) {
		this.m_seria = null;
		if ((this.m_arrSeries != null) && ((0 <= index) && (index < this.m_arrSeries.size())))
			this.m_seria = this.m_arrSeries.get(index);
	}

	public void setSeriesAreaColor(int color) {
		if (this.m_seria != null)
			this.m_seria.setAreaColor(color);
	}

	public void setSeriesCategoryRange(CellRangeAddress range) {
		if (this.m_seria != null)
			this.m_seria.setCategoryRange(range);
	}

	public void setSeriesLineColor(int color) {
		if (this.m_seria != null)
			this.m_seria.setColor(color);
	}

	public void setSeriesMarked(boolean marked) {
		if (this.m_seria != null)
			this.m_seria.setMarked(marked);
	}

	public void setSeriesName(String name) {
		if (this.m_seria != null)
			this.m_seria.setName(name);
	}

	public void setSeriesNameRange(CellRangeAddress range) {
		if (this.m_seria != null)
			this.m_seria.setNameRange(range);
	}

	public void setSeriesValueRange(CellRangeAddress range) {
		if (this.m_seria != null)
			this.m_seria.setValueRange(range);
	}

	public void setStacked(boolean stacked) {
		this.m_stacked = stacked;
	}

	public void setStacked100(boolean stacked100) {
		this.m_stacked100 = stacked100;
	}

	public void setTextColor(int color) {
		this.m_TextColor = color;
	}

	public void setTitle(String title) {
		if (title != null) {
			this.m_title = new String(title);
		} else {
			this.m_title = new String("");
		}
	}

	public void setTitleColor(int color) {
		this.m_TitleColor = color;
	}

	public void setTitleFillColor(int color) {
		this.m_TitleFillColor = color;
		this.m_bTitleFillColorSet = true;
	}

	public void setTitleX(String title) {
		if (title != null) {
			this.m_titleX = new String(title);
		} else {
			this.m_titleX = new String("");
		}
	}

	public void setTitleY(String title) {
		if (title != null) {
			this.m_titleY = new String(title);
		} else {
			this.m_titleY = new String("");
		}
	}

	public void setType(short type) {
		this.m_type = type;
	}

	public void setXAxisFormat(int format) {
		this.m_xFormat = format;
	}

	public void setXls(boolean xls) {
		this.m_xls = xls;
	}

	public void setYAxisFormat(int format) {
		this.m_yFormat = format;
	}

	public void setseriesAreaColorIndex(int colorIndex) {
		if (this.m_seria != null)
			this.m_seria.setAreaColorIndex(colorIndex);
	}

	/**
	 * The file is only checked for null; just the start position is kept.
	 */
	public void startChache(RandomAccessFile file,
			int startPos) {
		if ((file != null) && (startPos >= 0)) {
			this._cache = new ChartCache();
			this._cache.startPos = startPos;
		}
	}

	// 获取表格的标题
	public String getTitle() {
		return m_title != null?m_title:"";
	}

	public String getTitleX() {
		return m_titleX;
	}
	
	public String getTitleY() {
		return m_titleY;
	}

	// cache operations
	public void clearCache() {
		this._cache = null;
	}

	public int drawingGroupID() {
		return this._drawingGroup;
	}

	/**
	 * Returns -1 without a cache; the end position is whatever getEndChache stored.
	 */
	public int getCacheLen() {
		int length = -1;
		if (this._cache != null) {
			int endPos = this._cache.endPos;
			int startPos = this._cache.startPos;
			length = endPos - startPos;
		}
		return length;
	}

	public int getCacheStart() {
		int start = -1;
		if (this._cache != null)
			start = this._cache.startPos;
		return start;
	}

	public float getChartBottom() {
		return this.m_chartBottom;
	}

	public float getChartLeft() {
		return this.m_chartLeft;
	}

	public float getChartRight() {
		return this.m_chartRight;
	}

	public float getChartTop() {
		return this.m_chartTop;
	}
	
	public boolean hasCache() {
		boolean isCache = false;
		if (this._cache != null) {
			isCache = true;
		}
		return isCache;
	}

	public boolean hasEsherIds() {
		// True only when the drawing group and both shape ids have been set to values other than
		// -1.
		boolean bool = true;
		if (this._drawingGroup == -1) {
			bool = false;
		} else if (this._shape1 == -1) {
			bool = false;
		} else if (this._shape2 == -1) {
			bool = false;
		}
		return bool;
	}

	public void setEsherIds(int drawingGroup, int shape1, int shape2) {
		this._drawingGroup = drawingGroup;
		this._shape1 = shape1;
		this._shape2 = shape2;
	}

	public int getShape1ID() {
		return this._shape1;
	}

	public int getShape2ID() {
		return this._shape2;
	}
	
	//获得记录层中的一些图标数据
	public int writeAxisPosRecord(OutputStream stream, byte[] buffer)
			throws IOException {
		int length = 0;
		if (this._axisPosRecord != null) {
			length = this._axisPosRecord.serialize(0, buffer);
			stream.write(buffer, 0, length);
		}
		return length;
	}

	public int writeDrawingRecord(OutputStream stream, byte[] buffer)
			throws IOException {
		int length = 0;
		if (this._drawingRecord != null) {
			length = this._drawingRecord.serialize(0, buffer);
			stream.write(buffer, 0, length);
		}
		return length;
	}
	
	public int writeDrawingRecord2(OutputStream stream, byte[] buffer)
			throws IOException {
		int length = 0;
		if (this._drawingRecord2 != null) {
			length = this._drawingRecord2.serialize(0, buffer);
			stream.write(buffer, 0, length);
		}
		return length;
	}
	
	//写入框图层
	public int writeFrameToStream(OutputStream stream, byte[] buffer)
			throws IOException {
		// Frame records are written through the shared helper, which leaves out the last stored
		// frame record.
		return writeRecordsToStream(this._frameRecords, stream,
				buffer);
	}

	public int writeShtRecord(OutputStream stream, byte[] buffer)
			throws IOException {
		int length = 0;
		if (this._ShtRecord != null) {
			length = this._ShtRecord.serialize(0, buffer);
			stream.write(buffer, 0, length);
		}
		return length;
	}

	public int writeTitleToStream(OutputStream stream, byte[] buffer)
			throws IOException {
		// Writes the inclusive title range; nothing is written while no title range was closed.
		return writeTextRecordsToStream(this._titleOffset,
				this._titleEndOffset, stream, buffer);
	}

	public int writeXCatSerRecord(OutputStream stream, byte[] buffer)
			throws IOException {
		int length = 0;
		if (this._XCatSerRange != null) {
			length = this._XCatSerRange.serialize(0, buffer);
			stream.write(buffer, 0, length);
		}
		return length;
	}

	public int writeYValRangeRecord(OutputStream stream, byte[] buffer)
			throws IOException {
		int length = 0;
		if (this._YValRange != null) {
			length = this._YValRange.serialize(0, buffer);
			stream.write(buffer, 0, length);
		}
		return length;
	}
	
	
}
