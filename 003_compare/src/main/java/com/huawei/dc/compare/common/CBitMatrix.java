package com.huawei.dc.compare.common;

import java.util.ArrayList;

/**
 * C Bit Matrix
 */
public class CBitMatrix {
    /**
     * One char[] per row; column c is stored in element c / 8 at bit c % 8, so each element holds
     * eight columns.
     */
    private ArrayList m_vecBitMatrix = new ArrayList();
    int               m_uiRowSize;
    int               m_uiColSize;

    /**
     * C Bit Matrix Ctor
     * 
     * @param uiRowSize int
     * @param uiColSize int
     */
    CBitMatrix(int uiRowSize, int uiColSize) {
        // Rounds up so every column has a slot, e.g. 10 columns need 2 elements and 0 columns need
        // none.
        int uiColByteLen = (uiColSize + 7) / 8;
        for (int i = 0; i < (uiRowSize); i++) {
            char rowChar[] = new char[uiColByteLen];
            for (int j = 0; j < uiColByteLen; j++) {
                rowChar[j] = 0;
            }
            m_vecBitMatrix.add(rowChar);
        }

        m_uiRowSize = uiRowSize;
        m_uiColSize = uiColSize;
    }

    /**
     * set a value into matrix with row-num and column-num
     * 
     * @param uiRow int
     * @param uiCol int
     * @param iState boolean
     */
    void setValue(int uiRow, int uiCol, boolean iState) {
        // Only upper bounds are checked: indices past the size are ignored, and negative ones are
        // not guarded.
        if ((uiRow >= (m_uiRowSize)) || (uiCol >= (m_uiColSize))) {
            return;
        }

        // For example, column 13 maps to element 1, bit 5.
        int uiColPos = uiCol / 8;
        int uiColOffset = uiCol % 8;
        if (iState) {
            ((char[]) m_vecBitMatrix.get(uiRow))[uiColPos] |= (1 << uiColOffset);
        }
        else {
            ((char[]) m_vecBitMatrix.get(uiRow))[uiColPos] &= (255 - (1 << uiColOffset));
        }
    }

    /**
     * get a value into matrix with row-num and column-num
     * 
     * @param uiRow int
     * @param uiCol int
     */
    boolean getValue(int uiRow, int uiCol) {
        // Positions outside the matrix read as false.
        if ((uiRow >= (m_uiRowSize)) || (uiCol >= (m_uiColSize))) {
            return false;
        }

        int uiColPos = uiCol / 8;
        int uiColOffset = uiCol % 8;
        if ((((char[]) m_vecBitMatrix.get(uiRow))[uiColPos] & (1 << uiColOffset)) != 0) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * (move the area to the left-top corner of the matrix)
     * 
     * @param uiAreaRow int
     * @param uiAreaCol int
     */
    void moveAreatoOrigin(int uiAreaRow, int uiAreaCol) {
        // Shifts contents up and left in place so (uiAreaRow, uiAreaCol) becomes (0, 0); every
        // source row and byte lies at or after its target, so it is read before being overwritten.
        int uiColByteLen = (m_uiColSize + 7) / 8;
        int uiAreaColByteOffset = uiAreaCol / 8; // how may byte [char] move for col
        int uiAreaColBitOffset = uiAreaCol % 8; // how may bit [col] offset in that byte [one char]
        int uiRow = 0;
        int uiColByte = 0;
        char ucSwap = 0; // swap char :
        for (uiRow = 0; uiRow < (m_uiRowSize); uiRow++) {
            if (uiAreaRow + uiRow < m_uiRowSize) {
                for (uiColByte = 0; uiColByte < uiColByteLen; uiColByte++) {
                    // A target byte whose source lies past the row end stays 0, clearing the
                    // vacated right side.
                    ucSwap = 0;
                    if (uiColByte + uiAreaColByteOffset < uiColByteLen) {
                        // With uiAreaCol 11 the byte offset is 1 and the bit offset 3, so new bit
                        // 0 comes from old byte 1, bit 3.
                        ucSwap = (char) (((char[]) m_vecBitMatrix.get(uiAreaRow + uiRow))[uiColByte
                                + uiAreaColByteOffset] >> uiAreaColBitOffset);

                        // take the remaining bits from the next byte
                        if (uiAreaColBitOffset > 0 && uiAreaColBitOffset < 8 && (uiColByte + uiAreaColByteOffset + 1) < uiColByteLen) {
                            // The next byte's low bits fill the top (8 - offset) bits of the
                            // shifted byte.
                            ucSwap += ((char[]) m_vecBitMatrix.get(uiAreaRow + uiRow))[uiColByte + uiAreaColByteOffset + 1] << (8 - uiAreaColBitOffset);
                        }
                    }
                    ((char[]) m_vecBitMatrix.get(uiRow))[uiColByte] = (char) (ucSwap & 0xFF);
                }

            }
            else { // else erase this line
                for (int i = 0; i < uiColByteLen; i++) {
                    ((char[]) m_vecBitMatrix.get(uiRow))[i] = 0;
                }
            }// end else
        }// end for
    }

    /**
     * erase all the values
     */
    void clear() {
        int uiColByteLen = (m_uiColSize + 7) / 8;
        for (int i = 0; i < m_vecBitMatrix.size(); i++) {
            for (int j = 0; j < uiColByteLen; j++) {
                ((char[]) m_vecBitMatrix.get(i))[j] = 0;
            }
        }
    }

    /**
     * return matrix
     */
    ArrayList getCBitmatrix() {
        // Returns the live row list, so changes through it alter the matrix.
        return m_vecBitMatrix;
    }
}
