package com.huawei.dc.compare.common;

import java.util.ArrayList;

/**
 * Keeps a square window of the comparison: the bit matrix marks equal base/compare positions and
 * the int matrix holds LCS lengths built from it. Row is the base offset and column the compare
 * offset from the origin, so a file position p maps to p - origin.
 */
public class CMatrixManagement
{

    // the compare base location in whole base file
    private int m_iOriginB = 0;

    /**
     * Compare-side origin, the column counterpart of m_iOriginB.
     */
    private int m_iOriginC = 0;

    private int m_iMatrixSize;

    private CBitMatrix m_oBitMatrix;
    private CIntMatrix m_oIntMatrix;

    public CMatrixManagement(int iMatrixSize)
    {
        m_oBitMatrix = new CBitMatrix(iMatrixSize, iMatrixSize);
        m_oIntMatrix = new CIntMatrix(iMatrixSize, iMatrixSize);
        m_iMatrixSize = iMatrixSize;
    }

    // reset the origin to new position, keeping the part of the bit matrix that is still inside the area
    void setOrigin(int iPosB, int iPosC)
    {
        // if new origin locates in current area , just move area to new origin
        if (iPosB > m_iOriginB && iPosC > m_iOriginC && iPosB < m_iOriginB + m_iMatrixSize
            && iPosC < m_iOriginC + m_iMatrixSize)
        {
            // The strict bounds above put both offsets in 1..m_iMatrixSize-1. A new origin equal
            // to the old one on either axis, or outside the window, takes the clear branch
            // instead.
            m_oBitMatrix.moveAreatoOrigin(iPosB - m_iOriginB, iPosC - m_iOriginC);
        }
        else
        // or just clear current area
        {
            m_oBitMatrix.clear();
        }

        // Updated only after the move, since the offsets above are measured from the old origin.
        m_iOriginB = iPosB;
        m_iOriginC = iPosC;
    }

    int[] getOrigin()
    {
        // A new array each call: {base origin, compare origin}.
        int result[] = new int[2];
        result[0] = m_iOriginB;
        result[1] = m_iOriginC;
        return result;
    }

    void setMatchPairToMatrix(int iPosB, int iPosC)
    {
        // Positions before the origin on either axis are ignored; no check against the window size
        // is made here.
        if (iPosB >= m_iOriginB && iPosC >= m_iOriginC)
        {
            // set true in corresponding of bit matrix if base char located at iPosB matches cmp char located at iPosC
            m_oBitMatrix.setValue(iPosB - m_iOriginB, iPosC - m_iOriginC, true);
        }
    }

    // get result with specific endPoint
    // returns a set of matchs ending with end Point
    boolean getResultWithEndPoint(ArrayList vecMatchPair, int iEndPosB, int iEndPosC)
    {
        // Backtracks one LCS path from the end point over the window, appends its match pairs in
        // ascending order to vecMatchPair, then moves the origin. Returns false only for an end
        // point before the origin or a board larger than the window.
        try
        {

            // validation of end Point
            // iEndPosB < m_iOriginB or iEndPosC < m_iOriginC is illegal end point
            if (!(iEndPosB >= m_iOriginB))
            {
                return false;
            }
            int uiBoardSize = 1;
            // The board is a square of the larger extent. Example: origin (100, 200) and end (105,
            // 203) give max(6, 4) = 6, a 6x6 board whose corner (5, 5) is taken as the end.
            uiBoardSize = iEndPosB - m_iOriginB + 1;

            if (!(iEndPosC >= m_iOriginC))
            {
                return false;
            }
            if (iEndPosC - m_iOriginC >= uiBoardSize)
            {
                uiBoardSize = iEndPosC - m_iOriginC + 1;
            }

            // transformation process which is like LCS ( longest common sequence )
            // input uiEndPoint and function will generate a new matrix according to endPoint
            if (!SetIntMatrixWithBitMatrix(uiBoardSize, uiBoardSize))
            {
                return false;
            }

            ArrayList deqStPoint = new ArrayList();

            // End point in current area
            StructPointInMatrix stPointEnd = new StructPointInMatrix();
            // The end is always the board corner, not the given point mapped into the window.
            stPointEnd.uiRow = uiBoardSize - 1;
            stPointEnd.uiCol = uiBoardSize - 1;

            // longest match pos in left and bottom of current point
            StructPointInMatrix stPointMax = new StructPointInMatrix();
            stPointMax.uiRow = stPointEnd.uiRow;
            stPointMax.uiCol = stPointEnd.uiCol;

            // current point
            StructPointInMatrix stPointPath = new StructPointInMatrix();
            stPointPath.uiRow = stPointEnd.uiRow;
            stPointPath.uiCol = stPointEnd.uiCol;

            // exchange point
            StructPointInMatrix stPointExc = new StructPointInMatrix();

            // max match size at the end point
            int iMaxMatchsize = m_oIntMatrix.getValue(stPointEnd.uiRow, stPointEnd.uiCol);
            // flag of find out the point with max value

            boolean bFindNextMax = false;

            // Check point order, alternating between col and row steps
            boolean bRowFirst = true;

            // Each pass moves the path one cell west or north, so row + col drops by one and the
            // scan walks the anti-diagonals from the end toward the origin. It stops when the
            // length at the current end is 0 or the path is at (0, 0).
            while (iMaxMatchsize > 0 && (stPointPath.uiRow > 0 || stPointPath.uiCol > 0))
            {
                // initialize veriables
                bFindNextMax = false;
                // Steps alternate between column and row; once one axis is at 0, only the other
                // moves.
                if (bRowFirst)
                {
                    // first process the col ( as same as below)
                    if (stPointPath.uiCol > 0)
                    {
                        stPointPath.uiCol--;
                        bRowFirst = false;
                    }
                    else
                    {
                        // first check next point north to try finding the max or
                        // bigger enough value
                        stPointPath.uiRow--;
                    }
                }
                else
                {
                    if (stPointPath.uiRow > 0)
                    {
                        stPointPath.uiRow--;
                        bRowFirst = true;
                    }
                    else
                    {
                        // first check next point west to try finding the max or
                        // bigger enough value
                        stPointPath.uiCol--;
                    }
                }

                // find out the max matchsize of the block or just the non-decreasing max matchsize of the block in excLst
                int iExc = 1;
                // Counts consecutive out-of-range probes. A side that has left the rectangle stays
                // out at larger radii, so two in a row means both sides are done.
                int iOutofRangeCount = 0; // out of border times
                stPointExc.uiRow = stPointPath.uiRow;
                stPointExc.uiCol = stPointPath.uiCol;

                // Try to find the valid point(have match) on the anti-diagonal through the current point,
                // alternating sides with increasing radius
                while (iOutofRangeCount < 2)
                {
                    // iExc >> 1 is the radius: iExc 1 probes the path cell itself, 2 and 3 the two
                    // cells at distance 1, and 4 and 5 those at distance 2. Parity picks the side,
                    // and bRowFirst decides which side comes first.
                    if (bRowFirst && (0 == (iExc & 1)) || !bRowFirst && (1 == (iExc & 1)))
                    {

                        // Probes stay inside the rectangle from (0, 0) to the current end, not the
                        // whole board.
                        if (stPointPath.uiRow + (iExc >> 1) > stPointEnd.uiRow || stPointPath.uiCol < (iExc >> 1))
                        {
                            // Out of matrix
                            iOutofRangeCount++;
                            iExc++;
                            continue;
                        }

                        stPointExc.uiRow = stPointPath.uiRow + (iExc >> 1);
                        stPointExc.uiCol = stPointPath.uiCol - (iExc >> 1);
                        iOutofRangeCount = 0;
                    }
                    else
                    {
                        if (stPointPath.uiRow < (iExc >> 1) || stPointPath.uiCol + (iExc >> 1) > stPointEnd.uiCol)
                        {
                            // Out of matrix
                            iOutofRangeCount++;
                            iExc++;
                            continue;
                        }

                        stPointExc.uiRow = stPointPath.uiRow - (iExc >> 1);
                        stPointExc.uiCol = stPointPath.uiCol + (iExc >> 1);

                        iOutofRangeCount = 0;
                    }

                    // A cell on this anti-diagonal that still holds the full length means the
                    // match that set it lies further back, so the walk goes on.
                    if (m_oIntMatrix.getValue(stPointExc.uiRow, stPointExc.uiCol) == iMaxMatchsize)
                    {
                        bFindNextMax = true;
                        break;
                    }

                    iExc++;
                }

                if (bFindNextMax) // find next max point
                {
                    stPointMax.uiRow = stPointExc.uiRow;
                    stPointMax.uiCol = stPointExc.uiCol;
                    continue;
                }

                // find out a path from end point to start point && end point != start point

                StructPointInMatrix stPointResult = new StructPointInMatrix();
                // No cell on this anti-diagonal holds the length, so the last cell that did is
                // where it was first reached; that cell is recorded as a match.
                stPointResult.uiRow = stPointMax.uiRow;
                stPointResult.uiCol = stPointMax.uiCol;
                deqStPoint.add(stPointResult);

                // find out next end point
                // special case , the current max point is base row = 0 or col = 0
                if (0 == stPointMax.uiRow || 0 == stPointMax.uiCol)
                {
                    // A match on row 0 or column 0 has no diagonal predecessor inside the window.
                    break;
                }

                // Continue from the diagonal predecessor of the recorded match, with the length
                // held there.
                stPointEnd.uiRow = stPointMax.uiRow - 1;
                stPointEnd.uiCol = stPointMax.uiCol - 1;
                stPointMax.uiRow = stPointEnd.uiRow;
                stPointMax.uiCol = stPointEnd.uiCol;
                iMaxMatchsize = m_oIntMatrix.getValue(stPointEnd.uiRow, stPointEnd.uiCol);

                stPointPath.uiRow = stPointEnd.uiRow;
                stPointPath.uiCol = stPointEnd.uiCol;
            }

            // Define the location of match pair in the file; and restore them into vector
            StructMatchPair stMatchPair = new StructMatchPair();
            // Starts at the origin, so with no pairs the advance below is taken (for a size of 3
            // or more). If the last pair lies within the first third of the window on both axes,
            // for example 120 for a size of 360, the origin moves by that third; otherwise it
            // moves to the last pair.
            stMatchPair.iPosB = m_iOriginB;
            stMatchPair.iPosC = m_iOriginC;
            // deqStPoint was filled from the end backward, so reading it in reverse appends the
            // pairs in ascending order.
            for (int i = deqStPoint.size() - 1; i >= 0; i--)
            {
                StructPointInMatrix tempDepStPoint = (StructPointInMatrix) deqStPoint.get(i);

                // After the loop this holds the last, largest pair, which places the next origin.
                stMatchPair.iPosB = tempDepStPoint.getIPosB() + m_iOriginB;
                stMatchPair.iPosC = tempDepStPoint.getIPosC() + m_iOriginC;

                // A fresh object per pair, since stMatchPair is reused.
                StructMatchPair MatchPairresult = new StructMatchPair();
                MatchPairresult.iPosB = tempDepStPoint.getIPosB() + m_iOriginB;
                MatchPairresult.iPosC = tempDepStPoint.getIPosC() + m_iOriginC;
                vecMatchPair.add(MatchPairresult);
            }

            // Define the origin
            if (stMatchPair.iPosB < m_iOriginB + m_iMatrixSize / 3
                && stMatchPair.iPosC < m_iOriginC + m_iMatrixSize / 3)
            {
                // Only have little distance between the last MatchPair and origin,
                // advance the origin by a third of the matrix size

                setOrigin(m_iOriginB + m_iMatrixSize / 3, m_iOriginC + m_iMatrixSize / 3);
            }
            else
            {
                // set other compare start location
                setOrigin(stMatchPair.iPosB, stMatchPair.iPosC);
            }
        }
        catch (Exception e)
        {
            // Exceptions are printed and swallowed and true is still returned, so vecMatchPair may
            // hold only part of the path.
            System.out.println("getResultWithEndPoint Exception:" + e);
        }
        return true;
    }

    // Set content of IntMatrix step by step
    boolean SetIntMatrixWithBitMatrix(int uiRowSize, int uiColSize)
    {
        // Builds int matrix rows 0..uiRowSize-1 and columns 0..uiColSize-1 from the bit matrix
        // using two rolling rows. A size larger than the window returns false and writes nothing.
        if (uiRowSize > m_iMatrixSize || uiColSize > m_iMatrixSize)
        {
            return false;
        }

        // only the rows and cols up to uiRowSize / uiColSize are set
        try
        {
            // last row and current row of the int matrix
            int pUINTLst[] = new int[uiColSize];
            // The zero previous row stands for the row before row 0, and uiCol 0 reads zero left
            // and diagonal values, so the first row and column only get 0 or 1.
            for (int i = 0, size = pUINTLst.length; i < size; i++)
            {
                pUINTLst[i] = 0;
            }
            int pUINTCur[] = new int[uiColSize];
            for (int i = 0, size = pUINTCur.length; i < size; i++)
            {
                pUINTCur[i] = 0;
            }
            for (int uiRow = 0; uiRow < uiRowSize; uiRow++)
            {
                for (int uiCol = 0; uiCol < uiColSize; uiCol++)
                {
                    int iMaxMatchValue = 0;
                    int iLstPosValue = 0;
                    // value = max of left and upper value;
                    // on a match, diagonal value + 1 when the diagonal value equals that max
                    if (uiCol > 0)
                    {
                        iMaxMatchValue = pUINTCur[uiCol - 1];
                        iLstPosValue = pUINTLst[uiCol - 1];
                    }

                    if (pUINTLst[uiCol] > iMaxMatchValue)
                    {
                        iMaxMatchValue = pUINTLst[uiCol];
                    }

                    // The max of left and up is never below the diagonal, so a match where max
                    // equals the diagonal gives diagonal + 1, the usual LCS step. Example: bits
                    // [1, 0] and [0, 1] give rows [1, 1] and [1, 2].
                    pUINTCur[uiCol] = iMaxMatchValue;
                    // max matched not decrease

                    if (iMaxMatchValue == iLstPosValue && m_oBitMatrix.getValue(uiRow, uiCol))
                    {
                        pUINTCur[uiCol] = iLstPosValue + 1;
                    }
                }
                // Only the first uiColSize columns are written; cells past the board keep their
                // earlier values.
                m_oIntMatrix.setRowValue(uiRow, 0, uiColSize, pUINTCur);

                // copy current row into last row
                for (int i = 0; i < uiColSize; i++)
                {
                    // A copy keeps the two rows separate, because the next row reads its diagonal
                    // from pUINTLst after the left cell of pUINTCur has been overwritten.
                    pUINTLst[i] = pUINTCur[i];
                }
            }

            pUINTLst = null;
            pUINTCur = null;
        }
        catch (Exception e)
        {
            // Exceptions are printed and true is still returned.
            System.out.println(e);
        }
        return true;
    }

    CBitMatrix getCBitMatrix()
    {
        // Returns the live bit matrix, so callers write directly into this window.
        return m_oBitMatrix;
    }

    void clean()
    {
        // Clears only the bits; the origin and the int matrix stay as they are.
        m_oBitMatrix.clear();
    }

}
