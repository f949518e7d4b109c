/*
 * Builds a side-by-side, line-by-line diff of two lists of strings, the base and the compare list.
 * The constructor runs prepareCmp, doCmp and prepareResult in that order. The lists are copied
 * into arrays. doCmp then walks both arrays, collecting matched base/compare index pairs into
 * vecMatchPair with help from a CMatchBlockStorage. prepareResult turns those pairs into two row
 * lists of LCSStrWrapper tagged NORMAL, ADD, DELETE or MODIFY, which callers read through
 * getCmpBaseList and getCmpCmpList after construction.
 */
package com.huawei.dc.compare.common;

import com.beldatra.iview.util.DebugTracer;

import java.util.ArrayList;

public final class LCSComparerNew
{
    /**
     * Output rows for the base side; each row added here is followed by its partner added to
     * lstCmp, so rows at the same index line up.
     */
    private ArrayList lstBase = new ArrayList();

    private ArrayList lstCmp = new ArrayList();

    /**
     * Matched pairs converted from vecMatchPair; an empty list means no line matched, and the
     * whole output is then marked MODIFY.
     */
    private ArrayList lstMPair = new ArrayList();

    /**
     * Raw StructMatchPair results in the order doCmp and the block storage add them.
     */
    ArrayList vecMatchPair = new ArrayList();

    /**
     * Array copies of the input lists; elements are cast to String, so any other element type
     * throws and ends construction in the catch below.
     */
    private String[] base, cmp;

    public LCSComparerNew(ArrayList lstB, ArrayList lstC)
    {
        // Any exception in the three steps is only traced, so the getters may then return partly
        // filled or empty lists.
        try
        {
            prepareCmp(lstB, lstC);
            doCmp();
            prepareResult();
        }
        catch (Exception e)
        {
            DebugTracer.trace(e);
        }
    }

    /**
     * store the base list and compare list into the inner list
     */
    private void prepareCmp(ArrayList lstB, ArrayList lstC)
    {
        base = new String[lstB.size()];
        cmp = new String[lstC.size()];
        for (int i = 0, sizeb = lstB.size(); i < sizeb; i++)
        {
            base[i] = (String) lstB.get(i);
        }
        for (int i = 0, sizec = lstC.size(); i < sizec; i++)
        {
            cmp[i] = (String) lstC.get(i);
        }
    }

    /**
     * do the compare and store the result in the inner list
     */
    private void doCmp()
    {
        // A run of this many equal lines counts as a firm re-synchronisation point; shorter runs
        // are only pushed to the storage as candidate blocks.
        int iCorrelativeLine = 10;
        // Candidate matches more than this many lines behind the current frontier are skipped by
        // the searches below.
        int iCompareMaxLine = 1200;

        // 1200 + 600 = 1800; once a frontier runs this far past the front point without a firm
        // match, the stored result is partly taken and the front moves.
        int iCompareGap = iCompareMaxLine + (iCompareMaxLine >> 1);
        int iPosCF = 0, iPosBP = 0, iPosCP = 0;
        // Mark which direct
        int DirectBlockB = 0, DirectBlockC = 1; // 如果序列遍历的是cmp

        // One storage is shared by both search directions and gets the mismatch position as its
        // origin on each mismatch.
        CMatchBlockStorage oMatchBlockStorage = new CMatchBlockStorage(360);

        int iPosBF; // eq-point
        // iPosBF/iPosCF is the front point where both lists line up; while lines are equal both
        // advance together, and each equal line is recorded as a pair at the loop end.
        for (iPosBF = 0; iPosBF < base.length && iPosCF < cmp.length; iPosBF++, iPosCF++)
        {
            iPosBP = iPosBF;
            iPosCP = iPosCF;

            // On a mismatch, iPosBP and iPosCP become frontiers that expand from the front until a
            // run of at least iCorrelativeLine equal lines is found or both lists are used up.
            if (!base[iPosBP].equals(cmp[iPosCP]))
            {
                oMatchBlockStorage.setOrigin(iPosBP, iPosCP);

                while (iPosBP < base.length || iPosCP < cmp.length)
                {
                    // The base frontier moves when its offset is not larger than the compare
                    // offset, or once cmp is used up; with offsets 0 and 0 it moves first, then
                    // the compare check sees 0 < 1 and moves too, so each pass grows both sides by
                    // one.
                    if ((iPosBP < base.length) && ((iPosBP - iPosBF <= iPosCP - iPosCF) || (cmp.length <= iPosCP)))
                    {
                        // Add+ operation

                        // caculate next compare position
                        iPosBP++;

                        if (iPosBP < base.length)
                        {
                            // search matched block in cmp
                            int iPosCComp = iPosCF;

                            // Scans cmp from the front up to the compare frontier for a line equal
                            // to the new base line.
                            for (; iPosCComp <= iPosCP && iPosCComp < cmp.length; iPosCComp++)
                            {
                                if (!(iPosCComp + iCompareMaxLine >= iPosCP && cmp[iPosCComp].equals(base[iPosBP])))
                                {
                                    continue;
                                }

                                // match block nBlockSize is 1
                                if (iPosCComp > iPosCF && iPosBP > iPosBF && base[iPosBP - 1].equals(cmp[iPosCComp - 1]))
                                {
                                    // The preceding lines also matched, so this pair extends an
                                    // earlier block and is stored as size 1 without measuring
                                    // ahead.
                                    oMatchBlockStorage.pushMatchBlock(iPosBP, iPosCComp, 1, DirectBlockB);
                                }
                                else
                                {
                                    // Measures the run of equal lines starting here, capped at
                                    // iCorrelativeLine; e.g. 4 equal lines followed by a
                                    // difference give size 4.
                                    int iBlockSize = 1;
                                    int iPosBBlock = iPosBP + 1;
                                    int iPosCBlock = iPosCComp + 1;

                                    while (iBlockSize < iCorrelativeLine && iPosBBlock < base.length
                                        && iPosCBlock < cmp.length && base[iPosBBlock].equals(cmp[iPosCBlock]))
                                    {
                                        iPosBBlock++;
                                        iPosCBlock++;
                                        iBlockSize++;
                                    }

                                    // A firm match: if it starts more than one line past the front
                                    // on both sides, the storage result is taken into
                                    // vecMatchPair, otherwise the storage is cleared; either way
                                    // the scan stops early.
                                    if (iBlockSize >= iCorrelativeLine)
                                    {
                                        // match block nBlockSize >= iCorrelativeLine
                                        // erase current matchpairs storage result, and add current pair to match storage
                                        if (iPosBP > iPosBF + 1 && iPosCComp > iPosCF + 1)
                                        {
                                            oMatchBlockStorage.eraseMatchBlock(iPosBP, iPosCComp);
                                            oMatchBlockStorage.getResult(vecMatchPair);
                                            break;
                                        }

                                        oMatchBlockStorage.clear();
                                        break;
                                    }

                                    // match block nBlockSize < iCorrelativeLine
                                    oMatchBlockStorage.pushMatchBlock(iPosBP, iPosCComp, iBlockSize, DirectBlockB);
                                }
                            }

                            // Current block find out its nearest different matched char( a match block),
                            // Go to next compare. iPosCP = iPosCComp;
                            if (iPosCComp <= iPosCP && iPosCComp < cmp.length)
                            {
                                // The scan only ends with iPosCComp still in range when it broke
                                // on a firm match, so the compare frontier jumps to the match
                                // start and the expansion ends; the outer loop then records
                                // (iPosBP, iPosCP).
                                iPosCP = iPosCComp;
                                break;
                            }

                            // Current area is too big and current match block area is small enough
                            // move current area to origin.
                            if (iPosBP > (iPosBF + iCompareGap))
                            {
                                // After 1800 lines without a firm match, getResultWithRange is
                                // called with a base limit 600 lines past the old front, and the
                                // front is reset to the origin the storage then reports.
                                oMatchBlockStorage.getResultWithRange(vecMatchPair, iPosBF + (iCompareMaxLine >> 1), iPosCF);
                                int result[] = oMatchBlockStorage.getOrigin(); // new location for next compare
                                iPosBF = result[0];
                                iPosCF = result[1];
                            }
                        }
                    }

                    // Mirror of the base step: the compare frontier moves while its offset is
                    // smaller than the base offset, or once base is used up.
                    if ((iPosCP < cmp.length) && ((iPosCP - iPosCF < iPosBP - iPosBF) || (base.length <= iPosBP)))
                    {
                        // Add- operation

                        // caculate next compare position
                        iPosCP++;

                        if (iPosCP < cmp.length)
                        {
                            // search matched block in base
                            int iPosBComp = iPosBF;
                            // Same search in the other direction, looking in base between the
                            // front and the base frontier for the new compare line, storing blocks
                            // with DirectBlockC.
                            for (; iPosBComp <= iPosBP && iPosBComp < base.length; iPosBComp++)
                            {
                                if (!(iPosBComp + iCompareMaxLine >= iPosBP && base[iPosBComp].equals(cmp[iPosCP])))
                                {
                                    continue;
                                }

                                // match block nBlockSize is 1
                                if (iPosBComp > iPosBF && iPosCP > iPosCF && cmp[iPosCP - 1].equals(base[iPosBComp - 1]))
                                {
                                    oMatchBlockStorage.pushMatchBlock(iPosBComp, iPosCP, 1, DirectBlockC);
                                }
                                else
                                {
                                    int nBlockSize = 1;
                                    int iPosBBlock = iPosBComp + 1;
                                    int iPosCBlock = iPosCP + 1;

                                    while (nBlockSize < iCorrelativeLine && iPosBBlock < base.length
                                        && iPosCBlock < cmp.length && base[iPosBBlock].equals(cmp[iPosCBlock]))
                                    {
                                        iPosBBlock++;
                                        iPosCBlock++;
                                        nBlockSize++;
                                    }

                                    // Same firm-match rule as on the base side.
                                    if (nBlockSize >= iCorrelativeLine)
                                    {
                                        // match block nBlockSize >= iCorrelativeLine
                                        // erase current matchpairs storage result, and add current pair to match storage
                                        if (iPosBComp > iPosBF + 1 && iPosCP > iPosCF + 1)
                                        {
                                            oMatchBlockStorage.eraseMatchBlock(iPosBComp, iPosCP);
                                            oMatchBlockStorage.getResult(vecMatchPair);
                                            break;
                                        }

                                        oMatchBlockStorage.clear();
                                        break;
                                    }

                                    // match block nBlockSize < iCorrelativeLine
                                    oMatchBlockStorage.pushMatchBlock(iPosBComp, iPosCP, nBlockSize, DirectBlockC);
                                }
                            }

                            // Current block find out its nearest different matched char( a match block),
                            // Could go to next compare. iPosBP = iPosBComp;
                            if (iPosBComp <= iPosBP && iPosBComp < base.length)
                            {
                                // The base frontier jumps to the start of the firm match found in
                                // base.
                                iPosBP = iPosBComp;
                                break;
                            }

                            // Current area is too big and current match block area is small enough, clear current matrix ,
                            // and move current point to left-bottom
                            if (iPosCP > (iPosCF + iCompareGap))
                            {
                                // Same step as on the base side, with the 600-line offset applied
                                // to the compare front instead.
                                oMatchBlockStorage.getResultWithRange(vecMatchPair, iPosBF, iPosCF + (iCompareMaxLine >> 1));
                                int result[] = oMatchBlockStorage.getOrigin(); // new location for next compare
                                iPosBF = result[0];
                                iPosCF = result[1];
                            }
                        }
                    }
                }
            }

            // Both frontiers past the end means no further firm match was found, so the blocks the
            // storage holds are collected and the walk ends.
            if (iPosBP >= base.length && iPosCP >= cmp.length)
            {
                oMatchBlockStorage.getResult(vecMatchPair);
                break;
            }
            // Whether the lines were equal or a firm match was just found, the frontiers become
            // the new front and that position is recorded as a pair; the loop update then steps
            // past it.
            iPosBF = iPosBP;
            iPosCF = iPosCP;
            StructMatchPair stMatchBlock = new StructMatchPair();
            stMatchBlock.setIPosB(iPosBF);
            stMatchBlock.setIPosC(iPosCF);
            vecMatchPair.add(stMatchBlock);
        }

        oMatchBlockStorage.clear();
    }

    /**
     * according to the compare result store into the 2 inner list
     */
    private void prepareResult()
    {

        // Copies each StructMatchPair into a MatchPair in list order.
        for (int i = 0, size = vecMatchPair.size(); i < size; i++)
        {
            StructMatchPair stMatchBlock = (StructMatchPair) vecMatchPair.get(i);
            int BP = stMatchBlock.iPosB;
            int CP = stMatchBlock.iPosC;
            // base MatchPair
            MatchPair p = new MatchPair(BP, CP);
            lstMPair.add(p);
        }

        /* no common match */
        if (lstMPair.size() == 0)
        {
            // With no pair, rows are paired by index and the shorter side is padded with empty
            // text; e.g. 3 base and 5 compare lines give 5 MODIFY rows, the last two with empty
            // base text.
            for (int i = 0, size = Math.max(base.length, cmp.length); i < size; i++)
            {
                lstBase.add(new LCSStrWrapper((i < base.length) ? base[i] : "", LCSStrWrapper.MODIFY)); //$NON-NLS-1$
                lstCmp.add(new LCSStrWrapper((i < cmp.length) ? cmp[i] : "", LCSStrWrapper.MODIFY)); //$NON-NLS-1$
            }
            return;
        }

        /* else have common match */
        MatchPair p0 = new MatchPair(-1, -1);
        // Walks consecutive pairs from the virtual pair (-1,-1) to the virtual pair (base.length,
        // cmp.length), so gaps before the first and after the last match are handled like gaps in
        // between.
        for (int dis_b, dis_c, i = 0, size = lstMPair.size() + 1; i < size; i++)
        {
            MatchPair p = null;
            if (i == size - 1)
            {
                p = new MatchPair(base.length, cmp.length);
            }
            else
            {
                p = (MatchPair) lstMPair.get(i);
            }

            // Lines strictly between p0 and p form the gap, dis - 1 lines on each side.
            dis_b = p.base - p0.base;
            dis_c = p.cmp - p0.cmp;

            // lines added
            if (dis_b == 1 && dis_c > 1)
            {
                for (int j = 1; j < dis_c; j++)
                {
                    lstBase.add(new LCSStrWrapper("", LCSStrWrapper.ADD)); //$NON-NLS-1$
                    lstCmp.add(new LCSStrWrapper(cmp[p0.cmp + j], LCSStrWrapper.ADD));
                }
            }
            // lines deleted
            else if (dis_b > 1 && dis_c == 1)
            {
                for (int j = 1; j < dis_b; j++)
                {
                    lstBase.add(new LCSStrWrapper(base[p0.base + j], LCSStrWrapper.DELETE));
                    lstCmp.add(new LCSStrWrapper("", LCSStrWrapper.DELETE)); //$NON-NLS-1$
                }
            }
            // lines modified
            else if (dis_b > 1 && dis_c > 1)
            {
                // The longer side sets the row count; e.g. dis_b=3, dis_c=5 give 4 MODIFY rows,
                // the last two with empty base text. Other dis_b/dis_c combinations emit no gap
                // rows.
                int m = Math.max(dis_b, dis_c);
                for (int j = 1; j < m; j++)
                {
                    lstBase.add(new LCSStrWrapper((j < dis_b) ? base[p0.base + j] : "", LCSStrWrapper.MODIFY)); //$NON-NLS-1$
                    lstCmp.add(new LCSStrWrapper((j < dis_c) ? cmp[p0.cmp + j] : "", LCSStrWrapper.MODIFY)); //$NON-NLS-1$
                }
            }

            // The final virtual pair only closes the trailing gap and has no line of its own.
            if (i == size - 1)
            {
                return;
            }

            // The matched lines themselves are emitted as a NORMAL row pair.
            lstBase.add(new LCSStrWrapper(base[p.base], LCSStrWrapper.NORMAL));
            lstCmp.add(new LCSStrWrapper(cmp[p.cmp], LCSStrWrapper.NORMAL));

            p0 = p;
        }

        // clear
        vecMatchPair = null;

    }

    /**
     * get the result of base list
     */
    public ArrayList getCmpBaseList()
    {
        // Returns the field itself, not a copy.
        return lstBase;
    }

    /**
     * get the result of compare list
     */
    public ArrayList getCmpCmpList()
    {
        return lstCmp;
    }

    /**
     * Base and compare line indexes of one matched pair as walked by prepareResult.
     */
    final static class MatchPair
    {
        int base;

        int cmp;

        MatchPair(int b, int c)
        {
            base = b;
            cmp = c;
        }
    }

}
