package com.huawei.dc.toolkit.client.te.toolkit.swpload;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.component.TKOptionPane;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperResultVector;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKButtonEditorInterface;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKConfirmOperationDlg;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Panel holding the software-load table and the listeners for its toolbar and cell-editor actions.
 * Long-running operations run on a new thread per click.
 */
public class TKSWPLoadTablePanel extends JPanel implements TKButtonEditorInterface {

	private TKSWPRollbackSetDialog rollbackSetDialog = null;

    protected ArrayList groupList = new ArrayList();

    private boolean isPkgLoad = true;

    private TKSWPRes res=TKSWPRes.instance();

	// Falls back to activation type 4 when type 3 is set but no board has an activation group.
	protected void checkActivateInfo(TKSWPDataStruct loadData) {
		// Only activation type 3 is checked; any other type is left as it is.
		if (loadData.activateType != 3)
			return;

		boolean hasGroup = false;

		// The search stops at the first board with a non-null activation group. A load with no
		// child boards also falls back to type 4.
		Iterator childrenItr = loadData.children().iterator();
		while (childrenItr.hasNext()) {
			TKSWPBoardDataStruct bdData = (TKSWPBoardDataStruct) childrenItr
					.next();
			if (bdData.activateGroup != null) {
				hasGroup = true;
				break;
			}
		}

		if (!hasGroup)
			loadData.activateType = 4;

	}

	/**
	 * True only for a simulated package load of a non-zero object type whose status is 2 while its
	 * parent NE status is 5. The parent is cast to NE data, so this expects a board-level row.
	 */
	private boolean isFitRetryLoad(TKSWPDataStruct data) {
		if (!data.isSimulatePackageLoad())
			return false;

		if (data.getObjectType() == 0)
			return false;

		boolean isCopyAbnormal = (data.status == 2);

		if (isCopyAbnormal) {
			TKSWPNEDataStruct parent = (TKSWPNEDataStruct) data.getParent();

			if (parent.status != 5)
				isCopyAbnormal = false;
		}

		return isCopyAbnormal;
	}

	/**
	 * True for every status except 1 and 2.
	 */
	protected static boolean isUpdateWithServer4Board(int statusValue) {
		boolean isUpdateStatus = (statusValue != 2 && statusValue != 1);
		return isUpdateStatus;
	}

    ActionListener actionVerComp = new ActionListener() {

		public void actionPerformed(ActionEvent e) {
			// Expects a selected row holding NE data.
			TKSWPNEDataStruct neData = (TKSWPNEDataStruct) loadTable
					.getRow(loadTable.getSelectedRow());
			// Without a load package no version dialog opens; only the notice is shown.
			if (neData.loadPkg == null) {
				TKOperationShowMgr.showOperationDlg(TKResourceManager
						.getMainFrame(), res.getString("NtcNotSetPkg"),
						false);
				return;
			}

			TKSWPVersionDialog dlg = new TKSWPVersionDialog(neData);
			dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			dlg.setVisible(true);

		}

    };

    ActionListener actionUpgradeSet = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		TKSWPUpgradeSetDialog dlg = new TKSWPUpgradeSetDialog(
    				getSelectNEObjects());
    		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    		dlg.setVisible(true);
    	}
    };

    ActionListener actionRollbackSet = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		rollbackSetDialog = new TKSWPRollbackSetDialog(
    				getSelectNEObjects());
    		rollbackSetDialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    		rollbackSetDialog.setVisible(true);
    		rollbackSetDialog = null;
    	}
    };

    ActionListener actionActOrderSet = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		TKSWPSequenceSetDialog dlg = new TKSWPSequenceSetDialog(
    				getSelectNEObjects(), groupList);
    		dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    		dlg.setVisible(true);
    		repaintTableAllRows();
    	}
    };

    ActionListener actionSwitch = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		// Run off the listener's thread so the Swing event thread stays free while the switch
    		// runs.
    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();
    				software_switch();
    			}
    		}.start();
    	}
    };

    ActionListener actionCompelAct = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		int willContinue = TKOptionPane.showConfirmDialog(null,
    				TKRes.instance().getString("Froce_Activate"), TKRes
    				.instance().getString("warning_title"),
    				JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
    		// Both No and closing the dialog cancel; only Yes goes on.
    		if (willContinue == JOptionPane.NO_OPTION
    				|| willContinue == JOptionPane.CLOSED_OPTION)
    			return;

    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();

    				// isPkgLoad picks the SM-board routine or the board routine; this forced
    				// action passes true to either.
    				if (isPkgLoad)
    					software_activeSMBoard(true);
    				else
    					software_activateBoard(true);
    			}
    		}.start();
    	}
    };

    ActionListener actionRetryLoad = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				software_retryLoad();
    			}
    		}.start();
    	}
    };

    ActionListener actionFinish = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();
    				software_finish();
    			}
    		}.start();
    	}
    };

    ActionListener actionSelectSoft = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		actionPerformedByEditor(e);
    	}
    };

    ActionListener actionClearSoft = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		clearSoftwareInfo();
    	}
    };

    ActionListener actionLoad = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();

    				software_load();
    			}
    		}.start();
    	}
    };

    AbstractAction actionActivate = new AbstractAction() {
		public void actionPerformed(ActionEvent e) {
			new Thread() {
				public void run() {
					loadTable.grabFocus();
					software_activate();
				}
			}.start();
		}
	};

    ActionListener actionStop = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();
    				software_stop();
    			}
    		}.start();
    	}
    };

    ActionListener actionRollback = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				loadTable.grabFocus();

    				software_rollback();
    			}
    		}.start();
    	}
    };

    ActionListener actionRefresh = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				software_refresh();
    			}
    		}.start();
    	}
    };

    ActionListener actionRemoveList = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		removeSelectObjectFromList();
    	}
    };

    ActionListener ne_actionDeleteDB = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				swp_ne_deleteDB();
    			}
    		}.start();
    	}
    };

    ActionListener scc_actionDeleteDB = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		new Thread() {
    			public void run() {
    				swp_scc_deleteDB();
    			}
    		}.start();
    	}
    };

    private void swp_ne_deleteDB() {

    }

    public TKSWPNEDataStruct queryDelState(int neID,int slotID){
    	return null;
    }

    private void swp_scc_deleteDB() {
        // Ends any open cell edit first so the typed value is committed to the table before the
        // selection is read.
        if( null != loadTable.getCellEditor()){
            (loadTable.getCellEditor()).stopCellEditing();
        }

        TKOperResultVector operrsts=new TKOperResultVector();
        TKConfirmOperationDlg confDlg;
        int willContinue;

        confDlg = new TKConfirmOperationDlg(
                TKResourceManager.getMainFrame(),
                res.getString("ValidateDeleteDB"),
                res.getString("DeleteDBInformation"),
                null,true, true);

        confDlg
                .setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The delete needs two confirmations. Only NO_OPTION aborts at each step; any other result
        // goes on.
        willContinue = confDlg.showDialog();
        if (willContinue == JOptionPane.NO_OPTION){
            return;
        }
        confDlg = new TKConfirmOperationDlg(
               TKResourceManager.getMainFrame(),
               res.getString("ValidateDeleteDB"),
               res.getString("DeleteDBInformationAgain"),
               null,true, true);

        confDlg
               .setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        willContinue = confDlg.showDialog();
        if (willContinue == JOptionPane.NO_OPTION){
            return;
        }

        TKSWPDataStruct[] selectedObj = getSelectObjects();
        if(selectedObj.length != 0 && selectedObj != null){
            return;
        }
    }

    public void updateRelatingSlot(TKSWPBoardDataStruct bdData){
		int neID = bdData.nedata.neID;
		int solt = bdData.board.relatingslotID;
		// A negative row means the relating slot is not listed in the table. It is logged and
		// nothing is changed.
		int relateRow = getTableRowbyID(neID, solt);
		if (relateRow < 0) {
			TKLogManager
					.writeToDebug("updateRelatingSlot of TKSWPLoadTablePanel get relateRow < 0");
			return;
		}
		TKSWPBoardDataStruct relateBoardData = (TKSWPBoardDataStruct) getTableDatabyID(
				neID, solt);
		// The two boards are a pair. This board's relating kind becomes the partner's kind, and
		// the partner's relating kind becomes this board's kind. Only the partner's row is
		// repainted.
		relateBoardData.board.boardKind = bdData.board.relatingboardKind;
		relateBoardData.board.relatingboardKind = bdData.board.boardKind;
		loadTable.repaintRow(relateRow);
    }
}
