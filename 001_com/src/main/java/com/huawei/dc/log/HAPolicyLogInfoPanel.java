/*
 * Shows the HA failure records held by the ASN in a read-only three-column table with a refresh
 * button. Pressing refresh disables the button and asks SystemManager synchronously for the HA
 * failure info. If that fails, a dialog is shown and the button is re-enabled at once. The records
 * arrive through updateLogGUI, possibly in several chunks, and are collected in
 * m_oAsnHAFailLogInfoList until the chunk marked last. They are then checked and turned into rows,
 * and the button is enabled again. Table repaints are queued on the Swing event thread.
 */
package com.huawei.dc.log;

import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCExtendedTable;
import com.huawei.dc.adapter.swimap.iview.templates.extendedtable.DCSortableTableModel;
import com.huawei.dc.common.DCException;
import com.huawei.dc.common.asndatacenter.AsnHAFailLogInfo;
import com.huawei.dc.common.asndatacenter.AsnHAFailLogInfoList;
import com.huawei.dc.common.asndatacenter.AsnHAFailLogInfoRsp;
import com.huawei.dc.common.framework.system.SystemManager;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.framework.ErrorCodeReader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * （log information panel,专门用于ha失败记录ASN模块）
 **/
public class HAPolicyLogInfoPanel extends JPanel
{

    private static final long serialVersionUID = 8005261945851854057L;

    private DCExtendedTable m_oTable = null;

    private DCSortableTableModel m_oTableModel = null;

    private JScrollPane m_oScrollPane = null;

    /**
     * Collects records across response chunks, and is emptied after each final chunk whether or
     * not rows were shown.
     */
    private AsnHAFailLogInfoList m_oAsnHAFailLogInfoList = new AsnHAFailLogInfoList();

    private JButton m_oRefreshBtn = null;

    /**
     * Set to true after every refresh attempt, whether it succeeded or not; it is exposed through
     * isHaveInitData.
     */
    private boolean m_bHaveInitData = false;
    
    

    /**
     * 构造函数 <br>
     */
    public HAPolicyLogInfoPanel()
    {
        super();
        this.initGUI();
        this.addComponentActionListener();
        // initGUI creates the button disabled, and it is enabled here only after its listener is
        // attached.
        this.enableRefreshBtnStatus(true);
    }

    /**
     * 初始化GUI <br>
     * 
     */
    private void initGUI()
    {
        this.setLayout(new GridBagLayout());

        // No cell can be edited, so the table only displays records.
        m_oTableModel = new DCSortableTableModel(getColumn(), 0)
        {
            private static final long serialVersionUID = 5190573310313470057L;

            @Override
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };

        m_oTable = new DCExtendedTable(m_oTableModel);
        m_oTable.setName("HAPolicyLogInfoPanel_m_oTable");
        // The column order stays fixed because updateLogGUI builds each row in the same order as
        // the headers from getColumn.
        m_oTable.getTableHeader().setReorderingAllowed(false);
        m_oTable.setScrolls(false);
        m_oTable.setUpDateSelectedRow(true);
        m_oTable.setInvalidedForeground(Color.BLACK);
        m_oTable.setColAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        m_oScrollPane = new JScrollPane(m_oTable);
        m_oScrollPane.setName("HAPolicyLogInfoPanel_m_oScrollPane");
        m_oRefreshBtn = new JButton();
        m_oRefreshBtn.setText(ResourceManager.getInstance().getResString("ROOT_NODE_POPUP_MENU_ITEM_REFRESH"));
        m_oRefreshBtn.setMnemonic('F');
        m_oRefreshBtn.setName("HAPolicyLogInfoPanel_m_oRefreshBtn");
        m_oRefreshBtn.setPreferredSize(new Dimension(80, 21));
        m_oRefreshBtn.setMinimumSize(new Dimension(80, 21));
        m_oRefreshBtn.setEnabled(false);

        // The button sits alone in row 0 at the top right, and the scroll pane below takes all
        // extra space through its weights of 1.0.
        add(m_oRefreshBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
                GridBagConstraints.NONE, new Insets(12, 12, 0, 12), 0, 0));
        this.add(m_oScrollPane, new GridBagConstraints(0, 1, 5, 4, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(12, 2, 0, 0), 0, 0));

    }

    /**
     * 注册组件的事件监听 <br>
     * 
     */
    private void addComponentActionListener()
    {
        m_oRefreshBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                refreshHAPolicyLog();
            }
        });
    }

    /**
     * 
     * 釆用同步方式与ASN进行通信获取错误日志 .
     * <p>
     * 
     */
    private void initData()
    {
        // The table is emptied before the request, so a failed refresh leaves it blank.
        m_oTableModel.getDataVector().clear();
        AsnHAFailLogInfoRsp oAsnHAFailLogInfoRsp = null;
        SystemManager sysMgr = new SystemManager();
        try
        {
            oAsnHAFailLogInfoRsp = sysMgr.getHAFailureInfo();
            // error_info是否为容错
            int iErrorCode = oAsnHAFailLogInfoRsp.oErrorInfo.iErrorNo.intValue();
            String strMessageType = DCFrameWorkUtil.getLocalizedString("SUGGESTION");
            int iMessageType = JOptionPane.INFORMATION_MESSAGE;
            // A nonzero error number in the reply counts as failure. On success the button stays
            // disabled until updateLogGUI handles the last chunk.
            if (0 != iErrorCode)
            {
                // 错误处理
                showMessage(iErrorCode, strMessageType, iMessageType);
                this.enableRefreshBtnStatus(true);
                return;
            }

        }
        catch (DCException e)
        {
            // The error is shown and the refresh button is re-enabled here.
            DCDebugTracer.trace("faild to get HA policy log info");
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(), e.getErrorCode());
            this.enableRefreshBtnStatus(true);

            return;
        }

    }

    /**
     * 更新表格中的记录
     * @param oAsnHAFailLogInfoRsp
     */
    public void updateLogGUI(AsnHAFailLogInfoRsp oAsnHAFailLogInfoRsp)
    {
        // Each chunk's records are appended first, so the final chunk's own records are included
        // before the check.
        m_oAsnHAFailLogInfoList.addAll(oAsnHAFailLogInfoRsp.oAsnHAFailLogInfoList);
        if (oAsnHAFailLogInfoRsp.beLastInfo)
        {
            // Only the final response is validated. It must be non-null and error-free, and the
            // collected list non-empty, or a dialog is shown and no rows are added.
            if (!this.fillResultTable(oAsnHAFailLogInfoRsp))
            {
                m_oAsnHAFailLogInfoList.clear();
                this.enableRefreshBtnStatus(true);
                return;
            }
            AsnHAFailLogInfo oAsnHAFailLogInfo = null;
            Vector<Object> oDataVct = new Vector<Object>();
            Vector<Object> oRowData = null;
            int iSize = m_oAsnHAFailLogInfoList.size();

            // Each row holds the record ID as text, a copy of the file path and the description
            // looked up for the record's error code, matching the three headers.
            for (int i = 0; i < iSize; ++i)
            {
                oRowData = new Vector<Object>(0);
                oAsnHAFailLogInfo = (AsnHAFailLogInfo)m_oAsnHAFailLogInfoList.get(i);
                oRowData.add(oAsnHAFailLogInfo.iRecordID.toString());
                oRowData.add(new String(oAsnHAFailLogInfo.strFilePath));
                oRowData.add(ErrorCodeReader.getInstance().getErrorDesc(oAsnHAFailLogInfo.iErrorCode));
                oDataVct.add(oRowData);
            }

            // Rows are added in one call; because fillResultTable passed, the list had at least
            // one record, so this vector has at least one row.
            if (!oDataVct.isEmpty())
            {
                m_oTableModel.addRows(oDataVct);
            }
            updateGUI();
            // Clearing after display stops the next refresh from showing these records a second
            // time.
            m_oAsnHAFailLogInfoList.clear();
            // The button is re-enabled here once the last chunk has been shown.
            this.enableRefreshBtnStatus(true);
        }
    }

    /**
     * 
     * 刷新HA策略执行日志 .
     * <p>
     * 
     */
    public void refreshHAPolicyLog()
    {
        // Disabling the button first stops a second refresh from starting while this one waits for
        // its data.
        enableRefreshBtnStatus(false);
        this.initData();
        // The flag is set even when initData failed.
        setHaveInitData(true);
        // Queues a repaint so the cleared table is shown.
        this.updateGUI();

    }

    /**
     * 更新表格UI
     * 
     * <p>
     * 
     */
    private void updateGUI()
    {
        // invokeLater runs the updateUI calls on the Swing event thread, so this method can be
        // called from other threads.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_oTable.updateUI();
                m_oScrollPane.updateUI();
            }

        });
    }

    /**
     * 根据编辑状态来刷新刷新按钮状态
     * 
     * @param bEnable boolean
     */
    private void enableRefreshBtnStatus(boolean bEnable)
    {
        // Guards against a call made before the button exists.
        if (null != m_oRefreshBtn)
        {
            m_oRefreshBtn.setEnabled(bEnable);
        }
    }

    /**
     * 根据返回信息填充表格内容.
     * <p>
     * 
     * @param oAsnHAFailLogInfoRsp AsnHAFailLogInfoRsp
     * @return true如果表格表格填充成功，false如果填充不成功
     */
    private boolean fillResultTable(AsnHAFailLogInfoRsp oAsnHAFailLogInfoRsp)
    {
        // Returns true only when the reply is non-null, its error number is 0 and at least one
        // record was collected. Each false case first shows a dialog: an information message when
        // there are no records, or an error dialog carrying the error number.
        boolean bShowDlg = true;
        if (null == oAsnHAFailLogInfoRsp)
        {
            DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                    .getLocalizedString("LOG_INFO_PAN_NO_RECORD_IN_ASN"), DCFrameWorkUtil
                    .getLocalizedString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            bShowDlg = false;
        }
        else if (0 != oAsnHAFailLogInfoRsp.oErrorInfo.iErrorNo.intValue())
        {
            DCOptionPane.showErrorDialog(DCFrameWorkUtil.getMainFrame(),
                    oAsnHAFailLogInfoRsp.oErrorInfo.iErrorNo.intValue());
            bShowDlg = false;
        }
        else
        {
            if (0 == m_oAsnHAFailLogInfoList.size())
            {
                DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), DCFrameWorkUtil
                        .getLocalizedString("LOG_INFO_PAN_NO_RECORD_IN_ASN"), DCFrameWorkUtil
                        .getLocalizedString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
                bShowDlg = false;
            }
        }

        return bShowDlg;
    }

    /**
     * ha 失败记录列名.
     * <p>
     * 
     * @return String[]
     */
    private String[] getColumn()
    {

        // These three headers set the column order that updateLogGUI follows when it fills rows.
        String[] strColumns =
        {DCFrameWorkUtil.getLocalizedString("DEVICE_TABLE_COLUMN_SERIAL_NUMBER"),
                DCFrameWorkUtil.getLocalizedString("TASK_FILE_PATH"),
                DCFrameWorkUtil.getLocalizedString("FAILURE_REASON")};
        return strColumns;
    }

    /**
     * @return 返回 m_bHaveInitData。
     */
    public boolean isHaveInitData()
    {
        return m_bHaveInitData;
    }

    /**
     * @param haveInitData 要设置的 m_bHaveInitData。
     */
    public void setHaveInitData(boolean haveInitData)
    {
        m_bHaveInitData = haveInitData;
    }

    /**
     * DCOptionPane.
     * <p>
     * 
     * @param iErrorCode iErrorCode
     * @param strMessageType strMessageType
     * @param iMessageType iMessageType
     */
    private void showMessage(int iErrorCode, String strMessageType, int iMessageType)
    {
        // Shows the error code in a dialog with the given title and message type; initData passes
        // the localized SUGGESTION title and the information type.
        DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), iErrorCode, strMessageType,
                iMessageType);
    }

}
