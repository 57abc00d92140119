package com.lanrobex.office.powerpoint.convert.ppt;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.extract.PersistResourceEntity;
import com.lanrobex.office.powerpoint.extract.ResourceEntityContainer;
import com.lanrobex.office.powerpoint.extract.ResourcePath;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.basic.Record;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.DrawingContainer;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesAtom;
import com.lanrobex.office.powerpoint.extractor.ppt.entity.slide.NotesContainer;
import com.lanrobex.office.powerpoint.model.objects.Note;
import com.lanrobex.office.powerpoint.model.shape.Background;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.util.Key;

import java.util.Map;

/**
 * NotesConvertor.java<br>
 */
public class NotesConvertor extends SheetConvertor
{

  
  /**
   * notes
   */
  private Note m_notes;
  
  /**
   * notesMasterKey
   */
  private Key m_notesMasterKey;
  
  /**
   * constructor
   * @param sheetID
   * @param notesMasterKey
   * @param pPTContext
   * @param blipIndexKeyMap
   * @param entityContainer
   * @param sheetType
   */
  public NotesConvertor(int sheetID, Key notesMasterKey,
      PPTContext pPTContext,
      Map<Integer, Key> blipIndexKeyMap, ResourceEntityContainer entityContainer,
      Utils.SheetType sheetType)
  {
    // The sheet ID is passed as the persist ID the parent uses to look up this sheet's record.
    super(sheetID, pPTContext, blipIndexKeyMap, entityContainer,sheetType);
    this.m_notesMasterKey = notesMasterKey;
  }
  
  /**
   * convert from notes
   * @return Notes
   */
  public Note convertFromNotes( )
  {
    // prepare before convert
    prepare();
    //create key to find resource Entity
    ResourcePath key = new ResourcePath("/", "NotesContainer", m_persistId);
    //if contain the key we get the notes entity
    if (m_resourceEntityContainer.contain(key))
    {
      //get notes entity
      Record notesEntity = ((PersistResourceEntity) m_resourceEntityContainer
          .get(key)).getResource();
      //if notes entity is notes conatiner
      if (notesEntity instanceof NotesContainer)
      {
        // Notes are built only when the record at this persist ID is a NotesContainer; any other
        // record type yields null.
        NotesContainer notesContainer = (NotesContainer) notesEntity;
        //get drawingContainer
        DrawingContainer drawingContainer = notesContainer
            .getDrawingContainer();
        //get background
        Background fill = null;
        // create rootshape
        RootShape rootShape = createRootShape(drawingContainer);
        //get notesatom
        NotesAtom notesAtom = notesContainer.getNotesAtom();
        //create notes
        m_notes = new Note(m_pptContext,rootShape,m_notesMasterKey);
        // if  drawingContainer's background exist
        if (drawingContainer.getDgContainer() != null &&drawingContainer.getDgContainer().
            getFirstSpContainerFromDgContainer() != null)
        {
          //create fill
          fill = createBackground(drawingContainer.getDgContainer().getFirstSpContainerFromDgContainer());
        }
        //set Background of notes
        if (fill != null)
        {
          // The background is applied only when the drawing has a first shape container and
          // createBackground returned a fill; otherwise the notes keep their default.
          m_notes.setBackground(fill);
        }
        
        //set whether master shapes are shown
        m_notes.setShowMasterShapes(notesAtom.inheritsMasterObjects());
        // Master shapes are shown when the notes atom says it inherits master objects.
        return m_notes;
      }
    }
    // Returns null when the record is missing or not notes, leaving any earlier m_notes in place.
    return null;
  }
  
  /**
   * get notes
   * @return notes
   */
  public Note getNotes()
  {
    return m_notes;
  }
  
  /**
   * access m_persistId
   *
   * @return m_persistId 
   */
  public int getNotesId()
  {
    return m_persistId;
  }

  /**
   * modify m_persistId
   *
   * @param persistId
   */
  public void setNotesId(int persistId)
  {
    m_persistId = persistId;
  }
  
}
