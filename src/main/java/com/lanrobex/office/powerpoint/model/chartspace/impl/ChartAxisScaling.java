/*
 * Works out where the ticks go on a chart axis, from the data in a ChartSeriesContainer and from
 * the optional axis settings in an AxisScalingProperties, which are looked up by numeric id. Each
 * tick method takes the series extremes and checks whether a log base, a fixed maximum or a fixed
 * minimum is set. It then picks a step, pads and snaps the range to that step, and lists major and
 * minor tick positions into a ScalingTick. Log axes use powers of the base instead. Category axes
 * use whole-number positions. Nothing is cached, so every call reads the properties again.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

import com.lanrobex.office.powerpoint.model.chartspace.IChartAxisScaling;
import com.lanrobex.office.powerpoint.model.chartspace.IChartSeries;
import com.lanrobex.office.powerpoint.properties.AxisScalingProperties;
import com.lanrobex.office.powerpoint.properties.DoubleProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * ChartAxisScaling is used to calculate the positions of the ticks on the
 * different axis
 * 
 */
public class ChartAxisScaling implements IChartAxisScaling {

	/**
	 * The only state: the source of every axis option. Each tick method reads from it on every
	 * call.
	 */
	private AxisScalingProperties scalingProp;

	public ChartAxisScaling(AxisScalingProperties scalingProp) {
		super();
		this.scalingProp = scalingProp;
	}

	/**
	 * Immutable result of one scaling pass. The lists are kept as passed in, without copying, so
	 * callers that change them change this tick.
	 */
	public static class ScalingTick implements IChartAxisScaling.IScalingTick {

		private double minTick;
		private double maxTick;
		private List<Double> majorTickStep;
		private List<Double> minorTickStep;
		private Double log;

		/**
		 * The parameter order is max before min, the reverse of the field order. Keep this in mind
		 * when adding calls.
		 */
		public ScalingTick(double maxTick, double minTick,
				List<Double> majorTickList, List<Double> minorTickList,
				Double log) {
			super();
			this.minTick = minTick;
			this.maxTick = maxTick;
			this.majorTickStep = majorTickList;
			this.minorTickStep = minorTickList;
			this.log = log;
		}

		@Override
		public double getMinTick() {
			return minTick;
		}

		@Override
		public double getMaxTick() {
			return maxTick;
		}

		/**
		 * The iterators and getMajorList/getMinorList expose the same underlying lists.
		 */
		@Override
		public Iterator<Double> getMajorTickStep() {
			return majorTickStep.iterator();

		}

		@Override
		public Iterator<Double> getMinorTickStep() {
			return minorTickStep.iterator();
		}

		public List<Double> getMajorList() {
			return this.majorTickStep;
		}

		public List<Double> getMinorList() {
			return this.minorTickStep;
		}

		/**
		 * Holds the log base for logarithmic results. It is null for every linear or category
		 * result built in this class.
		 */
		public Double getLog() {
			return log;
		}

	}

	/**
	 * Property 3302 is read as an enum. When it is unset, the default is MinMax.
	 */
	@Override
	public ScalingOrientation getOrientation() {
		EnumProperty order = (EnumProperty) scalingProp
				.getProperty(3302);
		if (order != null) {
			return (ScalingOrientation) order.getValue();
		}
		return ScalingOrientation.MinMax;
	}

	
	/**
	 * One major tick per category boundary from 0 to n, and one minor tick midway through each
	 * category. For 3 categories: majors 0,1,2,3 and minors 0.5,1.5,2.5. With no categories:
	 * majors [0], minors empty.
	 */
	public IScalingTick getCategoryTick(ChartSeriesContainer chartSpace) {
		List<Double> majorList = new ArrayList<>();
		List<Double> minorList = new ArrayList<>();
		double maxTick = chartSpace.getCategoriesData().length;
		double minTick = 0.0;
		for (double i = minTick; i <= maxTick; ++i) {
			majorList.add(Double.valueOf(i));
			if (i != maxTick) {
				minorList.add(i + 0.5);
			}
		}
		return new ScalingTick(maxTick, minTick, majorList, minorList, null);
	}
	
	/**
	 * Chooses both the bounds and the step itself. Bounds come from properties 3303/3304 when set
	 * and are otherwise derived from the data. Minor ticks are spaced at a fifth of the major
	 * step.
	 */
	@Override
	public IScalingTick getTick(ChartSeriesContainer chartSpace) {
		ScalingTick scalingTick;
		// getMaxSeriesValue never returns below 1 and getMinSeriesValue never above 100. With
		// these clamps, both extremes end up in the range 1..100.
		double maxValue = getMaxSeriesValue(chartSpace);
		if (maxValue > 100) {
			maxValue = 100;
			
		}
		double minValue = getMinSeriesValue(chartSpace);
		if (minValue < 1) {
			minValue =  1;
		}
		// These ids are read as doubles: 3301 gives the log base, 3303 a fixed maximum and 3304 a
		// fixed minimum. A missing property comes back as null and selects the branch below.
		DoubleProperty log = (DoubleProperty) scalingProp
				.getProperty(3301);
		DoubleProperty max = (DoubleProperty) scalingProp
				.getProperty(3303);
		DoubleProperty min = (DoubleProperty) scalingProp
				.getProperty(3304);
		// When a log base is set, it wins over the linear branches. The step logic is skipped, and
		// unset bounds fall back to the smallest covering power (maximum) and 1 (minimum).
		if (log != null) {
			double logBase = log.getValue();
			double maxTick;
			if (max != null) {
				maxTick = max.getValue();
			} else {
				maxTick = scaleMax(maxValue, logBase);
			}
			double minTick;
			if (min != null) {
				minTick = min.getValue();
			} else {
				minTick = scaleMin(logBase);
			}
			List<Double> majorList = getMajorTicksWithLogBase(maxTick, logBase);
			List<Double> minorList = getMinorTicksWithLogBase(maxTick, logBase);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, logBase);
		} else if (max == null && min == null) {

			// No fixed bounds: step, maximum and minimum are all derived from the clamped data.
			// For data 1..100: step 10, max 110, min 0, giving majors 0..110 and minors
			// 0,2,...,18.
			double majorStep = scaleStep(maxValue, minValue);
			double maxTick = scaleMax(maxValue, minValue, majorStep);
			double minTick = scaleMin(maxValue, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max != null) {

			// Both bounds are fixed. The step is derived from their span alone.
			double minTick = min.getValue();
			double maxTick = max.getValue();
			double majorStep = scaleStep(maxTick, minTick);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min == null && max != null) {

			// Only the maximum is fixed. The step and the padded minimum use the fixed maximum
			// against the data minimum.
			double maxTick = max.getValue();
			double majorStep = scaleStep(maxTick, minValue);
			double minTick = scaleMin(maxTick, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max == null) {

			// Only the minimum is fixed. The step and the padded maximum use the data maximum
			// against the fixed minimum.
			double minTick = min.getValue();
			double majorStep = scaleStep(maxValue, minTick);
			double maxTick = scaleMax(maxValue, minTick, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else {
			// The four null/non-null combinations of min and max above are exhaustive, so this
			// branch cannot be taken.
			throw new RuntimeException("Unreachable state");
		}
		return scalingTick;
	}

	/**
	 * Same branching as getTick, but the caller's majorStep replaces the computed step. Minor
	 * ticks use a fifth of it.
	 */
	@Override
	public IScalingTick getFixedMajorTick(ChartSeriesContainer chartSpace,
			double majorStep) {
		ScalingTick scalingTick;
		double maxValue = getMaxSeriesValue(chartSpace);
		double minValue = getMinSeriesValue(chartSpace);
		if (maxValue > 100) {
			maxValue = 100;
			
		}
		if (minValue < 1) {
			minValue =  1;
		}
		DoubleProperty log = (DoubleProperty) scalingProp
				.getProperty(3301);
		DoubleProperty max = (DoubleProperty) scalingProp
				.getProperty(3303);
		DoubleProperty min = (DoubleProperty) scalingProp
				.getProperty(3304);
		if (log != null) {
			// On log axes the supplied step serves as the base. It is also stored as the result's
			// log value.
			double logBase = majorStep;
			double maxTick;
			if (max != null) {
				maxTick = max.getValue();
			} else {
				maxTick = scaleMax(maxValue, logBase);
			}
			double minTick;
			if (min != null) {
				minTick = min.getValue();
			} else {
				minTick = scaleMin(logBase);
			}
			List<Double> majorList = getMajorTicksWithLogBase(maxTick, logBase);
			List<Double> minorList = getMinorTicksWithLogBase(maxTick, logBase);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, majorStep);
		} else if (max == null && min == null) {

			double maxTick = scaleMax(maxValue, minValue, majorStep);
			double minTick = scaleMin(maxValue, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max != null) {

			double minTick = min.getValue();
			double maxTick = max.getValue();
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min == null && max != null) {

			double maxTick = max.getValue();
			double minTick = scaleMin(maxTick, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max == null) {

			double minTick = min.getValue();
			double maxTick = scaleMax(maxValue, minTick, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick,
					majorStep / 5);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else {
			throw new RuntimeException("Unreachable state");
		}
		return scalingTick;
	}

	/**
	 * The caller's minorStep is used as the spacing of the major list. Bounds follow the same
	 * fixed/derived rules as getTick.
	 */
	@Override
	public IScalingTick getFixedMinorTick(ChartSeriesContainer chartSpace,
			double minorStep) {
		ScalingTick scalingTick;
		double maxValue = getMaxSeriesValue(chartSpace);
		double minValue = getMinSeriesValue(chartSpace);
		if (maxValue > 100) {
			maxValue = 100;

		}
		if (minValue < 1) {
			minValue =  1;
		}

		DoubleProperty log = (DoubleProperty) scalingProp
				.getProperty(3301);
		DoubleProperty max = (DoubleProperty) scalingProp
				.getProperty(3303);
		DoubleProperty min = (DoubleProperty) scalingProp
				.getProperty(3304);
		if (log != null) {
			double logBase = log.getValue();
			double maxTick;
			if (max != null) {
				maxTick = max.getValue();
			} else {
				maxTick = scaleMax(maxValue, logBase);
			}
			double minTick;
			if (min != null) {
				minTick = min.getValue();
			} else {
				minTick = scaleMin(logBase);
			}
			List<Double> majorList = getMajorTicksWithLogBase(maxTick, logBase);
			List<Double> minorList = getMinorTicksWithLogBase(maxTick, logBase);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, logBase);
		} else if (max == null && min == null) {
			// The given minor step drives both the bound snapping and the major spacing.
			double majorStep = minorStep;
			double maxTick = scaleMax(maxValue, minValue, majorStep);
			double minTick = scaleMin(maxValue, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, 0);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max != null) {

			double minTick = min.getValue();
			double maxTick = max.getValue();
			List<Double> majorList = getMajorTicks(maxTick, minTick, minorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, 0);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min == null && max != null) {

			double majorStep = minorStep;
			double maxTick = max.getValue();
			double minTick = scaleMin(maxTick, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, 0);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max == null) {
			double majorStep = minorStep;
			double minTick = min.getValue();
			double maxTick = scaleMax(maxValue, minTick, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, 0);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else {
			throw new RuntimeException("Unreachable state");
		}
		return scalingTick;
	}

	/**
	 * Both steps come from the caller, so no step is derived. Only the bounds follow the
	 * fixed/derived rules.
	 */
	@Override
	public IScalingTick getFixedMajorMinorTick(ChartSeriesContainer chartSpace,
			double majorStep, double minorStep) {
		ScalingTick scalingTick;
		double maxValue = getMaxSeriesValue(chartSpace);
		double minValue = getMinSeriesValue(chartSpace);
		if (maxValue > 100) {
			maxValue = 100;

		}
		if (minValue < 1) {
			minValue =  1;
		}

		DoubleProperty log = (DoubleProperty) scalingProp
				.getProperty(3301);
		DoubleProperty max = (DoubleProperty) scalingProp
				.getProperty(3303);
		DoubleProperty min = (DoubleProperty) scalingProp
				.getProperty(3304);
		if (log != null) {
			// As in getFixedMajorTick, the major step doubles as the log base.
			double logBase = majorStep;
			double maxTick;
			if (max != null) {
				maxTick = max.getValue();
			} else {
				maxTick = scaleMax(maxValue, logBase);
			}
			double minTick;
			if (min != null) {
				minTick = min.getValue();
			} else {
				minTick = scaleMin(logBase);
			}
			List<Double> majorList = getMajorTicksWithLogBase(maxTick, logBase);
			List<Double> minorList = getMinorTicksWithLogBase(maxTick, logBase);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, majorStep);
		} else if (max == null && min == null) {

			double maxTick = scaleMax(maxValue, minValue, majorStep);
			double minTick = scaleMin(maxValue, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, minorStep);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max != null) {

			double minTick = min.getValue();
			double maxTick = max.getValue();
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, minorStep);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min == null && max != null) {

			double maxTick = max.getValue();
			double minTick = scaleMin(maxTick, minValue, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, minorStep);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else if (min != null && max == null) {
			double minTick = min.getValue();
			double maxTick = scaleMax(maxValue, minTick, majorStep);
			List<Double> majorList = getMajorTicks(maxTick, minTick, majorStep);
			List<Double> minorList = getMinorTicks(maxTick, minTick, minorStep);
			scalingTick = new ScalingTick(maxTick, minTick, majorList,
					minorList, null);

		} else {
			throw new RuntimeException("Unreachable state");
		}
		return scalingTick;
	}

	/**
	 * Adds 5% of the range above the maximum and rounds up to the next step multiple. For max 100,
	 * min 1, step 10: 100+4.95 gives 104.95, which rounds to 110. For all-non-positive data, the
	 * result stays 0 unless maxValue does not exceed minValue.
	 */
	private double scaleMax(double maxValue, double minValue, double majorTickMark) {
		double maxTick = 0;
		if (maxValue >= 0 && minValue >= 0) {
			double k = (maxValue - minValue) * 0.05;
			maxTick = ceilStep(maxValue + k, majorTickMark);

		} else if (maxValue <= 0 && minValue <= 0) {
			double x = maxValue - minValue;
			if (!(x > Math.abs(minValue) * 0)) {
				double k = (minValue - maxValue) * 0.05;
				maxTick = ceilStep(maxValue - k, majorTickMark);
			}

		} else if (maxValue > 0 && minValue < 0) {
			double k = (maxValue - minValue) * 0.05;
			maxTick = ceilStep(maxValue + k, majorTickMark);
		}
		return maxTick;
	}

	/**
	 * For non-negative data, the axis starts at 0 unless the range is at most a sixth of the
	 * maximum. In that case the minimum is padded by 5% and floored. For 90..100 with step 2:
	 * 90-0.5 gives 89.5, which floors to 88. For 1..100 the result is 0.
	 */
	private double scaleMin(double maxValue, double minValue, double majorTickMark) {
		double minTick = 0;
		if (maxValue >= 0 && minValue >= 0) {
			double x = maxValue - minValue;
			if (!(x > maxValue * (5.0 / 30))) {
				double k = (maxValue - minValue) * 0.05;
				minTick = floorStep(minValue - k, majorTickMark);
			}

		} else if (maxValue <= 0 && minValue <= 0) {
			double k = (minValue - maxValue) * 0.05;
			minTick = floorStep(minValue + k, majorTickMark);
		} else if (maxValue > 0 && minValue < 0) {
			double k = (minValue - maxValue) * 0.05;
			minTick = floorStep(minValue + k, majorTickMark);
		}
		return minTick;
	}

	/**
	 * The count is floor((max-min)/step)+1, so the list starts at minTick and includes maxTick
	 * when it lies on the grid. For 0..110 with step 10, that gives 12 ticks.
	 */
	private List<Double> getMajorTicks(double maxTick, double minTick,
			double majorTickMark) {
		List<Double> list = new ArrayList<>();
		int contNumberTick = (int) (((maxTick - minTick) / majorTickMark) + 1);
		for (int i = 0; i < contNumberTick; i++) {
			list.add(i * majorTickMark + minTick);
		}

		return list;
	}

	private List<Double> getMinorTicks(double maxTick, double minTick,
			double minorTickMark) {
		List<Double> list = new ArrayList<>();
		int contNumberTick = (int) (((maxTick - minTick) / minorTickMark) + 1);
		// At most 10 minor ticks are produced, all starting from minTick. They do not spread
		// across the whole range.
		if (contNumberTick > 10) {
			contNumberTick = 10;
		}

		for (int i = 0; i < contNumberTick; i++) {
			list.add(i * minorTickMark + minTick);
		}

		return list;
	}

	/**
	 * The exponent starts at 1, so the result is at least the base itself. With base 10: value 5
	 * gives 10, value 50 gives 100, value 100 gives 100. The base must exceed 1 or the loop may
	 * not end.
	 */
	private double scaleMax(double value, double logBase) {
		double maxTick = 0;
		int i = 1;
		// smallest power of the base (exponent >= 1) that reaches the value
		while (Math.pow(logBase, i) < value) {
			i++;
		}
		maxTick = Math.pow(logBase, i);

		return maxTick;
	}

	/**
	 * Any base raised to 0 gives 1, so a derived log minimum is always 1.
	 */
	private double scaleMin(double logBase) {
		return Math.pow(logBase, 0);
	}

	/**
	 * Powers of the base from base^0 up to and including maxTick. With base 10 and max 100: 1, 10,
	 * 100.
	 */
	private List<Double> getMajorTicksWithLogBase(double maxTick, double logBase) {
		List<Double> list = new ArrayList<>();
		List<Double> auxlist = new ArrayList<>();

		int i = 0;
		while (Math.pow(logBase, i) <= maxTick) {
			auxlist.add(Math.pow(logBase, i));
			i++;
		}
		for (int j = 0; j < auxlist.size(); j++) {
			list.add(auxlist.get(j));
		}
		return list;
	}

	/**
	 * For each power below maxTick, adds its multiples 1..base-1. With base 10 and max 100: 1..9
	 * and 10..90, which is 18 values. Fractional bases are truncated by the integer counter.
	 */
	private List<Double> getMinorTicksWithLogBase(double maxTick,
			double logBase) {
		List<Double> list = new ArrayList<>();
		List<Double> auxlist = new ArrayList<>();
		double maxLogTickNumber = logBase - 1;
		int i = 0;

		while (Math.pow(logBase, i) < maxTick) {
			int j = 1;
			while (j <= maxLogTickNumber) {
				auxlist.add(Math.pow(logBase, i) * j);
				j++;

			}
			i++;
		}
		for (int j = 0; j < auxlist.size(); j++) {
			list.add(auxlist.get(j));
		}
		return list;
	}

	/**
	 * Starts at 1, so empty series or all-smaller data give 1.
	 */
	private double getMaxSeriesValue(ChartSeriesContainer chartSpace) {
		double maxValue = 1;
		List<IChartSeries> seriesList = chartSpace.getChartSeries();
		for (int i = 0; i < seriesList.size(); i++) {
			IChartSeries aux = seriesList.get(i);
			if (maxValue < aux.getMaxValue()) {
				maxValue = aux.getMaxValue();
			}
		}

		return maxValue;
	}

	/**
	 * Starts at 100, so empty series or all-larger data give 100.
	 */
	private double getMinSeriesValue(ChartSeriesContainer chartSpace) {
		double minValue = 100;
		List<IChartSeries> seriesList = chartSpace.getChartSeries();
		for (int i = 0; i < seriesList.size(); i++) {
			IChartSeries aux = seriesList.get(i);
			if (minValue > aux.getMinValue()) {
				minValue = aux.getMinValue();
			}
		}

		return minValue;
	}

	/**
	 * For value ≥ 0, this gives the smallest multiple of the step strictly greater than value: 10
	 * with step 2 gives 12. For negative value, it gives the smallest multiple ≥ value: -3 with
	 * step 2 gives -2. The step must be positive for the loops to end.
	 */
	private double ceilStep(double value, double majorTickMark) {
		int i = 0;
		if (value >= 0) {
			while (i * majorTickMark <= value) {
				i++;
			}
		} else {
			while ((i - 1) * majorTickMark >= value) {
				i--;
			}
		}

		return (i * majorTickMark);
	}

	/**
	 * For value ≥ 0, this gives the largest multiple of the step ≤ value: 7 with step 2 gives 6.
	 * For negative value, it gives the largest multiple strictly below value: -3 with step 2 gives
	 * -4. The step must be positive.
	 */
	private double floorStep(double value, double majorTickMark) {
		int i = 0;
		if (value >= 0) {
			while ((i + 1) * majorTickMark <= value) {
				i++;
			}
		} else {
			while ((i) * majorTickMark >= value) {
				i--;
			}
		}

		return (i * majorTickMark);
	}

	/**
	 * Scales a power of ten until span/step lies in 1..10, with the span capped at 100 and a
	 * negative span treated as 1. The step is then refined: span 99 gives 10, span 5 gives 1, span
	 * 0.5 gives 0.1.
	 */
	private double scaleStep(double maxTick, double minTick) {
		double majorWork = 1;
		double arbitrarySize = maxTick - minTick;
		if (arbitrarySize > 100) {
			arbitrarySize = 100;
		}
		if (arbitrarySize < 0) {
			arbitrarySize = 1;
		}
		if ((arbitrarySize / majorWork) < 1) {
			while ((arbitrarySize / majorWork) < 1) {
				majorWork = majorWork * 0.1;
			}
		} else {
			while ((arbitrarySize / majorWork) > 10) {
				majorWork = majorWork * 10;
			}
		}
		// A span of 3 steps or fewer is too coarse, so the step is divided by 5: span 2 becomes
		// step 0.2, giving 10 ticks.
		if ((arbitrarySize / majorWork) <= 3) {
			majorWork = majorWork / 5;
		}
		// Keeps the tick count at 10 or below after the refinement above.
		if ((arbitrarySize / majorWork) > 10) {
			majorWork = majorWork * 2;
		}
		if (majorWork == 0) {
			majorWork = 1;
		}
		return majorWork;
	}

}
