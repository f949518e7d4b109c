/*
 * Holds an ordered list of AsnPatchDef entries and moves it through the FStru encoder and decoder
 * as a SEQUENCE OF. serialize writes each entry in list order between serializeSequenceOf and
 * finishedBy, passing finishedBy the number that serializeSequenceOf returned. deserialize reads
 * entries until the decoder reports that sequence closed. print renders the list as indented text,
 * and toString captures that text.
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

//补丁配置项列表
public class AsnPatchStateConfigLst extends Vector implements FStruct {

  public AsnPatchStateConfigLst() {
  }

  /**
   * Creates AsnPatchStateConfigLst and initializes it with given argument.
   * @param arg AsnPatchStateConfigLst to use as initializer
   */
  public AsnPatchStateConfigLst( AsnPatchStateConfigLst arg ) {
    // Copies element references rather than the AsnPatchDef objects, so both lists share entries.
    // An element that is not an AsnPatchDef throws ClassCastException.
    Enumeration e = arg.elements();
    while ( e.hasMoreElements() ) {
      addElement( (AsnPatchDef) e.nextElement() );
    }
  }

  public void serialize( Encoder enc ) throws FStruException {
    int seq_of_nr = enc.serializeSequenceOf();
    Enumeration e = elements();
    while ( e.hasMoreElements() ) {
      ((AsnPatchDef) e.nextElement()).serialize( enc );
    }
    enc.finishedBy( seq_of_nr );
  }

  public void deserialize( Decoder dec ) throws FStruException {
    int seq_of_nr = dec.deserializeSequenceOf();
    // New entries are appended to what the list already holds, so a reused instance keeps its old
    // entries in front.
    while ( ! dec.finishedBy( seq_of_nr ) ) {
      AsnPatchDef tmp = new AsnPatchDef();
      tmp.deserialize( dec );
      addElement( tmp );
    }
  }

  public void print( PrintStream os, int indent ) {
    boolean nonePrinted = true;
    os.println( "{ -- SEQUENCE OF --" );

    Enumeration e = elements();
    while ( e.hasMoreElements() ) {
      // A comma ends the previous entry's line only once a later entry exists. With entries a and
      // b at indent 0 the output is '{ -- SEQUENCE OF --', '  a,', '  b', '}'.
      if ( ! nonePrinted ) {
        os.println( ',' );
      }
      nonePrinted = false;
      for ( int ii = 0; ii < indent + 2; ii++ ) {
        os.print( ' ' );
      }
      ((AsnPatchDef) e.nextElement()).print( os, indent + 2 );
      if ( ! e.hasMoreElements() ) {
        os.println();
      }
    }
    // The closing brace uses the caller's indent, not indent + 2, so it lines up with the
    // enclosing field.
    for ( int ii = 0; ii < indent; ii++ ) {
      os.print( ' ' );
    }
    os.print( '}' );
  }

  public void print( PrintStream os ) {
    print( os, 0 );
  }

  public String toString() {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream( baos );
    print( ps );
    ps.close();
    return( baos.toString() );
  }

}
