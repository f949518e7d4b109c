/*
 * Maps an operation id and a device type id to the control steps configured for that pair. The
 * single instance is created on the first getInstance call. Its constructor reads
 * deviceoperationadapter.xml from the configured style directory once to fill m_oOprAdapterMap,
 * and after that the map is only read. Each Operation element becomes a list of Conditions, each
 * holding a device type id and its comma-separated steps, and getControlSteps scans that list for
 * a matching type.
 */
package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Configuration class for adapting different control steps for a particular
 * device type. Reads this information from deviceoperationadapter.xml.
 */

public class DeviceOperationAdapter {

	private static DeviceOperationAdapter m_instance;

	/**
	 * Maps each operation id to its Conditions in document order. When an id is repeated, only the
	 * last Operation element read is kept.
	 */
	private HashMap<String, ArrayList<Condition>> m_oOprAdapterMap;

	private static final String ADAPTER_FILE_NAME = "deviceoperationadapter.xml";

	private static final String OPERATION = "Operation";

	private static final String CONDITION = "Condition";

	private static final String ID = "id";

	private static final String DEVICE_TYPE_ID = "deviceTypeId";

	private static final String STEP = "step";

	private DeviceOperationAdapter() {
		m_oOprAdapterMap = new HashMap<String, ArrayList<Condition>>();
		init();
	}

	/**
	 * Reads only direct children named Operation and, under them, direct children named Condition,
	 * so text and comment nodes are skipped by the name check. Every such element must carry its
	 * attributes, because a missing one makes getNamedItem return null.
	 */
	private void init() {
		String fileName = ConfigurationInfo.getInstance().getStyleDirectory() + ADAPTER_FILE_NAME;
		Document aDocument = ConfigurationInfo.getInstance().loadDocumentFromFile(fileName);
		Element rootNode = aDocument.getDocumentElement();

		NodeList oOperationLst = rootNode.getChildNodes();

		int iOperationCount = oOperationLst.getLength();
		for (int i = 0; i < iOperationCount; i++) {
			Node oOperation = oOperationLst.item(i);
			if (!OPERATION.equals(oOperation.getNodeName())) {
				continue;
			}
			NamedNodeMap oAttr = oOperation.getAttributes();
			String strOperationId = oAttr.getNamedItem(ID).getNodeValue();

			NodeList oConditionLst = oOperation.getChildNodes();

			int iConditionCount = oConditionLst.getLength();
			ArrayList<Condition> oConditions = new ArrayList<Condition>();
			for (int j = 0; j < iConditionCount; j++) {
				Node oConditionNode = oConditionLst.item(j);
				if (!CONDITION.equals(oConditionNode.getNodeName())) {
					continue;
				}
				NamedNodeMap oConditionAttr = oConditionNode.getAttributes();
				Condition condition = new Condition();
				String strConditionName = oConditionAttr.getNamedItem(DEVICE_TYPE_ID).getNodeValue();
				condition.setDeviceTypeId(Integer.valueOf(strConditionName.trim()));
				String strConditionValue = oConditionAttr.getNamedItem(STEP).getNodeValue();
				// The step attribute is trimmed as a whole and then split on commas, without
				// trimming each step, so " a, b " gives "a" and " b".
				condition.setControlStep(strConditionValue.trim().split(","));
				oConditions.add(condition);
			}
			m_oOprAdapterMap.put(strOperationId, oConditions);
		}
	}

	/**
	 * Synchronized so that concurrent first callers build the instance and parse the file only
	 * once.
	 */
	public static synchronized DeviceOperationAdapter getInstance() {
		if (null == m_instance) {
			m_instance = new DeviceOperationAdapter();
		}
		return m_instance;
	}

	private List<Condition> getConditionValue(final String strOprId) {
		return m_oOprAdapterMap.get(strOprId);
	}

	/**
	 * Returns the steps of the first Condition for the operation whose device type matches. It
	 * returns null when the operation id is unknown or no Condition has that type. The result is
	 * the stored array itself.
	 */
	public String[] getControlSteps(final String strOprId, final int iDevTypeId) {
		List<Condition> conLst = getConditionValue(strOprId);
		if (null == conLst) {
			return null;
		}
		// emptyCondition is a per-call probe that equals() compares against stored conditions by
		// device type only.
		Condition emptyCondition = new Condition();
		emptyCondition.setDeviceTypeId(iDevTypeId);
		for (Condition condition : conLst) {
			if (emptyCondition.equals(condition)) {
				return condition.getControlSteps();
			}
		}
		return null;
	}

	private Condition emptyCondition = new Condition();

	/**
	 * An inner class, so each Condition is tied to its adapter instance. equals and hashCode use
	 * that instance and the device type id but ignore the steps.
	 */
	private class Condition {

		private String[] controlStepList;

		private int deviceTypeId;

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + getOuterType().hashCode();
			result = prime * result + deviceTypeId;
			return result;
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final Condition other = (Condition) obj;
			if (!getOuterType().equals(other.getOuterType())) {
				return false;
			}
			if (deviceTypeId != other.deviceTypeId) {
				return false;
			}
			return true;
		}

		public int getDeviceTypeId() {
			return deviceTypeId;
		}

		public void setDeviceTypeId(final int deviceTypeId) {
			this.deviceTypeId = deviceTypeId;
		}

		public String[] getControlSteps() {
			return controlStepList;
		}

		public void setControlStep(final String... controlStep) {
			controlStepList = controlStep;
		}

		private DeviceOperationAdapter getOuterType() {
			return DeviceOperationAdapter.this;
		}
	}

}
