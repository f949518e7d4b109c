package com.huawei.dc.toolkit.client.base.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Static helpers that size and place windows against the default screen and show a busy cursor.
 * The private constructor keeps it from being instantiated.
 */
public class TKScreenToolKit {
	
	// swallows mouse events on the glass pane while busy
	private static MouseAdapter mouseAdapter = new MouseAdapter() {
		@Override
		public void mouseEntered(MouseEvent e) {	
		}

		@Override
		public void mouseExited(MouseEvent e) {	
		}

		@Override
		public void mouseClicked(MouseEvent e) {		
		}

		@Override
		public void mouseReleased(MouseEvent e) {		
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}
	};
	
	
	private TKScreenToolKit(){
		
	}
	/**
	 * Center locate the component refered to point of screen
	 * param comtoLocate should not be null
	 */
	public static void centerLocateToScreen(Component comtoLocate){
		TKDebug.inmAssert(null!=comtoLocate);
		Dimension dScreen = Toolkit.getDefaultToolkit().getScreenSize();
		// A null component is left untouched.
		if(null != comtoLocate){
			Dimension dComponent = comtoLocate.getSize();
			Point pos = new Point() ;
			// Worked example: a 400x300 component on a 1920x1080 screen goes to (760, 390). A
			// component larger than the screen gets negative coordinates.
			pos.x = (int) ((dScreen.getWidth()/2.0) - (dComponent.getWidth()/2.0));
			pos.y = (int)((dScreen.getHeight()/2.0) - (dComponent.getHeight()/2.0));
			comtoLocate.setLocation(pos);
		}
	}
	
	/**
	 * Adjust the component fit to screen size
	 * param comtoSize should not be null
	 */
	public static void adjustToScreen(Container comtoSize){
		TKDebug.inmAssert(null!=comtoSize);
		int screenWidth = Toolkit.getDefaultToolkit().getScreenSize().width;
		int screenHeight = Toolkit.getDefaultToolkit().getScreenSize().height;
		if(null != comtoSize){
			// Leaves a 30 pixel strip at the bottom of the screen. A 1920x1080 screen gives
			// 1920x1050 at (0, 0).
			comtoSize.setSize(screenWidth,screenHeight-30);
			comtoSize.setLocation(0,0);
		}
	}
	
	/**
	 * @return screen width
	 */
	public static int getScreenWidth(){
		return Toolkit.getDefaultToolkit().getScreenSize().width;

	}
	/**
	 * @return screen height
	 */
	public static int getScreenHeight(){
		return Toolkit.getDefaultToolkit().getScreenSize().height;
	}
	
	/**
	 * get popupmenu show position
	 * popup menu will show on one side of the position it returned
	 * 根据指定单位及偏移量计算popmenu弹出窗口的位置
	 * 若默认弹出窗口超出屏幕时,调整窗体位置位于单位的另一侧
	 * 若向上调整后超出屏幕顶部,则弹出窗口紧靠屏幕顶部
	 * @param invoker    	popclick component
	 * @param popupMenu 	popupMenu
	 * @param xpos 			offset relative to the invoker (x)
	 * @param ypos 			offset relative to the invoker (y)
	 * @return the adjusted offset relative to the invoker
	 */
	public static Point getPopupMenuShowupPosition(Component invoker, JPopupMenu popupMenu , int xpos, int ypos) {
			// The invoker must be showing, because getLocationOnScreen throws
			// IllegalComponentStateException otherwise.
			int x = (int) invoker.getLocationOnScreen().getX() + xpos;
			int y = (int) invoker.getLocationOnScreen().getY() + ypos;
			int absoluteStarty = (int) invoker.getLocationOnScreen().getY();
			int width = (int) popupMenu.getPreferredSize().getWidth();
			int height = (int) popupMenu.getPreferredSize().getHeight();

			// If the menu would cross the right screen edge, it opens to the left of the point
			// instead. The result stays relative to the invoker.
			if ((x + width) > TKScreenToolKit.getScreenWidth()) {
				xpos -= width;
			}
			// Keeps the same 30 pixel bottom margin as adjustToScreen. When the menu flips upward
			// its top is clamped to screen y 30. With invoker y 10, ypos 1000, height 1500 and a
			// 1080 screen, ypos becomes -500 and is then clamped to 20.
			if ( (y + height) >(TKScreenToolKit.getScreenHeight()-30)) {
				ypos -= height;
				if (30 > (ypos + absoluteStarty))
					ypos = 30 - absoluteStarty;
			}

			return new Point(xpos, ypos);
		}

	/**
	 * Set the mouse cursor to busy and block user operations on the dialog.
	 * The dialog can not be closed until sendCommandEnd is called.
	 * 
	 * @param dlg  dialog
	 */
	public static void sendCommandPrepare(final JDialog dlg){
		setComponentCursorBusy(dlg, true);
		// The window close button is ignored until sendCommandEnd restores it.
		dlg.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * Enable all the user operations on the dialog again, reset the cursor
	 * to default type and let the dialog be disposed on close.
	 * 
	 * @param dlg  dialog
	 */
	public static void sendCommandEnd(final JDialog dlg){
		setComponentCursorBusy(dlg, false);
		// This is queued after any queued cursor reset, so closing is enabled only once the glass
		// pane is cleared.
		SwingUtilities.invokeLater(new Runnable() {
			
			public void run() {
				dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			}
		});
	}
		
	/**
	 * Shared by every call and written only inside the synchronized setComponentCursorBusy.
	 */
	static RootPaneContainer rootPaneContainer = null ; 
	/**
	 * Set the busy mouse cursor mode to specified component
	 * @param myPaneContainer: dialog, otherwise the main frame is used
	 * param  isBusy:(true: set busy )( false: set default)
	 */
	public static synchronized void setComponentCursorBusy(RootPaneContainer myPaneContainer, final boolean isBusy) {
		// Anything that is not a JDialog, including null or a frame, falls back to the main frame.
		if(myPaneContainer  instanceof JDialog){
			rootPaneContainer = myPaneContainer;
		}else{
		    rootPaneContainer = TKResourceManager.getMainFrame();
		}
		// Swing components are changed on the event dispatch thread. From other threads the same
		// work is queued there.
		if(SwingUtilities.isEventDispatchThread()){
			if (isBusy) {
				rootPaneContainer.getGlassPane().setVisible(true);
				rootPaneContainer.getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// A visible glass pane with a mouse listener takes the mouse events, so components
				// below get none. Removal uses this same adapter instance.
				rootPaneContainer.getGlassPane().addMouseListener(mouseAdapter);
			} else {
				rootPaneContainer.getGlassPane().setVisible(false);
				rootPaneContainer.getGlassPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				rootPaneContainer.getGlassPane().removeMouseListener(mouseAdapter);
			}		
		}else{
			// keep the container chosen by this call, later calls may replace the field
			final RootPaneContainer container = rootPaneContainer;
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					if (isBusy) {
						container.getGlassPane().setVisible(true);
						container.getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
						container.getGlassPane().addMouseListener(mouseAdapter);
					} else {
						container.getGlassPane().setVisible(false);
						container.getGlassPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						container.getGlassPane().removeMouseListener(mouseAdapter);
					}		
				}
				
			});
			
		}		

	}

	/**
	 * Set the busy mouse cursor mode to specified Panel
	 * @param Panel: Panel
	 * param  isBusy:(true: set busy )( false: set default)
	 */
	public static void setPanelCursorBusy(final JPanel Panel,final boolean isBusy) {
		
		// A null panel is checked on the event thread and ignored.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if(null == Panel){
					return ;
				}
				if (isBusy) {
					Panel.setVisible(true);
					Panel.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				} else {
					// Clearing busy resets only the cursor and leaves the panel visible.
					Panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	

	}

	/**
	 * Set the busy mouse cursor mode to specified frame or dialog
	 * @param rootPaneContainer	frame or dialog
	 * param  isBusy:(true: set busy )( false: set default)
	 */
	public static void setFrameCursorBusy(final RootPaneContainer rootPaneContainer,final boolean isBusy) {
		// No mouse listener is added here, so only the cursor changes and mouse input is not
		// blocked.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (isBusy) {
					rootPaneContainer.getGlassPane().setVisible(true);
					rootPaneContainer.getGlassPane().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				} else {
					rootPaneContainer.getGlassPane().setVisible(false);
					rootPaneContainer.getGlassPane().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			}
		});
	}


}
