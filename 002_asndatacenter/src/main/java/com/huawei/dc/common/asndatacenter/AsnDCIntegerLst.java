/*
 * Holds a growable list of BigInteger values that encodes itself as a sequence-of. serialize
 * writes each element in list order between the sequence-of start and finishedBy. deserialize
 * reads integers until the decoder reports the sequence finished and appends each one. print lays
 * out one value per line, comma-separated, and toString returns that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCIntegerLst extends Vector implements FStruct
{
    
    public AsnDCIntegerLst()
    {
        super();
    }
    
    /**
     * Copies element references, and since BigInteger values cannot change, the two lists stay
     * independent.
     */
    public AsnDCIntegerLst( AsnDCIntegerLst arg )
    {
        super();
        for ( Enumeration e = arg.elements(); e.hasMoreElements(); ) {
            addElement( ( BigInteger )e.nextElement() );
        }
    }
    
    public void serialize( Encoder enc ) throws FStruException
    {
        int seq_of_nr = enc.serializeSequenceOf();
        for ( Enumeration e = elements(); e.hasMoreElements(); ) {
            enc.serializeInteger( ( BigInteger )e.nextElement() );
        }
        enc.finishedBy( seq_of_nr );
    }
    
    public void deserialize( Decoder dec ) throws FStruException
    {
        int seq_of_nr = dec.deserializeSequenceOf();
        // finishedBy serves as the loop test here, so an empty encoded list adds nothing. Decoded
        // values are appended after any elements the list already holds.
        while ( !dec.finishedBy( seq_of_nr ) ) {
            BigInteger tmp = dec.deserializeInteger();
            addElement( tmp );
        }
    }
    
    public void print( PrintStream os, int indent )
    {
        boolean nonePrinted = true;
        os.println( "{ -- SEQUENCE OF --" );
        // For values 1 and 2 at indent 0 the output is "{ -- SEQUENCE OF --", "  1,", "  2", "}",
        // while an empty list prints the header line followed directly by "}".
        for ( Enumeration e = elements(); e.hasMoreElements(); ) {
            if ( !nonePrinted ) {
                os.println( ',' );
            }
            nonePrinted = false;
            for ( int ii = 0; ii < indent + 2; ++ii ) {
                os.print( ' ' );
            }
            os.print( (( BigInteger )e.nextElement()).toString() );
            // Only the last element ends its line here; earlier ones get their line end from the
            // comma printed before the next element.
            if( !e.hasMoreElements() )
                os.println();
        }
        for ( int ii = 0; ii < indent; ++ii ) {
            os.print( ' ' );
        }
        os.print( '}' );
    }
    
    public void print( PrintStream os )
    {
        print( os, 0 );
    }
    
    public String toString()
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream( baos );
        print( ps );
        ps.close();
        return baos.toString();
    }
}
