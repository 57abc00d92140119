/*
 * Models a revision wrapper around inline content. setAttributes reads the revision's id, author
 * and optional timestamp, and getHandlerWithSetMember builds a record for each child element and
 * files it in a per-kind list. Because the ins, del, moveFrom and moveTo children are again
 * CT_RunTrackChange, revisions nest to any depth, with each level handled by these same two
 * methods. Besides runs, container wrappers and range markers, it accepts Office Math objects
 * directly as children, not only inside oMath. Order is kept within each kind but lost across
 * kinds.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Acc;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Bar;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_BorderBox;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Box;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_D;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_EqArr;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_F;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Func;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_GroupChr;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_LimLow;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_LimUpp;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_M;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Nary;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMath;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_OMathPara;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Phant;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_Rad;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SPre;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSub;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSubSup;
import com.lanrobex.office.powerpoint.extractor.pptx.math.CT_SSup;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.DateTimeType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RunTrackChange extends ElementRecord {
    /**
     * The id is stored as a BigInteger, but because it is parsed through Long.parseLong, only
     * values within the long range reach it.
     */
    public BigInteger id;
    public String author;
    /**
     * The date stays null when the date attribute is absent.
     */
    public Date date;
    /**
     * Every list starts empty and is never null, and each one grows by one entry per matching
     * child in document order.
     */
    public List<CT_CustomXmlRun> customXml = new ArrayList<>();
    public List<CT_SmartTagRun> smartTag = new ArrayList<>();
    public List<CT_SdtRun> sdt = new ArrayList<>();
    public List<CT_R> runs = new ArrayList<>();
    public List<CT_ProofErr> proofErr = new ArrayList<>();
    public List<CT_PermStart> permStart = new ArrayList<>();
    public List<CT_Perm> permEnd = new ArrayList<>();
    public List<CT_Bookmark> bookmarkStart = new ArrayList<>();
    public List<CT_MarkupRange> bookmarkEnd = new ArrayList<>();
    public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<>();
    public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<>();
    public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<>();
    public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<>();
    public List<CT_MarkupRange> commentRangeStart = new ArrayList<>();
    public List<CT_MarkupRange> commentRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<>();
    public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<>();
    public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<>();
    /**
     * These child revisions are the same type as this class, which is what allows revision
     * wrappers to nest recursively.
     */
    public List<CT_RunTrackChange> ins = new ArrayList<>();
    public List<CT_RunTrackChange> del = new ArrayList<>();
    public List<CT_RunTrackChange> moveFrom = new ArrayList<>();
    public List<CT_RunTrackChange> moveTo = new ArrayList<>();
    public List<CT_OMathPara> oMathPara = new ArrayList<>();
    public List<CT_OMath> oMath = new ArrayList<>();
    /**
     * The math object lists hold records from the math package that appear directly under the
     * revision, in addition to whole equations collected in oMath and oMathPara.
     */
    public List<CT_Acc> acc = new ArrayList<>();
    public List<CT_Bar> bar = new ArrayList<>();
    public List<CT_Box> box = new ArrayList<>();
    public List<CT_BorderBox> borderBox = new ArrayList<>();
    public List<CT_D> d = new ArrayList<>();
    public List<CT_EqArr> eqArr = new ArrayList<>();
    public List<CT_F> f = new ArrayList<>();
    public List<CT_Func> func = new ArrayList<>();
    public List<CT_GroupChr> groupChr = new ArrayList<>();
    public List<CT_LimLow> limLow = new ArrayList<>();
    public List<CT_LimUpp> limUpp = new ArrayList<>();
    public List<CT_M> m = new ArrayList<>();
    public List<CT_Nary> nary = new ArrayList<>();
    public List<CT_Phant> phant = new ArrayList<>();
    public List<CT_Rad> rad = new ArrayList<>();
    public List<CT_SPre> sPre = new ArrayList<>();
    public List<CT_SSub> sSub = new ArrayList<>();
    public List<CT_SSubSup> sSubSup = new ArrayList<>();
    public List<CT_SSup> sSup = new ArrayList<>();
    public List<CT_R> extraRuns = new ArrayList<>();

    @Override
    public void setAttributes(Attributes attributes) throws SAXException {
        // Attributes are looked up by namespace URI plus local name, so a same-named attribute
        // without the main WordprocessingML namespace is not found. The id is required: a missing
        // value reaches Long.parseLong as null and throws NumberFormatException. For example, "42"
        // becomes 42, while "9223372036854775808", one more than Long.MAX_VALUE, throws even
        // though BigInteger could hold it.
        this.id = BigInteger.valueOf(Long.parseLong(attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id")));
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "author");
        // Unlike date, author is used without a null check, so the code treats it as a required
        // attribute.
        this.author = new String(value);
        String str = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "date");
        // The date is optional and is parsed only when present, with conversion of the date-time
        // text left to DateTimeType.parseDateTime.
        if (str != null) {
            this.date = DateTimeType.parseDateTime(str);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String str) {
        // Each branch creates a new record, appends it to its list and returns it so the caller
        // can fill it. Matching is exact and case-sensitive on the bare local name, so "w:r" or
        // "R" would reach the exception.
        if("customXml".equals(str)){
            CT_CustomXmlRun run = new CT_CustomXmlRun();
            customXml.add(run);
            return run;
        }else if ("smartTag".equals(str)) {
            CT_SmartTagRun run = new CT_SmartTagRun();
            smartTag.add(run);
            return run;
        }else if ("sdt".equals(str)) {
            CT_SdtRun run = new CT_SdtRun();
            sdt.add(run);
            return run;
        }else if ("r".equals(str)) {
            CT_R run = new CT_R();
            runs.add(run);
            return run;
        }else if ("proofErr".equals(str)) {
            CT_ProofErr err = new CT_ProofErr();
            proofErr.add(err);
            return err;
        }else if ("permStart".equals(str)) {
            CT_PermStart run = new CT_PermStart();
            permStart.add(run);
            return run;
        }else if ("permEnd".equals(str)) {
            CT_Perm perm = new CT_Perm();
            permEnd.add(perm);
            return perm;
        }else if ("bookmarkStart".equals(str)) {
            CT_Bookmark bookmark = new CT_Bookmark();
            bookmarkStart.add(bookmark);
            return bookmark;
        }else if ("bookmarkEnd".equals(str)) {
            CT_MarkupRange range = new CT_MarkupRange();
            bookmarkEnd.add(range);
            return range;
        }else if ("moveFromRangeStart".equals(str)) {
            CT_MoveBookmark bookmark = new CT_MoveBookmark();
            moveFromRangeStart.add(bookmark);
            return bookmark;
        }else if ("moveFromRangeEnd".equals(str)) {
            CT_MarkupRange range = new CT_MarkupRange();
            moveFromRangeEnd.add(range);
            return range;
        }else if ("moveToRangeStart".equals(str)) {
            CT_MoveBookmark bookmark = new CT_MoveBookmark();
            moveToRangeStart.add(bookmark);
            return bookmark;
        }else if ("moveToRangeEnd".equals(str)) {
            CT_MarkupRange range = new CT_MarkupRange();
            moveToRangeEnd.add(range);
            return range;
        }else if ("commentRangeStart".equals(str)) {
            CT_MarkupRange range = new CT_MarkupRange();
            commentRangeStart.add(range);
            return range;
        }else if ("commentRangeEnd".equals(str)) {
            CT_MarkupRange range = new CT_MarkupRange();
            commentRangeEnd.add(range);
            return range;
        }else if ("customXmlInsRangeStart".equals(str)) {
            CT_TrackChange change = new CT_TrackChange();
            customXmlInsRangeStart.add(change);
            return change;
        }else if ("customXmlInsRangeEnd".equals(str)) {
            CT_Markup markup = new CT_Markup();
            customXmlInsRangeEnd.add(markup);
            return markup;
        }else if ("customXmlDelRangeStart".equals(str)) {
            CT_TrackChange change = new CT_TrackChange();
            customXmlDelRangeStart.add(change);
            return change;
        }else if ("customXmlDelRangeEnd".equals(str)) {
            CT_Markup markup = new CT_Markup();
            customXmlDelRangeEnd.add(markup);
            return markup;
        }else if ("customXmlMoveFromRangeStart".equals(str)) {
            CT_TrackChange change = new CT_TrackChange();
            customXmlMoveFromRangeStart.add(change);
            return change;
        }else if ("customXmlMoveFromRangeEnd".equals(str)) {
            CT_Markup markup = new CT_Markup();
            customXmlMoveFromRangeEnd.add(markup);
            return markup;
        }else if ("customXmlMoveToRangeStart".equals(str)) {
            CT_TrackChange change = new CT_TrackChange();
            customXmlMoveToRangeStart.add(change);
            return change;
        }else if ("customXmlMoveToRangeEnd".equals(str)) {
            CT_Markup markup = new CT_Markup();
            customXmlMoveToRangeEnd.add(markup);
            return markup;
        }else if ("ins".equals(str)) {
            CT_RunTrackChange change = new CT_RunTrackChange();
            ins.add(change);
            return change;
        }else if ("del".equals(str)) {
            CT_RunTrackChange change = new CT_RunTrackChange();
            del.add(change);
            return change;
        }else if ("moveFrom".equals(str)) {
            CT_RunTrackChange change = new CT_RunTrackChange();
            moveFrom.add(change);
            return change;
        }else if ("moveTo".equals(str)) {
            CT_RunTrackChange change = new CT_RunTrackChange();
            moveTo.add(change);
            return change;
        }else if ("oMathPara".equals(str)) {
            CT_OMathPara para = new CT_OMathPara();
            oMathPara.add(para);
            return para;
        }else if ("oMath".equals(str)) {
            CT_OMath math = new CT_OMath();
            oMath.add(math);
            return math;
        }else if ("acc".equals(str)) {
            CT_Acc acc = new CT_Acc();
            this.acc.add(acc);
            return acc;
        }else if ("bar".equals(str)) {
            CT_Bar bar = new CT_Bar();
            this.bar.add(bar);
            return bar;
        }else if ("box".equals(str)) {
            CT_Box box = new CT_Box();
            this.box.add(box);
            return box;
        }else if ("borderBox".equals(str)) {
            CT_BorderBox box = new CT_BorderBox();
            borderBox.add(box);
            return box;
        }else if ("d".equals(str)) {
            CT_D d = new CT_D();
            this.d.add(d);
            return d;
        }else if ("eqArr".equals(str)) {
            CT_EqArr arr = new CT_EqArr();
            eqArr.add(arr);
            return arr;
        }else if ("f".equals(str)) {
            CT_F f = new CT_F();
            this.f.add(f);
            return f;
        }else if ("func".equals(str)) {
            CT_Func func = new CT_Func();
            this.func.add(func);
            return func;
        }else if ("groupChr".equals(str)) {
            CT_GroupChr chr = new CT_GroupChr();
            groupChr.add(chr);
            return chr;
        }else if ("limLow".equals(str)) {
            CT_LimLow low = new CT_LimLow();
            limLow.add(low);
            return low;
        }else if ("limUpp".equals(str)) {
            CT_LimUpp upp = new CT_LimUpp();
            limUpp.add(upp);
            return upp;
        }else if ("m".equals(str)) {
            CT_M m = new CT_M();
            this.m.add(m);
            return m;
        }else if ("nary".equals(str)) {
            CT_Nary nary = new CT_Nary();
            this.nary.add(nary);
            return nary;
        }else if ("phant".equals(str)) {
            CT_Phant phant = new CT_Phant();
            this.phant.add(phant);
            return phant;
        }else if ("rad".equals(str)) {
            CT_Rad rad = new CT_Rad();
            this.rad.add(rad);
            return rad;
        }else if ("sPre".equals(str)) {
            CT_SPre pre = new CT_SPre();
            sPre.add(pre);
            return pre;
        }else if ("sSub".equals(str)) {
            CT_SSub sub = new CT_SSub();
            sSub.add(sub);
            return sub;
        }else if ("sSubSup".equals(str)) {
            CT_SSubSup sup = new CT_SSubSup();
            sSubSup.add(sup);
            return sup;
        }else if ("sSup".equals(str)) {
            CT_SSup sup = new CT_SSup();
            sSup.add(sup);
            return sup;
        }else if("r".equals(str)){
            // Never reached: "r" is already matched above.
            CT_R xjbRun = new CT_R();
            this.extraRuns.add(xjbRun);
            return xjbRun;
        }
        else {
            // Any other child name stops parsing with an unchecked RuntimeException instead of
            // being skipped. To accept a new child kind, add a list and a branch above this one.
            throw new RuntimeException("Element 'CT_RunTrackChange' sholdn't have child element '" + str + "'!");
        }
    }
}
