/*
 * Builds a one-row search bar for a file-info table. The row holds a label, an editable history
 * dropdown, a button that opens a search dialog, and a find-next button. Find-next searches again
 * with the dropdown's current criteria by handing them to a SAMSearchManager, which returns a
 * status code; a zero-results code is shown as a warning. The history is filled from outside
 * through updateSearchHistoryModel, which puts the newest criteria first and keeps at most five
 * entries, and the m_bProcessSearch flag blocks find-next while that update runs. F3 does the same
 * as the search button, and disposePanel releases the components and the manager at the end of the
 * panel's life.
 */
package com.huawei.dc.sam.view.search;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.ComboBoxWithToolTip;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.sam.view.SAMConstant;
import com.huawei.dc.sam.view.SAMFileInfoTablePanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class SAMSearchPanel extends JPanel
{

	private static final long serialVersionUID = 1L;

	/**
	 * Backing model of the history dropdown; updateSearchHistoryModel edits it directly, while
	 * reads mostly go through the dropdown's item count.
	 */
	private DefaultComboBoxModel m_oSearchHistoryModel;

	private JLabel m_oSearchLabel;

	private ComboBoxWithToolTip m_oSearchHistoryDropdown;

	private JButton m_oSearchButton;

	/**
	 * Cap on the number of history entries that updateSearchHistoryModel keeps.
	 */
	private int SEARCH_HISTORY_MAX_SIZE = 5;

	/**
	 * False only while updateSearchHistoryModel is rewriting the history, so searchFromHistory
	 * ignores find-next during that window; the constructor sets it true once the panel is built.
	 */
	private boolean m_bProcessSearch;

	private SAMFileInfoTablePanel m_oSAMFileInfoTablePanel;

	/**
	 * Runs find-next over the table; it is built around a dialog created in the constructor, which
	 * is separate from the dialogs openSearchDialog creates.
	 */
	private SAMSearchManager m_oSAMSearchManager;

	private JButton m_oOkButton;

	public SAMSearchPanel(SAMFileInfoTablePanel oSAMFileInfoTablePanel)
	{
		m_oSAMFileInfoTablePanel = oSAMFileInfoTablePanel;
		SAMSearchDialog oSAMSearchDialog = new SAMSearchDialog(this, m_oSAMFileInfoTablePanel);
		m_oSAMSearchManager = new SAMSearchManager(oSAMSearchDialog, m_oSAMFileInfoTablePanel);
		// Components are built before the flag is set, so no search can run against a half-built
		// panel.
		jInit();
		m_bProcessSearch = true;
	}

	private void jInit()
	{
		// Components must exist before they are laid out and before listeners are attached to
		// them, so this order matters.
		initializeFields();
		addFieldsToPanel();
		initalizeListenersForFields();
		initializeKeyEventForF3();
	}

	private void initializeFields()
	{
		m_oSearchLabel = new JLabel(DCFrameWorkUtil.getLocalizedString("SEARCH_PANEL_SEARCH_LABEL"));
		m_oSearchHistoryModel = new DefaultComboBoxModel();
		m_oSearchHistoryDropdown = new ComboBoxWithToolTip(m_oSearchHistoryModel);
		m_oSearchHistoryDropdown.setName("sam_SAMSearchPanel_m_oSearchHistoryDropdown");
		m_oSearchHistoryDropdown.setEditable(true);
		m_oSearchButton = new JButton(DCFrameWorkUtil.getLocalizedString("SEARCH_PANEL_SEARCH_BUTTON_LABEL"));
		m_oSearchButton.setName("sam_SAMSearchPanel_m_oSearchButton");
		m_oSearchButton.setToolTipText(DCFrameWorkUtil.getLocalizedString("SEARCH_SAM"));
		m_oSearchButton.setMnemonic('F');
		m_oSearchButton.setPreferredSize(new Dimension(120, 23));
		
		// Find-next button: despite the field name, its listener runs searchFromHistory and opens
		// no dialog.
		m_oOkButton = new JButton(DCFrameWorkUtil.getLocalizedString("FIND_NEXT_BUTTON"));
		m_oOkButton.setName("DeviceView_DeviceSearchPanel_m_oOkButton");
		m_oOkButton.setToolTipText(DCFrameWorkUtil.getLocalizedString("FIND_NEXT_BUTTON"));
		m_oOkButton.setMnemonic('I');
		m_oOkButton.setPreferredSize(new Dimension(120, 23));
	}

	private void addFieldsToPanel()
	{
		GridBagLayout oGrid = new GridBagLayout();
		setLayout(oGrid);
		GridBagConstraints oConstraints = new GridBagConstraints();
		oConstraints.fill = GridBagConstraints.HORIZONTAL;
		oConstraints.insets = new Insets(8, 12, 4, 1);
		oConstraints.anchor = GridBagConstraints.WEST;
		// A negative ipady shrinks the row's components below their minimum height.
		oConstraints.ipady = -4;
		oConstraints.gridwidth = 2;
		oConstraints.gridheight = 1;
		oConstraints.gridx = 0;
		oConstraints.gridy = 0;
		oConstraints.weightx = 0.0;
		add(m_oSearchLabel, oConstraints);
		oConstraints.insets = new Insets(8, 12, 4, 2);
		// The dropdown spans columns 2 to 11 and is the only component with a non-zero weightx, so
		// it takes all extra width when the panel grows.
		oConstraints.gridwidth = 10;
		oConstraints.gridheight = 1;
		oConstraints.gridx = 2;
		oConstraints.gridy = 0;
		oConstraints.weightx = 0.25;
		add(m_oSearchHistoryDropdown, oConstraints);
		oConstraints.anchor = GridBagConstraints.EAST;
		oConstraints.insets = new Insets(8, 12, 8, 12);
		oConstraints.gridwidth = 2;
		oConstraints.gridheight = 1;
		// Each button is placed right after the previous component in row 0.
		oConstraints.gridx = GridBagConstraints.RELATIVE;
		oConstraints.weightx = 0.0;
		oConstraints.gridy = 0;
		add(m_oSearchButton, oConstraints);
		
		oConstraints.anchor = GridBagConstraints.EAST;
		oConstraints.insets = new Insets(8, 0, 8, 12);
		oConstraints.gridwidth = 2;
		oConstraints.gridheight = 1;
		oConstraints.gridx = GridBagConstraints.RELATIVE;
		oConstraints.weightx = 0.0;
		oConstraints.gridy = 0;
		add(m_oOkButton, oConstraints);
	}

	private void initalizeListenersForFields()
	{
		m_oSearchButton.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent event)
			{
				openSearchDialog();
			}

		});
		
		m_oOkButton.addActionListener(generateActionListenerForSearchHistory());
	}

	private ActionListener generateActionListenerForSearchHistory()
	{
		return new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent event)
			{
				// disposePanel sets the dropdown to null, so a click after disposal does nothing.
				if (null == m_oSearchHistoryDropdown)
				{
					return;
				}
				searchFromHistory();
				m_oSearchHistoryDropdown.setPrototypeDisplayValue(Integer.valueOf(20));
			}


		};
	}

	private void searchFromHistory()
	{
		// Ignore clicks while updateSearchHistoryModel is changing the list.
		if (!m_bProcessSearch)
		{
			return;
		}
		// With an empty history, typed text exists only as the editor's selected item, so it is
		// inserted as the first entry before being read back below; null or blank text shows the
		// empty-condition warning instead.
		if (0 == m_oSearchHistoryDropdown.getItemCount())
		{
			Object strContent = m_oSearchHistoryDropdown.getModel().getSelectedItem();
			if (null == strContent || strContent.toString().trim().isEmpty())
			{
				DCOptionPane.showWarningDialog(this, DCFrameWorkUtil.getLocalizedString("CONDITION_EMPTY"));
				return;
			}
			m_oSearchHistoryDropdown.insertItemAt(strContent, 0);
		}
		// The criteria is whatever is selected: typed text or a SAMSearchCriteria placed by
		// updateSearchHistoryModel. Any status other than success goes to processErrorCode.
		Object oCriteria = m_oSearchHistoryDropdown.getSelectedItem();
		if (null != oCriteria && !oCriteria.toString().trim().isEmpty())
		{
			int iStatusCode = m_oSAMSearchManager.findNextDevice(oCriteria);
			if (SAMConstant.SEARCH_STATUS_SUCCESS != iStatusCode)
			{
				processErrorCode(iStatusCode);
			}
		}
		else
		{
			DCOptionPane.showWarningDialog(this, DCFrameWorkUtil.getLocalizedString("CONDITION_EMPTY"));
		}
	}
	
	private void initializeKeyEventForF3()
	{
		ActionListener f3KeyHandler = new ActionListener()
		{
			/**
			 * Overrides method from ActionListener
			 *
			 * @param actionEvent
			 *            ActionEvent
			 */
			@Override
			public void actionPerformed(ActionEvent actionEvent)
			{
				openSearchDialog();
			}
		};
		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);
		// F3 works whenever this panel's window has focus.
		registerKeyboardAction(f3KeyHandler, keyStroke, WHEN_IN_FOCUSED_WINDOW);
	}

	private void openSearchDialog()
	{
		// Each call builds a new dialog bound to this panel and the table; the dialog made in the
		// constructor is not reused here.
		SAMSearchDialog oDialog = new SAMSearchDialog(SAMSearchPanel.this, m_oSAMFileInfoTablePanel);
		oDialog.setVisible(true);
	}

	/**
	 * Puts the criteria at the top of the history and selects it. When the history holds five
	 * entries, the last one is removed first. A criteria equal to an existing entry is only
	 * selected, not inserted again. Example: [a,b,c,d,e] plus f removes e, then inserts f at index
	 * 0, giving [f,a,b,c,d]. m_bProcessSearch is false between these steps, and both paths restore
	 * it to true.
	 */
	public void updateSearchHistoryModel(SAMSearchCriteria oCriteria)
	{
		int iModelSize = m_oSearchHistoryDropdown.getItemCount();
		if (SEARCH_HISTORY_MAX_SIZE == iModelSize)
		{
			m_oSearchHistoryModel.removeElementAt(iModelSize - 1);
		}
		m_bProcessSearch = false;
		if (isCriteriaAlreadyPresentInModel(oCriteria))
		{
			m_oSearchHistoryDropdown.setSelectedItem(oCriteria);
			m_bProcessSearch = true;
			return;
		}
		int iStartIndex = 0;
		m_oSearchHistoryModel.insertElementAt(oCriteria, iStartIndex);
		m_oSearchHistoryDropdown.setSelectedItem(oCriteria);
		m_bProcessSearch = true;
	}

	/**
	 * Linear scan that skips null entries and matches by the criteria's own equals; oCriteria must
	 * not be null, since equals is called on it.
	 */
	private boolean isCriteriaAlreadyPresentInModel(Object oCriteria)
	{
		int iModelSize = m_oSearchHistoryDropdown.getItemCount();
		Object oExistingCriteria = null;
		for (int i = 0; i < iModelSize; i++)
		{
			oExistingCriteria = m_oSearchHistoryModel.getElementAt(i);
			if (null != oExistingCriteria && oCriteria.equals(oExistingCriteria))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Only the zero-results status is shown to the user, and any other code is ignored here; being
	 * protected, it can be overridden by subclasses to handle more codes.
	 */
	protected void processErrorCode(int ErrorCode)
	{
		if (SAMConstant.SAM_SEARCH_STATUS_ZERO_RESULTS == ErrorCode)
		{
			DCOptionPane.showWarningDialog(this, DCFrameWorkUtil.getLocalizedString("SAM_SEARCH_STATUS_ZERO_RESULTS"));
		}
	}

	public void disposePanel()
	{
		// Drops references to components, the manager and the table; after this, only the
		// find-next listener guards against the null fields.
		m_oSearchHistoryModel = null;
		m_oSearchLabel = null;
		m_oSearchHistoryDropdown = null;
		m_oSearchButton = null;
		m_oOkButton = null;
		if (null != m_oSAMSearchManager)
		{
			// The manager's cleanUp runs before its reference is dropped.
			m_oSAMSearchManager.cleanUp();
		}
		m_oSAMSearchManager = null;
		m_oSAMFileInfoTablePanel = null;
	}

	/**
	 * Returns the find-next button, not m_oSearchButton.
	 */
	public JButton getSearchBtn()
	{
		return m_oOkButton;
	}
}
