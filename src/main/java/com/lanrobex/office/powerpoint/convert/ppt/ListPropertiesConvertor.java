/*
 * Builds a ListProperties from a TextMasterStyleAtom by converting each indentation level's
 * paragraph and character exceptions into one container property per level. For each level the
 * span properties are converted first and then passed, together with the three extra style atoms,
 * into the paragraph conversion, so the paragraph result carries its character formatting. The
 * font map and color scheme given to the constructor are shared by both helper convertors.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.SlideSchemeColorSchemeAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.TextMasterStyleLevel;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.ListProperties;

import java.util.Map;

/**
 *  list properties convertor class 
 *
 */
public class ListPropertiesConvertor
{
  /**
   * m_fontMap
   */
  private Map<Integer, FontProperties> m_fontMap;
  
  /**
   * m_slideSchemeColorSchemeAtom
   */
  private SlideSchemeColorSchemeAtom m_slideSchemeColorSchemeAtom;
  
  /**
   * constructor
   * @param fontMap we need font map to convert font element in list property
   */
  public ListPropertiesConvertor(Map<Integer, FontProperties> fontMap, SlideSchemeColorSchemeAtom slideSchemeColorSchemeAtom)
  {
    // Stored by reference, not copied, so entries the caller adds to the font map after
    // construction are still seen here.
    m_fontMap = fontMap;
    m_slideSchemeColorSchemeAtom = slideSchemeColorSchemeAtom;
  }
  
  /**
   * convert list properties
   * @param type the type of this textMasterStyleAtom
   * @param textMasterStyleAtom the textMasterStyleAtom to convert
   * @return ListProperties
   */
  public ListProperties convertListProperties(int type,TextMasterStyleAtom textMasterStyleAtom,TextMasterStyleAtom stylePortionAtom, TextMasterStyleAtom placeHolderAtom, TextMasterStyleAtom stylePortionWithoutPlacehodlerAtom)
  {
    ListProperties listProperties = new ListProperties();
    // New helper convertors are created on each call, both sharing this instance's font map and
    // color scheme.
    ParagraphPropertiesConvertor paragraphPropertiesConvertor = new ParagraphPropertiesConvertor(m_fontMap,m_slideSchemeColorSchemeAtom);
    SpanPropertiesConvertor spanPropertiesConvertor = new SpanPropertiesConvertor(m_fontMap, m_slideSchemeColorSchemeAtom);
    // cLevels drives the loop and also indexes the level array, so the array must hold at least
    // cLevels entries.
    short cLevels = textMasterStyleAtom.getCLevels();
    TextMasterStyleLevel[] textMasterStyleLevelSet = textMasterStyleAtom.getTextMasterStyleLevels();
    for(int i=0;i!=cLevels;++i)
    {
      int key = -1;
      // Level index 0 to 4 selects property key 805 to 809, so level 2 is stored under 807.
      switch (i)
      {
      case 0:
        key = 805;
        break;
      case 1:
        key = 806;
        break;
      case 2:
        key = 807;
        break;
      case 3:
        key = 808;
        break;
      case 4:
        key = 809;
        break;
      }
      listProperties.setProperty(key, new ContainerProperty<>(
          paragraphPropertiesConvertor.convertParagraphProperties(i, type, textMasterStyleLevelSet[i].getTextPFException(),spanPropertiesConvertor.convertSpanProperties(i, type, textMasterStyleLevelSet[i].getTextCFException(),stylePortionAtom,placeHolderAtom,stylePortionWithoutPlacehodlerAtom),stylePortionAtom,placeHolderAtom,stylePortionWithoutPlacehodlerAtom)));
    }
    return listProperties;
  }
}
