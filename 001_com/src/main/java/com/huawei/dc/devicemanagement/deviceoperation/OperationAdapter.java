package com.huawei.dc.devicemanagement.deviceoperation;

/**
 * Adapter class for <code>IOperation</code> interface
 */
public abstract class OperationAdapter implements IOperation {

	private static final long serialVersionUID = -8250324805512054083L;
	
	/**
	 * Operations start non-cancelable until setIsCancelable(true) is called.
	 */
	private boolean isCancelable = false;
	
	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.IOperation#setIsCancelable(boolean)
	 */
	@Override
	public void setIsCancelable(boolean isCancelable){
		this.isCancelable = isCancelable;
	}
	
	/* (non-Javadoc)
	 * @see com.huawei.dc.devicemanagement.deviceoperation.IOperation#isCancelable()
	 */
	@Override
	public boolean isCancelable(){
		return this.isCancelable;
	}
	/**
	 * Operation description that can be used for any further info on this operation
	 */
	protected String strOperationTooltip = "";

	/**
	 * Returns the Operations' tooltip description
	 * @return strOperationTooltip
	 */
	@Override
	public String getOperationTooltip() {
		// Returns an empty string until a tooltip is set. The setter stores whatever it is given,
		// null included.
		return this.strOperationTooltip;
	}

	/**
	 * Sets the Operations' tooltip description
	 * @param astrOperationTooltip
	 */
	@Override
	public void setOperationTooltip(String astrOperationTooltip) {
		this.strOperationTooltip = astrOperationTooltip;
	}
}
