/*
 * Holds one manual backup entry: a mandatory device id, an optional content type and an optional
 * flag. serialize writes them in that order inside one sequence, and deserialize reads them back
 * in the same order. An absent content type is marked by null, while the primitive boolean needs
 * the separate _bSaveBeforeBackup marker to show whether it is present.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCManualBackupInfo implements FStruct {
	public AsnDCManualBackupInfo() {
	    iContentType=null;
	    _bSaveBeforeBackup=false;
	};


	public BigInteger iDeviceID;

	public BigInteger iContentType;

	public boolean bSaveBeforeBackup;
	/**
	 * Presence marker for bSaveBeforeBackup: setting bSaveBeforeBackup while this stays false
	 * leaves the value out of both the encoding and the printout.
	 */
	public boolean _bSaveBeforeBackup;
	
	public AsnDCManualBackupInfo(AsnDCManualBackupInfo old) {
	    iDeviceID = old.iDeviceID;
	    if (old.iContentType != null)
	        iContentType = old.iContentType;
	    _bSaveBeforeBackup = old._bSaveBeforeBackup;
	    bSaveBeforeBackup = old.bSaveBeforeBackup;
	};	

	
	public void serialize(Encoder enc) throws FStruException {
	    int seq_nr = enc.serializeSequence();
	    enc.serializeInteger(iDeviceID);
	    if (iContentType != null)
	        enc.serializeInteger(iContentType);
	    if (_bSaveBeforeBackup) 
	        enc.serializeBoolean(bSaveBeforeBackup);
	    enc.finishedBy(seq_nr);
	}
	
	public void deserialize(Decoder dec) throws FStruException {
	    int seq_nr = dec.deserializeSequence();
	    iDeviceID = dec.deserializeInteger();
	    // Optional fields are recognised by the next element's tag, here the universal INTEGER tag
	    // (class 0, number 2); only when isNextOptional reports false is the integer read into
	    // iContentType, otherwise the field is left as it was, which is null after the default
	    // constructor.
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x02))) 
	        iContentType = dec.deserializeInteger();
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x01))) {
	        bSaveBeforeBackup = dec.deserializeBoolean();
	        _bSaveBeforeBackup = true;
	    }
	    dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");

        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("iDeviceID = ");
        // iDeviceID must be non-null before printing, because toString is called on it with no
        // check.
        os.print(iDeviceID.toString());
		os.println(',');

        if (iContentType != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iContentType = ");
            os.print(iContentType.toString());
			os.println(',');
        }

        if (_bSaveBeforeBackup) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("bSaveBeforeBackup = ");
            os.print(bSaveBeforeBackup); 
			os.println();
        }
		
		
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
