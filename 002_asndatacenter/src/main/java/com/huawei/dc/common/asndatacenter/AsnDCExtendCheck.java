/*
 * Pairs a device id with three octet strings for a type name, a source version and a target
 * version, and writes and reads them as one SEQUENCE through the fstru Encoder and Decoder. The
 * four fields go out and come back in the same fixed order and none is optional. print renders
 * them as indented text that toString returns, and AsnDCExtendCheckLst casts its elements to this
 * type.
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

public class AsnDCExtendCheck implements FStruct {
    public BigInteger iDevID;

    public byte[] oDevTypeName;

    public byte[] oDevSourceVersion;

    public byte[] oDevTargetVersion;


    public AsnDCExtendCheck() {}

    /**
     * Copies each byte array into a new one, so all three must be non-null in arg; iDevID is
     * shared by reference.
     */
    public AsnDCExtendCheck(AsnDCExtendCheck arg){
		iDevID = arg.iDevID;

		oDevTypeName = new byte[arg.oDevTypeName.length];
		System.arraycopy( arg.oDevTypeName,0,oDevTypeName,0,arg.oDevTypeName.length );

		oDevSourceVersion = new byte[arg.oDevSourceVersion.length];
		System.arraycopy( arg.oDevSourceVersion,0,oDevSourceVersion,0,arg.oDevSourceVersion.length );

		oDevTargetVersion = new byte[arg.oDevTargetVersion.length];
		System.arraycopy( arg.oDevTargetVersion,0,oDevTargetVersion,0,arg.oDevTargetVersion.length );

    }


    public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		
		enc.serializeInteger( iDevID );
		
		enc.serializeOctetString( oDevTypeName );
		
		enc.serializeOctetString( oDevSourceVersion );
		
		enc.serializeOctetString( oDevTargetVersion );
		

		enc.finishedBy( seq_nr );
    }

    /**
     * Values are taken in the order serialize wrote them, with no tag check, so each field is
     * expected to be present.
     */
    public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		
		iDevID = dec.deserializeInteger();
		
		oDevTypeName = dec.deserializeOctetString();
		
		oDevSourceVersion = dec.deserializeOctetString();
		
		oDevTargetVersion = dec.deserializeOctetString();
		

		dec.finishedBy( seq_nr );
    }

    public void print(PrintStream os, int indent){
		os.println( "{ -- SEQUENCE --" );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "iDevID = " );
		// iDevID must be non-null, since its toString is called directly.
		os.print( iDevID.toString() );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oDevTypeName = " );
		os.print( FStruFormat.convertToString(oDevTypeName) );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oDevSourceVersion = " );
		os.print( FStruFormat.convertToString(oDevSourceVersion) );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oDevTargetVersion = " );
		os.print( FStruFormat.convertToString(oDevTargetVersion) );

		// The last field gets no comma, and the closing brace is indented by indent rather than
		// indent+2, so it lines up with the label the parent printed before calling this method.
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
