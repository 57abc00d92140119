/*
 * Reads the font collection held in the document's DocumentContainer and turns each entry's
 * FontEntityAtom into a FontProperties set. getFontFromDocument stores these by the atom's font
 * index. getEmbedFontFromDocument wraps them in EmbedFontResource objects, attaches whatever
 * regular, bold, italic and bold-italic embedded data the entry carries, and stores them by font
 * name. Both methods fill maps created once in the constructor and return those same maps, so
 * repeated calls add to or overwrite earlier entries rather than starting fresh. Each
 * EmbedFontResource receives the PPTContext given to the constructor or setPPTContext, so set it
 * before extraction.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.DocumentTextInfoContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontCollectionContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontCollectionEntry;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.text.FontEntityAtom;
import com.lanrobex.office.powerpoint.model.objects.EmbedFontResource;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.ext.FontStyle;

import java.util.HashMap;
import java.util.Map;

/**
 * powerpoint font  convertor class 
 *
 */
public class FontConvertor
{

  /**
   * m_fontMap
   */
  private Map<Integer, FontProperties> m_fontMap;
  /**
   * Embedded font resources by font name; a later entry with the same name replaces an earlier
   * one.
   */
  private Map<String, EmbedFontResource> m_embedFontMap;
	/**
	 * pptcontext
	 */
	private PPTContext m_pptContext;
	
	public FontConvertor()
	{
		super();
        // Both maps exist from construction on, so the getters never return null, even before any
        // extraction has run.
        m_fontMap = new HashMap<Integer, FontProperties>();
        m_embedFontMap = new HashMap<String, EmbedFontResource>();
    }
	
	/**
	 * 
	 * @param context
	 */
	public FontConvertor(PPTContext context)
	{
		// Delegates to the no-argument constructor first so the two maps are created before the
		// context is stored.
		this();
		this.m_pptContext = context;
	}

  /**
   * Returns the shared embed map; if the document container, its text info container or its font
   * collection is absent, the map comes back unchanged and possibly empty.
   */
  public Map<String, EmbedFontResource> getEmbedFontFromDocument(
      ResourceEntityContainer resourceEntityContainer)
  {
    // The document container is looked up at the root path under a fixed name, and the entity
    // found there is cast to PersistResourceEntity without a type check.
    ResourcePath key = new ResourcePath("/", "DocumentContainer");
    if (resourceEntityContainer.contain(key))
    {
      Record resource = ((PersistResourceEntity) resourceEntityContainer
          .get(key)).getResource();
      if (resource instanceof DocumentContainer)
      {
        DocumentTextInfoContainer documentTextInfoContainer = ((DocumentContainer) resource)
            .getDocumentTextInfoContainer();
        if (documentTextInfoContainer != null)
        {
          FontCollectionContainer fontCollectionContainer = documentTextInfoContainer
              .getFontCollectionContainer();
          if (fontCollectionContainer != null)
          {
            FontCollectionEntry[] fontCollectionEntrySet = fontCollectionContainer
                .getFontCollectionEntrySet();
            // Entries are processed in array order, so when two entries share a font name the last
            // one processed is the one left in the map.
            for (int i = 0; i != fontCollectionEntrySet.length; ++i)
            {
              FontEntityAtom fontEntityAtom = fontCollectionEntrySet[i].getFontEntityAtom();
              FontProperties fontProperties = new FontProperties();
              String name = fontEntityAtom.getFontNameString();
              // The name is kept in a local because it serves both as the value of property 1701
              // and as the map key further down.
              fontProperties.setProperty(1701, new StringProperty(name));
              fontProperties.setProperty(1702,
                  IntProperty.create(fontEntityAtom.getCharSet()));
              FontStyle.Pitch pitch = FontStyle.Pitch.DEFAULT;
              // Only raw pitch values 0, 1 and 2 are mapped; any other value falls through the
              // switch and keeps DEFAULT, so a raw 3 gives DEFAULT.
              switch (fontEntityAtom.getPitch())
              {
              case 0:
                pitch = FontStyle.Pitch.DEFAULT;
                break;
              case 1:
                pitch = FontStyle.Pitch.FIXED;
                break;
              case 2:
                pitch = FontStyle.Pitch.VARIABLE;
                break;
              }
              fontProperties.setProperty(1704, EnumProperty.create(pitch));
              int fontFamily = 0;
              // Family values 0 to 5 pass through unchanged; anything else, such as 7 or -1, hits
              // the default branch and leaves fontFamily at 0.
              switch (fontEntityAtom.getFamily())
              {
              case 0:
                fontFamily = 0;
                break;
              case 1:
                fontFamily = 1;
                break;
              case 2:
                fontFamily = 2;
                break;
              case 3:
                fontFamily = 3;
                break;
              case 4:
                fontFamily = 4;
                break;
              case 5:
                fontFamily = 5;
                break;
              default:
                break;
              }
              fontProperties.setProperty(1705, IntProperty.create(fontFamily));
              fontProperties.setProperty(1708,
                  BooleanProperty.create(fontEntityAtom.isTruetypeFontType()));
              // The resource gets whatever context is current at this call; each embedded face
              // below is attached only if the entry carries data for it, so a font without
              // embedding gets no face data at all.
              EmbedFontResource embedFont = new EmbedFontResource(m_pptContext,fontProperties);
              if(fontCollectionEntrySet[i].getPlainFontEmbedData()!=null)
              {
                embedFont.setRegularFontData((fontCollectionEntrySet[i].getPlainFontEmbedData().getEmbedData()));
              }
              if(fontCollectionEntrySet[i].getBoldFontEmbedData()!=null)
              {
                embedFont.setBoldFontData((fontCollectionEntrySet[i].getBoldFontEmbedData().getEmbedData()));
              }
              if(fontCollectionEntrySet[i].getItalicFontEmbedData()!=null)
              {
                embedFont.setItalicFontData((fontCollectionEntrySet[i].getItalicFontEmbedData().getEmbedData()));
              }
              if(fontCollectionEntrySet[i].getBoldAndItalicFontEmbedData()!=null)
              {
                embedFont.setBoldItalicFontData((fontCollectionEntrySet[i].getBoldAndItalicFontEmbedData().getEmbedData()));
              }
              m_embedFontMap.put(name, embedFont);
            }
          }
        }
      }
    }
    return m_embedFontMap;
  }
  
  
	
	/**
	 * 
	 * @param context
	 */
	public Map<Integer, FontProperties> getFontFromDocument(
			ResourceEntityContainer context)
	{
		// Same walk as getEmbedFontFromDocument, except that only the properties are built and no
		// embedded face data is read.
		ResourcePath key = new ResourcePath("/", "DocumentContainer");
		if (context.contain(key))
		{
			Record resource = ((PersistResourceEntity) context.get(key))
					.getResource();
			if (resource instanceof DocumentContainer)
			{
				DocumentTextInfoContainer documentTextInfoContainer = ((DocumentContainer) resource)
						.getDocumentTextInfoContainer();
				if (documentTextInfoContainer != null)
				{
					FontCollectionContainer fontCollectionContainer = documentTextInfoContainer
							.getFontCollectionContainer();
					if (fontCollectionContainer != null)
					{
						FontCollectionEntry[] fontCollectionEntrySet = fontCollectionContainer
								.getFontCollectionEntrySet();
						for (int i = 0; i != fontCollectionEntrySet.length; ++i)
						{
							FontEntityAtom fontEntityAtom = fontCollectionEntrySet[i]
									.getFontEntityAtom();
							FontProperties fontProperties = new FontProperties();
							fontProperties
									.setProperty(1701,
											new StringProperty(fontEntityAtom
													.getFontNameString()));
							fontProperties.setProperty(1702,
									IntProperty.create(fontEntityAtom
											.getCharSet()));
							FontStyle.Pitch pitch = FontStyle.Pitch.DEFAULT;
							switch (fontEntityAtom.getPitch())
							{
							case 0:
								pitch = FontStyle.Pitch.DEFAULT;
								break;
							case 1:
								pitch = FontStyle.Pitch.FIXED;
								break;
							case 2:
								pitch = FontStyle.Pitch.VARIABLE;
								break;
							}
							fontProperties.setProperty(1704,
									EnumProperty.create(pitch));
							int fontFamily = 0;
							switch (fontEntityAtom.getFamily())
							{
							case 0:
								fontFamily = 0;
								break;
							case 1:
								fontFamily = 1;
								break;
							case 2:
								fontFamily = 2;
								break;
							case 3:
								fontFamily = 3;
								break;
							case 4:
								fontFamily = 4;
								break;
							case 5:
								fontFamily = 5;
								break;
							default:
								break;
							}
							fontProperties.setProperty(1705,
									IntProperty.create(fontFamily));
							fontProperties.setProperty(
									1708,BooleanProperty.create(
											fontEntityAtom.isTruetypeFontType()));
							// Keyed by the atom's own font index rather than the loop position, so
							// an index repeated in the collection keeps only the last entry's
							// properties.
							m_fontMap.put(new Integer(fontEntityAtom.getFontIndex()), fontProperties);
						}
					}
				}
			}
		}
		// The field itself is returned, so callers and getFontMap see the same accumulated
		// contents.
		return m_fontMap;
	}
	
	/**
	 * access m_fontMap
	 *
	 * @return m_fontMap 
	 */
	public Map<Integer, FontProperties> getFontMap()
	{
		return m_fontMap;
	}

  public Map<String, EmbedFontResource> getEmbedFontMap()
  {
    return m_embedFontMap;
  }
	
	/**
	 * access m_pptContext
	 *
	 * @return m_pptContext 
	 */
	public PPTContext getPPTContext()
	{
		return m_pptContext;
	}

	/**
	 * modify m_pptContext
	 *
	 * @param pptContext
	 */
	public void setPPTContext(PPTContext pptContext)
	{
		m_pptContext = pptContext;
	}
	
	
}
