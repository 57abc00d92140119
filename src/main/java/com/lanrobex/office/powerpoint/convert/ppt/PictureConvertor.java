/*
 * Reads the blip store of the document's drawing group and exposes it as two maps.
 * getPictureOffsetMapFromDocument records the offset of the BSE at each position in the store
 * list. getPictureResourceMapFromDocument uses each offset to find the picture entity, wraps its
 * temporary file in a BlipResource and files it under a Key from the blip index key map, asking
 * the context's BLIP_KEY generator for a new key when a position has none. The index key map is
 * passed in by the caller, so keys assigned here are seen by anyone else holding that map.
 */
package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.drawing.oliveart.record.OliveArtBSE;
import com.lanrobex.office.drawing.oliveart.record.OliveArtContainer;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.PictureResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DocumentContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.document.DrawingGroupContainer;
import com.lanrobex.office.powerpoint.model.objects.BlipResource;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * PictureConvertor.java<br>
 */
public class PictureConvertor
{
  
  /**
   * m_pictureOffsetMap
   */
  private Map<Integer,Integer> m_pictureOffsetMap;
  
  /**
   * m_pictureResourceMap
   */
  private Map<Key,BlipResource> m_pictureResourceMap;
  /**
   * pptcontext
   */
  private PPTContext m_pptContext;
  
  
  /**
   * blip index key map
   */
  private Map<Integer,Key> m_blipIndexKeyMap;
  
  
  /**
   * constructor
   */
  public PictureConvertor() 
  {
    // Both result maps start empty and persist across calls; the blip index key map and the
    // context stay null until the two-argument constructor or the setters provide them.
    m_pictureOffsetMap = new HashMap<Integer, Integer>();
    m_pictureResourceMap = new HashMap<Key,BlipResource>();
  }
  
  /**
   * constructor
   * @param context
   * @param blipIndexKeyMap
   */
  public PictureConvertor(PPTContext context,Map<Integer,Key> blipIndexKeyMap)
  {
    // Calls the no-argument constructor first so both result maps exist; the key map is kept by
    // reference, not copied.
    this();
    m_blipIndexKeyMap = blipIndexKeyMap;
    m_pptContext = context;
  }
  
  /**
   * get picture info from document
   * @param context
   * @return map
   */
  public Map<Key,BlipResource> getPictureResourceMapFromDocument(ResourceEntityContainer context)
  {
    //create key to find resource Entity
    ResourcePath key = new ResourcePath("/", "DocumentContainer");
    //if the document container exists
    if(context.contain(key))
    {
      // get  resource  entity
      Record resource = ((PersistResourceEntity)context.get(key)).getResource();
      //if documentcontainer ,then we get picture info
      if(resource instanceof DocumentContainer)
      {
        DocumentContainer documentContainer = (DocumentContainer)resource;
        if(documentContainer.getDrawingGroupContainer()!=null)
        {
          DrawingGroupContainer drawingGroupContainer = documentContainer.getDrawingGroupContainer();
          if(drawingGroupContainer.getDggContainer()!=null)
          {
            OliveArtContainer oliveArtContainer = drawingGroupContainer.getDggContainer();
            if(oliveArtContainer.getBStoreContainerFromDggContainer()!=null)
            {
              OliveArtContainer bStoreContainerFromDggContainer = oliveArtContainer.getBStoreContainerFromDggContainer();
              if(bStoreContainerFromDggContainer!=null)
              {
                ArrayList<OliveArtBSE> bsElistFromBStoreContainer = bStoreContainerFromDggContainer.getBSElistFromBStoreContainer();
                if(bsElistFromBStoreContainer!=null)
                {
                  // The loop position, not the offset, identifies a blip; the offset only builds
                  // the path of its picture entity, so the BSE at position 3 with offset 5120 is
                  // looked up under OliveArtPicture 5120 and its key is stored under 3.
                  for(int index=0;index!=bsElistFromBStoreContainer.size();++index)
                  {
                    OliveArtBSE oliveArtBSE = bsElistFromBStoreContainer.get(index);
                    int offset = oliveArtBSE.getOffset();
                    ResourcePath oliveArtEntityKey = new ResourcePath("/","OliveArtPicture",offset);
                    // A BSE whose picture entity is absent or has no temporary file is skipped and
                    // gets no new key, though a key already present for its position is left as it
                    // is.
                    if(context.contain(oliveArtEntityKey))
                    {
                       // The entity found under this path is cast to PictureResourceEntity without
                       // a type check.
                       PictureResourceEntity oliveArtEntity = (PictureResourceEntity)context.get(oliveArtEntityKey);
                       if(oliveArtEntity.getTempFile()!=null)
                       {
                         BlipResource blipResource = new BlipResource(m_pptContext,oliveArtEntity.getTempFile(),oliveArtEntity.getExtesion());
                           Key blipIndexKey = null;
                           // An existing key for this position is reused, so keys stay stable
                           // across calls and for other users of the same map; a new key is
                           // requested only when a generator for BLIP_KEY exists.
                           if(m_blipIndexKeyMap.get(index) == null)
                           {
                             // apply a new key for this index
                             if(m_pptContext.getIDFactory().getKeyGenerator(PPTContext.BLIP_KEY)!=null)
                             {
                               blipIndexKey = m_pptContext.getIDFactory().getKeyGenerator(PPTContext.BLIP_KEY).applyNewKey();
                               m_blipIndexKeyMap.put(new Integer(index), blipIndexKey);
                             }
                           }else
                           {
                             blipIndexKey = m_blipIndexKeyMap.get(index);
                           }
                           // keep only the first resource for each key
                           if(m_pictureResourceMap.get(blipIndexKey) == null)
                           {
                             m_pictureResourceMap.put(blipIndexKey, blipResource);
                           }
                         }
                      }
                    }
                  }
                }
              }
            }
          }
      }
    }
    // The field itself is returned, so results accumulate over calls, and a missing document,
    // drawing group or blip store leaves the map as it was.
    return m_pictureResourceMap;
  }
  
  /**
   * get picture info from document
   * @param context
   * @return map
   */
  public Map<Integer,Integer> getPictureOffsetMapFromDocument(ResourceEntityContainer context)
  {
    //create key to find resource Entity
    ResourcePath key = new ResourcePath("/", "DocumentContainer");
    //if the document container exists
    if(context.contain(key))
    {
      // get  resource  entity
      Record resource = ((PersistResourceEntity)context.get(key)).getResource();
      //if documentcontainer ,then we get picture info
      if(resource instanceof DocumentContainer)
      {
        DocumentContainer documentContainer = (DocumentContainer)resource;
        
        if(documentContainer.getDrawingGroupContainer()!=null)
        {
          DrawingGroupContainer drawingGroupContainer = documentContainer.getDrawingGroupContainer();
          if(drawingGroupContainer.getDggContainer()!=null)
          {
            OliveArtContainer oliveArtContainer = drawingGroupContainer.getDggContainer();
            if(oliveArtContainer.getBStoreContainerFromDggContainer()!=null)
            {
              OliveArtContainer bStoreContainerFromDggContainer = oliveArtContainer.getBStoreContainerFromDggContainer();
              ArrayList<OliveArtBSE> bsElistFromBStoreContainer = bStoreContainerFromDggContainer.getBSElistFromBStoreContainer();
              for(int index=0;index!=bsElistFromBStoreContainer.size();++index)
              {
                // record each index only once
                if(m_pictureOffsetMap.get(new Integer(index)) == null)
                {
                  //the key is the order index of the BSE
                 int offset = bsElistFromBStoreContainer.get(index).getOffset();
                 m_pictureOffsetMap.put(new Integer(index), offset);
                } 
              }
            }
          }
        }
      }
    }
    // The field itself is returned, so repeated calls and getPictureOffsetMap all see the same
    // accumulated map.
    return m_pictureOffsetMap;
  }

  /**
   * access m_pictureOffsetMap
   *
   * @return m_pictureOffsetMap 
   */
  public Map<Integer,Integer> getPictureOffsetMap()
  {
    return m_pictureOffsetMap;
  }

  /**
   * access m_pictureResourceMap
   *
   * @return m_pictureResourceMap 
   */
  public Map<Key,BlipResource> getPictureResourceMap()
  {
    return m_pictureResourceMap;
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
  
  /**
   * access m_blipIndexKeyMap
   *
   * @return m_blipIndexKeyMap 
   */
  public Map<Integer, Key> getBlipIndexKeyMap()
  {
    return m_blipIndexKeyMap;
  }
  
  /**
   * modify m_blipIndexKeyMap
   *
   * @param blipIndexKeyMap
   */
  public void setBlipIndexKeyMap(Map<Integer, Key> blipIndexKeyMap)
  {
    // Replacing the map leaves the keys already stored in the resource map untouched; only later
    // resource extraction uses the new map.
    m_blipIndexKeyMap = blipIndexKeyMap;
  }
}
