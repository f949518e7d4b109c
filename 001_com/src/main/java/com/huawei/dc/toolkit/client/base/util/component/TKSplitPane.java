package com.huawei.dc.toolkit.client.base.util.component;

import com.huawei.dc.common.util.DCDebugTracer;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * 为了避免window放大和缩小时，出现不按比例缩放的现象
 * 本类会记住窗口的缩放比例，根据windows的放大和缩放，splitPane按照
 * 同样比例缩放
 * 
 */
public class TKSplitPane extends JSplitPane {
  
	public TKSplitPane() {
		super();		
	}
	
	/**
	 * 
	 * @param newOrientation
	 * @param newContinuousLayout
	 * @param newLeftComponent
	 * @param newRightComponent
	 */
	public TKSplitPane(int newOrientation, boolean newContinuousLayout,
		Component newLeftComponent, Component newRightComponent) {
		super(newOrientation, newContinuousLayout,newLeftComponent, newRightComponent);
		
	}

	/**
	 * 
	 * @param newOrientation
	 * @param newContinuousLayout
	 */
	public TKSplitPane(int newOrientation, boolean newContinuousLayout) {
		super(newOrientation, newContinuousLayout,null, null);
		
	}

	/**
	 * 
	 * @param newOrientation
	 * @param newLeftComponent
	 * @param newRightComponent
	 */
	public TKSplitPane(int newOrientation, Component newLeftComponent,
			Component newRightComponent) {
		super(newOrientation, false,newLeftComponent, newRightComponent);
		
	}

	/**
	 * 
	 * @param newOrientation
	 */
	public TKSplitPane(int newOrientation) {
		super(newOrientation, false);
		
	} 
	/**
	 * 得到原来的父类的setDividerLocation(int).
	 * 修改部分为记录缩放因子
	 * @see javax.swing.JSplitPane#setDividerLocation(int)
	 */
	public void setDividerLocation(int location) {
		// The divider moves first; the ratio below then becomes the resize weight, so later
		// resizes keep the same proportion.
		super.setDividerLocation(location);
		//修改部分:纪录当windows放大缩放时的比例.	
		int width = -1;
		if (this.getOrientation() == JSplitPane.VERTICAL_SPLIT) {
			// Available length excludes the divider; a vertical split measures height, a
			// horizontal one width.
			width = this.getHeight() - this.getDividerSize();
		} else {
			width = this.getWidth() - this.getDividerSize();
		}
		// Returns while the pane has no usable length yet (not laid out); otherwise an out-of-range
		// ratio is clamped below.
		if (width <= 0) {
			return;
		}
		// Example: location 150, pane width 610, divider 10 gives 150 / 600 = 0.25, so extra space
		// later goes 25% to the left or top side.
		double value = (location * 1.0) / width;
		try {
			if (0.0 > value)
				value = 0.0;
			if (1.0 < value)
				value = 1.0;
			//比例限制在0.0到1.0之间，超出范围时父类会抛出异常。
			super.setResizeWeight(value); 
		} catch (Exception err) {
			DCDebugTracer.trace(err);
		}
	}
	/**
	 * 按比例设置分隔条位置，并将同一比例作为缩放因子记录下来。
	 * @see javax.swing.JSplitPane#setDividerLocation(double)
	 */
	public void setDividerLocation(double proportionalLocation) {		
	   // Must be between 0.0 and 1.0; both superclass calls throw IllegalArgumentException
	   // otherwise. Example: 0.3 places the divider at 30% and splits later growth 30/70.
	   super.setDividerLocation(proportionalLocation);	
	   super.setResizeWeight(proportionalLocation);
	}   
}
