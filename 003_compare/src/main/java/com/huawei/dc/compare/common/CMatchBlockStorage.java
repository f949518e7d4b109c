/*
 * Collects matched blocks between two sequences, called B and C, and feeds them window by window
 * into a CMatrixManagement that turns them into match pairs. pushMatchBlock files each block into
 * one of two lists by direction, and eraseMatchBlock prunes both lists against a boundary.
 * getResult and getResultWithRange then walk a square window of m_iMatrixSize that starts at the
 * shared origin. Each pass moves the blocks inside the window into the matrix and lets the matrix
 * emit pairs and pick the next origin; when no block fits, the pass slides the origin forward by a
 * third of the window instead. clear empties the lists but keeps the origin.
 */
package com.huawei.dc.compare.common;

import com.beldatra.iview.util.DebugTracer;

import java.util.ArrayList;

/**
 * Match Block Comparison algorithm
 */
public class CMatchBlockStorage {
    /**
     * Origin of the current window in B and C coordinates; it is copied into the matrix manager at
     * the start of a result call and read back from it after each pass.
     */
    private int         m_iOriginB;
    private int         m_iOriginC;
    /**
     * Side of the square window: a block is inside when origin <= pos < origin + m_iMatrixSize on
     * both axes.
     */
    private int         m_iMatrixSize;

    /**
     * Direction value that routes a pushed block to m_lstMatchBlockB; any other direction goes to
     * m_lstMatchBlockC.
     */
    int                 DirectBlockB = 0;
    ArrayList           m_lstMatchBlockB;
    ArrayList           m_lstMatchBlockC;
    CMatrixManagement   m_oMatrixManagement;

    /**
     * The result is the main ans for max common sequence. \n The m_oMatrixManagement used for calculate and the result
     * store in m_lstMatchBlock .\n m_lstMatchBlockB store the match block by B order, m_lstMatchBlockC store the match
     * block by C order. iMatrixSize for the operation matrix size.
     * 
     * @param iMatrixSize int
     */
    public CMatchBlockStorage(int iMatrixSize) {
        m_iMatrixSize = iMatrixSize;
        // Starts the window at (0, 0), and the manager is built with the same size as the window.
        setOrigin(0, 0);
        m_lstMatchBlockB = new ArrayList();
        m_lstMatchBlockC = new ArrayList();
        m_oMatrixManagement = new CMatrixManagement(iMatrixSize);
    }

    /**
     * set origin pos of operation matrix
     * 
     * @param iPosB int
     * @param iPosC int
     */
    void setOrigin(int iPosB, int iPosC) {
        m_iOriginB = iPosB;
        m_iOriginC = iPosC;
    }

    /**
     * get origin pos of operation matrix
     */
    int[] getOrigin() {
        // Returns a fresh two-element array, B first and then C, so callers cannot change the
        // stored origin through it.
        int arr[] = new int[2];
        arr[0] = m_iOriginB;
        arr[1] = m_iOriginC;
        return arr;
    }

    /**
     * push a match block into storage
     * 
     * @param iPosB int
     * @param iPosC int
     * @param iBlockSize int
     * @param iDirect int
     */
    void pushMatchBlock(int iPosB, int iPosC, int iBlockSize, int iDirect) {

        StructMatchBlock stMatchBlock = new StructMatchBlock();
        stMatchBlock.setIPosB(iPosB);
        stMatchBlock.setIPosC(iPosC);
        stMatchBlock.setIBlockSize(iBlockSize);

        // Blocks of size zero or less are dropped; the size is stored, but the result methods only
        // pass the start position to the matrix.
        if (iBlockSize > 0) {
            if (DirectBlockB == iDirect) {
                m_lstMatchBlockB.add(stMatchBlock);
            }
            else {
                m_lstMatchBlockC.add(stMatchBlock);
            }
        }
    }

    /**
     * erase all match block in one area including the boudary
     * 
     * @param iPosB int
     * @param iPosC int
     */
    void eraseMatchBlock(int iPosB, int iPosC) {
        // Any exception during pruning is printed to standard output and swallowed, which leaves
        // the lists partly pruned.
        try {
            // deal with m_lstMatchBlockB
            int i = 0;
            while (i < m_lstMatchBlockB.size()) {
                // Keeps B-list blocks that start before iPosB with a C position below iPosC and
                // removes those before iPosB at or past iPosC; the first block at or past iPosB is
                // removed along with everything after it. Example with bound (5, 5) and list
                // (2,3), (3,7), (6,1), (4,2): (2,3) stays, (3,7) goes, and (6,1) ends the scan by
                // removing itself and (4,2).
                if (((StructMatchBlock) m_lstMatchBlockB.get(i)).iPosB < iPosB) {
                    if (((StructMatchBlock) m_lstMatchBlockB.get(i)).iPosC >= iPosC) {
                        // need to erase it ...
                        m_lstMatchBlockB.remove(i);
                    }
                    else { // just to move the iteration pointer ...
                        DebugTracer.trace("do nothing...");
                        i++;
                        continue;
                    }
                }
                else { // erase all the remaining blocks
                    while (m_lstMatchBlockB.size() > i) {
                        m_lstMatchBlockB.remove(i);
                    }
                    break;
                }
            }// end while i<(int)m_lstMatchBlockB.size()

            // deal with m_lstMatchBlockC
            int j = 0;
            while (j < m_lstMatchBlockC.size()) {
                // Same pruning with the axes swapped: the C position decides where the rest of the
                // list is cut, and the B position decides single removals.
                if (((StructMatchBlock) m_lstMatchBlockC.get(j)).iPosC < iPosC) {
                    if (((StructMatchBlock) m_lstMatchBlockC.get(j)).iPosB >= iPosB) { // need to erase it ...

                        m_lstMatchBlockC.remove(j);
                    }
                    else {
                        DebugTracer.trace("do nothing...");
                        j++;
                        continue;
                    }
                }
                else { // erase all the remaining blocks

                    while (m_lstMatchBlockC.size() > j) {
                        m_lstMatchBlockC.remove(j);
                    }
                    break;
                }
            }// end while j<(int)m_lstMatchBlockC.size()
        }
        catch (Exception e) {
            System.out.println("eraseMatchBlock Exception:" + e);
        }
    }

    /**
     * get Match block forward
     * 
     * @param vecMatchPair ArrayList
     */
    public void getResult(ArrayList vecMatchPair) {
        try {
        boolean bInsertToMatrix; // if or not need to Insert To Matrix
        // Initialized once from the starting origin and only ever raised, so the end point passed
        // to the matrix is the largest position inserted so far in this call.
        int iPosBMaxInMatrix, iPosCMaxInMatrix; // must record the max match pos in matrix

        /* notice m_oMatrixManagement need to reset before used */
        m_oMatrixManagement.setOrigin(m_iOriginB, m_iOriginC);
        // iPos...maxInMatrix for m_oMatrixManagement getResultWithEndPoint \n
        // get m_iOriginB,and m_iOriginC
        iPosBMaxInMatrix = m_iOriginB;
        iPosCMaxInMatrix = m_iOriginC;

        // Runs until both lists are empty; blocks reached in a scan that lie before the origin are
        // discarded, so each forward move of the origin shrinks the lists.
        while (m_lstMatchBlockB.size() > 0 || m_lstMatchBlockC.size() > 0) {
            bInsertToMatrix = false;
            int i = 0;
            int j = 0;

            if (!m_lstMatchBlockB.isEmpty()) {
                StructMatchBlock itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                // Scans from the front while the block starts inside the window in B; the first
                // block whose B position reaches the window end stops the scan for this pass.
                while (i < m_lstMatchBlockB.size() && null != itrMatchBlock
                        && (itrMatchBlock.iPosB < m_iMatrixSize + m_iOriginB)) {
                    // A block at or past the origin on both axes but beyond the window in C is
                    // stepped over and stays for a later window. A block inside the window goes
                    // into the matrix and is removed. A block before the origin on either axis is
                    // removed unused.
                    if (itrMatchBlock.iPosB >= m_iOriginB && itrMatchBlock.iPosC >= m_iOriginC) {
                        if (itrMatchBlock.iPosC >= (m_iMatrixSize + m_iOriginC)) {
                            DebugTracer.trace("do nothing...");
                            i++;
                            if (i < m_lstMatchBlockB.size()) {
                                itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                            }
                            continue;
                        }
                        m_oMatrixManagement.setMatchPairToMatrix(itrMatchBlock.iPosB, itrMatchBlock.iPosC);
                        bInsertToMatrix = true;
                        if (itrMatchBlock.iPosB > iPosBMaxInMatrix) {
                            iPosBMaxInMatrix = itrMatchBlock.iPosB;
                        }
                        if (itrMatchBlock.iPosC > iPosCMaxInMatrix) {
                            iPosCMaxInMatrix = itrMatchBlock.iPosC;
                        }
                        m_lstMatchBlockB.remove(i);
                        // Removal shifts the next block to index i, so i is not advanced; once the
                        // list is exhausted the old itrMatchBlock stays, but the size check ends
                        // the loop.
                        if (i < m_lstMatchBlockB.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                        }
                    }
                    else {
                        m_lstMatchBlockB.remove(i);
                        if (i < m_lstMatchBlockB.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                        }
                    }
                }
            }
            if (!m_lstMatchBlockC.isEmpty()) {
                StructMatchBlock itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                // Mirror of the B scan, bounded by the window in C and stepping over blocks that
                // lie beyond the window in B.
                while (j < m_lstMatchBlockC.size() && null != itrMatchBlock
                        && itrMatchBlock.iPosC < (m_iMatrixSize + m_iOriginC)) {
                    if (itrMatchBlock.iPosB >= m_iOriginB && itrMatchBlock.iPosC >= m_iOriginC) {
                        if (itrMatchBlock.iPosB >= (m_iMatrixSize + m_iOriginB)) {
                            DebugTracer.trace("do nothing...");
                            j++;
                            if (j < m_lstMatchBlockC.size()) {
                                itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                            }
                            continue;
                        }
                        m_oMatrixManagement.setMatchPairToMatrix(itrMatchBlock.iPosB, itrMatchBlock.iPosC);
                        bInsertToMatrix = true;
                        if (itrMatchBlock.iPosB > iPosBMaxInMatrix) {
                            iPosBMaxInMatrix = itrMatchBlock.iPosB;
                        }
                        if (itrMatchBlock.iPosC > iPosCMaxInMatrix) {
                            iPosCMaxInMatrix = itrMatchBlock.iPosC;
                        }

                        m_lstMatchBlockC.remove(j);
                        if (j < m_lstMatchBlockC.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                        }
                    }
                    else {
                        m_lstMatchBlockC.remove(j);
                        if (j < m_lstMatchBlockC.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                        }
                    }
                }
            }
            // With nothing inserted, the origin slides by a third of the window on both axes; for
            // a size of 30, an origin of (0, 0) becomes (10, 10).
            if (bInsertToMatrix) {
                // When blocks were inserted, the matrix emits pairs into vecMatchPair up to the
                // recorded maxima and sets its own next origin.
                m_oMatrixManagement.getResultWithEndPoint(vecMatchPair, iPosBMaxInMatrix, iPosCMaxInMatrix);
            }
            else {
                /* reset the origin */
                m_oMatrixManagement.setOrigin(m_iOriginB + m_iMatrixSize / 3, m_iOriginC + m_iMatrixSize
                        / 3);
            }
            // The storage origin is refreshed from the manager, so the next pass filters blocks
            // against the window the manager moved to.
            int ret[] = m_oMatrixManagement.getOrigin();
            m_iOriginB = ret[0];
            m_iOriginC = ret[1];
        }
        }catch(Exception e) {
            // An exception ends the whole loop; pairs already added to vecMatchPair remain, and
            // the failure is only printed.
            System.out.println(e +"--------------------");
        }
    }

    /**
     * get Match block until the origin reaches the given minimum positions
     * 
     * @param vecMatchPair ArrayList
     * @param iPosBMin int
     * @param iPosCMin int
     */
    void getResultWithRange(ArrayList vecMatchPair, int iPosBMin, int iPosCMin) {
        boolean bInsertToMatrix;
        int iPosBMaxInMatrix, iPosCMaxInMatrix; // must record the max match pos in matrix

        /* notice m_oMatrixManagement need to reset before used */
        m_oMatrixManagement.setOrigin(m_iOriginB, m_iOriginC);

        // m_iOriginB,and m_iOriginC
        iPosBMaxInMatrix = m_iOriginB;
        iPosCMaxInMatrix = m_iOriginC;
        // Unlike getResult, this loop ends when the origin reaches both minimum positions rather
        // than when the lists empty; with empty lists each pass only slides the origin by a third
        // of the window. There is no exception handler here, so failures reach the caller.
        while (m_iOriginB < iPosBMin || m_iOriginC < iPosCMin) {

            bInsertToMatrix = false;
            int i = 0;
            int j = 0;

            if (!m_lstMatchBlockB.isEmpty()) {
                StructMatchBlock itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                while (i < m_lstMatchBlockB.size() && null != itrMatchBlock
                        && itrMatchBlock.iPosB < m_iMatrixSize + m_iOriginB) {
                    if (itrMatchBlock.iPosB >= m_iOriginB && itrMatchBlock.iPosC >= m_iOriginC) {
                        if (itrMatchBlock.iPosC >= (m_iMatrixSize + m_iOriginC)) {
                            System.out.println("do nothing");
                            i++;
                            if (i < m_lstMatchBlockB.size()) {
                                itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                            }
                            continue;
                        }
                        m_oMatrixManagement.setMatchPairToMatrix(itrMatchBlock.iPosB, itrMatchBlock.iPosC);
                        bInsertToMatrix = true;
                        if (itrMatchBlock.iPosB > iPosBMaxInMatrix) {
                            iPosBMaxInMatrix = itrMatchBlock.iPosB;
                        }
                        if (itrMatchBlock.iPosC > iPosCMaxInMatrix) {
                            iPosCMaxInMatrix = itrMatchBlock.iPosC;
                        }
                        m_lstMatchBlockB.remove(i);
                        if (i < m_lstMatchBlockB.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                        }
                    }
                    else {
                        m_lstMatchBlockB.remove(i);
                        if (i < m_lstMatchBlockB.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockB.get(i);
                        }
                    }
                }
            }
            if (!m_lstMatchBlockC.isEmpty()) {
                StructMatchBlock itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                while (j < m_lstMatchBlockC.size() && null != itrMatchBlock
                        && itrMatchBlock.iPosC < (m_iMatrixSize + m_iOriginC)) {
                    if (itrMatchBlock.iPosB >= m_iOriginB && itrMatchBlock.iPosC >= m_iOriginC) {
                        if (itrMatchBlock.iPosB >= (m_iMatrixSize + m_iOriginB)) {
                            DebugTracer.trace("do nothing...");
                            j++;
                            if (j < m_lstMatchBlockC.size()) {
                                itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                            }
                            continue;
                        }
                        m_oMatrixManagement.setMatchPairToMatrix(itrMatchBlock.iPosB, itrMatchBlock.iPosC);
                        bInsertToMatrix = true;
                        if (itrMatchBlock.iPosB > iPosBMaxInMatrix) {
                            iPosBMaxInMatrix = itrMatchBlock.iPosB;
                        }
                        if (itrMatchBlock.iPosC > iPosCMaxInMatrix) {
                            iPosCMaxInMatrix = itrMatchBlock.iPosC;
                        }
                        m_lstMatchBlockC.remove(j);
                        if (j < m_lstMatchBlockC.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                        }
                    }
                    else {
                        m_lstMatchBlockC.remove(j);
                        if (j < m_lstMatchBlockC.size()) {
                            itrMatchBlock = (StructMatchBlock) m_lstMatchBlockC.get(j);
                        }
                    }
                }
            }
            if (bInsertToMatrix) {
                m_oMatrixManagement.getResultWithEndPoint(vecMatchPair, iPosBMaxInMatrix, iPosCMaxInMatrix);
            }
            else {
                /* reset the origin */
                m_oMatrixManagement.setOrigin(m_iOriginB + m_iMatrixSize / 3, m_iOriginC + m_iMatrixSize
                        / 3);
            }
            int ret[] = m_oMatrixManagement.getOrigin();
            m_iOriginB = ret[0];
            m_iOriginC = ret[1];
        }
    }

    /**
     * initialize the Storage
     */
    void clear() {
        // Empties both lists, trims their capacity and cleans the manager; the origin keeps its
        // last value until setOrigin is called.
        m_lstMatchBlockB.clear();
        m_lstMatchBlockC.clear();
        m_lstMatchBlockB.trimToSize();
        m_lstMatchBlockC.trimToSize();
        m_oMatrixManagement.clean();
    }
}
