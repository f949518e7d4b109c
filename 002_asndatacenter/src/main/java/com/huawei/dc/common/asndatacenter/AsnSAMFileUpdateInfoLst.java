/*
 * Holds an ordered list of AsnSAMFileUpdateInfo elements and writes it to, reads it from and
 * prints it as a sequence-of structure. serialize encodes each element in list order between a
 * bookmark and its finishedBy call, while deserialize appends decoded elements until the decoder
 * reports that bookmark finished.
 */
package com.huawei.dc.common.asndatacenter;

import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruct;

public class AsnSAMFileUpdateInfoLst extends Vector implements FStruct{

	  public AsnSAMFileUpdateInfoLst() 
	  {
	  }

	  /**
	   * Shallow copy: the same element objects are added, not duplicates, so a change to an
	   * element through one list shows in the other; a non-AsnSAMFileUpdateInfo element in arg1
	   * fails the cast.
	   */
	  public AsnSAMFileUpdateInfoLst(final AsnSAMFileUpdateInfoLst arg1) 
	  {
	    java.util.Enumeration e = arg1.elements();
	    while (e.hasMoreElements()) 
	    {
	      addElement((com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo) e.nextElement());
	    }
	  }

	  public void serialize(final Encoder pEncoder)
	    throws net.commustru.fstru.FStruException
	  {
	    final int lSequenceOfBookmark = pEncoder.serializeSequenceOf();
	    java.util.Enumeration e = elements();
	    while (e.hasMoreElements()) 
	    {
	      ((com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo) e.nextElement()).serialize(pEncoder);
	    }
	    pEncoder.finishedBy(lSequenceOfBookmark);
	  }

	  public void deserialize(final Decoder pDecoder)
	    throws net.commustru.fstru.FStruException
	  {
	    final int lSequenceOfBookmark = pDecoder.deserializeSequenceOf();
	    // Elements are appended to what the list already holds, so decoding into a non-empty list
	    // keeps the old entries ahead of the new ones.
	    while (!pDecoder.finishedBy(lSequenceOfBookmark)) 
	    {
	      com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo tmp = new com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo();
	      tmp.deserialize(pDecoder);
	      addElement(tmp);
	    }
	  }

	  public void print(final java.io.PrintStream pPrintStream, final int pIndentLevel)
	  {
	    boolean lFirst = true;
	    pPrintStream.println("{ -- SEQUENCE OF --");
	    java.util.Enumeration e = elements();
	    while (e.hasMoreElements()) 
	    {
	      // A comma ends every element line but the last, which gets a newline instead; two
	      // elements at indent 0 give "{ -- SEQUENCE OF --", "  e1,", "  e2", "}", and an empty
	      // list prints only the header line and "}".
	      if (lFirst == false)
	        pPrintStream.println(',');
	      lFirst = false;
	      for (int ii = 0; ii < pIndentLevel + 2; ++ii) 
	      {
	        pPrintStream.print(' ');
	      }
	      ((com.huawei.dc.common.asndatacenter.AsnSAMFileUpdateInfo) e.nextElement()).print(pPrintStream, pIndentLevel + 2);
	      if (!e.hasMoreElements())
	        pPrintStream.println();
	    }
	    for (int ii = 0; ii < pIndentLevel; ++ii) 
	    {
	      pPrintStream.print(' ');
	    }
	    pPrintStream.print('}');
	  }

	  public void print(final java.io.PrintStream pPrintStream)
	  {
	    print(pPrintStream, 0);
	  }

	  public String toString()
	  {
	    java.io.ByteArrayOutputStream lByteArrayOutputStream = new java.io.ByteArrayOutputStream();
	    java.io.PrintStream lPrintStream = new java.io.PrintStream(lByteArrayOutputStream);
	    print(lPrintStream);
	    // Closing flushes the PrintStream into the buffer before the bytes become text in the
	    // platform default charset.
	    lPrintStream.close();
	    return lByteArrayOutputStream.toString();
	  }

}
