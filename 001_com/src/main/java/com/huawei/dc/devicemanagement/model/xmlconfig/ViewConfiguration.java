package com.huawei.dc.devicemanagement.model.xmlconfig;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * <p>
 * This class configure the menu corresponding to a view directly.
 * </p>
 */
public class ViewConfiguration implements IViewConfiguration {

	/**
	 * view type to menu configuration map.
	 */
	private Hashtable m_oViewConfiguration;

	/**
	 * Constructor.
	 */
	public ViewConfiguration() {
		m_oViewConfiguration = new Hashtable(10);
	}

	/**
	 * This implemented method is providing facility to get menu strings for a
	 * perticular view id passed as integer parameter.
	 * 
	 * @param iViewType
	 *            int
	 * @return String[]
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IViewConfiguration#getViewConfiguration(int)
	 */
	public String[] getViewConfiguration(int iViewType) {
		// Empty array by default, so an unknown view id gives no menu items instead of null.
		String[] aStrMenuItems = new String[0];
		Object object = m_oViewConfiguration.get(getInteger(iViewType));

		// instanceof is also false for null, which covers view ids that were never set.
		if (object instanceof MenuConfig) {
			aStrMenuItems = ((MenuConfig) object).getMenuValue();
		}

		return aStrMenuItems;
	}

	/**
	 * Boxes the given int value.
	 * 
	 * @param iIntValue
	 *            int
	 * @return Integer
	 */
	private Integer getInteger(int iIntValue) {
		return Integer.valueOf(iIntValue);
	}

	/**
	 * 
	 * This implemented method is providing facility to set view id with its
	 * menu.
	 * 
	 * @param iViewType
	 *            int
	 * @param menuConfig
	 *            MenuConfig
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IViewConfiguration#setViewConfiguration(int,
	 *      MenuConfig)
	 */
	public void setViewConfiguration(int iViewType, MenuConfig menuConfig) {
		// A later call for the same view type replaces the menu. Hashtable throws
		// NullPointerException for a null menuConfig.
		m_oViewConfiguration.put(getInteger(iViewType), menuConfig);
	}


	/**
	 * 
	 * This implemented method is providing facility to get menu string list for
	 * a particular view id and its operation.
	 * 
	 * @param iViewType
	 *            int
	 * @param iOperationType
	 *            int
	 * @return List&lt;String&gt;
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IViewConfiguration#getViewConfiguration(int,
	 *      int)
	 */
	public List<String> getViewConfiguration(int iViewType, int iOperationType) {
		// Empty list by default for view ids with no MenuConfig.
		List<String> oMenuList = new ArrayList<String>(0);
		Object object = m_oViewConfiguration.get(getInteger(iViewType));

		if (object instanceof MenuConfig) {
			oMenuList = ((MenuConfig) object).getMenuValue(iOperationType);
		}

		return oMenuList;
	}
}
