/*
 * Carries an error number, an optional octet-string result and a nested AsnResultType, and moves
 * them through the fstru Encoder and Decoder as one SEQUENCE. serialize and deserialize walk the
 * fields in the same order, so that order is the wire contract and a change to one must be
 * mirrored in the other. print renders the same fields as indented text, and toString captures it
 * as a String.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCErrorCodeInfo implements FStruct {
    public BigInteger iErrorNo;

    /**
     * Null means absent: serialize then writes nothing for it and print leaves out its line.
     */
    public byte[] strResult =null;

    public AsnResultType oResultType = new AsnResultType();


    public AsnDCErrorCodeInfo() {}

    /**
     * iErrorNo is shared by reference, strResult is copied into a new array when present, and
     * oResultType is rebuilt through its own copy constructor.
     */
    public AsnDCErrorCodeInfo(AsnDCErrorCodeInfo arg){
		iErrorNo = arg.iErrorNo;

		if ( arg.strResult != null ) {
			strResult = new byte[arg.strResult.length];
			System.arraycopy( arg.strResult,0,strResult,0,arg.strResult.length );
		}

		oResultType = new AsnResultType(arg.oResultType);

    }


    public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		
		enc.serializeInteger( iErrorNo );
		
		
		if ( strResult != null ) {
			enc.serializeOctetString( strResult );
		}
		

		oResultType.serialize( enc );


		enc.finishedBy( seq_nr );
    }

    public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		
		iErrorNo = dec.deserializeInteger();
		
		
		// The result is read only when isNextOptional reports false for this tag; otherwise
		// strResult keeps its current value, which is null on a fresh object.
		if ( !dec.isNextOptional(Decoder.buildTag(0,4) )) {
			strResult = dec.deserializeOctetString();
		}
		

		oResultType.deserialize( dec );


		dec.finishedBy( seq_nr );
    }

    public void print(PrintStream os, int indent){
		os.println( "{ -- SEQUENCE --" );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "iErrorNo = " );
		// iErrorNo must be set before printing, since its toString is called directly.
		os.print( iErrorNo.toString() );

		os.println( ',' );
		
		if ( strResult != null ) {
			for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
			os.print( "strResult = " );
			os.print( FStruFormat.convertToString(strResult) );

			os.println( ',' );
		}
		

		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oResultType = " );
		oResultType.print( os, indent+2 );


		os.println();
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
