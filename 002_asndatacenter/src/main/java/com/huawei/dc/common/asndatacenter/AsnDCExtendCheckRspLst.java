/*
 * Holds AsnDCExtendCheckStruct entries in a raw Vector and writes and reads them as a SEQUENCE OF
 * through the fstru Encoder and Decoder. Each element serializes itself in Vector order, and
 * deserialize rebuilds them in the order they appear in the stream.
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

public class AsnDCExtendCheckRspLst extends Vector implements FStruct {

    public AsnDCExtendCheckRspLst() {}

    /**
     * Adds arg's elements by reference, so both lists share the same objects; an element of
     * another type throws ClassCastException.
     */
    public AsnDCExtendCheckRspLst(AsnDCExtendCheckRspLst arg){
		Enumeration e = arg.elements();
		while ( e.hasMoreElements() ) {
			addElement( (AsnDCExtendCheckStruct) e.nextElement() );
		}

    }


    public void serialize(Encoder enc) throws FStruException {
		// The int returned here marks the open SEQUENCE OF and is handed back to finishedBy after
		// the last element.
		int seq_of_nr = enc.serializeSequenceOf();
		
		Enumeration e = elements();
		while ( e.hasMoreElements() ) {
			((AsnDCExtendCheckStruct) e.nextElement()).serialize( enc );
		}
		

		enc.finishedBy( seq_of_nr );
    }

    public void deserialize(Decoder dec) throws FStruException {
		int seq_of_nr = dec.deserializeSequenceOf();
		
		// New elements are appended after any existing ones, and each pass creates a fresh
		// AsnDCExtendCheckStruct until finishedBy reports the end.
		while ( !dec.finishedBy( seq_of_nr )) {
			AsnDCExtendCheckStruct tmp = new AsnDCExtendCheckStruct();
			tmp.deserialize( dec );
			addElement( tmp );
		}
		

    }

    /**
     * Elements are joined by a comma and a newline, with a newline after the last; an empty list
     * prints the header and then "}".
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
			((AsnDCExtendCheckStruct) e.nextElement()).print( os, indent+2 );
	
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
