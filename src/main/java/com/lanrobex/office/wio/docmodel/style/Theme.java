/*
 * Holds a document theme: a color scheme, major and minor font maps, and ordered lists of line,
 * fill and background fill styles. The nested Builder gathers all of these and hands them to a new
 * instance in build. Callers fill a Builder through its append methods, call build, then read the
 * result through the getters; the Theme itself has no setters. Font lookups turn a Locale into a
 * language_country key and map that key to a script code through the static FontTable. They look
 * the script up in the chosen font map before falling back to a per-font-type entry. Style lookups
 * take 1-based ids, and fill ids above 1000 go to the background list.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme;
import com.lanrobex.office.wio.docmodel.color.ColorSchemeImpl;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.properties.FontProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class Theme implements ColorScheme.ColorSchemeReference, Serializable {

	/**
	 * Fixed serialization id, so the stream identifier does not change when the class's shape
	 * changes.
	 */
	private static final long serialVersionUID = -3401984156174150920L;
	
	/**
	 * Set only by Builder.build, which always supplies a non-null scheme, so getColorScheme can
	 * promise a non-null result.
	 */
	private ColorScheme colorScheme;
	/**
	 * Maps a script code from FontTable, or one of the fallback keys latin, ea and cs, to a
	 * typeface name; read by getReferenceMajorTypeFaceByLocale.
	 */
	private Map<String, String> majorFontScheme;
	/**
	 * Same key rules as the major map; read by getReferenceMinorTypeFaceByLocale.
	 */
	private Map<String, String> minorFontScheme;
	/**
	 * Addressed by 1-based ids in getLinePropertyById, in the order of appendLineStyle calls.
	 */
	private List<LineProperty> lineStyleList;
	/**
	 * Addressed by ids 1 to 999 in getFillPropertyById, in the order of appendFillStyle calls.
	 */
	private List<FillProperty> fillStyleList;
	/**
	 * Addressed by ids from 1001 upward in getFillPropertyById, in the order of appendBgFillStyle
	 * calls.
	 */
	private List<FillProperty> bgFillStyleList;
		
	/**
	 * Collects theme parts step by step. Each append method returns the same builder so calls can
	 * be chained, and build hands the collected objects to a new Theme.
	 */
	public static class Builder{
		
		private ColorSchemeImpl colorScheme;
		private Map<String, String> majorFontScheme;
		private Map<String, String> minorFontScheme;
		private List<LineProperty> lineStyleList;
		private List<FillProperty> fillStyleList;
		private List<FillProperty> bgFillStyleList;
		
		/**
		 * Starts every part empty rather than null, so build never hands out a null field and the
		 * append methods can add without checks.
		 */
		public Builder(){
			colorScheme = new ColorSchemeImpl();
			majorFontScheme = new HashMap<String, String>();
			minorFontScheme = new HashMap<String, String>();
			lineStyleList = new ArrayList<LineProperty>();
			fillStyleList = new ArrayList<FillProperty>();
			bgFillStyleList = new ArrayList<FillProperty>();
		}
		
		/**
		 * Routes the key to the matching setter of the color scheme. The first switch handles
		 * accent keys and the second handles light, dark and hyperlink keys, so each key reaches
		 * at most one setter. Appending the same key twice leaves the later value. A null key
		 * throws NullPointerException at the first switch.
		 */
		public Builder appendColor(ColorScheme.ColorSchemeEnum key, ColorPropertyExt value){
			switch (key) {
			case Accent1:
				colorScheme.setAccent1(value);
				break;

			case Accent2:
				colorScheme.setAccent2(value);
				break;

			case Accent3:
				colorScheme.setAccent3(value);
				break;

			case Accent4:
				colorScheme.setAccent4(value);
				break;

			case Accent5:
				colorScheme.setAccent5(value);
				break;

			case Accent6:
				colorScheme.setAccent6(value);
				break;

			// Non-accent keys pass through here so the second switch can handle them.
			default:
				break;
			}
			
			switch (key) {
			case Light1:
				colorScheme.setLight1(value);
				break;

			case Light2:
				colorScheme.setLight2(value);
				break;
				
			case Dark1:
				colorScheme.setDark1(value);
				break;
				
			case Dark2:
				colorScheme.setDark2(value);
				break;

			case HyperlinkFollowed:
				colorScheme.setHyperlinkFollowed(value);
				break;

			case Hyperlink:
				colorScheme.setHyperlink(value);
				break;


			// A key matched by neither switch leaves the scheme unchanged and raises no error.
			default:
				break;
			}
			
			return this;
		}
		
		/**
		 * The n-th call becomes background fill id 1000 + n in getFillPropertyById; for example,
		 * the first call gives id 1001.
		 */
		public Builder appendBgFillStyle(FillProperty property){
			bgFillStyleList.add(property);
			return this;
		}
		
		/**
		 * The n-th call becomes fill id n in getFillPropertyById, but only ids below 1000 reach
		 * this list.
		 */
		public Builder appendFillStyle(FillProperty property){
			fillStyleList.add(property);
			return this;
		}
		
		/**
		 * The n-th call becomes line id n in getLinePropertyById.
		 */
		public Builder appendLineStyle(LineProperty property){
			lineStyleList.add(property);
			return this;
		}
		
		/**
		 * getFontScheme reads keys either as a script code stored in FontTable, such as Jpan, or
		 * as a fallback key latin, ea or cs; a repeated key replaces the earlier value.
		 */
		public Builder appendMinorFont(String key, String value){
			minorFontScheme.put(key, value);
			return this;
		}
		
		/**
		 * Same key rules as appendMinorFont, but this feeds the major map.
		 */
		public Builder appendMajorFont(String key, String value){
			majorFontScheme.put(key, value);
			return this;
		}
		
		
		/**
		 * Hands over the builder's own color scheme, maps and lists, not copies, so the Theme and
		 * the builder share them. Appending after build changes every Theme already built from
		 * this builder, and two builds from one builder share the same parts.
		 */
		public Theme build(){
			Theme result = new Theme();
			result.colorScheme = colorScheme;
			result.majorFontScheme = majorFontScheme;
			result.minorFontScheme = minorFontScheme;
			
			result.lineStyleList = lineStyleList;
			result.fillStyleList = fillStyleList;
			result.bgFillStyleList = bgFillStyleList;
			
			return result;
		}
		
	}
	
	/**
	 * Private so instances come only from Builder.build, which fills every field.
	 */
	private Theme(){
		
	}

	/**
	 * Returns the stored scheme object itself rather than a copy.
	 */
	@Override
	@Nonnull
	public ColorScheme getColorScheme() {
		return colorScheme;
	}

	/**
	 * Builds a fresh FontProperties that carries the typeface chosen from the major font map under
	 * property id 1700. When the lookup gives null, the result is returned with that property
	 * unset.
	 */
	@Nonnull
	public FontProperties getReferenceMajorTypeFaceByLocale(
			@Nonnull Locale locale, FontType fontType) {

		FontProperties result = new FontProperties();
		String localFont = getFontScheme(locale, fontType, majorFontScheme);
		// Null comes only from a font type outside the three handled cases or from a key mapped to
		// null. A missing fallback key gives an empty string, which is still stored.
		if(localFont != null)
			result.setProperty(1700, new StringProperty(localFont));
		return result;
	}

	/**
	 * Same lookup as the major variant but against the minor font map, so a given locale reads the
	 * same script key in both maps.
	 */
	@Nonnull
	public FontProperties getReferenceMinorTypeFaceByLocale(
			@Nonnull Locale locale, FontType fontType) {
		
		FontProperties result = new FontProperties();
		String localFont = getFontScheme(locale, fontType, minorFontScheme);
		if(localFont != null){
			String value = localFont;
			result.setProperty(1700, new StringProperty(value));
		}
		
		return result;
	}
	
	// Prefers the font for the locale's script; otherwise falls back to the latin/ea/cs entry for the font type.
	private String getFontScheme(Locale locale, FontType fontType, Map<String, String> fontScheme){
		// Stays null when the font type matches none of the three cases below.
		String localFont = null;
		StringBuilder sb = new StringBuilder();
		// Builds the table key from language and country. For example, Locale("ja", "JP") gives
		// ja_JP, which FontTable maps to Jpan. A locale without a country gives ja_, which is
		// absent from the table and goes straight to the fallback.
		sb.append(locale.getLanguage());
		sb.append("_");
		sb.append(locale.getCountry());
		if(FontTable.containsKey(sb.toString())){
			String specificFont = FontTable.get(sb.toString());
			// A script entry in the font map wins over the per-type fallback, even when its value
			// is null.
			if(fontScheme.containsKey(specificFont)){
				return fontScheme.get(specificFont);
			}
			else{
				// Known locale without a script entry: picks by font type and returns an empty
				// string when the fallback key is missing.
				switch (fontType) {
				case LATIN:
					localFont = fontScheme.containsKey("latin") ? fontScheme.get("latin") : "";
					break;
				case EAST_ASIAN:
					localFont = fontScheme.containsKey("ea") ? fontScheme.get("ea") : "";
					break;
				case COMPLEX_SCRIPT:
					localFont = fontScheme.containsKey("cs") ? fontScheme.get("cs") : "";
					break;
				default:
					break;
				}
			}
		}
		else{
			// Unknown locale: same per-type fallback as above. A null fontType throws
			// NullPointerException at either switch.
			switch (fontType) {
			case LATIN:
				localFont = fontScheme.containsKey("latin") ? fontScheme.get("latin") : "";
				break;
			case EAST_ASIAN:
				localFont = fontScheme.containsKey("ea") ? fontScheme.get("ea") : "";
				break;
			case COMPLEX_SCRIPT:
				localFont = fontScheme.containsKey("cs") ? fontScheme.get("cs") : "";
				break;
			default:
				break;
			}
		}
		
		return localFont;
	}
	

	/**
	 * Ids are 1-based, so id 1 is the first appended line style. Ids of 0 or less and ids past the
	 * end of the list give null instead of throwing.
	 */
	@Nullable
	public LineProperty getLinePropertyById(int index) {
		if(index <= 0)
			return null;
		// Converts to a 0-based index, so id 3 reads element 2; the bound check after this uses
		// the converted value.
		index--;
		if(index >= lineStyleList.size())
			return null;
		
		return lineStyleList.get(index);
	}


	// Ids 1..999 address fill styles, ids above 1000 address background fill styles.
	@Nullable
	public FillProperty getFillPropertyById(int index) {
		// Zero and exactly 1000 address neither list.
		if(index == 0 || index  == 1000)
			return null;
		// Ids 1 to 999 that run past the fill list fall through to the final null rather than into
		// the background branch, since they are not above 1000. Negative ids also end at null.
		if(index > 0 && index < 1000 && index <= fillStyleList.size()){
			return fillStyleList.get(index - 1);			
		}
		else if(index > 1000){
			// Subtracting 1001 makes id 1001 read background element 0 and id 1003 read element 2;
			// ids past the list end still return null.
			index = index - (1000 + 1);
			if(index < bgFillStyleList.size())
				return bgFillStyleList.get(index);
		}
		return null;
	}
	
	/**
	 * Maps a language_country key to a script code that serves as a key into the font maps. The
	 * static block fills it once during class initialization, and this class only reads it
	 * afterwards. That initialization runs before any getFontScheme call, even though the field is
	 * declared after the methods.
	 */
	private static final Map<String ,String> FontTable = new HashMap<String, String>();
	static{
		// Keys must match Locale.getLanguage() + "_" + Locale.getCountry() exactly: lower-case
		// language, then upper-case country. Where a key is put more than once, the last put
		// decides its value.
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
		// A second run of entries begins here. Many of its keys repeat keys from the run above,
		// and the HashMap keeps one entry per key, holding the value of the last put.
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
		// zh_CN maps to Hans, while zh_TW, zh_HK and zh_MO map to Hant, so these locales read
		// different font map keys.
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
		// Some countries appear with two languages of different scripts, such as ar_DZ with Arab
		// and fr_DZ with Latn; the language part of the locale decides which script key is read.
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
		// Any locale key absent from this table takes the per-font-type fallback in getFontScheme.
		FontTable.put("zu_ZA", "Latn");
	}
	

}
