package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.DrawingContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesContainer;
import com.lanrobex.office.powerpoint.model.objects.NoteMaster;
import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.Map;

/**
 * NotesMasterConvertor.java<br>
 * convert ppt file to notesmaster, we need:<br>
 * 1. set shape of master<br>
 * 2. set background for master<br>
 */
public class NotesMasterConvertor extends SheetConvertor
{
  /**
   * notesMaster
   */
  private NoteMaster  m_notesMaster;

  /**
   * constructor
   */
  public NotesMasterConvertor(int persistId ,PPTContext context,
      Map<Integer, Key> blipIndexKeyMap, ResourceEntityContainer entityContainer,Utils.SheetType sheetType)
  {
    // The persist ID is the lookup ID for this master's NotesContainer record.
    super(persistId,context,blipIndexKeyMap, entityContainer, sheetType);
  }

  /**
   * convert from ppt file notes master
   * 
   * @return notesMaster
   */
  public NoteMaster convertFromNotes()
  {
    // prepare must run before the lookup because the rest of this method reads fields the parent
    // sets up.
    prepare();
    // create key to find resource Entity
    ResourcePath key = new ResourcePath("/", "NotesContainer",m_persistId);
    // if contain the key we get the notesMaster entity
    if (m_resourceEntityContainer.contain(key))
    {
      // get notesMaster entity
      Record notesEntity = ((PersistResourceEntity) m_resourceEntityContainer
          .get(key)).getResource();
      //notes master only set shape and background
      if (notesEntity instanceof NotesContainer)
      {
        NotesContainer notesContainer = (NotesContainer) notesEntity;
        // get drawingContainer
        DrawingContainer drawingContainer = notesContainer
            .getDrawingContainer();
        // get background
        Background fill = null;
        // create rootshape
        RootShape rootShape = createRootShape(drawingContainer);
        // theme in notesMaster
        ThemeConvertor themeConvertor = new ThemeConvertor(m_persistId,
            m_pptContext);
        //get theme in ppt
        Theme theme = themeConvertor.convertFromNotesMaster(m_resourceEntityContainer);
        // The theme is read before the master is created because the NoteMaster constructor takes
        // it.
        m_notesMaster = new NoteMaster(m_pptContext,theme,rootShape);
        // if drawingContainer's background exist
        if (drawingContainer.getDgContainer() != null
            && drawingContainer.getDgContainer()
                .getFirstSpContainerFromDgContainer() != null)
        {
          // create fill
          fill = createBackground(drawingContainer.getDgContainer()
              .getFirstSpContainerFromDgContainer());
        }
        // set Background of notes master
        if (fill != null)
        {
          // As with notes, a background is only set when the drawing has a first shape container
          // with a fill.
          m_notesMaster.setBackground(fill);
        }
        return m_notesMaster;
      }
    }
    // Null means no NotesContainer was found at this persist ID.
    return null;
  }
  
  /**
   * get notes master
   * @return notes master
   */
  public NoteMaster getNotesMaster()
  {
    return m_notesMaster;
  }
  
  /**
   * access m_persistId
   *
   * @return m_persistId 
   */
  public int getNotesMasterId()
  {
    return m_persistId;
  }

  /**
   * modify m_persistId
   *
   * @param persistId
   */
  public void setNotesMasterId(int persistId)
  {
    m_persistId = persistId;
  }
}
