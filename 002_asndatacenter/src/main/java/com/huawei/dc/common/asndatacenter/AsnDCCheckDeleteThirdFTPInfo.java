/*
 * Describes a selected server by name, two DCStringList fields and a disaster-recovery flag, and
 * encodes them as one sequence. serialize writes the server name bytes, then each list through its
 * own serialize, then the flag; deserialize reads them in the same order, filling the two lists in
 * place. print shows the lists nested at indent + 2 between the other two fields.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;
import net.commustru.util.FStruFormat;

public class AsnDCCheckDeleteThirdFTPInfo implements FStruct
{
    public byte[] strSelectedServerName;
    public DCStringList strTaskNameLst = new DCStringList();
    public DCStringList strPolicyNameLst = new DCStringList();
    public boolean bIsUsedByDisasterRecovery;
   
    public AsnDCCheckDeleteThirdFTPInfo()
    {
    }

    public AsnDCCheckDeleteThirdFTPInfo(AsnDCCheckDeleteThirdFTPInfo arg)
    {
        // A null arg.strSelectedServerName throws NullPointerException here; the bytes go into a
        // fresh array, while the lists are rebuilt through the DCStringList copy constructor.
        this.strSelectedServerName = new byte[arg.strSelectedServerName.length];
        System.arraycopy(arg.strSelectedServerName,
                         0,
                         this.strSelectedServerName,
                         0,
                         arg.strSelectedServerName.length);
        this.strTaskNameLst = new DCStringList(arg.strTaskNameLst);
        this.strPolicyNameLst = new DCStringList(arg.strPolicyNameLst);
        this.bIsUsedByDisasterRecovery = arg.bIsUsedByDisasterRecovery;
    }

    public void serialize(Encoder enc)
        throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        enc.serializeOctetString(strSelectedServerName);
        // The lists must stay between the name and the flag; moving them here without the same
        // change in deserialize would misread the data.
        strTaskNameLst.serialize(enc);
        strPolicyNameLst.serialize(enc);
        enc.serializeBoolean(bIsUsedByDisasterRecovery);
        enc.finishedBy(seq_nr);
    }

    public void deserialize(Decoder dec)
        throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        strSelectedServerName = dec.deserializeOctetString();
        // The lists are decoded into the existing DCStringList objects, so they must be non-null,
        // which the field initializers ensure unless a caller has set them to null.
        strTaskNameLst.deserialize(dec);
        strPolicyNameLst.deserialize(dec);
        bIsUsedByDisasterRecovery = dec.deserializeBoolean();
        dec.finishedBy(seq_nr);
    }

    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");

 

        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strSelectedServerName = ");
        os.print(FStruFormat.convertToString(strSelectedServerName));
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strTaskNameLst = ");
        strTaskNameLst.print(os, indent + 2);
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("strPolicyNameLst = ");
        strPolicyNameLst.print(os, indent + 2);
        os.println(',');
        
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("bIsUsedByDisasterRecovery = ");
        // The flag is the last field, so it ends with a plain newline instead of a comma.
        os.print(bIsUsedByDisasterRecovery);
        os.println();
        
        for (int ii = 0; ii < indent; ii++)
        {
            os.print(' ');
        }
        os.print('}');
    }

    public void print(PrintStream os)
    {
        print(os, 0);
    }

    public String toString()
    {
        // toString prints at indent 0 into a memory buffer and returns that text after close
        // flushes it.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
