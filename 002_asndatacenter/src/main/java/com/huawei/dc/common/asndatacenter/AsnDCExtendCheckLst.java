/*
 * Holds AsnDCExtendCheck entries in a raw Vector and writes and reads them as a SEQUENCE OF
 * through the fstru Encoder and Decoder. Elements go out in Vector order, each as its own
 * sequence, and come back appended in that order.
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

public class AsnDCExtendCheckLst extends Vector implements FStruct {

    public AsnDCExtendCheckLst() {}

    /**
     * Adds arg's elements by reference, so the copy and arg share the same AsnDCExtendCheck
     * objects; any other element type throws ClassCastException.
     */
    public AsnDCExtendCheckLst(AsnDCExtendCheckLst arg){
		Enumeration e = arg.elements();
		while ( e.hasMoreElements() ) {
			addElement( (AsnDCExtendCheck) e.nextElement() );
		}

    }


    public void serialize(Encoder enc) throws FStruException {
		int seq_of_nr = enc.serializeSequenceOf();
		
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			((AsnDCExtendCheck) e.nextElement()).serialize( enc );
		}
		

		enc.finishedBy( seq_of_nr );
    }

    public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		
		// New elements are appended to whatever the list already holds, and reading stops once
		// finishedBy reports the end of this SEQUENCE OF.
		while ( !dec.finishedBy( seq_of_nr )) {
			AsnDCExtendCheck tmp = new AsnDCExtendCheck();
			tmp.deserialize( dec );
			addElement( tmp );
		}
		

    }

    /**
     * Elements are separated by a comma and a newline, and the last is followed by a newline; an
     * empty list prints only the header line and then "}".
     */
    public void print(PrintStream os, int indent){
		boolean nonePrinted = true;
		os.println( "{ -- SEQUENCE OF --" );
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			if ( !nonePrinted ) {
				os.println( ',' );
			}
			nonePrinted = false;
			
			for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
			((AsnDCExtendCheck) e.nextElement()).print( os, indent+2 );
	
			if ( !e.hasMoreElements() ) {
				os.println();
			}
		}
		

		for ( int ii=0; ii<indent; ++ii) os.print( ' ' );
		os.print( '}' );
    }

    public void print(PrintStream os){
        print( os, 0 );
    }

    public String toString(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        print( ps );
        ps.close();
        return baos.toString();
    }


}
