/*
 * Pairs a list of task IDs with a list of task statuses and encodes them as one sequence, task IDs
 * first. deserialize reads the two lists in that same order into fresh instances, and print writes
 * them under their names with indentation. The two lists are independent objects; nothing in this
 * class checks that their lengths match.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCCheckDevicesInfoForTaskReq implements FStruct
{
    public AsnDCIntegerLst iTaskIDs = new AsnDCIntegerLst();
    public AsnDCStatusList enTaskStatusLst = new AsnDCStatusList();

    public AsnDCCheckDevicesInfoForTaskReq()
    {
    }

    /**
     * Each list is copied through its own copy constructor, so adding or removing entries in the
     * copy does not affect arg.
     */
    public AsnDCCheckDevicesInfoForTaskReq(AsnDCCheckDevicesInfoForTaskReq arg)
    {
        iTaskIDs = new AsnDCIntegerLst(arg.iTaskIDs);
        enTaskStatusLst = new AsnDCStatusList(arg.enTaskStatusLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        iTaskIDs.serialize(enc);
        enTaskStatusLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Fresh lists are created before decoding, so earlier contents are discarded instead of being
     * appended to.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        iTaskIDs = new AsnDCIntegerLst();
        iTaskIDs.deserialize(dec);
        enTaskStatusLst = new AsnDCStatusList();
        enTaskStatusLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * The task-ID list is followed by a comma and the status list by a bare newline, matching the
     * encoding order. Nested lists are printed two spaces deeper than indent.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("iTaskIDs = ");
        iTaskIDs.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("enTaskStatusLst = ");
        enTaskStatusLst.print(os, indent + 2);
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
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        print(ps);
        ps.close();
        return baos.toString();
    }

}
