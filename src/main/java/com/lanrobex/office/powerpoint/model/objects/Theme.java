/*
 * Holds a presentation theme's color scheme, major and minor font maps and four indexed style
 * lists, and answers lookups into them. Theme.Builder collects colors, fonts and styles through
 * chained append calls, and build hands its own map and list objects to a new Theme, so the
 * builder and the theme share them afterwards. A font lookup turns a Locale into a
 * language_country key and maps it to a script code through the static FontTable. It then picks a
 * font from the major or minor map, falling back to the latin, cs or ea entry for the requested
 * FontType. Style lookups take 1-based indexes, and fills are split into two ranges around 1000.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeImpl;
import com.lanrobex.office.powerpoint.model.style.FontType;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EffectProperties;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Instances come only from Builder.build, since the constructor is private, so build assigns every
 * field below and nothing in this class reassigns them afterwards.
 */
public class Theme extends PresentationObject implements ColorScheme.ColorSchemeReference {
	
	/**
	 * The same ColorSchemeImpl object the builder filled through appendColor.
	 */
	private ColorScheme colorScheme;
	
	/**
	 * Font names keyed by a script code taken from FontTable's values, such as "Hans", or by
	 * "latin", "cs" or "ea"; getFontScheme reads only those keys.
	 */
	private Map<String, String> majorFontScheme;
	
	/**
	 * Same key layout as majorFontScheme, read by getReferenceMinorTypeFaceByLocale instead.
	 */
	private Map<String, String> minorFontScheme;
	
	/**
	 * Line styles in append order; getLinePropertyById(n) reads position n - 1.
	 */
	private List<LineProperties> lineStyleList;
	
	/**
	 * Fill styles reached through getFillPropertyById indexes 1 to 999, where index n reads
	 * position n - 1.
	 */
	private List<FillProperty> fillStyleList;
	
	/**
	 * Background fills reached through getFillPropertyById indexes above 1000, where 1001 reads
	 * position 0.
	 */
	private List<FillProperty> bgFillStyleList;
	
	/**
	 * Effect styles in append order; getEffectProperty(n) reads position n - 1.
	 */
	private List<EffectProperties> effectStyleList;
	
	/**
	 * Fields stay null until Builder.build assigns them, which it does straight after this call.
	 */
	private Theme(@Nonnull PPTContext context){
		super(context);
	}

	/**
	 * Every field starts as an empty collection or a fresh ColorSchemeImpl, so a build with no
	 * appends gives a theme whose lookups return null or empty names rather than failing. Each
	 * append changes this builder and returns it for chaining.
	 */
	public static class Builder {
		
		private ColorSchemeImpl colorScheme = new ColorSchemeImpl();
		
		private Map<String, String> majorFontScheme = new HashMap<String, String>();
		
		private Map<String, String> minorFontScheme = new HashMap<String, String>();
		
		private List<LineProperties> lineStyleList = new ArrayList<LineProperties>();
		
		private List<FillProperty> fillStyleList = new ArrayList<FillProperty>();
		
		private List<FillProperty> bgFillStyleList = new ArrayList<FillProperty>();
		
		private List<EffectProperties> effectStyleList = new ArrayList<EffectProperties>();
		
		/**
		 * Each listed enum constant is routed to its own setter on the shared ColorSchemeImpl; a
		 * constant without a case falls to default and changes nothing, and a null e makes the
		 * switch throw NullPointerException.
		 */
		public Builder appendColor(ColorScheme.ColorSchemeEnum e, ColorProperty color){
			switch (e) {
			case Accent1:
				colorScheme.setAccent1(color);
				break;
			case Accent2:
				colorScheme.setAccent2(color);
				break;
			case Accent3:
				colorScheme.setAccent3(color);
				break;
			case Accent4:
				colorScheme.setAccent4(color);
				break;
			case Accent5:
				colorScheme.setAccent5(color);
				break;
			case Accent6:
				colorScheme.setAccent6(color);
				break;
			case Light1:
				colorScheme.setLight1(color);
				break;
			case Light2:
				colorScheme.setLight2(color);
				break;
			case Dark1:
				colorScheme.setDark1(color);
				break;
			case Dark2:
				colorScheme.setDark2(color);
				break;
			case HyperlinkFollowed:
				colorScheme.setHyperlinkFollowed(color);
				break;
			case Hyperlink:
				colorScheme.setHyperlink(color);
				break;
			default:
				break;
			}
			return this;
		}
		
		/**
		 * The k-th appended effect (counting from 1) answers getEffectProperty(k); duplicates are
		 * kept as separate positions.
		 */
		public Builder appendEffectStyle(EffectProperties p){
			effectStyleList.add(p);
			return this;
		}
		
		/**
		 * The first appended background fill answers getFillPropertyById(1001), the second 1002,
		 * and so on.
		 */
		public Builder appendBgFillStyle(FillProperty p){
			bgFillStyleList.add(p);
			return this;
		}
		
		/**
		 * The first appended fill answers getFillPropertyById(1); only the first 999 are
		 * reachable, because index 1000 and above is handled by other branches.
		 */
		public Builder appendFillStyle(FillProperty p){
			fillStyleList.add(p);
			return this;
		}

		/**
		 * The first appended line style answers getLinePropertyById(1).
		 */
		public Builder appendLineStyle(LineProperties p){
			lineStyleList.add(p);
			return this;
		}
		
		/**
		 * HashMap put, so a second call with the same type replaces the earlier font. Only a type
		 * equal to a FontTable script code or to "latin", "cs" or "ea" is ever read back.
		 */
		public Builder appendMinorFont(String type, String font){
			minorFontScheme.put(type, font);
			return this;
		}
		
		/**
		 * Same rules as appendMinorFont, but it fills the map used for major fonts.
		 */
		public Builder appendMajorFont(String type, String font){
			majorFontScheme.put(type, font);
			return this;
		}
		
		
		/**
		 * No copies are made: the theme receives the builder's own objects. Appending after build,
		 * or building twice from one builder, therefore changes every theme built from it.
		 */
		public Theme build(PPTContext c){
			Theme d = new Theme(c);
			
			d.colorScheme = this.colorScheme;
			d.majorFontScheme = this.majorFontScheme;
			d.minorFontScheme = this.minorFontScheme;
			d.lineStyleList = this.lineStyleList;
			d.fillStyleList = this.fillStyleList;
			d.bgFillStyleList = this.bgFillStyleList;
			d.effectStyleList = this.effectStyleList;
			
			return d;
		}
	}
	
	
	/**
	 * For a theme made by Builder.build this is the builder's ColorSchemeImpl, which is never
	 * null.
	 */
	@Nonnull
	public ColorScheme getColorScheme() {
		return this.colorScheme;
	}
	
	/**
	 * Always returns a new FontProperties. When getFontScheme yields a name, it is stored as a
	 * StringProperty under property id 1701. When it yields null, the object comes back with no
	 * property set. Example: for Locale zh_CN with majorFontScheme holding "Hans", the Hans font
	 * is stored whatever fontType is passed.
	 */
	@Nonnull 
	public FontProperties getReferenceMajorTypeFaceByLocale(Locale userLocale,FontType fontType) {
		
		FontProperties fontProperties = new FontProperties();

		String name = getFontScheme(userLocale,fontType,majorFontScheme);

		// Null arrives only from a default branch of getFontScheme. An empty string, produced when
		// the fallback key is missing, passes this check and is stored as the name.
		if(name!=null) {
			StringProperty sp = new StringProperty(name);
			fontProperties.setProperty(1701,sp);
		}
		
		return fontProperties;
	}
	
	
	/**
	 * Mirrors the major lookup but reads minorFontScheme; both go through getFontScheme, so a
	 * change to its rules affects both.
	 */
	@Nonnull 
	public FontProperties getReferenceMinorTypeFaceByLocale(Locale userLocale,FontType fontType) {
		
		FontProperties fontProperties = new FontProperties();

		String name = getFontScheme(userLocale,fontType,minorFontScheme);
		
		if(name!=null) {
			StringProperty sp = new StringProperty(name);
			fontProperties.setProperty(1701,sp);
		}
		
		return fontProperties;
	}	
	
	/**
	 * Builds the key language + "_" + country and resolves a name in two steps. Example: Locale
	 * zh_CN gives "zh_CN", which FontTable maps to "Hans", so fontScheme.get("Hans") is returned
	 * if present. A locale with no country gives a key such as "en_", which has no entry, so only
	 * the fontType fallback applies. A null userLocale throws NullPointerException.
	 */
	private String getFontScheme(Locale userLocale,FontType fontType,Map<String, String> fontScheme){
		String name;
		StringBuilder sb = new StringBuilder();
		sb.append(userLocale.getLanguage());
		sb.append("_");
		sb.append(userLocale.getCountry());
		
		// The match is exact and case-sensitive against the table keys, which use a lower-case
		// language and an upper-case country.
		if(FontTable.containsKey(sb.toString())) {
			//有语言的时候，根据语言环境来
			String script = FontTable.get(sb.toString());
			// When the script font exists, it wins for every fontType, including LATIN.
			if(fontScheme.containsKey(script)) {
				//有此语言对应的字体
				name = fontScheme.get(script);
			} else {
				// Fallback by fontType: a missing "latin", "cs" or "ea" key yields an empty
				// string, not null.
				switch (fontType) {
				case LATIN:
					name = fontScheme.containsKey("latin")?fontScheme.get("latin"):"";
					break;
				case COMPLEX_SCRIPT:
					name = fontScheme.containsKey("cs")?fontScheme.get("cs"):"";
					break;
				case EAST_ASIAN:
					name = fontScheme.containsKey("ea")?fontScheme.get("ea"):"";
					break;
				// Returns null for any other FontType. This switch matches the one in the else
				// branch; changing only one would make results depend on whether the locale is in
				// FontTable.
				default:
					return null;
				}
			}
		} else {
			// Locale not in FontTable, so the script step is skipped and only the fontType entry
			// is consulted.
			switch (fontType) {
			case LATIN:
				name = fontScheme.containsKey("latin")?fontScheme.get("latin"):"";
				break;
			case COMPLEX_SCRIPT:
				name = fontScheme.containsKey("cs")?fontScheme.get("cs"):"";
				break;
			case EAST_ASIAN:
				name = fontScheme.containsKey("ea")?fontScheme.get("ea"):"";
				break;
			default:
				return null;
			}
		}
		return name;
	}

	@Nullable
	public LineProperties getLinePropertyById(int idx) {
		// Indexes are 1-based: with three line styles, idx 1 reads position 0, idx 3 reads
		// position 2, and idx 4 gives i = 3, which is not below the size of 3, so null.
		if (idx <= 0) {
			return null;
		} else {
			final int i = idx - 1;
			if (i >= this.lineStyleList.size()) {
				return null;
			} else {
				return this.lineStyleList.get(i);
			}
		}
	}

	@Nullable
	public FillProperty getFillPropertyById(int idx) {
		// Index ranges: 1 to 999 select fillStyleList, 1001 and above select bgFillStyleList, and
		// 0, 1000 and negatives select nothing.
		if (idx == 0 || idx == 1000) {
			return null;
		} else if (idx > 0 && idx < 1000){
			// Comparing idx directly with the size equals checking idx - 1 against the last
			// position. Example: with size 3, idx 3 reads position 2 and idx 4 returns null.
			if (idx > this.fillStyleList.size()) {
				return null;
			} else {
				return this.fillStyleList.get(idx - 1);
			}
		} else if (idx > 1000) {
			// Background fills are offset by 1001: idx 1001 reads position 0 and idx 1003 reads
			// position 2, while 1003 with only two entries gives i = 2 and null.
			final int i = idx - 1001;
			if (i < this.bgFillStyleList.size()) {
				return this.bgFillStyleList.get(i);
			} else {
				return null;
			}
		} else {
			// Reached only by negative indexes.
			return null;
		}
	}

	@Nullable
	public EffectProperties getEffectProperty(int idx) {
		// Same 1-based rule as the line styles: with two effects, idx 2 reads position 1, while
		// idx 0 or 3 returns null.
		if (idx <= 0 || idx > effectStyleList.size()) {
			return null;
		}
		return effectStyleList.get(idx-1);
	}

	/**
	 * Maps a language_country key to a script code used as a font-map key. It is created before
	 * the static block below runs, because static initializers execute in textual order. After
	 * class initialization the shown code only reads it.
	 */
	private static final Map<String, String> FontTable=new HashMap<String, String>();

	static {
		// Keys are matched whole by getFontScheme, so a locale not spelled exactly as a key here
		// falls through to the fontType fallback.
		FontTable.put("aa_ET", "Latn");
		FontTable.put("ab_GE", "Cyrl");
		FontTable.put("ady_RU", "Cyrl");
		FontTable.put("af_ZA", "Latn");
		FontTable.put("ak_GH", "Latn");
		FontTable.put("am_ET", "Ethi");
		FontTable.put("ar_EG", "Arab");
		FontTable.put("as_IN", "Beng");
		FontTable.put("ast_ES", "Latn");
		FontTable.put("av_RU", "Cyrl");
		FontTable.put("ay_BO", "Latn");
		FontTable.put("az_AZ", "Latn");
		FontTable.put("az_IR", "Arab");
		FontTable.put("az_IR", "Arab");
		FontTable.put("ba_RU", "Cyrl");
		FontTable.put("be_BY", "Cyrl");
		FontTable.put("bg_BG", "Cyrl");
		FontTable.put("bi_VU", "Latn");
		FontTable.put("bn_BD", "Beng");
		FontTable.put("bo_CN", "Tibt");
		FontTable.put("bs_BA", "Latn");
		FontTable.put("ca_ES", "Latn");
		FontTable.put("ce_RU", "Cyrl");
		FontTable.put("ceb_PH", "Latn");
		FontTable.put("ch_GU", "Latn");
		FontTable.put("chk_FM", "Latn");
		FontTable.put("crk_CA", "Cans");
		FontTable.put("cs_CZ", "Latn");
		FontTable.put("cwd_CA", "Cans");
		FontTable.put("cy_GB", "Latn");
		FontTable.put("da_DK", "Latn");
		FontTable.put("de_DE", "Latn");
		FontTable.put("dv_MV", "Thaa");
		FontTable.put("dz_BT", "Tibt");
		FontTable.put("ee_GH", "Latn");
		FontTable.put("efi_NG", "Latn");
		FontTable.put("el_GR", "Grek");
		FontTable.put("en_US", "Latn");
		FontTable.put("es_ES", "Latn");
		FontTable.put("et_EE", "Latn");
		FontTable.put("eu_ES", "Latn");
		FontTable.put("fa_IR", "Arab");
		FontTable.put("fi_FI", "Latn");
		FontTable.put("fil_PH", "Latn");
		FontTable.put("fj_FJ", "Latn");
		FontTable.put("fo_FO", "Latn");
		FontTable.put("fr_FR", "Latn");
		FontTable.put("fur_IT", "Latn");
		FontTable.put("fy_NL", "Latn");
		FontTable.put("ga_IE", "Latn");
		FontTable.put("gaa_GH", "Latn");
		FontTable.put("gag_MD", "Latn");
		FontTable.put("gd_GB", "Latn");
		FontTable.put("gil_KI", "Latn");
		FontTable.put("gl_ES", "Latn");
		FontTable.put("gn_PY", "Latn");
		FontTable.put("gsw_CH", "Latn");
		FontTable.put("gu_IN", "Gujr");
		FontTable.put("ha_NG", "Latn");
		FontTable.put("ha_SD", "Arab");
		FontTable.put("ha_SD", "Arab");
		FontTable.put("haw_US", "Latn");
		FontTable.put("he_IL", "Hebr");
		FontTable.put("hi_IN", "Deva");
		FontTable.put("hil_PH", "Latn");
		FontTable.put("ho_PG", "Latn");
		FontTable.put("hr_HR", "Latn");
		FontTable.put("ht_HT", "Latn");
		FontTable.put("hu_HU", "Latn");
		FontTable.put("hy_AM", "Armn");
		FontTable.put("id_ID", "Latn");
		FontTable.put("ig_NG", "Latn");
		FontTable.put("ii_CN", "Yiii");
		FontTable.put("ilo_PH", "Latn");
		FontTable.put("inh_RU", "Cyrl");
		FontTable.put("is_IS", "Latn");
		FontTable.put("it_IT", "Latn");
		FontTable.put("iu_CA", "Cans");
		FontTable.put("ja_JP", "Jpan");
		FontTable.put("jv_ID", "Latn");
		FontTable.put("ka_GE", "Geor");
		FontTable.put("kaj_NG", "Latn");
		FontTable.put("kam_KE", "Latn");
		FontTable.put("kbd_RU", "Cyrl");
		FontTable.put("kha_IN", "Latn");
		FontTable.put("kk_KZ", "Cyrl");
		FontTable.put("kl_GL", "Latn");
		FontTable.put("km_KH", "Khmr");
		FontTable.put("kn_IN", "Knda");
		FontTable.put("ko_KR", "Kore");
		FontTable.put("koi_RU", "Cyrl");
		FontTable.put("kok_IN", "Deva");
		FontTable.put("kos_FM", "Latn");
		FontTable.put("kpe_LR", "Latn");
		FontTable.put("kpv_RU", "Cyrl");
		FontTable.put("krc_RU", "Cyrl");
		FontTable.put("ks_IN", "Arab");
		FontTable.put("ku_IQ", "Arab");
		FontTable.put("ku_TR", "Latn");
		FontTable.put("ku_TR", "Latn");
		FontTable.put("kum_RU", "Cyrl");
		FontTable.put("ky_KG", "Cyrl");
		FontTable.put("la_VA", "Latn");
		FontTable.put("lah_PK", "Arab");
		FontTable.put("lb_LU", "Latn");
		FontTable.put("lbe_RU", "Cyrl");
		FontTable.put("lez_RU", "Cyrl");
		FontTable.put("ln_CD", "Latn");
		FontTable.put("lo_LA", "Laoo");
		FontTable.put("lt_LT", "Latn");
		FontTable.put("lv_LV", "Latn");
		FontTable.put("mai_IN", "Deva");
		FontTable.put("mdf_RU", "Cyrl");
		FontTable.put("mdh_PH", "Latn");
		FontTable.put("mg_MG", "Latn");
		FontTable.put("mh_MH", "Latn");
		FontTable.put("mi_NZ", "Latn");
		FontTable.put("mk_MK", "Cyrl");
		FontTable.put("ml_IN", "Mlym");
		FontTable.put("mn_MN", "Cyrl");
		FontTable.put("mn_CN", "Mong");
		FontTable.put("mn_CN", "Mong");
		FontTable.put("mr_IN", "Deva");
		FontTable.put("ms_MY", "Latn");
		FontTable.put("mt_MT", "Latn");
		FontTable.put("my_MM", "Mymr");
		FontTable.put("myv_RU", "Cyrl");
		FontTable.put("na_NR", "Latn");
		FontTable.put("nb_NO", "Latn");
		FontTable.put("ne_NP", "Deva");
		FontTable.put("niu_NU", "Latn");
		FontTable.put("nl_NL", "Latn");
		FontTable.put("nn_NO", "Latn");
		FontTable.put("nr_ZA", "Latn");
		FontTable.put("nso_ZA", "Latn");
		FontTable.put("ny_MW", "Latn");
		FontTable.put("oc_FR", "Latn");
		FontTable.put("om_ET", "Latn");
		FontTable.put("or_IN", "Orya");
		FontTable.put("os_GE", "Cyrl");
		FontTable.put("pa_IN", "Guru");
		FontTable.put("pa_PK", "Arab");
		FontTable.put("pa_PK", "Arab");
		FontTable.put("pag_PH", "Latn");
		FontTable.put("pap_AN", "Latn");
		FontTable.put("pau_PW", "Latn");
		FontTable.put("pl_PL", "Latn");
		FontTable.put("pon_FM", "Latn");
		FontTable.put("ps_AF", "Arab");
		FontTable.put("pt_BR", "Latn");
		FontTable.put("qu_PE", "Latn");
		FontTable.put("rm_CH", "Latn");
		FontTable.put("rn_BI", "Latn");
		FontTable.put("ro_RO", "Latn");
		FontTable.put("ru_RU", "Cyrl");
		FontTable.put("rw_RW", "Latn");
		FontTable.put("sa_IN", "Deva");
		FontTable.put("sah_RU", "Cyrl");
		FontTable.put("sat_IN", "Latn");
		FontTable.put("sd_IN", "Arab");
		FontTable.put("se_NO", "Latn");
		FontTable.put("sg_CF", "Latn");
		FontTable.put("si_LK", "Sinh");
		FontTable.put("sid_ET", "Latn");
		FontTable.put("sk_SK", "Latn");
		FontTable.put("sl_SI", "Latn");
		FontTable.put("sm_WS", "Latn");
		FontTable.put("so_SO", "Latn");
		FontTable.put("sq_AL", "Latn");
		FontTable.put("sr_RS", "Cyrl");
		FontTable.put("sr_ME", "Latn");
		FontTable.put("ss_ZA", "Latn");
		FontTable.put("st_ZA", "Latn");
		FontTable.put("su_ID", "Latn");
		FontTable.put("sv_SE", "Latn");
		FontTable.put("sw_TZ", "Latn");
		FontTable.put("swb_KM", "Arab");
		FontTable.put("ta_IN", "Taml");
		FontTable.put("te_IN", "Telu");
		FontTable.put("tet_TL", "Latn");
		FontTable.put("tg_TJ", "Cyrl");
		FontTable.put("th_TH", "Thai");
		FontTable.put("ti_ET", "Ethi");
		FontTable.put("tig_ER", "Ethi");
		FontTable.put("tk_TM", "Latn");
		FontTable.put("tkl_TK", "Latn");
		FontTable.put("tl_PH", "Latn");
		FontTable.put("tn_ZA", "Latn");
		FontTable.put("to_TO", "Latn");
		FontTable.put("tpi_PG", "Latn");
		FontTable.put("tr_TR", "Latn");
		FontTable.put("trv_TW", "Latn");
		FontTable.put("ts_ZA", "Latn");
		FontTable.put("tsg_PH", "Latn");
		FontTable.put("tt_RU", "Cyrl");
		FontTable.put("tts_TH", "Thai");
		FontTable.put("tvl_TV", "Latn");
		FontTable.put("tw_GH", "Latn");
		FontTable.put("ty_PF", "Latn");
		FontTable.put("tyv_RU", "Cyrl");
		FontTable.put("udm_RU", "Cyrl");
		FontTable.put("ug_CN", "Arab");
		FontTable.put("uk_UA", "Cyrl");
		FontTable.put("uli_FM", "Latn");
		// A second run of entries follows. Keys already put above are put again, and HashMap keeps
		// one entry per key holding the last value put.
		FontTable.put("en_US", "Latn");
		FontTable.put("ca_AD", "Latn");
		FontTable.put("ar_AE", "Arab");
		FontTable.put("fa_AF", "Arab");
		FontTable.put("sq_AL", "Latn");
		FontTable.put("hy_AM", "Armn");
		FontTable.put("pap_AN", "Latn");
		FontTable.put("pt_AO", "Latn");
		FontTable.put("es_AR", "Latn");
		FontTable.put("sm_AS", "Latn");
		FontTable.put("de_AT", "Latn");
		FontTable.put("nl_AW", "Latn");
		FontTable.put("sv_AX", "Latn");
		FontTable.put("az_AZ", "Latn");
		FontTable.put("ar_EG", "Arab");
		FontTable.put("ug_CN", "Arab");
		FontTable.put("ar_DJ", "Arab");
		FontTable.put("ar_ER", "Arab");
		FontTable.put("ar_IL", "Arab");
		FontTable.put("ur_IN", "Arab");
		FontTable.put("ur_PK", "Arab");
		FontTable.put("hy_AM", "Armn");
		FontTable.put("bs_BA", "Latn");
		FontTable.put("bn_BD", "Beng");
		FontTable.put("nl_BE", "Latn");
		FontTable.put("fr_BF", "Latn");
		FontTable.put("bg_BG", "Cyrl");
		FontTable.put("ar_BH", "Arab");
		FontTable.put("rn_BI", "Latn");
		FontTable.put("fr_BJ", "Latn");
		FontTable.put("fr_BL", "Latn");
		FontTable.put("ms_BN", "Latn");
		FontTable.put("es_BO", "Latn");
		FontTable.put("pt_BR", "Latn");
		FontTable.put("dz_BT", "Tibt");
		FontTable.put("be_BY", "Cyrl");
		FontTable.put("bn_BD", "Beng");
		FontTable.put("sw_CD", "Latn");
		FontTable.put("fr_CF", "Latn");
		FontTable.put("fr_CG", "Latn");
		FontTable.put("de_CH", "Latn");
		FontTable.put("fr_CI", "Latn");
		FontTable.put("es_CL", "Latn");
		FontTable.put("fr_CM", "Latn");
		// Chinese locales split between two script keys, "Hans" for zh_CN and "Hant" for zh_HK,
		// zh_TW and zh_MO, so a font map can hold a different font under each.
		FontTable.put("zh_CN", "Hans");
		FontTable.put("es_CO", "Latn");
		FontTable.put("es_CR", "Latn");
		FontTable.put("es_CU", "Latn");
		FontTable.put("pt_CV", "Latn");
		FontTable.put("el_CY", "Grek");
		FontTable.put("cs_CZ", "Latn");
		FontTable.put("crk_CA", "Cans");
		FontTable.put("ru_RU", "Cyrl");
		FontTable.put("sr_BA", "Cyrl");
		FontTable.put("ab_GE", "Cyrl");
		FontTable.put("de_DE", "Latn");
		FontTable.put("aa_DJ", "Latn");
		FontTable.put("da_DK", "Latn");
		FontTable.put("es_DO", "Latn");
		FontTable.put("ar_DZ", "Arab");
		FontTable.put("hi_IN", "Deva");
		FontTable.put("es_EC", "Latn");
		FontTable.put("et_EE", "Latn");
		FontTable.put("ar_EG", "Arab");
		FontTable.put("ar_EH", "Arab");
		FontTable.put("ti_ER", "Ethi");
		FontTable.put("es_ES", "Latn");
		FontTable.put("am_ET", "Ethi");
		FontTable.put("fi_FI", "Latn");
		FontTable.put("fj_FJ", "Latn");
		FontTable.put("chk_FM", "Latn");
		FontTable.put("fo_FO", "Latn");
		FontTable.put("fr_FR", "Latn");
		FontTable.put("fr_GA", "Latn");
		FontTable.put("ka_GE", "Geor");
		FontTable.put("fr_GF", "Latn");
		FontTable.put("ak_GH", "Latn");
		FontTable.put("kl_GL", "Latn");
		FontTable.put("fr_GN", "Latn");
		FontTable.put("fr_GP", "Latn");
		FontTable.put("fr_GQ", "Latn");
		FontTable.put("el_GR", "Grek");
		FontTable.put("es_GT", "Latn");
		FontTable.put("pt_GW", "Latn");
		FontTable.put("ka_GE", "Geor");
		FontTable.put("el_GR", "Grek");
		FontTable.put("gu_IN", "Gujr");
		FontTable.put("pa_IN", "Guru");
		FontTable.put("zh_HK", "Hant");
		FontTable.put("es_HN", "Latn");
		FontTable.put("hr_HR", "Latn");
		FontTable.put("ht_HT", "Latn");
		FontTable.put("hu_HU", "Latn");
		FontTable.put("zh_CN", "Hans");
		FontTable.put("zh_CN", "Hans");
		FontTable.put("zh_TW", "Hant");
		FontTable.put("he_IL", "Hebr");
		FontTable.put("id_ID", "Latn");
		FontTable.put("he_IL", "Hebr");
		FontTable.put("hi_IN", "Deva");
		FontTable.put("ar_IQ", "Arab");
		FontTable.put("fa_IR", "Arab");
		FontTable.put("is_IS", "Latn");
		FontTable.put("it_IT", "Latn");
		FontTable.put("ar_JO", "Arab");
		FontTable.put("ja_JP", "Jpan");
		FontTable.put("ja_JP", "Jpan");
		FontTable.put("ky_KG", "Cyrl");
		FontTable.put("km_KH", "Khmr");
		FontTable.put("ar_KM", "Arab");
		FontTable.put("ko_KP", "Kore");
		FontTable.put("ko_KR", "Kore");
		FontTable.put("ar_KW", "Arab");
		FontTable.put("ru_KZ", "Cyrl");
		FontTable.put("km_KH", "Khmr");
		FontTable.put("kn_IN", "Knda");
		FontTable.put("ko_KR", "Kore");
		FontTable.put("lo_LA", "Laoo");
		FontTable.put("ar_LB", "Arab");
		FontTable.put("de_LI", "Latn");
		FontTable.put("si_LK", "Sinh");
		FontTable.put("st_LS", "Latn");
		FontTable.put("lt_LT", "Latn");
		FontTable.put("fr_LU", "Latn");
		FontTable.put("lv_LV", "Latn");
		FontTable.put("ar_LY", "Arab");
		FontTable.put("lo_LA", "Laoo");
		FontTable.put("za_CN", "Latn");
		FontTable.put("tr_CY", "Latn");
		FontTable.put("fr_DZ", "Latn");
		FontTable.put("aa_ER", "Latn");
		FontTable.put("fr_KM", "Latn");
		FontTable.put("fr_MA", "Latn");
		FontTable.put("sq_MK", "Latn");
		FontTable.put("fr_SY", "Latn");
		FontTable.put("fr_TN", "Latn");
		FontTable.put("ar_MA", "Arab");
		FontTable.put("fr_MC", "Latn");
		FontTable.put("ro_MD", "Latn");
		FontTable.put("sr_ME", "Latn");
		FontTable.put("fr_MF", "Latn");
		FontTable.put("mg_MG", "Latn");
		FontTable.put("mh_MH", "Latn");
		FontTable.put("mk_MK", "Cyrl");
		FontTable.put("fr_ML", "Latn");
		FontTable.put("my_MM", "Mymr");
		FontTable.put("mn_MN", "Cyrl");
		FontTable.put("zh_MO", "Hant");
		FontTable.put("fr_MQ", "Latn");
		FontTable.put("ar_MR", "Arab");
		FontTable.put("mt_MT", "Latn");
		FontTable.put("dv_MV", "Thaa");
		FontTable.put("ny_MW", "Latn");
		FontTable.put("es_MX", "Latn");
		FontTable.put("ms_MY", "Latn");
		FontTable.put("pt_MZ", "Latn");
		FontTable.put("ml_IN", "Mlym");
		FontTable.put("mn_CN", "Mong");
		FontTable.put("my_MM", "Mymr");
		FontTable.put("fr_NC", "Latn");
		FontTable.put("ha_NE", "Latn");
		FontTable.put("es_NI", "Latn");
		FontTable.put("nl_NL", "Latn");
		FontTable.put("nb_NO", "Latn");
		FontTable.put("ne_NP", "Deva");
		FontTable.put("niu_NU", "Latn");
		FontTable.put("ar_OM", "Arab");
		FontTable.put("or_IN", "Orya");
		FontTable.put("es_PA", "Latn");
		FontTable.put("es_PE", "Latn");
		FontTable.put("fr_PF", "Latn");
		FontTable.put("tpi_PG", "Latn");
		FontTable.put("fil_PH", "Latn");
		FontTable.put("ur_PK", "Arab");
		FontTable.put("pl_PL", "Latn");
		FontTable.put("fr_PM", "Latn");
		FontTable.put("es_PR", "Latn");
		FontTable.put("ar_PS", "Arab");
		FontTable.put("pt_PT", "Latn");
		FontTable.put("pau_PW", "Latn");
		FontTable.put("gn_PY", "Latn");
		FontTable.put("ar_QA", "Arab");
		FontTable.put("fr_RE", "Latn");
		FontTable.put("ro_RO", "Latn");
		FontTable.put("sr_RS", "Cyrl");
		FontTable.put("ru_RU", "Cyrl");
		FontTable.put("rw_RW", "Latn");
		FontTable.put("ar_SA", "Arab");
		FontTable.put("ar_SD", "Arab");
		FontTable.put("sv_SE", "Latn");
		FontTable.put("sl_SI", "Latn");
		FontTable.put("nb_SJ", "Latn");
		FontTable.put("sk_SK", "Latn");
		FontTable.put("it_SM", "Latn");
		FontTable.put("fr_SN", "Latn");
		FontTable.put("so_SO", "Latn");
		FontTable.put("nl_SR", "Latn");
		FontTable.put("pt_ST", "Latn");
		FontTable.put("es_SV", "Latn");
		FontTable.put("ar_SY", "Arab");
		FontTable.put("si_LK", "Sinh");
		FontTable.put("fr_TD", "Latn");
		FontTable.put("fr_TG", "Latn");
		FontTable.put("th_TH", "Thai");
		FontTable.put("tg_TJ", "Cyrl");
		FontTable.put("pt_TL", "Latn");
		FontTable.put("tk_TM", "Latn");
		FontTable.put("ar_TN", "Arab");
		FontTable.put("to_TO", "Latn");
		FontTable.put("tr_TR", "Latn");
		FontTable.put("tvl_TV", "Latn");
		FontTable.put("zh_TW", "Hant");
		FontTable.put("sw_TZ", "Latn");
		FontTable.put("ta_IN", "Taml");
		FontTable.put("te_IN", "Telu");
		FontTable.put("dv_MV", "Thaa");
		FontTable.put("th_TH", "Thai");
		FontTable.put("bo_CN", "Tibt");
		FontTable.put("uk_UA", "Cyrl");
		FontTable.put("sw_UG", "Latn");
		FontTable.put("es_UY", "Latn");
		FontTable.put("uz_UZ", "Cyrl");
		FontTable.put("la_VA", "Latn");
		FontTable.put("es_VE", "Latn");
		FontTable.put("vi_VN", "Latn");
		FontTable.put("bi_VU", "Latn");
		FontTable.put("fr_WF", "Latn");
		FontTable.put("sm_WS", "Latn");
		FontTable.put("ar_YE", "Arab");
		FontTable.put("fr_YT", "Latn");
		FontTable.put("ii_CN", "Yiii");
		FontTable.put("ur_PK", "Arab");
		FontTable.put("uz_UZ", "Cyrl");
		FontTable.put("uz_AF", "Arab");
		FontTable.put("uz_AF", "Arab");
		FontTable.put("ve_ZA", "Latn");
		FontTable.put("vi_VN", "Latn");
		FontTable.put("wal_ET", "Ethi");
		FontTable.put("war_PH", "Latn");
		FontTable.put("wo_SN", "Latn");
		FontTable.put("xh_ZA", "Latn");
		FontTable.put("yap_FM", "Latn");
		FontTable.put("yo_NG", "Latn");
		FontTable.put("za_CN", "Latn");
		FontTable.put("zh_CN", "Hans");
		FontTable.put("zh_HK", "Hant");
		FontTable.put("zh_CN", "Hans");
		FontTable.put("zh_TW", "Hant");
		FontTable.put("zh_MO", "Hant");
		FontTable.put("zh_TW", "Hant");
		// Last entry; any key added here or earlier becomes visible to getFontScheme, with the
		// last put for a repeated key taking effect.
		FontTable.put("zu_ZA", "Latn");
	}
}
