/*
 * Holds an ordered list of device records and encodes it as a SEQUENCE OF, handing each element to
 * that element's own serialize, deserialize and print. Elements are cast to AsnDevInfo as they are
 * read out, so anything else stored in the list fails with a ClassCastException.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDevInfoList extends Vector implements FStruct {
  public AsnDevInfoList() {
  }

  /**
   * Adds the same element objects as arg, not copies, so changes to an element show through both
   * lists.
   */
  public AsnDevInfoList( AsnDevInfoList arg) {
    Enumeration e = arg.elements();
    while ( e.hasMoreElements()) {
      addElement((AsnDevInfo)e.nextElement());
    }
  }

  public void serialize( Encoder enc ) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while ( e.hasMoreElements()) {
      ( (AsnDevInfo)e.nextElement()).serialize(enc);
    }
    enc.finishedBy( seq_of_nr );
  }

  public void deserialize( Decoder dec ) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // Keeps decoding new elements until finishedBy reports the end of the SEQUENCE OF; decoded
    // elements are appended after any the list already holds.
    while ( !dec.finishedBy(seq_of_nr) ) {
      AsnDevInfo tmp = new AsnDevInfo();
      tmp.deserialize( dec );
      addElement( tmp );
    }
  }

  /**
   * Separates elements with a comma and a newline; an empty list prints only the header line and
   * the closing brace.
   */
  public void print( PrintStream os, int indent ) {
    boolean nonePrinted = true;
    os.println("{ -- SEQUENCE OF --");
    int ii;
    Enumeration e = elements();
    while ( e.hasMoreElements()) {
      if ( ! nonePrinted ) os.println(',');
      nonePrinted = false;
      for (ii=0; ii<indent+2; ii++) os.print(' ');
      ((AsnDevInfo)e.nextElement()).print(os, indent+2);
      if ( ! e.hasMoreElements()) os.println();
    }
    for (ii=0; ii<indent; ii++) os.print(' ');
    os.print('}');
  }

  public void print( PrintStream os ) {
    print( os, 0 );
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return baos.toString();
  }

}
