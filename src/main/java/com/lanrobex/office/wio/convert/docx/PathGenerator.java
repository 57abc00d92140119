/*
 * Expands a shape path whose coordinates refer to guide formulas into a path of plain numbers. The
 * caller passes the raw path, a semicolon-separated formula list and comma-separated adjust
 * values, may set the coordinate space and the size, fill and stroke inputs, and then calls
 * getPath. getPath parses the adjust values and evaluates every formula in order into
 * guideFormulas_list. It then replaces each @n in the path with the n-th result. Both lists are
 * rebuilt on every getPath call and are read by the private helpers during it.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实现路径处理功能
 */
public class PathGenerator {

	private String path;
	private String guideFormulas;
	private String adjustValues;
	/**
	 * The pattern "###" prints whole numbers with no grouping, so every formula result and every
	 * resolved operand becomes an integer string, e.g. 10800.0 becomes "10800"; fractions are
	 * rounded.
	 */
	private DecimalFormat formatter=new DecimalFormat("###");

	private String filled;
	private String stroked;
	private String strokeweight;

	private WidthProperty widthProp;
	private WidthProperty heightProp;

	private List<Double> adjustValues_list;
	private List<String> guideFormulas_list;

	/**
	 * Set only when setOtherParam receives exactly two comma-separated limits; while null, the
	 * tokens xlimo and ylimo are returned unresolved by assignValue.
	 */
	private String xlimo;
	private String ylimo;
	
	public PathGenerator(String path, String guideFormulas, String adjustValues){
		this.path = path;
		this.guideFormulas = guideFormulas;
		
		this.adjustValues = adjustValues;
		
	}

	private double coordOriginX = 0;
	private double coordOriginY = 0;
	/**
	 * Default coordinate space is 21600 by 21600 from origin 0,0, so without a setCoordSize call
	 * xcenter resolves to 0 + 21600 / 2 = 10800.
	 */
	private double coordSizeWidth = 21600;
	private double coordSizeHeight = 21600;
	
	public void setCoordOrigin(double originX, double originY) {
		this.coordOriginX = originX;
		this.coordOriginY = originY;
	}
	
	public void setCoordSize(double width, double height) {
		this.coordSizeWidth = width;
		this.coordSizeHeight = height;
	}
	
	public void setOtherParam(WidthProperty widthProp, WidthProperty heightProp, String filled, String stroked,
			String strokeweight, String public_limits){			
		this.widthProp = widthProp;
		this.heightProp = heightProp;
		this.filled = filled;
		this.stroked = stroked;
		this.strokeweight = strokeweight;
		// A limits string with other than two parts, such as "5" or "1,2,3", is ignored and keeps
		// any xlimo and ylimo set by an earlier call.
		if (public_limits != null) {
			String[] limits = public_limits.split(",");
			if (limits != null && limits.length == 2) {
				xlimo = limits[0];
				ylimo = limits[1];
			}
		}
	}
	
	
	/**
	 * 获得计算过公式后的path
	 * @param adjustValues 按索引覆盖的调整值
	 * @return 替换公式值后的path
	 */
	public String getPath(Map<Integer, Double> adjustValues){
		///根据adjustment 调整 guideFormulas
		String _path = path;
		String _guideFormulas = guideFormulas;// 公式

		
		// Empty entries count as 0, so ",1000" gives [0, 1000]; then each entry of the argument
		// map overwrites the value at its index. A malformed number or an index past the end stops
		// this block early, and the list stays as far as it got.
		String[] adjustValues_str = this.adjustValues.split(",");
		//遍历字符串数组数组解析对应数值赋值为对应点的位置
		adjustValues_list = new ArrayList<Double>();
		try{
			for (String str : adjustValues_str) {
				adjustValues_list.add(Double.valueOf("".equals(str) ? 0D : Double
						.parseDouble(str)));
			}
			if (adjustValues != null && !adjustValues.isEmpty()) {
				for (Integer idx : adjustValues.keySet()) {
					adjustValues_list.set(idx, adjustValues.get(idx));
				}
			}			
		}catch(Exception e){
		}

		/*
		 * 赋值同时用公式计算出值
		 */
		initialFormulasValues(_guideFormulas);
		
		// The guide list has to be built before the path is scanned, since each @n in the path
		// reads guideFormulas_list.
		StringBuilder sb = new StringBuilder();
		// Each match is one path command: one or two lowercase letters, an optional slash or
		// minus, then digits, commas, @, slashes and minuses. Only matched text is appended, so
		// whitespace between commands is dropped.
		Pattern operator_ptn = Pattern.compile("[a-z][a-z]?[///-]?[///,@0-9///-]*");
		Pattern operand_ptn = Pattern.compile("@[0-9]+");
		Matcher operator_matcher = operator_ptn.matcher(_path);
		Matcher operand_matcher = null;
		while(operator_matcher.find()){
			String group = operator_matcher.group();
			operand_matcher = operand_ptn.matcher(group);
			while(operand_matcher.find()){
				String value = operand_matcher.group();
				int ndx = Integer.parseInt(value.substring(1));
				// An @n right after a command letter is replaced in place; otherwise a comma is
				// put before the value unless one is already there, so the substituted numbers
				// stay comma-separated.
				if(group.charAt(operand_matcher.start() - 1) >= 'a'
						&& group.charAt(operand_matcher.start() - 1) <= 'z'){
					group = group.replaceFirst(value, guideFormulas_list.get(ndx));
				}else if(group.charAt(operand_matcher.start() - 1) >= 'A'
						&& group.charAt(operand_matcher.start() - 1) <= 'Z'){
					group = group.replaceFirst(value, guideFormulas_list.get(ndx));
				}else{
					String sep = group.charAt(group.indexOf(value) - 1) == ',' ? "" : ",";
					group = group.replaceFirst(value, sep + guideFormulas_list.get(ndx));
				}
			}
			sb.append(group);
		}
		return sb.toString();
	}

	
	private String DoubleToString(Double value) {
		return formatter.format(value);
	}
	/**
	 * 初始化  guideFormulas 公式计算数值
	 * @param guideFormulas  V中获取的公式
	 */
	private void initialFormulasValues(String guideFormulas){
	
		// Entries are evaluated in order and appended as they go, so an @n operand inside a
		// formula can only read results of formulas before it. A formula with an unknown operator
		// adds an empty string but keeps its slot, so later indexes still line up.
		String[] str = guideFormulas.split(";");
		guideFormulas_list = new ArrayList<String>();
		for(String string : str){
			guideFormulas_list.add(getFormulasVal(string));
		}
	}
	
	/**
	 * 计算单个公式获得的值
	 * @param formulas 公式
	 * @return 计算结果
	 */
	private String getFormulasVal(String formulas){
		// A formula is an operator name followed by up to three operands separated by single
		// spaces. For example, "sum #0 0 10" with adjust value 5400 gives 5400 + 0 - 10 = 5390.
		// Absent operands stay empty and count as 0.
		String[] operator = formulas.split(" ");
		String val1 = "";
		String val2 = "";
		String val3 = "";		
		try{
			val1 = assignValue(operator[1]);
			val2 = assignValue(operator[2]);
			val3 = assignValue(operator[3]);
		}catch(ArrayIndexOutOfBoundsException ex){
		}
				
		// The position of a name in ALL_FORMULAS is the case number getValue switches on, so both
		// must keep the same order.
		for(int i = 0; i < ALL_FORMULAS.length; i++){
			if(ALL_FORMULAS[i].equals(operator[0])){		
				double result = getValue(i, Double.parseDouble("".equals(val1) ? "0" : val1) , 
						           Double.parseDouble("".equals(val2) ? "0" : val2), 
						           Double.parseDouble("".equals(val3) ? "0" : val3));
				return DoubleToString(result);
			}
		}
		return "";
	}
	
	private String assignValue(String value){
		if (value.startsWith("@")){				
			int ndx = Integer.parseInt(value.substring(1));	
			return guideFormulas_list.get(ndx);
		}else if (value.startsWith("#")){
			int adjustNdx = Integer.parseInt(value.substring(1));
			return DoubleToString(adjustValues_list.get(adjustNdx));
		}else if ("width".equals(value)){
			return DoubleToString(coordSizeWidth);
		}else if ("height".equals(value)){
			return DoubleToString(coordSizeHeight);
		}else if ("xcenter".equals(value)){
			return DoubleToString(coordOriginX + coordSizeWidth/2.0);
		}else if ("ycenter".equals(value)){
			return DoubleToString(coordOriginY + coordSizeHeight/2.0);
		}else if ("xlimo".equals(value) && xlimo != null) {
			return DoubleToString((double) DocxShapeUtils.getTwipsValue(xlimo));
		}else if ("ylimo".equals(value) && ylimo != null) {
			return DoubleToString((double) DocxShapeUtils.getTwipsValue(ylimo));
		}else if ("hasstroke".equals(value)) {
			// stroked must be non-null and non-empty here; any value starting with t or T, such as
			// "true" or "t", counts as having a stroke.
			if(stroked.toLowerCase().substring(0, 1).equals("t"))
				return "1";
			return "0";
		}else if ("hasfill".equals(value)) {
			if(filled.toLowerCase().substring(0, 1).equals("t"))
				return "1";
			return "0";
		}else if ("pixellinewidth".equals(value)) {
			// A null stroke weight counts as 0, a value ending in pt is scaled by the factor
			// shown, and any other value must be a whole number; the result is read with unit code
			// 3 and converted to pixels.
			long w = strokeweight == null ? 0 : (strokeweight.endsWith("pt") ? (long)(Double.parseDouble(strokeweight.replace("pt", ""))*
					127.0 * 100.0) : Long.parseLong(strokeweight));
			return DoubleToString((double) UnitUtils.shapeUnitsToPixels(WidthProperty.create(3, w)));
		}else if ("pixelwidth".equals(value)) {
			if (widthProp != null)
				return DoubleToString((double) UnitUtils.shapeUnitsToPixels(widthProp));
		}else if ("pixelheight".equals(value)) {
			if (heightProp != null)
				return DoubleToString((double) UnitUtils.shapeUnitsToPixels(heightProp));
		}else if ("emuwidth".equals(value)) {
			if (widthProp != null)
				return DoubleToString(widthProp.getValue(3));
		}else if ("emuheight".equals(value)) {
			if (heightProp != null)
				return DoubleToString(heightProp.getValue(3));
		}else if ("emuwidth2".equals(value)) {
			if (widthProp != null) 
				return DoubleToString(widthProp.getValue(3)/2.0);
		}else if ("emuheight2".equals(value)) {
			if(heightProp != null)
				return DoubleToString(heightProp.getValue(3)/2.0);
		}
		return value;
	}
	
	private static final String[] ALL_FORMULAS = { "sum", "prod", "mid",
		"abs", "min", "max", "if", "mod", "atan2", "sin", "cos", "cosatan2",
		"sinatan2", "sqrt", "sumangle", "ellipse", "tan", "val" };

	/**
	 * Evaluator for the operators in ALL_FORMULAS, with x, y and z as the three operands. For
	 * example sum gives x + y - z, prod gives x * y / z (10, 6 and 4 give 15), and if returns y
	 * when x is positive, else z. An unknown index gives -1.
	 */
	public static double getValue(int opNdx, double x, double y, double z) {
		switch (opNdx) {
		case 0://sum
			return x + y - z;
		case 1://Prod
			return x * y / z;
		case 2://Mid
			return (x + y) / 2;
		case 3://Abs
			return Math.abs(x);
		case 4://Min
			return Math.min(x, y);
		case 5://Max
			return Math.max(x, y);
		case 6://If
			return x > 0 ? y : z;
		case 7://Mod
			return Math.sqrt(x * x + y * y + z * z);
		case 8:
			return Math.atan2(y, x);
		case 9://Sin
			return x * Math.sin(y);
		case 10://Cos
			return x * Math.cos(y);
		case 11://CosAtan2
			return x * Math.cos(Math.atan2(z, y));
		case 12://SinAtan2
			return x * Math.sin(Math.atan2(z, y));
		case 13://Sqrt
			return Math.sqrt(x);
		case 14://ASumAngle:  x + y deg - z deg 
			// y and z are degrees turned into radians by the factor shown and then added to x,
			// e.g. x = 0, y = 180, z = 0 gives about 3.14159.
			return y * 1.745329251994330E-2 - z * 1.745329251994330E-2 + x;
		case 15://ASumEllipse
			{
				// For x = 3, y = 5 and z = 10 the ratio is 0.6 and the result is 10 * sqrt(1 -
				// 0.36) = 8.
				double w = x / y;  
				return z * Math.sqrt(1 - w * w);
			}
		case 16://Tan
			return x * Math.tan(y); 
		case 17://Val
			return x;
		default:
			return -1;
		}
	}
	
}
