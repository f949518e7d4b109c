/*
 * Carries a license information reply with optional start and end time bytes, an error code, a
 * license mode and an optional integer period. serialize and deserialize follow one fixed field
 * order inside a sequence. Each of the two time fields is wrapped in its own explicit tag, so the
 * decoder can tell which one is present when only one is sent. The decoder checks each optional by
 * its tag before reading it and leaves the field null when it is absent. print writes only the
 * fields that are set, and toString captures print's output.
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

/**
 * 
 *   License管理信息
 */
public class AsnDCLicenseInfoRsp implements FStruct
{

    
    /**
     * used for optional 
     */
    public byte[] strStartTime = null;
    
    /**
     * used for optional 
     */
    public byte[] strEndTime = null;
    
    /**
     * Both required members start as fresh objects, so a new reply can be encoded or printed
     * without setting them.
     */
    public AsnDCErrorCodeInfo oErrorNo = new AsnDCErrorCodeInfo();
    
    public AsnLicenseModeEnum enLicenseMode = new AsnLicenseModeEnum();
    /**
     * used for optional 
     */
    
    public BigInteger iValidPeriod = null;
    

    
    public AsnDCLicenseInfoRsp()
    {
    }
    
    /**
     * Byte arrays are cloned, the nested error code and mode are rebuilt through their copy
     * constructors, and the period reference is shared, which BigInteger's immutability permits.
     * Null optionals stay null in the copy.
     */
    public AsnDCLicenseInfoRsp( AsnDCLicenseInfoRsp arg )
    {

       if( arg.strStartTime != null ) {
            strStartTime = new byte[ arg.strStartTime.length ];
            System.arraycopy( arg.strStartTime, 0, strStartTime, 0, arg.strStartTime.length );
        }
        if( arg.strEndTime != null ) {
            strEndTime = new byte[ arg.strEndTime.length ];
            System.arraycopy( arg.strEndTime, 0, strEndTime, 0, arg.strEndTime.length );
        }
        oErrorNo = new AsnDCErrorCodeInfo( arg.oErrorNo );
        enLicenseMode = new AsnLicenseModeEnum( arg.enLicenseMode );

        if( arg.iValidPeriod != null ) {
            iValidPeriod = arg.iValidPeriod;
        }
    }
    
    public void serialize( Encoder enc ) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        if( strStartTime != null ){
            // Explicit tags (2, 0) and (2, 1) must match the ones deserialize tests for, so
            // changing one side alone breaks decoding of existing data.
            int ex_id_strStartTime1 = enc.serializeExplicit( Encoder.buildTag( 2, 0 ) );
            enc.serializeOctetString( strStartTime );
            enc.finishedBy( ex_id_strStartTime1 );
        }
        if( strEndTime != null ){
            int ex_id_strEndTime1 = enc.serializeExplicit( Encoder.buildTag( 2, 1 ) );
            enc.serializeOctetString( strEndTime );
            enc.finishedBy( ex_id_strEndTime1 );
        }
        // These two fields are written on every call, between the optional times and the optional
        // period.
        oErrorNo.serialize( enc );
        enLicenseMode.serialize( enc );

        // The period comes last and has no wrapper tag, and it is written only when set.
        if( iValidPeriod != null ) {

            enc.serializeInteger( iValidPeriod );

        }
        enc.finishedBy( seq_nr );
    }
    
    public void deserialize( Decoder dec ) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        // Each optional is read only when isNextOptional reports it present. In that case the
        // explicit wrapper is opened, the octet string is read and the wrapper is closed, in that
        // order.
        if ( !dec.isNextOptional( Decoder.buildTag( 2, 0 ) ) ) {
            int ex_id_strStartTime1 = dec.deserializeExplicit( Decoder.buildTag( 2, 0 ) );
            strStartTime =  dec.deserializeOctetString();
            dec.finishedBy( ex_id_strStartTime1 );
        }
        if ( !dec.isNextOptional( Decoder.buildTag( 2, 1 ) ) ) {
            int ex_id_strEndTime1 = dec.deserializeExplicit( Decoder.buildTag( 2, 1 ) );
            strEndTime =  dec.deserializeOctetString();
            dec.finishedBy( ex_id_strEndTime1 );
        }
        oErrorNo.deserialize( dec );
        enLicenseMode.deserialize( dec );

        // The period is tested by the plain tag (0, 2) rather than an explicit one, which matches
        // the unwrapped integer that serialize writes.
        if ( !dec.isNextOptional( Decoder.buildTag( 0, 2 ) ) ) {
            iValidPeriod = dec.deserializeInteger();

        }
        // Closing the sequence after the optionals lets the decoder finish the structure whether
        // or not the period was sent.
        dec.finishedBy( seq_nr );
    }
    
    public void print( PrintStream os, int indent )
    {
        os.println( "{ -- SEQUENCE --" );

        // Optional fields are printed only when set, and each field line is indented by indent + 2
        // spaces, so a nested call at indent 2 pads fields with 4 spaces.
        if( strStartTime != null ) {
            for ( int ii = 0; ii < indent + 2; ++ii )
                os.print( ' ' );
            os.print( "strStartTime = " );
            os.print( FStruFormat.convertToString( strStartTime ) );
            os.println( ',' );
        } 
        if( strEndTime != null ) {
            for ( int ii = 0; ii < indent + 2; ++ii )
                os.print( ' ' );
            os.print( "strEndTime = " );
            os.print( FStruFormat.convertToString( strEndTime ) );
            os.println( ',' );
        } 
        for ( int ii = 0; ii < indent + 2; ++ii )
            os.print( ' ' );
        os.print( "oErrorNo = " );
        // The nested structure prints its own block at indent + 2, so its closing brace lines up
        // with this field's name.
        oErrorNo.print( os, indent + 2 );
        os.println( ',' );
        for ( int ii = 0; ii < indent + 2; ++ii )
            os.print( ' ' );
        os.print( "enLicenseMode = " );
        enLicenseMode.print( os, indent + 2 );
        os.println( ',' );
        if( iValidPeriod != null ) {
            for ( int ii = 0; ii < indent + 2; ++ii )
                os.print( ' ' );
            os.print( "iValidPeriod = " );
            os.print(iValidPeriod.toString());
            os.println();
        }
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
