/*
 * Describes one manual recover entry made of mandatory ids, a file name, a reboot type, two flags
 * and a server name, mixed with several optional fields. serialize writes the fields in one fixed
 * order inside a sequence, and deserialize must read them in exactly that order, since it finds
 * optional fields only by peeking at the next tag. Optional object fields count as absent when
 * null, and the optional boolean bIsByAgent uses the _bIsByAgent marker instead. print keeps the
 * same order and skips absent optionals.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.GregorianCalendar;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCManualRecoverInfo implements FStruct {
	/**
	 * enReboot gets a fresh object so serialize, deserialize and print can call it without a null
	 * check; the other optional references start null, which means absent.
	 */
	public AsnDCManualRecoverInfo() {
	    iContentType=null;
	    iUserId=null;
	    enReboot=new AsnActivationTypeEnum();
	    oBoard=null;
	    oSchRebootTime=null;
	    _bIsByAgent=false;
	};


	public BigInteger iDeviceId;

	public BigInteger iContentType;

	public byte [] strFileName;

	public BigInteger iUserId;

	public AsnActivationTypeEnum enReboot;

	public AsnBoard oBoard;

	public Calendar oSchRebootTime;

	public boolean bDeliverToBoardReboot;

	public boolean bIsSupportFolder;

	public boolean bIsByAgent;
	/**
	 * Presence marker for bIsByAgent: bIsByAgent is encoded or printed only while this is true,
	 * and deserialize sets it when the field is found.
	 */
	public boolean _bIsByAgent;

	public byte [] strServerName;

	
	/**
	 * enReboot, oBoard, oSchRebootTime and both byte arrays become new objects, while the
	 * BigInteger fields are shared, as BigInteger values are immutable. strFileName and
	 * strServerName must be non-null in old, because their lengths are read unconditionally.
	 */
	public AsnDCManualRecoverInfo(AsnDCManualRecoverInfo old) {
	    iDeviceId = old.iDeviceId;
	    if (old.iContentType != null)
	        iContentType = old.iContentType;
    this.strFileName = new byte[old.strFileName.length];
	    System.arraycopy(old.strFileName, 0, strFileName, 0, old.strFileName.length);
	    if (old.iUserId != null)
	        iUserId = old.iUserId;
    enReboot=new AsnActivationTypeEnum(old.enReboot);
	    if (old.oBoard != null)
        oBoard = new AsnBoard(old.oBoard);
	    if (old.oSchRebootTime != null)
        oSchRebootTime = (Calendar) old.oSchRebootTime.clone();
	    bDeliverToBoardReboot = old.bDeliverToBoardReboot;
	    bIsSupportFolder = old.bIsSupportFolder;
	    _bIsByAgent = old._bIsByAgent;
	    bIsByAgent = old.bIsByAgent;
    this.strServerName = new byte[old.strServerName.length];
	    System.arraycopy(old.strServerName, 0, strServerName, 0, old.strServerName.length);
	};	

	
	public void serialize(Encoder enc) throws FStruException {
	    int seq_nr = enc.serializeSequence();
	    enc.serializeInteger(iDeviceId);
	    if (iContentType != null)
	        enc.serializeInteger(iContentType);
	    enc.serializeOctetString(strFileName);
	    if (iUserId != null)
	        enc.serializeInteger(iUserId);
	    enReboot.serialize(enc);
	    if (oBoard != null)
	        oBoard.serialize(enc);
	    if (oSchRebootTime != null)
	        enc.serializeUTCTime(oSchRebootTime);
	    enc.serializeBoolean(bDeliverToBoardReboot);
	    enc.serializeBoolean(bIsSupportFolder);
	    if (_bIsByAgent) 
	        enc.serializeBoolean(bIsByAgent);
	    enc.serializeOctetString(strServerName);
	    enc.finishedBy(seq_nr);
	}
	
	public void deserialize(Decoder dec) throws FStruException {
	    int seq_nr = dec.deserializeSequence();
	    iDeviceId = dec.deserializeInteger();
	    // iContentType and iUserId are both optional INTEGERs, but strFileName lies between them,
	    // so each tag check covers one position: an INTEGER right after iDeviceId is the content
	    // type, and one right after the file name is the user id.
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x02))) 
	        iContentType = dec.deserializeInteger();
	    strFileName = dec.deserializeOctetString();
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x02))) 
	        iUserId = dec.deserializeInteger();
	    enReboot.deserialize(dec);
	    // The board is looked for under the universal ENUMERATED tag (0x0A) and the reboot time
	    // under UTCTime (0x17); when a tag does not match, the field keeps its prior value.
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x0A))) {
            oBoard = new AsnBoard();
            oBoard.deserialize(dec);
        }
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x17))) {
            oSchRebootTime = new GregorianCalendar();
            oSchRebootTime = dec.deserializeUTCTime();
        }
	    // Both booleans here are mandatory, so the optional BOOLEAN check for bIsByAgent comes
	    // only after they are read; a third BOOLEAN at that point is taken as bIsByAgent.
	    bDeliverToBoardReboot = dec.deserializeBoolean();
	    bIsSupportFolder = dec.deserializeBoolean();
	    if (!dec.isNextOptional(Decoder.buildTag(0,0x01))) {
	        bIsByAgent = dec.deserializeBoolean();
	        _bIsByAgent = true;
	    }
	    strServerName = dec.deserializeOctetString();
	    dec.finishedBy(seq_nr);
	}

	public void print(PrintStream os, int indent) {

		os.println("{ -- SEQUENCE --");

        for (int ii=0; ii<indent+2; ii++) os.print(' ');
        os.print("iDeviceId = ");
        // iDeviceId must be non-null before printing, because toString is called on it directly.
        os.print(iDeviceId.toString());
		os.println(',');

        if (iContentType != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iContentType = ");
            os.print(iContentType.toString());
			os.println(',');
        }

		if (true) {
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
	        os.print("strFileName = ");
			os.print(FStruFormat.convertToString(strFileName));
			os.println(',');
		};

        if (iUserId != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("iUserId = ");
            os.print(iUserId.toString());
			os.println(',');
        }

		if (true) {
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
	        os.print("enReboot = ");
			enReboot.print(os, indent+2);
			os.println(',');
		};

        if (oBoard != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("oBoard = ");
            oBoard.print(os, indent+2);
			os.println(',');
        }

        if (oSchRebootTime != null) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("oSchRebootTime = ");
            // Prints through Date.toString, which shows the time in the JVM default time zone.
            os.print(oSchRebootTime.getTime().toString());
			os.println(',');
        }

		if (true) {
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
	        os.print("bDeliverToBoardReboot = ");
			os.print(bDeliverToBoardReboot); 
			os.println(',');
		};
		if (true) {
			for (int ii=0; ii<indent+2; ii++) os.print(' ');
	        os.print("bIsSupportFolder = ");
			os.print(bIsSupportFolder); 
			os.println(',');
		};

        if (_bIsByAgent) {
            for (int ii=0; ii<indent+2; ii++) os.print(' ');
            os.print("bIsByAgent = ");
            os.print(bIsByAgent); 
			os.println(',');
        }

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
