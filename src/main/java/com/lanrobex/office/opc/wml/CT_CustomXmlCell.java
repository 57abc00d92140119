/*
 * Models a custom XML element whose children include CT_Tc, CT_SdtCell and nested CT_CustomXmlCell
 * elements, along with an optional uri and a required element attribute. Each appended child goes
 * into the ordered members list and, for the classes appendMember routes, into a typed field
 * picked by class and then by tag name. isValidateMember accepts by class only, including some
 * classes that appendMember stores in members alone. serialize writes members in order, so the
 * typed fields only mirror what was appended.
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
public class CT_CustomXmlCell extends OfficeElement{
   @Nullable
   public String uri;
   @Nonnull
   public String element;
   /**
    * Every appended child, in append order; serialize reads nothing else.
    */
   @Nonnull
   private List<OfficeElement> members = new LinkedList<OfficeElement>();
   /**
    * The last CT_CustomXmlPr appended; an earlier one is replaced here yet remains in members and
    * is still written.
    */
   public CT_CustomXmlPr customXmlPr;
   /**
    * Typed lists filled by appendMember next to members; editing them directly does not change the
    * serialized XML.
    */
   public List<CT_Tc> tc  = new java.util.ArrayList<CT_Tc>();
   public List<CT_CustomXmlCell> customXml  = new java.util.ArrayList<CT_CustomXmlCell>();
   public List<CT_SdtCell> sdt  = new java.util.ArrayList<CT_SdtCell>();
   /**
    * These three stay null: appendMember never assigns them, so code reading them has to check for
    * null first.
    */
   public  List<CT_ProofErr> proofErr;
   public  List<CT_PermStart> permStart;
   public  List<CT_Perm> permEnd;
   public List<CT_Bookmark> bookmarkStart  = new java.util.ArrayList<CT_Bookmark>();
   /**
    * All CT_MarkupRange lists share one class and are told apart by getTagName in appendMember.
    */
   public List<CT_MarkupRange> bookmarkEnd  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MoveBookmark> moveFromRangeStart  = new java.util.ArrayList<CT_MoveBookmark>();
   public List<CT_MarkupRange> moveFromRangeEnd  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MoveBookmark> moveToRangeStart  = new java.util.ArrayList<CT_MoveBookmark>();
   public List<CT_MarkupRange> moveToRangeEnd  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MarkupRange> commentRangeStart  = new java.util.ArrayList<CT_MarkupRange>();
   public List<CT_MarkupRange> commentRangeEnd  = new java.util.ArrayList<CT_MarkupRange>();
   /**
    * Starts hold CT_TrackChange and ends CT_Markup; tag names choose among the four of each.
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
    * All four hold CT_RunTrackChange and are chosen by a tag name equal to the field name.
    */
   public List<CT_RunTrackChange> ins  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_RunTrackChange> del  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_RunTrackChange> moveFrom  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_RunTrackChange> moveTo  = new java.util.ArrayList<CT_RunTrackChange>();
   public List<CT_OMathPara> oMathPara  = new java.util.ArrayList<CT_OMathPara>();
   public List<CT_OMath> oMath  = new java.util.ArrayList<CT_OMath>();
   public CT_CustomXmlCell(){
   }
   /**
    * Live iterator over members; appending during iteration makes it throw
    * ConcurrentModificationException, and removing through it drops the child from output but not
    * from its typed field.
    */
   public Iterator<OfficeElement> getMembers(){
       return members.iterator();
   }
   /**
    * A null argument returns false.
    */
   public boolean isValidateMember(OfficeElement officeElement){
       // Class-only test that returns true at the first match; it also accepts CT_ProofErr,
       // CT_PermStart and CT_Perm, and a CT_MarkupRange with any tag.
       if(CT_CustomXmlPr.class.isInstance(officeElement)){
           return true;
       }
       if(CT_Tc.class.isInstance(officeElement)){
           return true;
       }
       if(CT_CustomXmlCell.class.isInstance(officeElement)){
           return true;
       }
       if(CT_SdtCell.class.isInstance(officeElement)){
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
       // Reached by any element of none of the classes tested above.
       return false;
   }
   public void appendMember(OfficeElement officeElement){
       // Added before routing, so the child is written even when no typed field takes it, and
       // stays here if a tag comparison below throws.
       members.add(officeElement);
       // The first matching class wins; if one listed class extends another, the earlier branch
       // takes its instances.
       if(CT_CustomXmlPr.class.isInstance(officeElement)){
       this.customXmlPr = (CT_CustomXmlPr)officeElement;
       }else if(CT_Tc.class.isInstance(officeElement)){
       this.tc.add((CT_Tc)officeElement);
       }else if(CT_CustomXmlCell.class.isInstance(officeElement)){
       this.customXml.add((CT_CustomXmlCell)officeElement);
       }else if(CT_SdtCell.class.isInstance(officeElement)){
       this.sdt.add((CT_SdtCell)officeElement);
       }else if(CT_Bookmark.class.isInstance(officeElement)){
       this.bookmarkStart.add((CT_Bookmark)officeElement);
       }else if(CT_MarkupRange.class.isInstance(officeElement)){
        CT_MarkupRange ct_markuprange =(CT_MarkupRange)officeElement;
        // Example: a CT_MarkupRange tagged bookmarkEnd matches the first comparison and goes to
        // bookmarkEnd; an unlisted tag joins no typed list, and a null tag throws
        // NullPointerException after the add above.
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
        // Only the two start tags are routed; any other tag stays in members alone.
        if(ct_movebookmark.getTagName().equals("moveFromRangeStart")){
       this.moveFromRangeStart.add((CT_MoveBookmark)ct_movebookmark);
        }else if(ct_movebookmark.getTagName().equals("moveToRangeStart")){
       this.moveToRangeStart.add((CT_MoveBookmark)ct_movebookmark);
        }
       }else if(CT_TrackChange.class.isInstance(officeElement)){
        CT_TrackChange ct_trackchange =(CT_TrackChange)officeElement;
        // The tag picks one of the four start lists, and an unknown tag picks none.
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
        // Ends are matched like the starts above, each tag going to the list of the same name.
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
        // For example, a CT_RunTrackChange tagged moveTo goes to moveTo; any other tag goes
        // nowhere beyond members.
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
       // The argument is written, not this; a wrong type throws ClassCastException, which the
       // catch rethrows.
       CT_CustomXmlCell ct_CustomXmlCell = (CT_CustomXmlCell) officeElement;  
       // endTag below gets the same namespace and tagName, which XmlSerializer requires to close
       // this tag; both attributes have to be written before the first child starts.
       serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
       // A null element ends in the catch, which rethrows it.
       if(ct_CustomXmlCell.uri != null){
       serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "uri", ct_CustomXmlCell.uri.toString());
       }
       serializer.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "element", ct_CustomXmlCell.element.toString());
       // Children come out in append order; typed fields play no part.
       Iterator memberIterator = ct_CustomXmlCell.getMembers();
       while(memberIterator.hasNext()) {
           OfficeElement member = (OfficeElement)memberIterator.next();
           // Each child is passed itself and its own tag name, following the same convention as
           // this method.
           member.serialize(member, serializer, member.getTagName());
       }
       serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
   } catch (Exception e) { 
           // Failures are printed, then rethrown.
           System.err.println("CT_CustomXmlCell"); 
           System.err.println(e);
           // A child's RuntimeException is caught above as well, printed with this class name and
           // wrapped again here.
           throw new RuntimeException(e);
   } 
   }
}
