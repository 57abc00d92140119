package com.lanrobex.office.word.geometry;

import com.lanrobex.office.word.geometry.freeform.Const07Enum;
import com.lanrobex.office.word.geometry.freeform.Const07Expression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A preset shape given the way DrawingML's preset shape definitions give it: adjust values with
 * defaults, guide formulas, paths and a text rectangle, all as text.
 * <ul>
 * <li>adjusts: "name default name default ..."</li>
 * <li>guides: "name op arg...;..." with the DrawingML operators (*&#47; +- +&#47; ?: abs at2 cat2 cos max min
 * mod pin sat2 sin sqrt tan val); angles are in 60000ths of a degree.</li>
 * <li>paths: separated by '|'; each may start with w= h= fill= stroke= extrusionOk= settings,
 * then commands M x y, L x y, A wR hR stAng swAng, Q x1 y1 x2 y2, C x1 y1 x2 y2 x3 y3, Z.</li>
 * <li>text rectangle: "l t r b".</li>
 * </ul>
 * An argument is a number or the name of an adjust value, guide or built-in (w, h, hc, ss, cd4 ...).
 */
public abstract class FormulaGeometry extends Geometry {
	private final String[] adjusts;
	private final String[] guides;
	private final String[] paths;
	private final String[] textRect;
	private final Map<String, Double> adjustValues = new HashMap<String, Double>();
	private final Map<String, Double> values = new HashMap<String, Double>();

	protected FormulaGeometry(String adjusts, String guides, String paths, String textRect, Map<String, Double> adjustValues) {
		// A blank string gives no entries. split alone would give one empty token.
		this.adjusts = adjusts.trim().isEmpty() ? new String[0] : adjusts.trim().split("\\s+");
		// Guides are split on ';' and each one is trimmed in update.
		this.guides = guides.trim().isEmpty() ? new String[0] : guides.split(";");
		// A blank segment between '|' characters becomes one empty token, which getPaths rejects
		// as an unknown command.
		this.paths = paths.split("\\|");
		// Needs four tokens; fewer makes getTextRectangle throw ArrayIndexOutOfBoundsException.
		this.textRect = textRect.trim().split("\\s+");
		// Read as name/default pairs, and a trailing name with no default is skipped. A caller's
		// value for a listed name overrides the default; caller names not listed are ignored.
		for (int i = 0; i + 1 < this.adjusts.length; i += 2) {
			Double value = adjustValues == null ? null : adjustValues.get(this.adjusts[i]);
			this.adjustValues.put(this.adjusts[i], value != null ? value : Double.parseDouble(this.adjusts[i + 1]));
		}
	}

	@Override
	protected void update() {
		// Rebuilt in this order: built-ins, the extra divisions, adjusts, then guides as listed.
		// An adjust overwrites a built-in of the same name, a guide overwrites either, and a guide
		// can only use names set before it.
		values.clear();
		Map<String, Double> size = new HashMap<String, Double>();
		size.put(WIDTH, w);
		size.put(HEIGHT, h);
		for (Const07Enum c : Const07Enum.values()) {
			// The key is the enum constant's name without its first character.
			values.put(c.name().substring(1), new Const07Expression(c).compute(size));
		}
		// ss is the shorter side; with w 200 and h 100, ssd16 is 6.25.
		double ss = Math.min(w, h);
		values.put("hd3", h / 3);
		values.put("wd3", w / 3);
		values.put("wd12", w / 12);
		values.put("wd32", w / 32);
		values.put("ssd16", ss / 16);
		values.put("ssd32", ss / 32);
		values.putAll(adjustValues);
		for (String guide : guides) {
			String[] t = guide.trim().split("\\s+");
			// A name not yet defined falls through to parseDouble and throws
			// NumberFormatException.
			values.put(t[0], compute(t));
		}
	}

	/**
	 * A known name wins over reading the token as a number. A token that is neither throws
	 * NumberFormatException.
	 */
	private double arg(String token) {
		Double v = values.get(token);
		return v != null ? v : Double.parseDouble(token);
	}

	private double compute(String[] t) {
		// Tokens are name, operator, then up to three arguments, and missing arguments count as 0.
		// At least one argument must be present.
		String op = t[1];
		double x = arg(t[2]);
		double y = t.length > 3 ? arg(t[3]) : 0;
		double z = t.length > 4 ? arg(t[4]) : 0;
		// A zero divisor gives Infinity or NaN, not an exception.
		if ("*/".equals(op)) return x * y / z;
		if ("+-".equals(op)) return x + y - z;
		if ("+/".equals(op)) return (x + y) / z;
		// y is chosen only when x is strictly above 0; x of 0 picks z.
		if ("?:".equals(op)) return x > 0 ? y : z;
		if ("abs".equals(op)) return Math.abs(x);
		// The result is in 60000ths of a degree: x 0, y 1 gives 5400000.
		if ("at2".equals(op)) return Math.toDegrees(Math.atan2(y, x)) * 60000;
		if ("cat2".equals(op)) return x * Math.cos(Math.atan2(z, y));
		if ("sat2".equals(op)) return x * Math.sin(Math.atan2(z, y));
		// The angle y is in 60000ths of a degree: "sin 100 5400000" gives 100.
		if ("cos".equals(op)) return x * Math.cos(Math.toRadians(y / 60000));
		if ("sin".equals(op)) return x * Math.sin(Math.toRadians(y / 60000));
		if ("tan".equals(op)) return x * Math.tan(Math.toRadians(y / 60000));
		if ("max".equals(op)) return Math.max(x, y);
		if ("min".equals(op)) return Math.min(x, y);
		// The length of the vector (x, y, z): 3 4 0 gives 5.
		if ("mod".equals(op)) return Math.sqrt(x * x + y * y + z * z);
		// Clamps y into [x, z]: pin 0 150 100 gives 100.
		if ("pin".equals(op)) return y < x ? x : y > z ? z : y;
		if ("sqrt".equals(op)) return Math.sqrt(x);
		if ("val".equals(op)) return x;
		throw new IllegalArgumentException("Unknown guide operator " + op);
	}

	/**
	 * Names resolve against the values from the last update; before any update only plain numbers
	 * work. A new list is built on every call.
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		for (String p : paths) {
			CommonPath path = new CommonPath();
			String[] t = p.trim().split("\\s+");
			for (int i = 0; i < t.length; ) {
				String c = t[i++];
				// '=' after the first character marks a setting, and unknown keys are skipped. A
				// token starting with '=' is treated as a command and rejected.
				if (c.indexOf('=') > 0) {
					String key = c.substring(0, c.indexOf('=')), value = c.substring(c.indexOf('=') + 1);
					if ("w".equals(key)) path.setWidth(Double.parseDouble(value));
					else if ("h".equals(key)) path.setHeight(Double.parseDouble(value));
					else if ("fill".equals(key)) path.setFill(fill(value));
					else if ("stroke".equals(key)) path.setStroke(Boolean.parseBoolean(value));
					else if ("extrusionOk".equals(key)) path.setExtrusionOk(Boolean.parseBoolean(value));
				} else if ("M".equals(c)) {
					// Each command consumes its arguments by advancing i. Too few tokens throws
					// ArrayIndexOutOfBoundsException.
					path.addCommand(new MoveToCommand(arg(t[i]), arg(t[i + 1])));
					i += 2;
				} else if ("L".equals(c)) {
					path.addCommand(new LineToCommand(arg(t[i]), arg(t[i + 1])));
					i += 2;
				} else if ("A".equals(c)) {
					path.addCommand(new ArcToCommand(arg(t[i]), arg(t[i + 1]), arg(t[i + 2]), arg(t[i + 3])));
					i += 4;
				} else if ("Q".equals(c)) {
					path.addCommand(new QuadBezToCommand(arg(t[i]), arg(t[i + 1]), arg(t[i + 2]), arg(t[i + 3])));
					i += 4;
				} else if ("C".equals(c)) {
					path.addCommand(new CubicBezToCommand(arg(t[i]), arg(t[i + 1]), arg(t[i + 2]), arg(t[i + 3]), arg(t[i + 4]), arg(t[i + 5])));
					i += 6;
				} else if ("Z".equals(c)) {
					path.addCommand(new CloseCommand());
				} else {
					throw new IllegalArgumentException("Unknown path command " + c);
				}
			}
			result.add(path);
		}
		return result;
	}

	private static CommonPath.Fill fill(String value) {
		for (CommonPath.Fill f : CommonPath.Fill.values()) {
			// Matching ignores case, so "darkenLess" gives DarkenLess.
			if (f.name().equalsIgnoreCase(value)) {
				return f;
			}
		}
		throw new IllegalArgumentException("Unknown path fill " + value);
	}

	@Override
	public Rectangle getTextRectangle() {
		// Values are cast to int, truncating toward zero. The four tokens become left, top, right
		// and bottom.
		return new Rectangle((int) arg(textRect[0]), (int) arg(textRect[1]), (int) arg(textRect[2]), (int) arg(textRect[3]));
	}
}
