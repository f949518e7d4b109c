/*
 * Swing panel that shows the content-type choice held by a ContentConfigParam. If that parameter
 * is required, the panel shows a combo box; otherwise it shows a default-value label. When a task
 * content type is given, the combo offers only the matching entry. Combo changes are collected in
 * a panel-local list, and that list reaches the ContentConfigParam only when onComboSelection
 * runs, which the dialog's OK button calls before closing.
 */
package com.huawei.dc.devicemanagement.deviceoperation.backup;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.devicemanagement.model.ContentType;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Configuration panel : selecting data type(contact, call Log, SMS list) for Backup and Restore operation 
 * 
 * 
 */
public class ContentTypeCfgPanel extends JPanel
{

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * content config param
     */
    protected ContentConfigParam m_oContentConfigParam = null;

    /**
     * m_oResourceManager
     */
    private ResourceManager m_oResourceManager;

    /**
     * Combo box
     */
    private ComboBoxWithToolTip comboBox;

    /**
     * Label Content Type
     */
    private JLabel contentTypeLabel;

    /**
     * m_oSelectedContentType
     */
    private ArrayList<ContentType> m_oSelectedContentType = new ArrayList<ContentType>();

    /**
     * m_oTaskContentType
     */
    private ContentType m_oTaskContentType;

    /**
     * Constructor
     * 
     * @param p_oConfigParam
     *        content configParam
     * @param p_oTaskContentType (Backup時，Selected ContentType, Restore時，はnull)
     *        ContentType
     */
    public ContentTypeCfgPanel(ContentConfigParam p_oConfigParam, ContentType p_oTaskContentType)
    {
        this.m_oContentConfigParam = p_oConfigParam;
        m_oResourceManager = ResourceManager.getInstance();
        m_oTaskContentType = p_oTaskContentType;
        JPanel panel = initPanel();

        // When content type is not required, no combo box is created. The panel list then stays
        // empty, and onComboSelection changes nothing, because setSelectedContentType ignores
        // empty lists.
        if (this.m_oContentConfigParam.isContentTypeRequired())
        {
            this.initComponents(panel);
        }
        else
        {
            contentTypeLabel = new JLabel();
            contentTypeLabel.setBounds(8, 15, 250, 47);
            contentTypeLabel.setText(m_oResourceManager.getResString("DEFAULT_VALUE_SELECTION"));
            panel.add(contentTypeLabel);
        }
    }

    /**
     * Initialize panel , bounds and add panel
     * 
     * @return panel
     *         panel
     */
    private JPanel initPanel()
    {
        // A null layout is used, so every child depends on the absolute bounds set here and in
        // initComponents.
        setLayout(null);

        setBounds(200, 120, 500, 139);

        JPanel panel = new JPanel();
        panel.setName("DeviceOperation_ContentTypeCfgDlg_panel");
        panel.setFocusCycleRoot(true);
        panel.setLayout(null);

        panel.setBounds(5, 15, 260, 74);
        add(panel);

        return panel;
    }

    /**
     * Initialize Label and ComboBox for selecting ContentType
     * 
     * @param p_panel
     *        p_panel
     */
    protected void initComponents(JPanel p_panel)
    {
        contentTypeLabel = new JLabel();
        contentTypeLabel.setBounds(20, 31, 120, 20);
        contentTypeLabel.setText(m_oResourceManager.getResString("CONTENT_TYPE0"));
        p_panel.add(contentTypeLabel);

        comboBox = new ComboBoxWithToolTip();
        comboBox.setName("DeviceOperation_ContentTypeCfgDlg_comboBox");
        comboBox.setBounds(108, 31, 130, 20);
        p_panel.add(comboBox);
        // getContentType may narrow the choices to one entry matching the task's content type.
        comboBox.setModel(new DefaultComboBoxModel<>(getContentType(this.m_oContentConfigParam.getContentTypeList())));
        // The listener is attached before the initial setSelectedItem call, so an action event
        // from that call can record the preselected item. If no event arrives, the panel list
        // stays empty until the user picks an item.
        comboBox.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                storeSelectedObj();
            }

        });

        // Calling getSelectedContentType also filters the config's stored selection down to the
        // offered types, and its first remaining entry is preselected.
        List<ContentType> oContentConfig = this.m_oContentConfigParam.getSelectedContentType();

        if (null != oContentConfig && !oContentConfig.isEmpty())
        {
            comboBox.setSelectedItem(oContentConfig.get(0));
        }
    }

    /**
     * タスクのContentTypeだけを表示させる。
     * 
     *
     * @param p_arrContentType p_arrContentType
     * @return arrSelecContentType
     */
    private Object[] getContentType(Object[] p_arrContentType)
    {
        // Without a task content type, every offered type is shown.
        if (null == m_oTaskContentType)
        {
            return p_arrContentType;
        }

        Object[] arrSelecContentType = new Object[1];
        ContentType oContentType = null;

        for (int i = 0; i < p_arrContentType.length; i++)
        {
            oContentType = (ContentType)p_arrContentType[i];
            // Entries are matched by getId, not by object identity. For example, a task type with
            // id "SMS" among offered [Contacts, SMS] gives the one-element array [SMS].
            if (oContentType.getId().equals(m_oTaskContentType.getId()))
            {
                arrSelecContentType[0] = oContentType;
                return arrSelecContentType;
            }
        }

        // If no offered type matches the task's id, the full list is shown instead of an empty
        // combo box.
        return p_arrContentType;
    }

    /**
     * StoreSelectedObj
     */
    private void storeSelectedObj()
    {
        // An index of -1 means nothing is selected; the last recorded choice is kept in that case.
        if (-1 != comboBox.getSelectedIndex())
        {
            m_oSelectedContentType.clear();
            // The list always holds at most one item, the current combo selection.
            m_oSelectedContentType.add((ContentType)comboBox.getSelectedItem());
        }
    }

    /**
     * onComboSelection
     */
    public void onComboSelection()
    {
        if (null != m_oSelectedContentType)
        {
            // Passes the panel's own list object, not a copy, so the config then shares it with
            // this panel.
            m_oContentConfigParam.setSelectedContentType(m_oSelectedContentType);
        }
    }

}
