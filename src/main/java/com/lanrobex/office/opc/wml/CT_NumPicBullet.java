/*
 * Writes a picture-bullet definition element: a required numPicBulletId attribute followed by any
 * appended children in the WordprocessingML main namespace. Callers set the id, append children,
 * then serialize writes start tag, attribute, children in append order through their own
 * serialize, and end tag. isValidateMember accepts picture and drawing children only, while
 * appendMember adds anything.
 */
package com.lanrobex.office.opc.wml;

import com.lanrobex.office.opc.OfficeElement;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.NotThreadSafe;

import org.xmlpull.v1.XmlSerializer;

@NotThreadSafe
public class CT_NumPicBullet extends OfficeElement{
	 private static final long serialVersionUID = -1L;

	 /**
	  * Null until assigned; serialize calls toString on it without checking, so it must be set
	  * first.
	  */
	 public  @Nonnull
	 BigInteger numPicBulletId;
	 private @Nonnull
	 List<OfficeElement> members;
	  
	  public CT_NumPicBullet(){
	    this.numPicBulletId = null;
	    this.members = new LinkedList<OfficeElement>();
	  }
	  
	  public Iterator<OfficeElement> getMembers(){
	    return this.members.iterator();
	  }
	  
	  public void appendMember(OfficeElement element){
	    this.members.add(element);
	  }
	  
	  public boolean isValidateMember(OfficeElement element){
	    // getClass throws on a null argument before either type test runs.
	    Object elementClass = element.getClass();
	    if (CT_Picture.class.isInstance(element))
	      return true;
	    // A plain if after the returning branch behaves like else if: a picture element has
	    // already returned true.
	    if (CT_Drawing.class.isInstance(element))
	      return true;
	    else
	      return false;

	  }
	  
	  @Override
	  public void serialize(OfficeElement element, XmlSerializer serializer, String tagName){
	    try
	    {
	      CT_NumPicBullet numPicBullet = (CT_NumPicBullet)element;
	      serializer.startTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	      String namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
	      String attrName = "numPicBulletId";
	      // A null id throws here, leaving the start tag unclosed in the output once the catch
	      // prints the error.
	      String attrValue = numPicBullet.numPicBulletId.toString();
	      serializer.attribute((String)namespace, (String)attrName, (String)attrValue);
	      Iterator memberIterator = numPicBullet.getMembers();
	      while (memberIterator.hasNext()){
	        Object member = (OfficeElement)memberIterator.next();
	        ((OfficeElement)member).serialize((OfficeElement)member, serializer, ((OfficeElement)member).getTagName());
	      }
	      serializer.endTag("http://schemas.openxmlformats.org/wordprocessingml/2006/main", tagName);
	    }
	    catch (Exception exception)
	    {
	      // The failure is printed and swallowed, so the caller continues as if writing had
	      // succeeded.
	      System.err.println("CT_NumPicBullet");
	      System.err.println(exception);
	    }
	  }
}
