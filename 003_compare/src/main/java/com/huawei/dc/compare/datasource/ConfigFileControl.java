/*
 * Keeps one lazily created instance that owns two list models, one per side of a file comparison.
 * compareBetweenFile passes both line lists through LCSComparerNew and refills the models row by
 * row, so equal indexes line up across sides. releaseResource drops the instance, so the next
 * getInstance call builds one with new, empty models.
 */
package com.huawei.dc.compare.datasource;

import com.huawei.dc.compare.common.LCSComparerNew;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;

/**
 * 用于跟踪配置文件变更
 */
public class ConfigFileControl {
    private static ConfigFileControl m_instance;

    private ConfigFileControl() {
    }

    public static ConfigFileControl getInstance() {
        if (m_instance == null) {
            m_instance = new ConfigFileControl();
        }

        return m_instance;
    }

    /**
     * The loop reads rightList with leftList's indexes, so it relies on both aligned lists having
     * the same length.
     */
    public void compareBetweenFile(ArrayList leftList, ArrayList rightList) {
        LCSComparerNew cmper = new LCSComparerNew(leftList, rightList);
        leftList = cmper.getCmpBaseList();
        rightList = cmper.getCmpCmpList();

        DefaultComboBoxModel leftModel = getCompareFileLeftModel();
        DefaultComboBoxModel rightModel = getCompareFileRightModel();

        // Clearing first stops rows from an earlier comparison from staying in the models.
        leftModel.removeAllElements();
        rightModel.removeAllElements();
        for (int row = 0; row < leftList.size(); row++) {
            leftModel.addElement(leftList.get(row));
            rightModel.addElement(rightList.get(row));
        }
    }

    /**
     * The same model object is reused across comparisons, so callers holding it see each refill.
     */
    DefaultComboBoxModel m_compareFileLeftModel;

    public DefaultComboBoxModel getCompareFileLeftModel() {
        if (m_compareFileLeftModel == null) {
            m_compareFileLeftModel = new DefaultComboBoxModel();
        }

        return m_compareFileLeftModel;
    }

    DefaultComboBoxModel m_compareFileRightModel;

    public DefaultComboBoxModel getCompareFileRightModel() {
        if (m_compareFileRightModel == null) {
            m_compareFileRightModel = new DefaultComboBoxModel();
        }

        return m_compareFileRightModel;
    }
    /**
     * Models already handed out keep their contents and are not updated by comparisons made
     * through the new instance.
     */
    public static void releaseResource(){
    	m_instance = null;
    }
}
