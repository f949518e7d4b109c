/*
 * Carries out the policy tree's menu actions: create, modify, view, move and delete a policy, and
 * start or stop its backup and save runs. Create, modify, view, move and delete read the policy
 * from the user object of the selected tree node and then open a dialog or call PolicyManager.
 * Start and stop use the selected node only as a guard and take their devices from the policy
 * table panel. Create and modify share createOrModifyPolicy: getNEInfo queues a cancellable
 * progress dialog, then a worker thread waits for it, loads the selected devices, builds a
 * CreatePolicyDlg and swaps it in. The worker and the progress dialog's Cancel handler share the
 * cancel flag, the dialog field and the selection fields.
 */
package com.huawei.dc.policy.controller;

import com.huawei.dc.common.asndatacenter.AsnDCSetOrGetPolicyInfoReq;
import com.huawei.dc.common.components.dialog.SimpleProgressDlg;
import com.huawei.dc.common.framework.utility.CloneUtil;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.devicemanagement.deviceview.devicetable.DeviceTableUtil;
import com.huawei.dc.devicemanagement.model.DeviceType;
import com.huawei.dc.policy.model.DevicePolicyState;
import com.huawei.dc.policy.model.PolicyInfo;
import com.huawei.dc.policy.model.PolicyTypeInfo;
import com.huawei.dc.policy.view.CommonPolicyDlg;
import com.huawei.dc.policy.view.CreatePolicyDlg;
import com.huawei.dc.policy.view.MovePolicyDlg;
import com.huawei.dc.policy.view.PolicyMgmtPanel;
import com.huawei.dc.policy.view.PolicyTablePanel;
import com.huawei.dc.policy.view.PolicyTreeNodeInfo;
import com.huawei.dc.policy.view.PolicyTreePanel;
import com.huawei.dc.taskmgmt.model.Resource;
import com.beldatra.iview.util.DebugTracer;

import gnu.trove.THashMap;
import gnu.trove.THashSet;
import gnu.trove.TIntArrayList;

import java.math.BigInteger;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * <p>
 * Title: PolicyTreeMenuItemHandler
 * </p>
 * <p>
 * Description: This class provides the Policy operations like create new,modify,
 * view,move,delete,start and Stop backup and save.
 * </p>
 */

public class PolicyTreeMenuItemHandler {
    /**
     * Source of the policy tree and of the selected-device lookups used by create, modify and
     * move.
     */
    private PolicyTreePanel m_oPolicyTreePanel = null;

    /**
     * Taken from the panel once, in the constructor, and read by every menu action for the current
     * selection.
     */
    private JTree m_oPolicyTree = null;

    /**
     * Set by Cancel on the progress dialog and read by the worker's last step on the event thread;
     * getNEInfo resets it for each new run.
     */
    private boolean m_bCancelPressed = false;

    /**
     * Built anew by getNEInfo for each create or modify; the worker polls it and disposes it when
     * the devices are loaded.
     */
    private SimpleProgressDlg m_oValidationProgressDlg = null;

    /**
     * Worker of the latest create or modify; Cancel interrupts it.
     */
    private Thread m_oNewPolicyThread = null;

    /**
     * Resources of the devices selected for the policy, set by the worker and cleared by Cancel
     * and by clearUpObject.
     */
    private THashSet<Resource> m_oSelectResLst = null;

    /**
     * Device type model built from m_oSelectResLst and passed into the CreatePolicyDlg.
     */
    private DeviceType m_oSelDevType = null;

    /**
     * Dialog built by the worker, kept here so Cancel can dispose it before it is shown; null once
     * disposed.
     */
    private CreatePolicyDlg m_oCreateDlg = null;

    /**
     * Constructor: PolicyTreeMenuItemHandler
     * 
     * @param oPolicyTreePanel PolicyTreePanel
     */
    public PolicyTreeMenuItemHandler(PolicyTreePanel oPolicyTreePanel) {
        m_oPolicyTreePanel = oPolicyTreePanel;
        // The tree is fetched once here, so all later selection reads go to this tree.
        m_oPolicyTree = m_oPolicyTreePanel.getPolicyTree();
    }

    /**
     * This method used to get PolicyTreePanel.
     * 
     * @return PolicyTreePanel
     */
    public PolicyTreePanel getPolicyTreePanel() {
        return m_oPolicyTreePanel;
    }

    /**
     * It invokes policy wizard for new Policy
     */
    public void newPolicy() {
        // 0: new policy mode
        createOrModifyPolicy(0);
    }

    /**
     * It invokes policy wizard to modify existing policy
     */
    public void modifyPolicy() {
        // 2: modify policy mode
        createOrModifyPolicy(2);
    }

    /**
     * Method used to display; modify or create new policy based on iCmdType
     * 
     * @param iCmdType int
     */
    private void createOrModifyPolicy(int iCmdType) {
        DCDebugTracer.trace("createOrModifyPolicy#createOrModifyPolicy Start Type:" + iCmdType);
        // The last component of the selection path is the node; its user object must be a
        // PolicyTreeNodeInfo, whose policy ID picks the PolicyInfo from PolicyManager.
        final DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        PolicyTreeNodeInfo oPolicyNodeInfo = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
        final int iPolicyID = oPolicyNodeInfo.getPolicyID();
        final PolicyInfo oPolicy = PolicyManager.getInstance().getPolicyInfo(iPolicyID);

        // Modifying the default policy skips the device fetch and progress dialog: it shows a
        // CommonPolicyDlg in mode 2 built from CloneUtil's result rather than the object
        // PolicyManager returned.
        if (iPolicyID == PolicyConstants.DEFAULT_POLICY_ID && iCmdType == 2) {
            DCDebugTracer.trace("createOrModifyPolicy#Modify Default Policy");
            PolicyInfo oClonePolicy = (PolicyInfo) CloneUtil.getClone(oPolicy);
            final CommonPolicyDlg oCommonDlg = new CommonPolicyDlg(oClonePolicy, 2);

            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    oCommonDlg.setVisible(true);
                }
            });
            return;
        }

        // Must run before the worker starts, because the worker polls m_oValidationProgressDlg;
        // getNEInfo also clears the cancel flag for this run.
        getNEInfo();

        // Held in a final local so the worker can pass it with the policy ID to the device lookup.
        final String sSubmapID = oPolicyNodeInfo.getSubmapID();

        m_oNewPolicyThread = new Thread() {

            public void run() {

                // The worker starts before the progress dialog is shown, because getNEInfo() only
                // queues setVisible on the event thread. It polls every 500 ms until the dialog is
                // up, so the device fetch never runs ahead of it. An interrupt during this sleep
                // comes from Cancel, so the worker closes the progress dialog and stops.
                while (!m_oValidationProgressDlg.isVisible()) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        DCDebugTracer.trace(e);
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                m_oValidationProgressDlg.dispose();
                            }
                        });
                        return;
                    }
                }
                // method to get Selected Dev IDs
                TIntArrayList oDevIDLst = m_oPolicyTreePanel.getSelectedDevIDLst(iPolicyID, sSubmapID);

                // Turns the selected device IDs into the resource set that the device type model
                // is built from.
                m_oSelectResLst = PolicyUtil.getResourceHs(oDevIDLst);

                m_oSelDevType = DeviceTableUtil.createDeviceTypeModel(m_oSelectResLst);

                PolicyInfo oClonePolicy = null;
                // Only modify mode (2) passes a clone of the policy; in new mode (0) the dialog
                // receives null.
                if (iCmdType == 2) {
                    oClonePolicy = (PolicyInfo) CloneUtil.getClone(oPolicy);
                }

                final CreatePolicyDlg oCreateDlg = new CreatePolicyDlg(iCmdType, oClonePolicy, m_oSelDevType);
                // Stored before the progress dialog closes, so a Cancel that comes in from now on
                // can dispose this dialog.
                m_oCreateDlg = oCreateDlg;

                // The progress dialog is disposed on the event thread; the 300 ms sleep below
                // gives that a head start before the policy dialog is queued.
                if (null != m_oValidationProgressDlg) {
                    DCDebugTracer.trace("createOrModifyPolicy#m_oValidationProgressDlg.dispose");
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            m_oValidationProgressDlg.dispose();
                        }
                    });
                }
                try {
                    // Delay need to show the Policy Dialog after Progress Dlg is disposed
                    Thread.sleep(300);
                } catch (Exception e) {
                    DCDebugTracer.trace(e);
                }
                // The check and the show run on the event thread, like the cancel handler. If
                // Cancel was pressed while devices were loading, the dialog is disposed, not shown.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        if (m_bCancelPressed) {
                            oCreateDlg.dispose();
                            m_oCreateDlg = null;
                        } else if (null != m_oCreateDlg) {
                            DCDebugTracer.trace("createOrModifyPolicy#m_oCreateDlg.setVisible");
                            oCreateDlg.setVisible(true);
                        }
                    }
                });
            }
        };
        // start returns at once, so createOrModifyPolicy finishes before either dialog is shown.
        m_oNewPolicyThread.start();
        DCDebugTracer.trace("createOrModifyPolicy#createOrModifyPolicy End");
    }

    /**
     * Method used to show the progress dialog while NE Info is fetched
     */
    private void getNEInfo() {
        // Cleared here so that a Cancel from an earlier run cannot stop this one.
        m_bCancelPressed = false;
        m_oValidationProgressDlg = new SimpleProgressDlg(
                ResourceManager.getInstance().getResString("TLE_GET_NE_INFORMATION"), true,
                ResourceManager.getInstance().getResString("GETTING_TLE_GET_NE_INFORMATION")) {
            private static final long serialVersionUID = 1L;

            // Sets the flag first, then interrupts the worker. Interrupted while polling, the
            // worker disposes the progress dialog and quits. If Cancel lands while devices load,
            // the pending interrupt makes the 300 ms sleep throw at once; that exception is only
            // traced, and the final event-thread step sees the flag and disposes the new dialog.
            protected void cancelButtonActionPerformed() {
                m_bCancelPressed = true;
                if (null != m_oNewPolicyThread) {
                    m_oNewPolicyThread.interrupt();
                    if (null != m_oCreateDlg) {
                        m_oCreateDlg.dispose();
                        m_oCreateDlg = null;
                    }
                    // Drops the selection state of the cancelled run.
                    m_oSelDevType = null;
                    m_oSelectResLst = null;
                }
            }

            // Closing the window asks for confirmation through showConfirmationDialog instead of
            // closing at once.
            protected void closeDialog() {
                showConfirmationDialog();
            }
        };

        // Showing is queued rather than done here, which is why the worker polls isVisible before
        // fetching devices.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DCDebugTracer.trace("createOrModifyPolicy#m_oValidationProgressDlg.setVisible");
                m_oValidationProgressDlg.setVisible(true);
            }
        });

    }

    /**
     * Method invoked to view the policy info.
     */
    public void viewPolicy() {
        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        PolicyTreeNodeInfo oPolicyNodeInfo = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
        // Looks the policy up by ID in PolicyManager and passes it to the dialog in view mode (1),
        // with no clone.
        PolicyInfo oPolicyInfo = PolicyManager.getInstance().getPolicyInfo(oPolicyNodeInfo.getPolicyID());

        // 1: view policy mode
        final CommonPolicyDlg oCommonPolicyDlg = new CommonPolicyDlg(oPolicyInfo, 1);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                oCommonPolicyDlg.setVisible(true);
            }
        });
    }

    /**
     * Method invoked to move policy info.
     */
    public void movePolicy() {
        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        // get selected policy ID - current policy
        PolicyTreeNodeInfo oPolicyNodeInfo = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
        final int iPolicyID = oPolicyNodeInfo.getPolicyID();
        final String sSubmapID = oPolicyNodeInfo.getSubmapID();

        // get selected Device DevID's
        THashMap<Integer, DevicePolicyState> oDevHm = m_oPolicyTreePanel.getSelectedDeviceHm(iPolicyID, sSubmapID);
        MovePolicyDlg oMovePolicyDlg = null;
        oMovePolicyDlg = new MovePolicyDlg(oDevHm, iPolicyID);
        // Shown directly on the calling thread, unlike the dialogs of create, view and modify,
        // which go through invokeLater.
        oMovePolicyDlg.setVisible(true);
    }

    /**
     * Method invoked to delete any policy.
     */
    public void deletePolicy() {
        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        PolicyTreeNodeInfo oPolicyNodeInfo = (PolicyTreeNodeInfo) oTreeNode.getUserObject();
        // Uses the PolicyInfo held in the node itself, not a PolicyManager lookup as create and
        // view do.
        PolicyInfo oPolicyInfo = oPolicyNodeInfo.getPolicyInfo();
        int iPolicyID = oPolicyInfo.getPolicyID();

        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("POLICY_DELETE_CONFIRM_MSG"), ResourceManager.getInstance()
                .getResString("CONFIRM_SELECTION"), JOptionPane.YES_NO_OPTION);
        // Any answer but Yes, including closing the confirm box (CLOSED_OPTION), leaves the policy
        // in place.
        if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }

        // deletePolicy takes a list of IDs, so the single ID is wrapped; e.g. policy 7 becomes the
        // list [7].
        TIntArrayList oPolicyIDLst = new TIntArrayList();
        oPolicyIDLst.add(iPolicyID);
        PolicyManager.getInstance().deletePolicy(oPolicyIDLst);

    }

    /**
     * Method invoked to start the Backup Policy.
     */
    public void startBackupPolicy() {
        // The confirm box comes before the selection check, so with no node selected the user is
        // still asked first.
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("POLICY_RUN_BACKUP_CONFIRM"), ResourceManager.getInstance()
                .getResString("CONFIRM_SELECTION"), JOptionPane.YES_NO_OPTION);
        if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }

        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        try {
            // Devices come from the rows of the current policy table, not from the tree node; a
            // null map means no panel was found and nothing is sent.
            THashMap<Integer, DevicePolicyState> oDevHm = getCurPolicyTableDevDm();
            if (oDevHm != null) {
                DCDebugTracer.trace("startBackupPolicy#oDevHm Size:" + oDevHm.size());
                // action 0: backup, operation 0: start
                PolicyUtil.startOrStopBackupOrSavePolicy(oDevHm, 0, 0);
            }
        } catch (Exception e) {
            DebugTracer.trace(e.getMessage());
        }
    }

    /**
     * Returns null when the module manager has no policy management panel or that panel has no
     * table panel; otherwise it returns the table's current device map.
     */
    private THashMap<Integer, DevicePolicyState> getCurPolicyTableDevDm() {
        THashMap<Integer, DevicePolicyState> oDevHm = null;
        PolicyMgmtPanel oPolicyMgrPanel = DCFrameWorkUtil.getDCModuleManager().getPolicyMgmtPanel();
        if (null != oPolicyMgrPanel) {
            PolicyTablePanel m_oPolicyTablePanel = oPolicyMgrPanel.getPolicyTablePanel();
            if (null != m_oPolicyTablePanel) {
                oDevHm = m_oPolicyTablePanel.getCurTableDeviceHm();
            }
        }

        return oDevHm;
    }

    /**
     * Method invoked to stop the Backup Policy.
     */
    public void stopBackupPolicy() {

        // Same flow as startBackupPolicy, with its own confirm message and the stop operation
        // code.
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("POLICY_STOP_BACKUP_CONFIRM"), ResourceManager.getInstance()
                .getResString("CONFIRM_SELECTION"), JOptionPane.YES_NO_OPTION);
        if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }

        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        try {
            THashMap<Integer, DevicePolicyState> oDevHm = getCurPolicyTableDevDm();
            if (oDevHm != null) {
                DCDebugTracer.trace("stopBackupPolicy#oDevHm Size:" + oDevHm.size());
                // action 0: backup, operation 1: stop
                PolicyUtil.startOrStopBackupOrSavePolicy(oDevHm, 0, 1);
            }
        } catch (Exception e) {
            DebugTracer.trace(e.getMessage());
        }
    }

    /**
     * Method invoked to start the Save Policy.
     */
    public void startSavePolicy() {
        // Same flow as startBackupPolicy, with its own confirm message and the save action code.
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("POLICY_RUN_SAVE_CONFIRM"), ResourceManager.getInstance()
                .getResString("CONFIRM_SELECTION"), JOptionPane.YES_NO_OPTION);
        if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }

        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        try {
            THashMap<Integer, DevicePolicyState> oDevHm = getCurPolicyTableDevDm();
            if (oDevHm != null) {
                DCDebugTracer.trace("startSavePolicy#oDevHm Size:" + oDevHm.size());
                // action 1: save, operation 0: start
                PolicyUtil.startOrStopBackupOrSavePolicy(oDevHm, 1, 0);
            }
        } catch (Exception e) {
            DebugTracer.trace(e.getMessage());
        }
    }

    /**
     * Method invoked to stop the Save Policy.
     */
    public void stopSavePolicy() {
        // Same flow as startBackupPolicy, with its own confirm message, the save action code and
        // the stop operation code.
        int iConfirm = DCOptionPane.showConfirmDialog(DCFrameWorkUtil.getMainFrame(), ResourceManager.getInstance()
                .getResString("POLICY_STOP_SAVE_CONFIRM"), ResourceManager.getInstance()
                .getResString("CONFIRM_SELECTION"), JOptionPane.YES_NO_OPTION);
        if (iConfirm != JOptionPane.YES_OPTION) {
            return;
        }

        DefaultMutableTreeNode oTreeNode = (DefaultMutableTreeNode) m_oPolicyTree.getSelectionPath()
                .getLastPathComponent();
        if (null == oTreeNode) {
            return;
        }
        try {
            THashMap<Integer, DevicePolicyState> oDevHm = getCurPolicyTableDevDm();
            if (oDevHm != null) {
                DCDebugTracer.trace("stopSavePolicy#oDevHm Size:" + oDevHm.size());
                // action 1: save, operation 1: stop
                PolicyUtil.startOrStopBackupOrSavePolicy(oDevHm, 1, 1);
            }
        } catch (Exception e) {
            DebugTracer.trace(e.getMessage());
        }
    }

    /**
     * Sets the status on every type entry whose type matches, so duplicate entries of one type all
     * change, and a type with no entry leaves the policy as it was; the passed PolicyInfo is
     * changed in place.
     */
    private void setPolicyStatus(PolicyInfo oPolicyInfo, int policyType, int devicePolicyState) {
        List<PolicyTypeInfo> policyTypeInfoList = oPolicyInfo.getPolicyTypeInfoLst();
        for (PolicyTypeInfo policyTypeInfo : policyTypeInfoList) {
            if (policyType == policyTypeInfo.getPolicyType()) {
                policyTypeInfo.setPolicyStatus(devicePolicyState);
            }
        }
    }

    private void handlePolicyModify(PolicyInfo oPolicyInfo, int policyType, int devicePolicyState) {
        // command code of the set-or-get policy info request
        int iCmdCode = 43827;
        // One fresh ID goes both into the request body and to sendRequestToServer.
        int iReqId = DCFrameWorkUtil.generateRequestId();
        // The status is set before encoding, so the encoded request carries the new status.
        setPolicyStatus(oPolicyInfo, policyType, devicePolicyState);
        DebugTracer.trace("start or stop backup policy");
        AsnDCSetOrGetPolicyInfoReq oAsnReq = new AsnDCSetOrGetPolicyInfoReq();
        oAsnReq.oReqID = BigInteger.valueOf(iReqId);
        oAsnReq.oAsnDCSetOrGetPolicyInfo = PolicyUtil.encodeAsnDCSetOrGetPolicyInfo(oPolicyInfo);
        PolicyManager.getInstance().sendRequestToServer(iReqId, iCmdCode, oAsnReq);
    }

    /**
     * Releases the references held by this handler.
     */
    public void clearUpObject() {
        if (null != m_oSelectResLst) {
            // The set is emptied before the reference is dropped.
            m_oSelectResLst.clear();
            m_oSelectResLst = null;
        }
        // Every menu action reads m_oPolicyTree, so this should be called only once the handler is
        // no longer used.
        m_oPolicyTreePanel = null;

        m_oPolicyTree = null;

        m_oCreateDlg = null;
    }
}
