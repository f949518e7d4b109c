package com.huawei.dc.compare.common;

import java.util.ArrayList;

/**
 * Int Matrix used to store values
 */
public class CIntMatrix {
    private ArrayList m_vecUINTMatrix = new ArrayList();
    int               m_uiRowSize;
    int               m_uiColSize;
    /**
     * getValue returns this for out-of-range positions, which cannot be told apart from a stored
     * -1.
     */
    int               FAILURE         = -1;

    /**
     * Int Matrix Ctor
     * 
     * @param uiRowSize int
     * @param uiColSize int
     */
    CIntMatrix(int uiRowSize, int uiColSize) {

        for (int i = 0; i < (uiRowSize); i++) {
            int rowChar[] = new int[uiColSize];
            for (int j = 0; j < uiColSize; j++) {
                rowChar[j] = 0;
            }
            m_vecUINTMatrix.add(rowChar);
        }

        m_uiRowSize = uiRowSize;
        m_uiColSize = uiColSize;
    }

    /**
     * set a value into matrix with row-num and column-num
     * 
     * @param uiRow int
     * @param uiCol int
     * @param uiValue int
     */
    void setValue(int uiRow, int uiCol, int uiValue) {
        // Writes outside the matrix are ignored.
        if ((uiRow >= (m_uiRowSize)) || (uiCol >= (m_uiColSize))) {
            return;
        }

        ((int[]) m_vecUINTMatrix.get(uiRow))[uiCol] = uiValue;
        return;
    }

    /**
     * set values into one row of the matrix, starting at a column
     * 
     * @param uiRow int
     * @param uiColBgn int
     * @param uiColLen int
     * @param piValue int[]
     */
    void setRowValue(int uiRow, int uiColBgn, int uiColLen, int[] piValue) {
        if ((uiRow >= (m_uiRowSize)) || (uiColBgn >= (m_uiColSize))) {
            return;
        }

        // The write is clipped at the row end: with 10 columns, start 7 and length 5, only 3
        // values are written. piValue must hold at least that many.
        int iSetSize = uiColLen;
        if ((uiColBgn + uiColLen) > m_uiColSize) {
            iSetSize = m_uiColSize - uiColBgn;
        }

        for (int i = 0; i < iSetSize; ++i) {
            ((int[]) m_vecUINTMatrix.get(uiRow))[uiColBgn + i] = piValue[i];
        }
    }

    /**
     * get a value into matrix with row-num and column-num
     * 
     * @param uiRow int
     * @param uiCol int
     */
    int getValue(int uiRow, int uiCol) {
        if ((uiRow >= (m_uiRowSize)) || (uiCol >= (m_uiColSize))) {
            return FAILURE;
        }

        return ((int[]) m_vecUINTMatrix.get(uiRow))[uiCol];
    }

    /**
     * return matrix
     * 
     * @return ArrayList
     */
    ArrayList getCIntMatrix() {
        // Returns the live row list, not a copy.
        return m_vecUINTMatrix;
    }
}
