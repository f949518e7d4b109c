/*
 * Wraps one octet string, strValue, as a single-field SEQUENCE for the fstru Encoder and Decoder,
 * with print and toString rendering it as indented text.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCExtendCheckResultEle implements FStruct {
    public byte[] strValue;


    public AsnDCExtendCheckResultEle() {}

    /**
     * arg.strValue must be non-null; its bytes are copied, so the two objects do not share the
     * array.
     */
    public AsnDCExtendCheckResultEle(AsnDCExtendCheckResultEle arg){
		strValue = new byte[arg.strValue.length];
		System.arraycopy( arg.strValue,0,strValue,0,arg.strValue.length );

    }


    public void serialize(Encoder enc) throws FStruException {
		int seq_nr = enc.serializeSequence();
		
		enc.serializeOctetString( strValue );
		

		enc.finishedBy( seq_nr );
    }

    public void deserialize(Decoder dec) throws FStruException {
		int seq_nr = dec.deserializeSequence();
		
		strValue = dec.deserializeOctetString();
		

		dec.finishedBy( seq_nr );
    }

    /**
     * With indent 0 the output is the "{ -- SEQUENCE --" line, a line two spaces in starting
     * "strValue = ", then "}" with no trailing newline.
     */
    public void print(PrintStream os, int indent){
		os.println( "{ -- SEQUENCE --" );
		
		for ( int ii=0; ii<indent+2; ++ii) os.print( ' ' );
		os.print( "strValue = " );
		os.print( FStruFormat.convertToString(strValue) );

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
