/*
 * Holds an export request made of a request id, a locale flag, a domain number, three octet
 * strings and two nested lists, and moves it through the fstru Encoder and Decoder as one SEQUENCE
 * with no optional members. serialize and deserialize visit the eight fields in the same order, so
 * a change to one must be mirrored in the other to keep the stream readable. print writes the
 * fields in that order as indented text, which toString captures.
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

public class AsnDCExportDeviceReq implements FStruct {
    public BigInteger oReqID;

    public boolean bIsLocale;

    public BigInteger iDomain;

    public byte[] strFilePath;

    public byte[] strYes;

    public byte[] strNo;

    public DCStringList oHeaderLst = new DCStringList();

    public AsnDCDeviceLst oDCDeviceLst = new AsnDCDeviceLst();


    public AsnDCExportDeviceReq() {}

    /**
     * Each byte array is copied into a fresh array, so arg must have all three set or this throws
     * NullPointerException; the BigIntegers are shared, and both lists are rebuilt through their
     * own copy constructors.
     */
    public AsnDCExportDeviceReq(AsnDCExportDeviceReq arg){
		oReqID = arg.oReqID;

		bIsLocale = arg.bIsLocale;

		iDomain = arg.iDomain;

		strFilePath = new byte[arg.strFilePath.length];
		System.arraycopy( arg.strFilePath,0,strFilePath,0,arg.strFilePath.length );

		strYes = new byte[arg.strYes.length];
		System.arraycopy( arg.strYes,0,strYes,0,arg.strYes.length );

		strNo = new byte[arg.strNo.length];
		System.arraycopy( arg.strNo,0,strNo,0,arg.strNo.length );

		oHeaderLst = new DCStringList(arg.oHeaderLst);

		oDCDeviceLst = new AsnDCDeviceLst(arg.oDCDeviceLst);

    }


    public void serialize(Encoder enc) throws FStruException {
		// The int returned here identifies the open sequence and is handed back to finishedBy at
		// the end to close it.
		int seq_nr = enc.serializeSequence();
		
		enc.serializeInteger( oReqID );
		
		enc.serializeBoolean( bIsLocale );
		
		enc.serializeInteger( iDomain );
		
		enc.serializeOctetString( strFilePath );
		
		enc.serializeOctetString( strYes );
		
		enc.serializeOctetString( strNo );
		

		oHeaderLst.serialize( enc );


		oDCDeviceLst.serialize( enc );


		enc.finishedBy( seq_nr );
    }

    /**
     * Every field is read without a tag check, so the stream must hold all eight in this order.
     */
    public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		
		oReqID = dec.deserializeInteger();
		
		bIsLocale = dec.deserializeBoolean();
		
		iDomain = dec.deserializeInteger();
		
		strFilePath = dec.deserializeOctetString();
		
		strYes = dec.deserializeOctetString();
		
		strNo = dec.deserializeOctetString();
		

		oHeaderLst.deserialize( dec );


		oDCDeviceLst.deserialize( dec );


		dec.finishedBy( seq_nr );
    }

    /**
     * With indent 0 the output starts with "{ -- SEQUENCE --", puts each field on its own line two
     * spaces in with a comma after all but the last, and ends with "}" and no newline.
     */
    public void print(PrintStream os, int indent){
		os.println( "{ -- SEQUENCE --" );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oReqID = " );
		// oReqID and iDomain must be non-null here, since toString is called on them.
		os.print( oReqID.toString() );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "bIsLocale = " );
		os.print( bIsLocale );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "iDomain = " );
		os.print( iDomain.toString() );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "strFilePath = " );
		os.print( FStruFormat.convertToString(strFilePath) );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "strYes = " );
		os.print( FStruFormat.convertToString(strYes) );

		os.println( ',' );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "strNo = " );
		os.print( FStruFormat.convertToString(strNo) );

		os.println( ',' );
		

		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oHeaderLst = " );
		oHeaderLst.print( os, indent+2 );


		os.println( ',' );
		

		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "oDCDeviceLst = " );
		oDCDeviceLst.print( os, indent+2 );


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
