/*
 * Carries a license-import request as an encodable structure made of optional raw license bytes
 * followed by a license mode. serialize and deserialize walk the fields in the same order inside
 * one sequence, so the two methods must change together. The license bytes are written only when
 * non-null and are read only when the decoder finds them present. print renders the fields as
 * indented text, and toString captures that text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

/**
 * 导入license请求参数
 */
public class AsnDCImportLicenseReq implements FStruct
{
    
    /**
     * used for optional 
     */
    public byte[] strLicenseInfo = null;
    
    /**
     * Starts as a fresh enum object, so serialize and print can use it without a null check.
     */
    public AsnLicenseModeEnum enLicenseMode = new AsnLicenseModeEnum();
    
    public AsnDCImportLicenseReq()
    {
    }
    
    /**
     * Deep copy: the license bytes are cloned into a new array, so edits to one object's buffer do
     * not reach the other, and a null in arg stays null here.
     */
    public AsnDCImportLicenseReq( AsnDCImportLicenseReq arg )
    {
        if( arg.strLicenseInfo != null ) {
            strLicenseInfo = new byte[ arg.strLicenseInfo.length ];
            System.arraycopy( arg.strLicenseInfo, 0, strLicenseInfo, 0, arg.strLicenseInfo.length );
        }
        enLicenseMode = new AsnLicenseModeEnum( arg.enLicenseMode );
    }
    
    public void serialize( Encoder enc ) throws FStruException
    {
        // The number returned here must be passed to finishedBy to close the sequence.
        int seq_nr = enc.serializeSequence();
        if ( strLicenseInfo != null ) {
            enc.serializeOctetString( strLicenseInfo );
        }
        enLicenseMode.serialize( enc );
        enc.finishedBy( seq_nr );
    }
    
    public void deserialize( Decoder dec ) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // When isNextOptional reports the octet string absent, strLicenseInfo keeps whatever value
        // it held, which is null on a fresh object.
        if ( !dec.isNextOptional( Decoder.buildTag( 0, 4 ) ) ) {
            strLicenseInfo = dec.deserializeOctetString();
        }
        enLicenseMode.deserialize( dec );
        dec.finishedBy( seq_nr );
    }
    
    public void print( PrintStream os, int indent )
    {
        os.println( "{ -- SEQUENCE --" );
        if( strLicenseInfo != null ) {
            for ( int ii = 0; ii < indent + 2; ++ii )
                os.print( ' ' );
            os.print( "strLicenseInfo = " );
            os.print( FStruFormat.convertToString( strLicenseInfo ) );
            os.println( ',' );
        }
        for ( int ii = 0; ii < indent + 2; ++ii )
            os.print( ' ' );
        os.print( "enLicenseMode = " );
        enLicenseMode.print( os, indent + 2 );
        os.println();
        for ( int ii = 0; ii < indent; ++ii )
            os.print( ' ' );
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
