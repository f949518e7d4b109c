/*
 * Holds a list of choices and one current choice, tracked both as an object and as an index. If no
 * object is set, getCurrSelectedObj resolves the current choice from the index, which defaults to
 * 0, and caches it. toString returns the current object's text, so a cell holding a DCList
 * displays its selection.
 */
package com.huawei.dc.common.components.table.model;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class DCList<E> {
    /**
     * This stays null until it is set, or until getCurrSelectedObj resolves it from the index.
     */
    private E m_oCurrSelectedObj;
    private int m_iCurrSelectedIndex = 0;
    private ArrayList<E> m_oAllDataLst = new ArrayList<>();

    public E getCurrSelectedObj() {
        if (null == m_oCurrSelectedObj) {
            // The result is cached after the first call. An empty list or an index of -1 throws
            // IndexOutOfBoundsException here.
            m_oCurrSelectedObj = m_oAllDataLst.get(m_iCurrSelectedIndex);
        }

        return m_oCurrSelectedObj;
    }

    public void setCurrSelectedObj(E currSelectedObj) {
        m_oCurrSelectedObj = currSelectedObj;
        // An object outside the list gives index -1 but stays current; for example, with [a, b],
        // setting c gives index -1 and object c.
        m_iCurrSelectedIndex = m_oAllDataLst.indexOf(m_oCurrSelectedObj);
    }

    public void setCurrSelectedIndex(int index) {
        m_iCurrSelectedIndex = index;
        // An index past the end is stored, but the current object is left as it was; for example,
        // size 2 and index 5 keep the old object.
        if (m_oAllDataLst.size() > index) {
            m_oCurrSelectedObj = m_oAllDataLst.get(index);
        }
    }

    public ArrayList<E> getAllDataLst() {
        // This returns the live list, so changes made to it by the caller change this DCList.
        return m_oAllDataLst;
    }

    public void setAllDataLst(ArrayList<E> allDataLst) {
        m_oAllDataLst = allDataLst;
    }

    public void addData(E data) {
        m_oAllDataLst.add(data);
    }

    @Override
    public String toString() {
        if (null != m_oCurrSelectedObj) {
            return m_oCurrSelectedObj.toString();
        }

        // Before any choice exists, this falls back to Object's default text.
        return super.toString();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The index, the list and the current object all count. Because getCurrSelectedObj can
        // fill in the cached object, calling it can change the results of hashCode and equals.
        result = prime * result + m_iCurrSelectedIndex;
        result = prime * result + ((m_oAllDataLst == null) ? 0 : m_oAllDataLst.hashCode());
        result = prime * result + ((m_oCurrSelectedObj == null) ? 0 : m_oCurrSelectedObj.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        DCList other = (DCList) obj;
        if (m_iCurrSelectedIndex != other.m_iCurrSelectedIndex) {
            return false;
        }
        if (m_oAllDataLst == null) {
            if (other.m_oAllDataLst != null) {
                return false;
            }
        } else if (!m_oAllDataLst.equals(other.m_oAllDataLst)) {
            return false;
        }
        if (m_oCurrSelectedObj == null) {
            if (other.m_oCurrSelectedObj != null) {
                return false;
            }
        } else if (!m_oCurrSelectedObj.equals(other.m_oCurrSelectedObj)) {
            return false;
        }
        return true;
    }
}
