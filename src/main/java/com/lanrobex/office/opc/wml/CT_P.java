/*
 * Holds the children of one paragraph element in a single ordered list and writes them back out as
 * XML. appendMember stores each child in members, which alone drives serialize, and also files it
 * into the public field or list that matches its class and, where classes are shared, its tag
 * name. isValidateMember reports whether a child's class is among those the paragraph indexes, but
 * appendMember never consults it. serialize writes whichever of the five rsid attributes are set,
 * then every member in append order, and rethrows failures instead of only printing them.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_P extends OfficeElement {
	private static final long serialVersionUID = -1L;

	/**
	 * The last CT_PPr passed to appendMember, or null if none was. A later CT_PPr replaces this
	 * reference, but both stay in members and both are serialized.
	 */
	public CT_PPr pPr;

	@Nullable
	public String rsidRPr;

	@Nullable
	public String rsidR;

	@Nullable
	public String rsidDel;

	@Nullable
	public String rsidP;

	@Nullable
	public String rsidRDefault;

	@Nonnull
	private List<OfficeElement> members = new LinkedList<OfficeElement>();

	/**
	 * The public lists from here down are indexes that appendMember fills alongside members.
	 * Adding to or clearing them directly changes nothing that serialize writes, and is not
	 * reflected in members.
	 */
	public List<CT_CustomXmlRun> customXml = new ArrayList<CT_CustomXmlRun>();

	public List<CT_SmartTagRun> smartTag = new ArrayList<CT_SmartTagRun>();

	public List<CT_SdtRun> sdt = new ArrayList<CT_SdtRun>();

	public List<CT_DirContentRun> dir = new ArrayList<CT_DirContentRun>();

	public List<CT_BdoContentRun> bdo = new ArrayList<CT_BdoContentRun>();

	public List<CT_R> r = new ArrayList<CT_R>();

	public List<CT_ProofErr> proofErr = new ArrayList<CT_ProofErr>();

	public List<CT_PermStart> permStart = new ArrayList<CT_PermStart>();

	public List<CT_Perm> permEnd = new ArrayList<CT_Perm>();

	public List<CT_Bookmark> bookmarkStart = new ArrayList<CT_Bookmark>();

	/**
	 * bookmarkEnd, moveFromRangeEnd, moveToRangeEnd, commentRangeStart and commentRangeEnd all
	 * hold CT_MarkupRange and are told apart only by the child's tag name.
	 */
	public List<CT_MarkupRange> bookmarkEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * moveFromRangeStart and moveToRangeStart share CT_MoveBookmark; the tag name decides which
	 * list a child joins.
	 */
	public List<CT_MoveBookmark> moveFromRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveFromRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MoveBookmark> moveToRangeStart = new ArrayList<CT_MoveBookmark>();

	public List<CT_MarkupRange> moveToRangeEnd = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeStart = new ArrayList<CT_MarkupRange>();

	public List<CT_MarkupRange> commentRangeEnd = new ArrayList<CT_MarkupRange>();

	/**
	 * The four customXml...RangeStart lists share CT_TrackChange, and the matching ...RangeEnd
	 * lists share CT_Markup. In each case the tag name picks the list.
	 */
	public List<CT_TrackChange> customXmlInsRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlInsRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlDelRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlDelRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlMoveFromRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlMoveFromRangeEnd = new ArrayList<CT_Markup>();

	public List<CT_TrackChange> customXmlMoveToRangeStart = new ArrayList<CT_TrackChange>();

	public List<CT_Markup> customXmlMoveToRangeEnd = new ArrayList<CT_Markup>();

	/**
	 * ins, del, moveFrom and moveTo share CT_RunTrackChange and are chosen by tag name.
	 */
	public List<CT_RunTrackChange> ins = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> del = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> moveFrom = new ArrayList<CT_RunTrackChange>();

	public List<CT_RunTrackChange> moveTo = new ArrayList<CT_RunTrackChange>();

	public List<CT_OMathPara> oMathPara = new ArrayList<CT_OMathPara>();

	public List<CT_OMath> oMath = new ArrayList<CT_OMath>();

	public List<CT_SimpleField> fldSimple = new ArrayList<CT_SimpleField>();

	public List<CT_Hyperlink> hyperlink = new ArrayList<CT_Hyperlink>();

	/**
	 * Receives every CT_Rel child whatever its tag name, because that branch never looks at the
	 * tag.
	 */
	public List<CT_Rel> subDoc = new ArrayList<CT_Rel>();

	/**
	 * Returns an iterator over the live members list, not a copy. Removing through it drops the
	 * child from the output but leaves it in whichever typed list holds it. Appending while an
	 * iterator is open, as during serialize, can make the next call throw
	 * ConcurrentModificationException.
	 */
	public Iterator<OfficeElement> getMembers() {
		return members.iterator();
	}

	/**
	 * Accepts any element, including ones isValidateMember would reject; those are kept in members
	 * and serialized but land in no typed list.
	 */
	public void appendMember(OfficeElement member) {
		// Adding to members before the type dispatch means the child is written out even when no
		// branch matches or a later getTagName comparison throws.
		members.add(member);
		// Branches are tried in this order, and only the first matching class is used. If one of
		// these classes extends another tested later, its instances are filed under the earlier
		// one, so keep that in mind when reordering.
		if (CT_PPr.class.isInstance(member)) {
			this.pPr = (CT_PPr) member;
		} else if (CT_CustomXmlRun.class.isInstance(member)) {
			this.customXml.add((CT_CustomXmlRun) member);
		} else if (CT_SmartTagRun.class.isInstance(member)) {
			this.smartTag.add((CT_SmartTagRun) member);
		} else if (CT_SdtRun.class.isInstance(member)) {
			this.sdt.add((CT_SdtRun) member);
		} else if (CT_DirContentRun.class.isInstance(member)) {
			this.dir.add((CT_DirContentRun) member);
		} else if (CT_BdoContentRun.class.isInstance(member)) {
			this.bdo.add((CT_BdoContentRun) member);
		} else if (CT_R.class.isInstance(member)) {
			this.r.add((CT_R) member);
		} else if (CT_ProofErr.class.isInstance(member)) {
			this.proofErr.add((CT_ProofErr) member);
		} else if (CT_PermStart.class.isInstance(member)) {
			this.permStart.add((CT_PermStart) member);
		} else if (CT_Perm.class.isInstance(member)) {
			this.permEnd.add((CT_Perm) member);
		} else if (CT_Bookmark.class.isInstance(member)) {
			this.bookmarkStart.add((CT_Bookmark) member);
		} else if (CT_MarkupRange.class.isInstance(member)) {
			CT_MarkupRange item = (CT_MarkupRange) member;
			// Tag names are compared exactly and case-sensitively. A CT_MarkupRange tagged, say,
			// "foo" stays only in members. A null tag name makes equals throw NullPointerException
			// after the child is already in members.
			if (item.getTagName().equals("bookmarkEnd")) {
				this.bookmarkEnd.add(item);
			} else if (item.getTagName().equals("moveFromRangeEnd")) {
				this.moveFromRangeEnd.add(item);
			} else if (item.getTagName().equals("moveToRangeEnd")) {
				this.moveToRangeEnd.add(item);
			} else if (item.getTagName().equals("commentRangeStart")) {
				// commentRangeStart is filed from this CT_MarkupRange branch, next to the end
				// markers, rather than from a start-marker class.
				this.commentRangeStart.add(item);
			} else if (item.getTagName().equals("commentRangeEnd")) {
				this.commentRangeEnd.add(item);
			}
		} else if (CT_MoveBookmark.class.isInstance(member)) {
			CT_MoveBookmark item = (CT_MoveBookmark) member;
			// Same tag-name dispatch as above; a CT_MoveBookmark with any other tag stays only in
			// members.
			if (item.getTagName().equals("moveFromRangeStart")) {
				this.moveFromRangeStart.add(item);
			} else if (item.getTagName().equals("moveToRangeStart")) {
				this.moveToRangeStart.add(item);
			}
		} else if (CT_TrackChange.class.isInstance(member)) {
			CT_TrackChange item = (CT_TrackChange) member;
			// CT_TrackChange carries only the customXml range starts; the matching ends arrive as
			// CT_Markup in the next branch.
			if (item.getTagName().equals("customXmlInsRangeStart")) {
				this.customXmlInsRangeStart.add(item);
			} else if (item.getTagName().equals("customXmlDelRangeStart")) {
				this.customXmlDelRangeStart.add(item);
			} else if (item.getTagName().equals("customXmlMoveFromRangeStart")) {
				this.customXmlMoveFromRangeStart.add(item);
			} else if (item.getTagName().equals("customXmlMoveToRangeStart")) {
				this.customXmlMoveToRangeStart.add(item);
			}
		} else if (CT_Markup.class.isInstance(member)) {
			CT_Markup item = (CT_Markup) member;
			// For example, a CT_Markup tagged "customXmlDelRangeEnd" goes to customXmlDelRangeEnd,
			// while one tagged "bookmarkEnd" is kept only in members, because this branch lists
			// only the four customXml ends.
			if (item.getTagName().equals("customXmlInsRangeEnd")) {
				this.customXmlInsRangeEnd.add(item);
			} else if (item.getTagName().equals("customXmlDelRangeEnd")) {
				this.customXmlDelRangeEnd.add(item);
			} else if (item.getTagName().equals("customXmlMoveFromRangeEnd")) {
				this.customXmlMoveFromRangeEnd.add(item);
			} else if (item.getTagName().equals("customXmlMoveToRangeEnd")) {
				this.customXmlMoveToRangeEnd.add(item);
			}
		} else if (CT_RunTrackChange.class.isInstance(member)) {
			CT_RunTrackChange item = (CT_RunTrackChange) member;
			// For example, a CT_RunTrackChange tagged "ins" goes to ins and one tagged "moveTo"
			// goes to moveTo; any other tag leaves it only in members.
			if (item.getTagName().equals("ins")) {
				this.ins.add(item);
			} else if (item.getTagName().equals("del")) {
				this.del.add(item);
			} else if (item.getTagName().equals("moveFrom")) {
				this.moveFrom.add(item);
			} else if (item.getTagName().equals("moveTo")) {
				this.moveTo.add(item);
			}
		} else if (CT_OMathPara.class.isInstance(member)) {
			this.oMathPara.add((CT_OMathPara) member);
		} else if (CT_OMath.class.isInstance(member)) {
			this.oMath.add((CT_OMath) member);
		} else if (CT_SimpleField.class.isInstance(member)) {
			this.fldSimple.add((CT_SimpleField) member);
		} else if (CT_Hyperlink.class.isInstance(member)) {
			this.hyperlink.add((CT_Hyperlink) member);
		} else if (CT_Rel.class.isInstance(member)) {
			// CT_Rel is the last class tested; an element matching none of the classes above is
			// kept only in members.
			this.subDoc.add((CT_Rel) member);
		}
	}

	/**
	 * Returns true when the member's runtime class is one of the listed classes or a subclass of
	 * one, otherwise false. member.getClass() runs first, so a null member throws
	 * NullPointerException. Only classes are checked, never tag names, so a CT_MarkupRange with
	 * any tag passes.
	 */
	public boolean isValidateMember(OfficeElement member) {
		Class<CT_PPr> clazz1 = CT_PPr.class;
		Class<? extends OfficeElement> clazz2 = member.getClass();
		if (clazz1.isAssignableFrom(clazz2)) {
			return true;
		} else {
			Class<CT_CustomXmlRun> clazz1_1 = CT_CustomXmlRun.class;
			Class<? extends OfficeElement> clazz2_1 = member.getClass();
			if (clazz1_1.isAssignableFrom(clazz2_1)) {
				return true;
			} else {
				Class<CT_SmartTagRun> clazz1_2 = CT_SmartTagRun.class;
				Class<? extends OfficeElement> clazz2_2 = member.getClass();
				if (clazz1_2.isAssignableFrom(clazz2_2)) {
					return true;
				} else {
					Class<CT_SdtRun> clazz1_3 = CT_SdtRun.class;
					Class<? extends OfficeElement> clazz2_3 = member.getClass();
					if (clazz1_3.isAssignableFrom(clazz2_3)) {
						return true;
					} else {
						Class<CT_DirContentRun> clazz1_4 = CT_DirContentRun.class;
						Class<? extends OfficeElement> clazz2_4 = member.getClass();
						if (clazz1_4.isAssignableFrom(clazz2_4)) {
							return true;
						} else {
							Class<CT_BdoContentRun> clazz1_5 = CT_BdoContentRun.class;
							Class<? extends OfficeElement> clazz2_5 = member.getClass();
							if (clazz1_5.isAssignableFrom(clazz2_5)) {
								return true;
							} else {
								Class<CT_R> clazz1_6 = CT_R.class;
								Class<? extends OfficeElement> clazz2_6 = member.getClass();
								if (clazz1_6.isAssignableFrom(clazz2_6)) {
									return true;
								} else {
									Class<CT_ProofErr> clazz1_7 = CT_ProofErr.class;
									Class<? extends OfficeElement> clazz2_7 = member.getClass();
									if (clazz1_7.isAssignableFrom(clazz2_7)) {
										return true;
									} else {
										Class<CT_PermStart> clazz1_8 = CT_PermStart.class;
										Class<? extends OfficeElement> clazz2_8 = member.getClass();
										if (clazz1_8.isAssignableFrom(clazz2_8)) {
											return true;
										} else {
											Class<CT_Perm> clazz1_9 = CT_Perm.class;
											Class<? extends OfficeElement> clazz2_9 = member.getClass();
											if (clazz1_9.isAssignableFrom(clazz2_9)) {
												return true;
											} else {
												Class<CT_Bookmark> clazz1_10 = CT_Bookmark.class;
												Class<? extends OfficeElement> clazz2_10 = member.getClass();
												if (clazz1_10.isAssignableFrom(clazz2_10)) {
													return true;
												} else {
													Class<CT_MarkupRange> clazz1_11 = CT_MarkupRange.class;
													Class<? extends OfficeElement> clazz2_11 = member.getClass();
													if (clazz1_11.isAssignableFrom(clazz2_11)) {
														return true;
													} else {
														Class<CT_MoveBookmark> clazz1_12 = CT_MoveBookmark.class;
														Class<? extends OfficeElement> clazz2_12 = member.getClass();
														if (clazz1_12.isAssignableFrom(clazz2_12)) {
															return true;
														} else {
															Class<CT_MarkupRange> clazz1_13 = CT_MarkupRange.class;
															Class<? extends OfficeElement> clazz2_13 = member.getClass();
															if (clazz1_13.isAssignableFrom(clazz2_13)) {
																return true;
															} else {
																Class<CT_MoveBookmark> clazz1_14 = CT_MoveBookmark.class;
																Class<? extends OfficeElement> clazz2_14 = member.getClass();
																if (clazz1_14.isAssignableFrom(clazz2_14)) {
																	return true;
																} else {
																	Class<CT_MarkupRange> clazz1_15 = CT_MarkupRange.class;
																	Class<? extends OfficeElement> clazz2_15 = member.getClass();
																	if (clazz1_15.isAssignableFrom(clazz2_15)) {
																		return true;
																	} else {
																		Class<CT_MarkupRange> clazz1_16 = CT_MarkupRange.class;
																		Class<? extends OfficeElement> clazz2_16 = member.getClass();
																		if (clazz1_16.isAssignableFrom(clazz2_16)) {
																			return true;
																		} else {
																			Class<CT_MarkupRange> clazz1_17 = CT_MarkupRange.class;
																			Class<? extends OfficeElement> clazz2_17 = member.getClass();
																			if (clazz1_17.isAssignableFrom(clazz2_17)) {
																				return true;
																			} else {
																				Class<CT_TrackChange> clazz1_18 = CT_TrackChange.class;
																				Class<? extends OfficeElement> clazz2_18 = member.getClass();
																				if (clazz1_18.isAssignableFrom(clazz2_18)) {
																					return true;
																				} else {
																					Class<CT_Markup> clazz1_19 = CT_Markup.class;
																					Class<? extends OfficeElement> clazz2_19 = member.getClass();
																					if (clazz1_19.isAssignableFrom(clazz2_19)) {
																						return true;
																					} else {
																						Class<CT_TrackChange> clazz1_20 = CT_TrackChange.class;
																						Class<? extends OfficeElement> clazz2_20 = member.getClass();
																						if (clazz1_20.isAssignableFrom(clazz2_20)) {
																							return true;
																						} else {
																							Class<CT_Markup> clazz1_21 = CT_Markup.class;
																							Class<? extends OfficeElement> clazz2_21 = member.getClass();
																							if (clazz1_21.isAssignableFrom(clazz2_21)) {
																								return true;
																							} else {
																								Class<CT_TrackChange> clazz1_22 = CT_TrackChange.class;
																								Class<? extends OfficeElement> clazz2_22 = member.getClass();
																								if (clazz1_22.isAssignableFrom(clazz2_22)) {
																									return true;
																								} else {
																									Class<CT_Markup> clazz1_23 = CT_Markup.class;
																									Class<? extends OfficeElement> clazz2_23 = member.getClass();
																									if (clazz1_23.isAssignableFrom(clazz2_23)) {
																										return true;
																									} else {
																										Class<CT_TrackChange> clazz1_24 = CT_TrackChange.class;
																										Class<? extends OfficeElement> clazz2_24 = member.getClass();
																										if (clazz1_24.isAssignableFrom(clazz2_24)) {
																											return true;
																										} else {
																											Class<CT_Markup> clazz1_25 = CT_Markup.class;
																											Class<? extends OfficeElement> clazz2_25 = member.getClass();
																											if (clazz1_25.isAssignableFrom(clazz2_25)) {
																												return true;
																											} else {
																												Class<CT_RunTrackChange> clazz1_26 = CT_RunTrackChange.class;
																												Class<? extends OfficeElement> clazz2_26 = member.getClass();
																												if (clazz1_26.isAssignableFrom(clazz2_26)) {
																													return true;
																												} else {
																													Class<CT_RunTrackChange> clazz1_27 = CT_RunTrackChange.class;
																													Class<? extends OfficeElement> clazz2_27 = member.getClass();
																													if (clazz1_27.isAssignableFrom(clazz2_27)) {
																														return true;
																													} else {
																														Class<CT_RunTrackChange> clazz1_28 = CT_RunTrackChange.class;
																														Class<? extends OfficeElement> clazz2_28 = member.getClass();
																														if (clazz1_28.isAssignableFrom(clazz2_28)) {
																															return true;
																														} else {
																															Class<CT_RunTrackChange> clazz1_29 = CT_RunTrackChange.class;
																															Class<? extends OfficeElement> clazz2_29 = member.getClass();
																															if (clazz1_29.isAssignableFrom(clazz2_29)) {
																																return true;
																															} else {
																																Class<CT_OMathPara> clazz1_30 = CT_OMathPara.class;
																																Class<? extends OfficeElement> clazz2_30 = member.getClass();
																																if (clazz1_30.isAssignableFrom(clazz2_30)) {
																																	return true;
																																} else {
																																	Class<CT_OMath> clazz1_31 = CT_OMath.class;
																																	Class<? extends OfficeElement> clazz2_31 = member.getClass();
																																	if (clazz1_31.isAssignableFrom(clazz2_31)) {
																																		return true;
																																	} else {
																																		Class<CT_SimpleField> clazz1_32 = CT_SimpleField.class;
																																		Class<? extends OfficeElement> clazz2_32 = member.getClass();
																																		if (clazz1_32.isAssignableFrom(clazz2_32)) {
																																			return true;
																																		} else {
																																			Class<CT_Hyperlink> clazz1_33 = CT_Hyperlink.class;
																																			Class<? extends OfficeElement> clazz2_33 = member.getClass();
																																			if (clazz1_33.isAssignableFrom(clazz2_33)) {
																																				return true;
																																			} else {
																																				Class<CT_Rel> clazz1_34 = CT_Rel.class;
																																				Class<? extends OfficeElement> clazz2_34 = member.getClass();
																																				if (clazz1_34.isAssignableFrom(clazz2_34)) {
																																					return true;
																																				} else {
																																					// Reached only when no listed class matches;
																																					// appendMember would still store such an element in
																																					// members.
																																					return false;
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
			}
		}
	}

	/**
	 * src must be a CT_P. An rsid attribute that is null is left out of the output.
	 */
	@Override
	public void serialize(OfficeElement src, XmlSerializer s, String tagName) {
		try {
			// Output is taken from src's fields, not this. Children are called as
			// element.serialize(element, ...), so the two are normally the same object. A src that
			// is not a CT_P throws ClassCastException, which the catch below wraps.
			CT_P formattedObj = (CT_P) src;
			// The element is written in the WordprocessingML main namespace, and so are its rsid
			// attributes.
			s.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
			// add attributes
			if (formattedObj.rsidRPr != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRPr", formattedObj.rsidRPr.toString());
			// The attributes come out in the fixed order rsidRPr, rsidR, rsidDel, rsidP,
			// rsidRDefault. All must be written before the first child, because XmlSerializer
			// accepts attributes only right after startTag.
			if (formattedObj.rsidR != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidR", formattedObj.rsidR.toString());
			if (formattedObj.rsidDel != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidDel", formattedObj.rsidDel.toString());
			if (formattedObj.rsidP != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidP", formattedObj.rsidP.toString());
			if (formattedObj.rsidRDefault != null) s.attribute("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "rsidRDefault", formattedObj.rsidRDefault.toString());
			// add elements
			Iterator<OfficeElement> itr = formattedObj.getMembers();
			// Each child writes itself under the tag name it carries, so the name set on a child
			// when it was built decides its output element.
			while (itr.hasNext()) {
				OfficeElement element = itr.next();
				element.serialize(element, s, element.getTagName());
			}
			// Must match the namespace and tagName given to startTag; it is reached only if every
			// child was written without throwing.
			s.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
		} catch (Exception e) {
			System.err.println("CT_P");
			System.err.println(e);
			// Failures here are rethrown, wrapped in IllegalStateException, after printing, so the
			// caller sees them, including ones raised inside a nested child. A parent class whose
			// catch only prints, such as CT_Odso, stops the exception at that parent.
			throw new IllegalStateException("CT_P", e);
		}
	}
}
