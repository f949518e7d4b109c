package com.huawei.dc.devicemanagement.deviceoperation.activation.view;

import com.huawei.dc.common.components.deviceselection.table.DCDefaultTableRenderer;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationElementInfo;
import com.huawei.dc.devicemanagement.deviceoperation.activation.ActivationGroupManager;
import com.huawei.dc.taskmgmt.model.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

/**
 * This JPanel contains the table that is used in both the standard and the
 * advanced configuration dialogs.
 */
public class SelectedResourcesTablePanel extends JPanel
{
	/** Selected Resource JTable */
	private JTable m_oSelectedResourceTable;

	/** Resource manager instance */
	private ResourceManager m_oResManager;

	/** Table Model */
	private DefaultTableModel m_oSelectedResourceTableModel;

	/** Selected Resource JTable's scrollpane */
	private JScrollPane m_oSelectedResourceTableScrollPane;

	/** Specifies the column index of the Device name */
	private static final int RESOURCE_NAME_COLUMN = 0;

	/** Specifies the column count of the overall table */
	private static final int COLUMN_COUNT = 2;

	/**
	 * Constructor is used for constructing the table panel.
	 */
	public SelectedResourcesTablePanel(ActivationGroupManager oManager)
	{
		// Set references
		m_oResManager = ResourceManager.getInstance();

		initSelectedResourcePanel();
	}

	/**
	 * <code>initSelectedResourcePanel</code> method is used to initialize the components of this panel.
	 */
	private void initSelectedResourcePanel()
	{
		setBorder(new TitledBorder(m_oResManager.getResString("SELECTED_RESOURCE_PANEL_TITLE")));
		// With no layout manager every child needs explicit bounds, which is why the scroll pane
		// gets setBounds below.
		setLayout(null);
		// The model must exist first, because createTable passes it to the JTable constructor.
		createTableModel();
		createTable();
		// add scrollpane which includes this table.
		m_oSelectedResourceTableScrollPane = new JScrollPane(m_oSelectedResourceTable);
		m_oSelectedResourceTableScrollPane.setName("DeviceOperation_SelectedResourcesTablePanel_m_oSelectedResourceTableScrollPane");
		m_oSelectedResourceTableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		m_oSelectedResourceTableScrollPane.getVerticalScrollBar().setAutoscrolls(true);
		m_oSelectedResourceTableScrollPane.setBounds(15, 25, 267, 230);

		add(m_oSelectedResourceTableScrollPane);
	}

	/**
	 * This method is used for the creating the <code>JTable</code>.
	 */
	private void createTable()
	{
		m_oSelectedResourceTable = new JTable(m_oSelectedResourceTableModel);
		m_oSelectedResourceTable.setName("DeviceOperation_SelectedResourcesTablePanel_m_oSelectedResourceTable");
		initializeTableCellRenderer();
	}

	/**
	 * This method is used for the creating the <code>TableModel</code>.
	 */
	private void createTableModel()
	{
		m_oSelectedResourceTableModel = new DefaultTableModel()
		{
			public boolean isCellEditable(int row, int col)
			{
				// all model cells are non-editable
				return false;
			}
		};

		// Add the column identifiers.
		m_oSelectedResourceTableModel.addColumn(m_oResManager.getResString("DEVICE_TABLE_COLUMN_DEVICE_NAME"));
		m_oSelectedResourceTableModel.addColumn(m_oResManager.getResString("DEVICE_TABLE_COLUMN_DEVICE_IP"));
	}

	/**
	 * This method is used to initialize the <code>TableCellRenderer</code>.
	 */
	private void initializeTableCellRenderer()
	{
		DCDefaultTableRenderer oRenderer = new DCDefaultTableRenderer();

		// COLUMN_COUNT must equal the number of columns added in createTableModel; a larger value
		// makes getColumn throw.
		for (int i = 0; i < COLUMN_COUNT; i++)
		{
			m_oSelectedResourceTable.getColumnModel().getColumn(i).setCellRenderer(oRenderer);
		}
	}

	/**
	 * This method is used for filling or assigning the values to the <code>TableModel</code> after reading it from the
	 * List.
	 */
	public void addResourcesToTable(List oElementList)
	{
		// A null or empty list returns before refreshTable, so neither the selection nor the UI
		// changes.
		if (null == oElementList || 0 == oElementList.size())
		{
			return;
		}

		// Add each device to the table model.
		int iElementCount = oElementList.size();
		for (int i = 0; i < iElementCount; i++)
		{
			ActivationElementInfo oElement = (ActivationElementInfo)oElementList.get(i);

			// Adds the activation Element to the last row of the table
			addElementToTable(oElement);
		}

		refreshTable(iElementCount);
	}

	/**
	 * Selects the given number of last rows and refreshes the table
	 * 
	 * @param iRowsToBeSelected
	 */
	public void refreshTable(int iRowsToBeSelected)
	{
		int iRowCount = m_oSelectedResourceTable.getRowCount();

		// A request for more rows than the table holds selects nothing, but the table is still
		// refreshed.
		if (iRowsToBeSelected <= iRowCount)
		{
			if (1 == iRowsToBeSelected)
			{
				setDefaultSelection(iRowCount - 1, iRowCount - 1);
			}
			else
			{
				// Selects the trailing block of rows, e.g. 10 rows with 3 to select gives rows 7
				// to 9.
				int iMin = iRowCount - iRowsToBeSelected;
				int iMax = iRowCount - 1;
				if (0 > iMin)
				{
					iMin = 0;
				}
				setDefaultSelection(iMin, iMax);
			}

		}
		updateTable();
	}

	/**
	 * Sets the default selection in the table List
	 * 
	 * @param iMinSel
	 * @param iMaxSel
	 */
	private void setDefaultSelection(int iMinSel, int iMaxSel)
	{
		if (m_oSelectedResourceTable.getRowCount() > 0)
		{
			m_oSelectedResourceTable.getSelectionModel().setSelectionInterval(iMinSel, iMaxSel);
		}
	}

	/**
	 * Refreshes the table with new values
	 */
	private void updateTable()
	{
		// updateUI runs later on the event dispatch thread, so the repaint happens after this
		// method has returned.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				m_oSelectedResourceTable.updateUI();
			}
		});
	}

	/**
	 * Adds a ActivationElementInfo to the last row in the table
	 * 
	 * @param oElement
	 *            ActivationElementInfo object
	 */
	private void addElementToTable(ActivationElementInfo oElement)
	{
		Vector oVector = new Vector(COLUMN_COUNT);
		Resource oRes = oElement.getResource();

		// The element object, not a string, goes into column 0; getCurrentElements and
		// deleteSelectedResources read it back through RESOURCE_NAME_COLUMN.
		oVector.addElement(oElement);
		oVector.addElement(oRes.getDeviceIP());

		m_oSelectedResourceTableModel.addRow(oVector);
	}

	/**
	 * Deletes the selected device assets from the table.
	 * 
	 * @return List of deleted device assets as List reference
	 */
	public List deleteSelectedResources()
	{
		int[] arrSelectedRows = m_oSelectedResourceTable.getSelectedRows();

		if (null == arrSelectedRows || 0 == arrSelectedRows.length)
		{
			// Callers get null, not an empty list, when nothing is selected.
			return null;
		}

		// Get the data vector of the string table.
		Vector oDataVector = m_oSelectedResourceTableModel.getDataVector();
		List oSelectedElements = new ArrayList(0);
		// Walks the selected rows from last to first; JTable returns them in ascending order, so
		// removing the highest index first keeps the lower indices pointing at the same rows.
		int iStartIndex = arrSelectedRows.length - 1;
		// Caps the number of selected entries walked at the number of data rows; with no rows left
		// it becomes -1 and the loop body is skipped.
		if (iStartIndex > (oDataVector.size()-1))
		{
			iStartIndex = oDataVector.size()-1;
		}
		for (int i = iStartIndex; i >= 0 && iStartIndex >= 0 ; i--)
		{
			Vector oRowVector = (Vector)oDataVector.get(arrSelectedRows[i]);
			// Column 0 holds the ActivationElementInfo object itself, as put there by
			// addElementToTable, so this cast depends on that row layout.
			ActivationElementInfo oElement = (ActivationElementInfo)oRowVector.get(RESOURCE_NAME_COLUMN);

			if (null != oElement)
			{
				oSelectedElements.add(oElement);
				oDataVector.remove(oRowVector);
			}
		}

		// After removal the last remaining row is selected; an emptied table keeps no selection.
		if(0 < oDataVector.size())
		{
			setDefaultSelection(oDataVector.size()-1,oDataVector.size()-1);
		}
		updateTable();
		return oSelectedElements;
	}

	/**
	 * Returns all device assets currently in the table.
	 * 
	 * @return List reference of ActivationElementInfo objects.
	 */
	public List getCurrentElements()
	{
		// Get the data vector of the string table.
		Vector oDataVector = m_oSelectedResourceTableModel.getDataVector();
		List oCurrentElements = new ArrayList(0);
		int iElementCount = oDataVector.size();

		// Collect each element from the table rows.
		for (int i = 0; i < iElementCount; i++)
		{
			// Retrieve the element from the table row.
			Vector oRowVector = (Vector)oDataVector.get(i);
			ActivationElementInfo oElement = (ActivationElementInfo)oRowVector.get(RESOURCE_NAME_COLUMN);

			// Add the device to the current device list.
			if (null != oElement)
			{
				oCurrentElements.add(oElement);
			}
		}
		return oCurrentElements;
	}
}
