/*
 * Models a custom XML element with an optional uri, a required element attribute and child
 * elements. appendMember keeps each child twice: once in the ordered members list and once in a
 * typed field, chosen by class and, where several fields share a class, by the child's tag name.
 * isValidateMember checks the class alone. serialize writes only from members, so the typed fields
 * are read-side views and changing them never alters the XML.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_CustomXmlBlock extends OfficeElement{
   @Nullable
   public String uri;
   @Nonnull
   public String element;
   /**
    * Every appended child lands here first, in order, whatever its type; this is the only
    * collection serialize walks.
    */
   @Nonnull
   private List<OfficeElement> members = new LinkedList<OfficeElement>();
   /**
    * Holds the last CT_CustomXmlPr appended; an earlier one is replaced here but remains in
    * members and is still written.
    */
   public CT_CustomXmlPr customXmlPr;
   /**
    * These public lists are filled by appendMember beside members; adding to them directly leaves
    * serialize output unchanged.
    */
   public List<CT_CustomXmlBlock> customXml  = new java.util.ArrayList<CT_CustomXmlBlock>();
   public List<CT_SdtBlock> sdt  = new java.util.ArrayList<CT_SdtBlock>();
   public List<CT_P> p  = new java.util.ArrayList<CT_P>();
   public List<CT_Tbl> tbl  = new java.util.ArrayList<CT_Tbl>();
   public List<CT_ProofErr> proofErr  = new java.util.ArrayList<CT_ProofErr>();
   public List<CT_PermStart> permStart  = new java.util.ArrayList<CT_PermStart>();
   public List<CT_Perm> permEnd  = new java.util.ArrayList<CT_Perm>();
   public List<CT_Bookmark> bookmarkStart  = new java.util.ArrayList<CT_Bookmark>();
   /**
    * bookmarkEnd and the other CT_MarkupRange lists, commentRangeStart included, share one class,
    * so appendMember tells them apart only by getTagName.
    */
   public List<CT_MarkupRange> bookmarkEnd  = new java.util.ArrayList<CT_MarkupRange>();
   /**
    * moveFromRangeStart and moveToRangeStart both hold CT_MoveBookmark and are split by tag name.
    */
   public List<CT_MoveBookmark> moveFromRangeStart  = new java.util.ArrayList<CT_MoveBookmark>();
   public List<CT_MarkupRange> moveFromRangeEnd  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MoveBookmark> moveToRangeStart  = new java.util.ArrayList<CT_MoveBookmark>();
   public List<CT_MarkupRange> moveToRangeEnd  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MarkupRange> commentRangeStart  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MarkupRange> commentRangeEnd  = new java.util.ArrayList<CT_MarkupRange>();
   /**
    * Range starts here are CT_TrackChange and range ends CT_Markup; appendMember chooses among the
    * four of each by tag name.
    */
   public List<CT_TrackChange> customXmlInsRangeStart  = new java.util.ArrayList<CT_TrackChange>();
   public List<CT_Markup> customXmlInsRangeEnd  = new java.util.ArrayList<CT_Markup>();
   public List<CT_TrackChange> customXmlDelRangeStart  = new java.util.ArrayList<CT_TrackChange>();
   public List<CT_Markup> customXmlDelRangeEnd  = new java.util.ArrayList<CT_Markup>();
   public List<CT_TrackChange> customXmlMoveFromRangeStart  = new java.util.ArrayList<CT_TrackChange>();
   public List<CT_Markup> customXmlMoveFromRangeEnd  = new java.util.ArrayList<CT_Markup>();
   public List<CT_TrackChange> customXmlMoveToRangeStart  = new java.util.ArrayList<CT_TrackChange>();
   public List<CT_Markup> customXmlMoveToRangeEnd  = new java.util.ArrayList<CT_Markup>();
   /**
    * ins, del, moveFrom and moveTo all hold CT_RunTrackChange.
    */
   public List<CT_RunTrackChange> ins  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_RunTrackChange> del  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_RunTrackChange> moveFrom  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_RunTrackChange> moveTo  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_OMathPara> oMathPara  = new java.util.ArrayList<CT_OMathPara>();
   public List<CT_OMath> oMath  = new java.util.ArrayList<CT_OMath>();
   public CT_CustomXmlBlock(){
   }
   /**
    * Live iterator over members, not a copy; appending while iterating makes it throw
    * ConcurrentModificationException, and its remove drops the child from output but not from any
    * typed field.
    */
   public Iterator<OfficeElement> getMembers(){
       return members.iterator();
   }
   /**
    * A null argument returns false.
    */
   public boolean isValidateMember(OfficeElement officeElement){
       // Returns true at the first class the element is an instance of; tag names are not checked,
       // so a CT_MarkupRange with any tag passes even though appendMember would then put it in no
       // typed list.
       if(CT_CustomXmlPr.class.isInstance(officeElement)){
           return true;
       }
       if(CT_CustomXmlBlock.class.isInstance(officeElement)){
           return true;
       }
       if(CT_SdtBlock.class.isInstance(officeElement)){
           return true;
       }
       if(CT_P.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Tbl.class.isInstance(officeElement)){
           return true;
       }
       if(CT_ProofErr.class.isInstance(officeElement)){
           return true;
       }
       if(CT_PermStart.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Perm.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Bookmark.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MarkupRange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MoveBookmark.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MarkupRange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MoveBookmark.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MarkupRange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MarkupRange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_MarkupRange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_TrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Markup.class.isInstance(officeElement)){
           return true;
       }
       if(CT_TrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Markup.class.isInstance(officeElement)){
           return true;
       }
       if(CT_TrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Markup.class.isInstance(officeElement)){
           return true;
       }
       if(CT_TrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Markup.class.isInstance(officeElement)){
           return true;
       }
       if(CT_RunTrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_RunTrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_RunTrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_RunTrackChange.class.isInstance(officeElement)){
           return true;
       }
       if(CT_OMathPara.class.isInstance(officeElement)){
           return true;
       }
       if(CT_OMath.class.isInstance(officeElement)){
           return true;
       }
       // Reached by any element whose class matches none of the checks above.
       return false;
   }
   public void appendMember(OfficeElement officeElement){
       // Added before any routing, so the child is written even when no typed field takes it, and
       // stays in members if a tag comparison below throws.
       members.add(officeElement);
       // The first matching class wins; if one listed class extends another, the earlier branch
       // takes its instances and the later branch never sees them.
       if(CT_CustomXmlPr.class.isInstance(officeElement)){
       this.customXmlPr = (CT_CustomXmlPr)officeElement;
       }else if(CT_CustomXmlBlock.class.isInstance(officeElement)){
       this.customXml.add((CT_CustomXmlBlock)officeElement);
       }else if(CT_SdtBlock.class.isInstance(officeElement)){
       this.sdt.add((CT_SdtBlock)officeElement);
       }else if(CT_P.class.isInstance(officeElement)){
       this.p.add((CT_P)officeElement);
       }else if(CT_Tbl.class.isInstance(officeElement)){
       this.tbl.add((CT_Tbl)officeElement);
       }else if(CT_ProofErr.class.isInstance(officeElement)){
       this.proofErr.add((CT_ProofErr)officeElement);
       }else if(CT_PermStart.class.isInstance(officeElement)){
       this.permStart.add((CT_PermStart)officeElement);
       }else if(CT_Perm.class.isInstance(officeElement)){
       this.permEnd.add((CT_Perm)officeElement);
       }else if(CT_Bookmark.class.isInstance(officeElement)){
       this.bookmarkStart.add((CT_Bookmark)officeElement);
       }else if(CT_MarkupRange.class.isInstance(officeElement)){
        CT_MarkupRange ct_markuprange =(CT_MarkupRange)officeElement;
        // Example: a CT_MarkupRange tagged commentRangeEnd fails the four earlier comparisons and
        // lands in commentRangeEnd; one tagged foo joins no typed list. A null tag name throws
        // NullPointerException here.
        if(ct_markuprange.getTagName().equals("bookmarkEnd")){
       this.bookmarkEnd.add((CT_MarkupRange)ct_markuprange);
        }else if(ct_markuprange.getTagName().equals("moveFromRangeEnd")){
       this.moveFromRangeEnd.add((CT_MarkupRange)ct_markuprange);
        }else if(ct_markuprange.getTagName().equals("moveToRangeEnd")){
       this.moveToRangeEnd.add((CT_MarkupRange)ct_markuprange);
        }else if(ct_markuprange.getTagName().equals("commentRangeStart")){
       this.commentRangeStart.add((CT_MarkupRange)ct_markuprange);
        }else if(ct_markuprange.getTagName().equals("commentRangeEnd")){
       this.commentRangeEnd.add((CT_MarkupRange)ct_markuprange);
        }
       }else if(CT_MoveBookmark.class.isInstance(officeElement)){
        CT_MoveBookmark ct_movebookmark =(CT_MoveBookmark)officeElement;
        // Any other tag leaves the element in members only.
        if(ct_movebookmark.getTagName().equals("moveFromRangeStart")){
       this.moveFromRangeStart.add((CT_MoveBookmark)ct_movebookmark);
        }else if(ct_movebookmark.getTagName().equals("moveToRangeStart")){
       this.moveToRangeStart.add((CT_MoveBookmark)ct_movebookmark);
        }
       }else if(CT_TrackChange.class.isInstance(officeElement)){
        CT_TrackChange ct_trackchange =(CT_TrackChange)officeElement;
        // The tag selects one of the four start lists; an unknown tag selects none.
        if(ct_trackchange.getTagName().equals("customXmlInsRangeStart")){
       this.customXmlInsRangeStart.add((CT_TrackChange)ct_trackchange);
        }else if(ct_trackchange.getTagName().equals("customXmlDelRangeStart")){
       this.customXmlDelRangeStart.add((CT_TrackChange)ct_trackchange);
        }else if(ct_trackchange.getTagName().equals("customXmlMoveFromRangeStart")){
       this.customXmlMoveFromRangeStart.add((CT_TrackChange)ct_trackchange);
        }else if(ct_trackchange.getTagName().equals("customXmlMoveToRangeStart")){
       this.customXmlMoveToRangeStart.add((CT_TrackChange)ct_trackchange);
        }
       }else if(CT_Markup.class.isInstance(officeElement)){
        CT_Markup ct_markup =(CT_Markup)officeElement;
        // Ends are matched the same way as the starts above, each tag going to the list of the
        // same name.
        if(ct_markup.getTagName().equals("customXmlInsRangeEnd")){
       this.customXmlInsRangeEnd.add((CT_Markup)ct_markup);
        }else if(ct_markup.getTagName().equals("customXmlDelRangeEnd")){
       this.customXmlDelRangeEnd.add((CT_Markup)ct_markup);
        }else if(ct_markup.getTagName().equals("customXmlMoveFromRangeEnd")){
       this.customXmlMoveFromRangeEnd.add((CT_Markup)ct_markup);
        }else if(ct_markup.getTagName().equals("customXmlMoveToRangeEnd")){
       this.customXmlMoveToRangeEnd.add((CT_Markup)ct_markup);
        }
       }else if(CT_RunTrackChange.class.isInstance(officeElement)){
        CT_RunTrackChange ct_runtrackchange =(CT_RunTrackChange)officeElement;
        // Tag names equal the field names, e.g. a CT_RunTrackChange tagged del goes to del.
        if(ct_runtrackchange.getTagName().equals("ins")){
       this.ins.add((CT_RunTrackChange)ct_runtrackchange);
        }else if(ct_runtrackchange.getTagName().equals("del")){
       this.del.add((CT_RunTrackChange)ct_runtrackchange);
        }else if(ct_runtrackchange.getTagName().equals("moveFrom")){
       this.moveFrom.add((CT_RunTrackChange)ct_runtrackchange);
        }else if(ct_runtrackchange.getTagName().equals("moveTo")){
       this.moveTo.add((CT_RunTrackChange)ct_runtrackchange);
        }
       }else if(CT_OMathPara.class.isInstance(officeElement)){
       this.oMathPara.add((CT_OMathPara)officeElement);
       }else if(CT_OMath.class.isInstance(officeElement)){
       this.oMath.add((CT_OMath)officeElement);
       }
   }
   private static final long serialVersionUID = -1L;
   @Override
   public void serialize(OfficeElement officeElement, XmlSerializer serializer,String tagName){
   try{
       CT_CustomXmlBlock ct_CustomXmlBlock = (CT_CustomXmlBlock) officeElement;  
       // The same namespace URI and tagName go to endTag below, since XmlSerializer requires the
       // closing call to match the open tag; uri and element have to be written before any child
       // starts.
       serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
       // uri is written only when set; element is always written, and a null element ends in the
       // catch below, which rethrows it.
       if(ct_CustomXmlBlock.uri != null){
       serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", ct_CustomXmlBlock.uri.toString());
       }
       serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", ct_CustomXmlBlock.element.toString());
       // Output order is append order; the typed fields play no part.
       Iterator memberIterator = ct_CustomXmlBlock.getMembers();
       while(memberIterator.hasNext()) {
           OfficeElement member = (OfficeElement)memberIterator.next();
           // Each child is passed itself and names its own tag, the same convention this method
           // follows for its own element.
           member.serialize(member, serializer, member.getTagName());
       }
       serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception e) { 
           // Errors are printed to stderr and then rethrown, so the caller learns that the output
           // is incomplete.
           System.err.println("CT_CustomXmlBlock"); 
           System.err.println(e);
           // A RuntimeException from a nested child is caught above as well, printed under this
           // class name and wrapped again at this level.
           throw new RuntimeException(e);
   } 
   }
}
