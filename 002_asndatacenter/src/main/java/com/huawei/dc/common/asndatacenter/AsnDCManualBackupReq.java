/*
 * Builds a manual backup request from an optional user id, a list of backup entries and a server
 * name, encoded in that order inside one sequence. The default constructor creates an empty entry
 * list, so deserialize can decode into it directly and print never finds it null. strServerName
 * has no default and stays null until it is set or decoded.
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

public class AsnDCManualBackupReq implements FStruct {
	public AsnDCManualBackupReq() {
	    iUserId=null;
	    oManualBackupInfo=new AsnDCManualBackupInfoLst();
	};


	public BigInteger iUserId;

	public AsnDCManualBackupInfoLst oManualBackupInfo;

	public byte [] strServerName;

	
	public AsnDCManualBackupReq(AsnDCManualBackupReq old) {
	    if (old.iUserId != null)
	        iUserId = old.iUserId;
    // The new list shares its entry objects with old, while the server name bytes below go into a
    // fresh array; old.strServerName must be non-null, since its length is read with no check.
    oManualBackupInfo = new AsnDCManualBackupInfoLst(old.oManualBackupInfo);
    this.strServerName = new byte[old.strServerName.length];
	    System.arraycopy(old.strServerName, 0, strServerName, 0, old.strServerName.length);
	};	

	
	public void serialize(Encoder enc) throws FStruException {
	    int seq_nr = enc.serializeSequence();
	    if (iUserId != null)
	        enc.serializeInteger(iUserId);
	    oManualBackupInfo.serialize(enc);
	    enc.serializeOctetString(strServerName);
	    enc.finishedBy(seq_nr);
	}
	
	public void deserialize(Decoder dec) throws FStruException {
	    int seq_nr = dec.deserializeSequence();
	    // iUserId is read only when the next element carries the universal INTEGER tag; otherwise
	    // it is left as it was and decoding moves straight on to the entry list.
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x02))) 
	        iUserId = dec.deserializeInteger();
	    oManualBackupInfo.deserialize(dec);
	    strServerName = dec.deserializeOctetString();
	    dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");

        if (iUserId != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iUserId = ");
            os.print(iUserId.toString());
			os.println(',');
        }

		if (true) {
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
	        os.print("oManualBackupInfo = ");
			oManualBackupInfo.print(os, indent+2);
			os.println(',');
		};
		if (true) {
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
	        os.print("strServerName = ");
			os.print(FStruFormat.convertToString(strServerName));
			os.println();
		};
		for (int ii=0; ii<indent; ii++) os.print(' ');
		os.print('}');
	};
	
	public void print(PrintStream os) {
		print(os, 0);
	};

	public String toString() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		print(ps);
		ps.close();
		return baos.toString();
	};
}
