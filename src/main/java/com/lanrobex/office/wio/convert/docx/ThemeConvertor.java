/*
 * Converts a parsed DrawML theme into the document model's Theme. convert walks the theme's color
 * map and adds each color to a Theme.Builder under the scheme key that getColorKey finds for its
 * name. The fill helpers map a single fill entry to NoFill or SolidFill by its fill type.
 * createDefaultTheme builds a Theme from twelve fixed colors without any DrawML input.
 */
package com.lanrobex.office.wio.convert.docx;

import com.lanrobex.office.OOXML.DrawML.theme.DrawMLTheme;
import com.lanrobex.office.OOXML.DrawML.theme.FillProperties;
import com.lanrobex.office.OOXML.DrawML.theme.LineProperties;
import com.lanrobex.office.awt.Color;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme.ColorSchemeEnum;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.NoFill;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty.SolidFill;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty.Builder;
import com.lanrobex.office.wio.docmodel.style.Theme;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

/**
 * 关于 OOXML 与OFT theme的转化，
 */
public class ThemeConvertor {

	private DrawMLTheme dmlTheme;

	public ThemeConvertor(DrawMLTheme theme) {
		this.dmlTheme = theme;
	}
	
	public Theme convert() {
		Theme.Builder builder = new Theme.Builder();
		
		Vector<FillProperties> fills = dmlTheme.getBgFillProperties();
		if(fills != null && ! dmlTheme.getBgFillProperties().isEmpty()){
			for(int i = 0; i < dmlTheme.getBgFillProperties().size(); i ++){				
			}
		}
		
		Map<String, Color> colors = dmlTheme.getColors();
		if(colors != null && ! colors.isEmpty()){
			Set<Entry<String, Color>> entrySet = colors.entrySet();
			Iterator<Entry<String, Color>> iterator = entrySet.iterator();
			while(iterator.hasNext()){
				Entry<String, Color> entry = iterator.next();
				// The name lookup is case-sensitive, so a name outside the twelve known scheme
				// names is passed on with a null key; the color itself is handed over as its RGB
				// value.
				builder.appendColor(getColorKey(entry.getKey()), 
						ColorPropertyExt.formRGBBase(entry.getValue().getRGB()));
			}
		}
		
		if(dmlTheme.getFillProperties() != null && ! dmlTheme.getFillProperties().isEmpty()){
			for(int i = 0; i < dmlTheme.getFillProperties().size(); i ++){
			}
		}
		
		if(dmlTheme.getLineProperties() != null && ! dmlTheme.getLineProperties().isEmpty()){
			for(int i = 0; i < dmlTheme.getLineProperties().size(); i ++){
			}
		}
		return builder.build();
	}
	
	/**
	 * 通过名字返回color scheme 里面对应的颜色key，未知名字返回null
	 */
	private ColorSchemeEnum getColorKey(String colorSheme){
		// Matching is exact and case-sensitive over twelve names: dk1, dk2, lt1, lt2, accent1 to
		// accent6, hlink and folHlink. Since folHlink keeps its capital H, "folhlink" returns
		// null.
		ColorSchemeEnum ckey = null;
		if(colorSheme.equals("dk1")){
			ckey = ColorSchemeEnum.Dark1;
		}else if(colorSheme.equals("dk2")){
			ckey = ColorSchemeEnum.Dark2;
		}else if(colorSheme.equals("lt1")){
			ckey = ColorSchemeEnum.Light1;
		}else if(colorSheme.equals("lt2")){
			ckey = ColorSchemeEnum.Light2;
		}else if(colorSheme.equals("accent1")){
			ckey = ColorSchemeEnum.Accent1;
		}else if(colorSheme.equals("accent2")){
			ckey = ColorSchemeEnum.Accent2;
		}else if(colorSheme.equals("accent3")){
			ckey = ColorSchemeEnum.Accent3;
		}else if(colorSheme.equals("accent4")){
			ckey = ColorSchemeEnum.Accent4;
		}else if(colorSheme.equals("accent5")){
			ckey = ColorSchemeEnum.Accent5;
		}else if(colorSheme.equals("accent6")){
			ckey =ColorSchemeEnum.Accent6;
		}else if(colorSheme.equals("hlink")){
			ckey = ColorSchemeEnum.Hyperlink;
		}else if(colorSheme.equals("folHlink")){
			ckey = ColorSchemeEnum.HyperlinkFollowed;
		}
		return ckey;
		
	}
	
	/**
	 * theme 所使用的填充属性不带透明信息
	 * @param fills
	 * @return
	 */
	private FillProperty getBgFillProperty(FillProperties fills){	
		// fillType -1 gives NoFill.getInstance() and 0 a solid fill from the background color; any
		// other type returns null, which callers must check.
		FillProperty prop;
		switch (fills.fillType) {
		
		case -1:
			prop = NoFill.getInstance();
			break;
		case 0:
			prop = new SolidFill(ColorPropertyExt.formRGBBase(fills.backColor.getRGB()));
			break;
		default:
			//其它填充属性暂不处理
			prop = null;
		}
		return prop;
	}
	
	private FillProperty getFillProperty(FillProperties fills){	
		// Same mapping as getBgFillProperty, except that a solid fill takes the foreground color
		// instead of the background color.
		FillProperty prop;
		switch (fills.fillType) {
		
		case -1:
			prop = NoFill.getInstance();
			break;
		case 0:
			prop = new SolidFill(ColorPropertyExt.formRGBBase(fills.foreColor.getRGB()));
			break;
		default:
			//其它填充属性暂不处理
			prop = null;
		}
		return prop;
	}
	
	private LineProperty getLineProperty(LineProperties lineProp){
		Builder builder = new LineProperty.Builder();
		
		return builder.build();
	}
	
	/**
	 * Builds a fixed theme with one color for each of the twelve keys getColorKey can return, so
	 * every key produced while converting a theme also has a color here.
	 */
	public static Theme createDefaultTheme(){
		Theme.Builder builder = new Theme.Builder();
		
		// Each value is a 24-bit hex RGB literal; changing one changes that scheme color in every
		// Theme this method builds.
		builder.appendColor(ColorSchemeEnum.Dark1, ColorPropertyExt.formRGBBase(0x000000));
		builder.appendColor(ColorSchemeEnum.Light1,ColorPropertyExt.formRGBBase(0xffffff));
		builder.appendColor(ColorSchemeEnum.Dark2, ColorPropertyExt.formRGBBase(0x1f497d));//1f497d
		builder.appendColor(ColorSchemeEnum.Light2, ColorPropertyExt.formRGBBase(0xeeece1));
		builder.appendColor(ColorSchemeEnum.Accent1, ColorPropertyExt.formRGBBase(0x4f81bd));
		builder.appendColor(ColorSchemeEnum.Accent2, ColorPropertyExt.formRGBBase(0xc0504d));
		builder.appendColor(ColorSchemeEnum.Accent3, ColorPropertyExt.formRGBBase(0x9bbb59));
		builder.appendColor(ColorSchemeEnum.Accent4, ColorPropertyExt.formRGBBase(0x8064a2));
		builder.appendColor(ColorSchemeEnum.Accent5, ColorPropertyExt.formRGBBase(0x4bacc6));
		builder.appendColor(ColorSchemeEnum.Accent6, ColorPropertyExt.formRGBBase(0xf79646));
		builder.appendColor(ColorSchemeEnum.Hyperlink, ColorPropertyExt.formRGBBase(0x0000ff));
		builder.appendColor(ColorSchemeEnum.HyperlinkFollowed, ColorPropertyExt.formRGBBase(0x800080));
		
		return builder.build();
	}

}
