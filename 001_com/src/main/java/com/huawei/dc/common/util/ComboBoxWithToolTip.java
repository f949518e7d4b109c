package com.huawei.dc.common.util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.event.ListDataEvent;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * This class is for adding tool-tip to combo-box
 */

public class ComboBoxWithToolTip extends JComboBox {

	private static final long serialVersionUID = 5919402516190833138L;

	public ComboBoxWithToolTip() {
		super();
		addToolTip();
		setRenderer(new CustomComboBoxRenderer());
	}

	public ComboBoxWithToolTip(Object[] items) {
		super(items);
		addToolTip();
		setRenderer(new CustomComboBoxRenderer());
	}

	public ComboBoxWithToolTip(ComboBoxModel aModel) {
		super(aModel);
		addToolTip();
		setRenderer(new CustomComboBoxRenderer());
	}

	/**
	 * An added interval is handled as a content change, so JComboBox re-reads the model's
	 * selection and fires its action event when the selected item differs, which refreshes the
	 * tool-tip.
	 */
	public void intervalAdded(ListDataEvent e) {
		contentsChanged(e);
	}

	/**
	 * A removed interval is handled the same way as an added one.
	 */
	public void intervalRemoved(ListDataEvent e) {
		contentsChanged(e);
	}

	/**
	 * Keeps the combo-box tool-tip in sync with the selected item
	 */
	private void addToolTip() {
		addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Guards the cast; only a JComboBox source is read.
				if (e.getSource() instanceof JComboBox) {
					Object oObject = ((JComboBox) e.getSource()).getSelectedItem();
					// A null tool-tip text turns the tool-tip off, so a null item or one with
					// empty text shows no blank tip.
					if (null != oObject) {
						if ("".equals(oObject.toString().intern())) {
							setToolTipText(null);
						} else {
							setToolTipText(oObject.toString());
						}
					} else {
						setToolTipText(null);
					}
				}
			}
		});
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				// re-apply the model's selection when the popup closes
				setSelectedItem(dataModel.getSelectedItem());
			}

			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			public void popupMenuCanceled(PopupMenuEvent e) {
			}
		});
	}

	/**
	 * Renderer that shows the item under the cursor as list tool-tip
	 */
	class CustomComboBoxRenderer extends BasicComboBoxRenderer {
		private static final long serialVersionUID = 2427243253926985130L;

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			if (null != list) {
				if (isSelected) {
					setBackground(list.getSelectionBackground());
					setForeground(list.getSelectionForeground());
					// Index -1 is the closed combo box's display area rather than a popup row, so
					// the list tool-tip is cleared there.
					if (index > -1) {
						if (null != value) {
							list.setToolTipText(value.toString());
						}
					} else {
						list.setToolTipText(null);
					}
				} else {
					setBackground(list.getBackground());
					setForeground(list.getForeground());
				}
				if (null != value) {
					if ("".equals(value.toString().intern())) {
						list.setToolTipText(null);
					} else {
						list.setToolTipText(value.toString());
					}
				}
				setFont(list.getFont());
			}
			// A null value renders as empty text.
			setText((value == null) ? "" : value.toString());
			return this;
		}
	}

	private int oldSelected_ComboBox = -1;

	/**
	 * Remembers the previous selection index before selecting the new one
	 */
	public void setSelectedIndex(int anIndex) {
		// The previous index is stored before the bounds check, so it is updated even when the
		// call then throws.
		oldSelected_ComboBox = getSelectedIndex();
		int size = getModel().getSize();
		// -1 clears the selection; any other index must lie in 0..size-1.
		if (anIndex == -1) {
			setSelectedItem(null);
		} else if (anIndex < -1 || anIndex >= size) {
			throw new IllegalArgumentException("setSelectedIndex: " + anIndex + " out of bounds");
		} else {
			setSelectedItem(dataModel.getElementAt(anIndex));
		}
	}

	public int getOldSelectIndex() {
		return oldSelected_ComboBox;
	}

	/**
	 * Returns the index of the item matching the given version, or the
	 * previously selected index if none matches
	 * 
	 * @param strSelectVer version text to look for
	 */
	public int getSelectVerIndex(String strSelectVer) {
		for (int i = 0; i < dataModel.getSize(); i++) {
			Object oObject = dataModel.getElementAt(i);
			// Null elements are skipped, and the match is exact and case-sensitive on toString().
			if (null != oObject && oObject.toString().equals(strSelectVer)) {
				return i;
			}
		}
		// If nothing matches, the stored previous index is returned. It is -1 unless a selection
		// or setSelectVerForSAM has stored another value.
		return oldSelected_ComboBox;
	}

	/**
	 * Sets the stored previous selection index
	 * 
	 * @param index index to store
	 */
	public void setSelectVerForSAM(int index) {
		oldSelected_ComboBox = index;
	}
}
