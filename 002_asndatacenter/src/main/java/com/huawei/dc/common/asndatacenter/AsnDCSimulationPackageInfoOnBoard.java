/*
 * Pairs a board info object with a list of AsnDCSimulationPackageToLoad entries. Both are encoded
 * inside one sequence, board info first, and deserialize reads them in the same order into newly
 * created objects. print shows both fields at one indent level deeper than the caller.
 */
package com.huawei.dc.common.asndatacenter;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.commustru.fstru.Decoder;
import net.commustru.fstru.Encoder;
import net.commustru.fstru.FStruException;
import net.commustru.fstru.FStruct;

public class AsnDCSimulationPackageInfoOnBoard implements FStruct
{
    public AsnDCBoardInfo oBoardInfo = new AsnDCBoardInfo();
    public AsnDCSimulationPackageInfoLst oSimulationPackageInfoLst = new AsnDCSimulationPackageInfoLst();

    public AsnDCSimulationPackageInfoOnBoard()
    {
    }

    /**
     * Board info is copied through its copy constructor. The package list becomes a new list, but
     * its copy constructor adds the same element objects, so the elements are shared with arg.
     */
    public AsnDCSimulationPackageInfoOnBoard(AsnDCSimulationPackageInfoOnBoard arg)
    {
        oBoardInfo = new AsnDCBoardInfo(arg.oBoardInfo);
        oSimulationPackageInfoLst = new AsnDCSimulationPackageInfoLst(arg.oSimulationPackageInfoLst);
    }

    public void serialize(Encoder enc) throws FStruException
    {
        int seq_nr = enc.serializeSequence();
        oBoardInfo.serialize(enc);
        oSimulationPackageInfoLst.serialize(enc);
        enc.finishedBy(seq_nr);
    }

    /**
     * Both fields are replaced by new instances before decoding, so the result does not reuse the
     * previous objects. Board info must come first to match serialize.
     */
    public void deserialize(Decoder dec) throws FStruException
    {
        int seq_nr = dec.deserializeSequence();
        oBoardInfo = new AsnDCBoardInfo();
        oBoardInfo.deserialize(dec);
        oSimulationPackageInfoLst = new AsnDCSimulationPackageInfoLst();
        oSimulationPackageInfoLst.deserialize(dec);
        dec.finishedBy(seq_nr);
    }

    /**
     * For indent 0, the output is '{ -- SEQUENCE --', then '  oBoardInfo = ' followed by the board
     * info printed at indent 2 and a comma. After that comes '  oSimulationPackageInfoLst = ' with
     * the list printed at indent 2, then '}'.
     */
    public void print(PrintStream os, int indent)
    {
        os.println("{ -- SEQUENCE --");
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oBoardInfo = ");
        oBoardInfo.print(os, indent + 2);
        os.println(',');
        for (int ii = 0; ii < indent + 2; ii++)
        {
            os.print(' ');
        }
        os.print("oSimulationPackageInfoLst = ");
        oSimulationPackageInfoLst.print(os, indent + 2);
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
