package com.huawei.dc.devicemanagement.model.xmlconfig;

import com.huawei.dc.devicemanagement.patchmanagement.common.IPatchConstants;

import gnu.trove.TIntObjectHashMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * This class is used to store all the patch and its relation within it:
 * the mapping of patch state id to patch operation list for hot and cold
 * patches, and the patch state id lists. The maps are initialized in the
 * constructor.
 * </p>
 */

public class PatchConfig implements IPatchConfig {

	/** patch type to its patch state configuration map. */
	private TIntObjectHashMap m_oPatchConfigMap;

	/** hot patch state id to supported operation list. */
	private TIntObjectHashMap m_oHotPathConfigMap;

	/** cold patch state id to supported operation list. */
	private TIntObjectHashMap m_oColdPatchConfigMap;

	/** hot patch state ids. */
	private List m_oHotPatchStateIdLst;

	/** cold patch state ids. */
	private List m_oColdPatchStateIdLst;

	/** patch state ids common to hot and cold patches, built lazily. */
	private List m_oBothPatchStateIdLst;

	/** patch types. */
	private List m_oPatchTypeLst;
	/** operations supported by both hot and cold patch, built lazily. */
	private List m_oBothSuppPatchStatesLst;
	/** patch state id for which m_oBothSuppPatchStatesLst was built. */
	private int m_iBothSuppPatchState;

	/**
	 * constructor is provided to initialize configuration map while creation of
	 * object
	 * 
	 */
	public PatchConfig() {
		m_oPatchConfigMap = new TIntObjectHashMap(16);
		m_oHotPathConfigMap = new TIntObjectHashMap(16);
		m_oColdPatchConfigMap = new TIntObjectHashMap(16);
		m_oHotPatchStateIdLst = new ArrayList(4);
		m_oColdPatchStateIdLst = new ArrayList(4);
		// Null means not built yet. The first getAllPatchStates call builds it from the state
		// lists at that moment and returns it unchanged afterwards, so make that call only after
		// all addPatch calls.
		m_oBothPatchStateIdLst = null;
		m_oPatchTypeLst = new ArrayList(2);
		// Null means not built yet. A getAllPatchSuppState call fills it, and later calls for the
		// same patch state return that list as it is.
		m_oBothSuppPatchStatesLst = null;
	}

	/**
	 * This implemented method is providing facility to add different patch and
	 * its operation, information for operation list that supported by the patch
	 * state.
	 * 
	 * @param iPatchType
	 *            int
	 * @param iPatchStateId
	 *            int
	 * @param oPatchOpList
	 *            List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#addPatch(int,
	 *      int, java.util.List)
	 */

	public void addPatch(int iPatchType, int iPatchStateId, List oPatchOpList) {
		// Boxed once so the same Integer is both the state list element and the map key.
		Integer oPatchStateId = iPatchStateId;
		// Types 0 and 1 go to the hot maps and 2 and 3 to the cold ones. Any other type is
		// silently ignored.
		switch (iPatchType) {
		case IPatchConstants.HOT_PATCH_COMMON:
		case IPatchConstants.HOT_PATCH_TEMP:
			addHotPatchTemp(iPatchType, oPatchOpList, oPatchStateId);
			break;

		case IPatchConstants.COLD_PATCH_COMMON:
		case IPatchConstants.COLD_PATCH_TEMP:
			addColdPatchTemp(iPatchType, oPatchOpList, oPatchStateId);
			break;
		default:
			break;
		}

	}

	/**
	 * addColdPatch.
	 * 
	 * @param iPatchType
	 *            int
	 * @param oPatchOpList
	 *            List
	 * @param oPatchStateId
	 *            Integer
	 */
	private void addColdPatchTemp(int iPatchType, List oPatchOpList,
			Integer oPatchStateId) {

		// Keeps the cold state id list free of duplicates. Adding the same state again only
		// replaces its operation list below.
		if (!m_oColdPatchStateIdLst.contains(oPatchStateId)) {
			m_oColdPatchStateIdLst.add(oPatchStateId);
		}

		// The int is autoboxed for contains, so Integer.equals matches the stored entry.
		if (!m_oPatchTypeLst.contains(iPatchType)) {
			m_oPatchTypeLst.add(Integer.valueOf(iPatchType));
		}

		// The Integer is unboxed to an int key. COMMON and TEMP share this map, so a later call
		// for the same state replaces the earlier list whatever the cold type.
		m_oColdPatchConfigMap.put(oPatchStateId, oPatchOpList);

		// Both cold types map to the one shared cold map instance, not to a map of their own.
		m_oPatchConfigMap.put(Integer.valueOf(iPatchType),
				m_oColdPatchConfigMap);
	}

	/**
	 * addHotPatch.
	 * 
	 * @param iPatchType
	 *            int
	 * @param oPatchOpList
	 *            List
	 * @param oPatchStateId
	 *            Integer
	 */
	private void addHotPatchTemp(int iPatchType, List oPatchOpList,
			Integer oPatchStateId) {

		if (!m_oHotPatchStateIdLst.contains(oPatchStateId)) {
			m_oHotPatchStateIdLst.add(oPatchStateId);
		}

		if (!m_oPatchTypeLst.contains(iPatchType)) {
			m_oPatchTypeLst.add(Integer.valueOf(iPatchType));
		}

		m_oHotPathConfigMap.put(oPatchStateId, oPatchOpList);

		// Both hot types map to the one shared hot map instance, not to a map of their own.
		m_oPatchConfigMap.put(Integer.valueOf(iPatchType), m_oHotPathConfigMap);

	}

	/**
	 * 
	 * This implemented method is providing facility to get all the available
	 * patch type in implemented class.
	 * 
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getPatchTypeList()
	 */
	public List getPatchTypeList() {
		// This is the live internal list, so changes made by the caller alter this configuration.
		return m_oPatchTypeLst;
	}

	/**
	 * This implemented method is providing facility to get all the available
	 * patch type supported by the implemented class for a perticular patch
	 * state .
	 * 
	 * @param iPatchState
	 *            int
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getAllPatchSuppState(int)
	 */
	public List getAllPatchSuppState(int iPatchState) {

		if (null != m_oBothSuppPatchStatesLst
				&& iPatchState == m_iBothSuppPatchState) {
			return m_oBothSuppPatchStatesLst;
		}

		List oColdPatchStatesLst = (List) m_oColdPatchConfigMap
				.get(Integer.valueOf(iPatchState));
		List oHotPatchStatesLst = (List) m_oHotPathConfigMap.get(Integer
				.valueOf(iPatchState));
		m_oBothSuppPatchStatesLst = new ArrayList(8);
		m_iBothSuppPatchState = iPatchState;
		// Only a state configured for both hot and cold patches gives a result. The result keeps
		// the order of the cold list, e.g. cold [1,2,3] and hot [3,1] give [1,3].
		if (null != oColdPatchStatesLst && null != oHotPatchStatesLst) {
			int iSizeOfColdPatchLst = oColdPatchStatesLst.size();
			int iSizeOfHotPatchLst = oHotPatchStatesLst.size();

			for (int i = 0; i < iSizeOfColdPatchLst; i++) {
				getBothStateSupPatchList(oColdPatchStatesLst,
						oHotPatchStatesLst, iSizeOfHotPatchLst, i);
			}
			return m_oBothSuppPatchStatesLst;
		} else {
			m_oBothSuppPatchStatesLst = null;
			return null;
		}

	}

	/**
	 * getBothStateSupPatchList.
	 * 
	 * @param oColdPatchStatesLst
	 *            List
	 * @param oHotPatchStatesLst
	 *            List
	 * @param iSizeOfHotPatchLst
	 *            int
	 * @param i
	 *            int
	 */
	private void getBothStateSupPatchList(List oColdPatchStatesLst,
			List oHotPatchStatesLst, int iSizeOfHotPatchLst, int i) {
		Integer oColdPatchOpId = (Integer) oColdPatchStatesLst.get(i);
		for (int j = 0; j < iSizeOfHotPatchLst; j++) {
			Integer oHotPatchOpId = (Integer) oHotPatchStatesLst.get(j);
			// Compared as int values, because == on Integer objects compares identity. List
			// elements must be Integer or the cast throws ClassCastException.
			if (oColdPatchOpId.intValue() == oHotPatchOpId.intValue()) {
				m_oBothSuppPatchStatesLst.add(oColdPatchOpId);
				// Stops at the first hot match, so each cold entry is added at most once.
				break;
			}

		}
	}

	/**
	 * 
	 * This implemented method is providing facility to get all the available
	 * hot patch states in the patch configuration.
	 * 
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getHotPatchStates()
	 */
	public List getHotPatchStates() {
		// This is the live internal list. It holds no duplicates and keeps insertion order.
		return m_oHotPatchStateIdLst;
	}

	/**
	 * This implemented method is providing facility to get all the available
	 * cold patch states in the patch configuration.
	 * 
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getColdPatchStates()
	 */
	public List getColdPatchStates() {
		// This is the live internal list. It holds no duplicates and keeps insertion order.
		return m_oColdPatchStateIdLst;
	}

	/**
	 * This implemented method is providing facility to get all the available
	 * cold patch state and it supported operations in the patch configuration.
	 * 
	 * @param iPatchState
	 *            int
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getColdPatchSuppState(int)
	 */
	public List getColdPatchSuppState(int iPatchState) {
		List oColdPatchStatesLst = (List) m_oColdPatchConfigMap.get(Integer
				.valueOf(iPatchState));
		return oColdPatchStatesLst;
	}

	/**
	 * 
	 * This implemented method is providing facility to get all the available
	 * hot patch state and it supported operations in the patch configuration.
	 * 
	 * @param iPatchState
	 *            int
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getHotPatchSuppState(int)
	 */
	public List getHotPatchSuppState(int iPatchState) {
		List oHotPatchStatesLst = (List) m_oHotPathConfigMap.get(Integer
				.valueOf(iPatchState));
		return oHotPatchStatesLst;
	}

	/**
	 * This implemented method is providing facility to get all the patch states
	 * available amoung hot and cold patch state list.
	 * 
	 * @return List
	 * @see com.huawei.dc.devicemanagement.model.xmlconfig.IPatchConfig#getAllPatchStates()
	 */
	public List getAllPatchStates() {
		if (null != m_oBothPatchStateIdLst) {
			return m_oBothPatchStateIdLst;
		}
		m_oBothPatchStateIdLst = new ArrayList(4);
		// Result is the intersection in cold list order, e.g. cold [1,2,4] and hot [2,3,4] give
		// [2,4]. Neither source list holds duplicates, so neither does the result.
		int iColdPatchLstSize = m_oColdPatchStateIdLst.size();
		int iHotPatchLstSize = m_oHotPatchStateIdLst.size();

		for (int i = 0; i < iColdPatchLstSize; i++) {
			comparePatchId(iHotPatchLstSize, i);

		}
		return m_oBothPatchStateIdLst;
	}

	/**
	 * To compare the patch id.
	 * 
	 * @param iHotPatchLstSize
	 *            int
	 * @param i
	 *            int
	 */
	private void comparePatchId(int iHotPatchLstSize, int i) {
		int iColdPatchStateId = ((Integer) m_oColdPatchStateIdLst.get(i))
				.intValue();
		for (int j = 0; j < iHotPatchLstSize; j++) {
			int iHotPatchStateId = ((Integer) m_oHotPatchStateIdLst.get(j))
					.intValue();

			if (iColdPatchStateId == iHotPatchStateId) {
				m_oBothPatchStateIdLst.add(Integer.valueOf(iColdPatchStateId));

				break;
			}
		}
	}
}
