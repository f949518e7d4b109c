/*
 * Displays TL1 message text in a read-only, white-background text pane. New messages are appended
 * in colour, and the pane trims its own oldest content as it grows. A right-click menu offers
 * save-as, copy, clear, find, colour and font. Mouse events go through checkMouseEvent to show the
 * menu, and popupMenuWillBecomeVisible enables items from the current text and selection just
 * before it appears. actionPerformed then dispatches on the command strings assigned in
 * createCmdPopupMenu. The message font is read from the TKTL1StyleMgr singleton and written back
 * there when the user changes it.
 */
package com.huawei.dc.toolkit.client.te.toolkit.tl1;

import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKPopMenuItem;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileChooser;
import com.huawei.dc.toolkit.client.te.toolkit.TKMainFrame;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFileFilterMananger;
import com.huawei.dc.toolkit.client.te.toolkit.util.TKFontChooser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class TKTL1MsgText extends TKTL1TextPane implements PopupMenuListener {
	TKTL1Res res = TKTL1Res.instance();
	/**
	 * Trim thresholds in document characters: passing DELETE_POSITION marks a cut point, and
	 * passing MAX_LENGTH removes everything before that point.
	 */
	public final int DELETE_POSITION=100000;
	public final int MAX_LENGTH=200000;
	private JPopupMenu popMenu = new JPopupMenu();
	private TKPopMenuItem saveasMenuItem;
	private TKPopMenuItem copyMenuItem;
	private TKPopMenuItem clearMenuItem;
	private TKPopMenuItem findMenuItem;
	
	private TKPopMenuItem colorMenuItem;
	private TKPopMenuItem fontMenuItem;
	/**
	 * deletePos holds the document length captured when it first exceeded DELETE_POSITION, and
	 * setDeletePos tells whether that cut point is still pending.
	 */
	int deletePos=0;
	boolean setDeletePos=false;
	boolean ifShowPopMenu=false;
	/**
	 * Name handed to TKTL1TabPage.writeToFile when the pane is cleared; it stays empty until
	 * setNEName is called.
	 */
	String neName="";
	public TKTL1MsgText() {
		
	
		setEditable(false);
		setBackground(Color.white);
		
		DCFrameWorkUtil.setCursor(this, new Cursor(Cursor.TEXT_CURSOR));
		createCmdPopupMenu();
		
		// The font is applied later on the event queue, using whatever message font the style
		// manager holds at that time.
		SwingUtilities.invokeLater( new Runnable() {
			public void run() {
				setFont(TKTL1StyleMgr.instance().getMsgFont()); 
			}
		});
	}

	private void createCmdPopupMenu(){
	    
		// The second argument of each getMenuItem call is the action command that actionPerformed
		// matches, ignoring case.
		saveasMenuItem = getMenuItem(res.getString("Saveas"), "saveas");
		copyMenuItem = getMenuItem(res.getString("Copy"), "copy");
		copyMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
		clearMenuItem = getMenuItem(res.getString("Clear"), "clear");
		findMenuItem=getMenuItem(res.getString("Find"), "find");
		findMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		colorMenuItem=getMenuItem(res.getString("SetColor"), "color");
		fontMenuItem=getMenuItem(res.getString("SetFont"), "font");
		
		popMenu.add(saveasMenuItem);
		popMenu.addSeparator();
		
		popMenu.add(copyMenuItem);
		popMenu.add(clearMenuItem);
		
		popMenu.addSeparator();
		popMenu.add(findMenuItem);
		
		popMenu.addSeparator();
		popMenu.add(colorMenuItem);
		popMenu.add(fontMenuItem);
		popMenu.addPopupMenuListener(this);
	}


	/**
	 * Pressed, released and clicked all go through checkMouseEvent, because which of them reports
	 * isPopupTrigger varies by platform.
	 */
	public void mousePressed(MouseEvent e) {
		checkMouseEvent(e);
	}

	public void mouseReleased(MouseEvent e) {
		checkMouseEvent(e);
	}

	public void mouseClicked(MouseEvent e) {
		checkMouseEvent(e);
	}

	private void checkMouseEvent(MouseEvent e) {
		// Focus is taken on every mouse event, including the ones filtered out just below.
		grabFocus();
		// Events whose modifier mask exactly equals one of these three values return without
		// considering the popup.
		if (e.getModifiers() == 0
			|| e.getModifiers() == MouseEvent.BUTTON2_MASK
			|| e.getModifiers() == 10) {
			return;
		}

		if (e.isPopupTrigger()){
			// The menu position comes from TKScreenToolKit, based on the click point, rather than
			// being the click point itself.
			Point point = TKScreenToolKit.getPopupMenuShowupPosition(this, popMenu, e.getX(), e.getY());
			ifShowPopMenu=true;
			popMenu.show(this, point.x, point.y);
		}
	}

	public void insert(String msg,Color color) {
		try{
			getHighlighter().removeAllHighlights();
			Document doc= getDocument();
			SimpleAttributeSet sas=new SimpleAttributeSet();
            StyleConstants.setForeground(sas, color);
            doc.insertString(doc.getLength(), msg, sas);	
            // Two-stage trim. For example, an append that brings the length to 100,050 records
            // deletePos 100,050. A later append reaching 200,010 removes those first 100,050
            // characters, leaving 99,960, and resets the marker so the next crossing of
            // DELETE_POSITION sets a new one. Exceptions are only traced.
            if(setDeletePos==false&&doc.getLength()>DELETE_POSITION){
            	deletePos=doc.getLength();
            	setDeletePos=true;
            }
            if(doc.getLength()>MAX_LENGTH&&setDeletePos==true){
            	doc.remove(0, deletePos);
            	deletePos=0;
            	setDeletePos=false;
            }
		}
		catch(Exception ex){
			DCDebugTracer.trace(ex);
		}
	}



	public void actionPerformed(ActionEvent e) {
		String actCmd = e.getActionCommand();
		if (actCmd.equalsIgnoreCase("color")){
			TKTL1ColorDialog colorDialog = TKTL1ColorDialog.instance();
			colorDialog.show();
			return;
		}

		else if (actCmd.equalsIgnoreCase("copy")) {
			copy();
			return;
		}

		else if (actCmd.equalsIgnoreCase("clear")) {
			try{
				// The full text is passed to writeToFile before removal. Both calls sit in one
				// try, so if writing throws, the pane keeps its text.
				String save=getDocument().getText(0,getDocument().getLength());
				TKTL1TabPage.writeToFile(neName,save);
				getDocument().remove(0,getDocument().getLength());
			}
			catch(Exception ex){
				DCDebugTracer.trace(ex); 
			}
			return;
		}
		else if(actCmd.equalsIgnoreCase("Find")){
			find();
			return;
		}
		else if(actCmd.equalsIgnoreCase("Font")){
			// The chooser starts from the pane's current font and is also given the style
			// manager's default message font.
			TKFontChooser fontCh=new TKFontChooser(TKResourceManager.getMainFrame(),getFont(),TKTL1StyleMgr.instance().getDefaultMsgFont());
			Font font=fontCh.show();
			Font oldFont=getFont();
			// Only a font different from the current one is stored in and saved by the style
			// manager; it is then applied on the event queue from the manager's value.
			if(!font.equals(oldFont)){
				TKTL1StyleMgr.instance().setMsgFont(font);
				TKTL1StyleMgr.instance().saveMsgFont();
				SwingUtilities.invokeLater( new Runnable() {
					public void run() {
						setFont(TKTL1StyleMgr.instance().getMsgFont()); 
					}
				});
			}
			return;
		}
		else if(actCmd.equalsIgnoreCase("saveas")){
			TKFileChooser  fileChooser  = new TKFileChooser();
			fileChooser.setDialogTitle(res.getString("SaveFile"));
			fileChooser.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_NORMAL);
			fileChooser.setMultiSelectionEnabled(false);
			fileChooser.addFileFilter(TKFileFilterMananger.txtFilter);
			fileChooser.setFileSelectionMode(0);
			// TKMainFrame.lastpath is shared across the program. It becomes the starting directory
			// when its trimmed form is longer than one character, and it is overwritten with the
			// chosen file's absolute path after a choice.
			String lp=TKMainFrame.lastpath;
			if(lp!=null&&lp.trim().length()>1){
				TKFile ff=new TKFile(lp);
				if(ff!=null)fileChooser.setCurrentDirectory(ff);
			}
				
				
			// Any dialog result other than 0, or no selected file, ends the action without calling
			// saveFile.
			int result  =  fileChooser.showSaveFileDialog(); 
			if(result != 0)
				return;
			if(fileChooser.getSelectedFile()==null)
				return ;
			File saveFile = new File(fileChooser.getSelectedFile().getAbsolutePath());
			String saveFileName=saveFile.getAbsolutePath();
			TKMainFrame.lastpath=saveFileName;
			saveFile(saveFileName);
		}
	}
	
	

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		// Save as needs non-empty text and Copy needs a non-empty selection. Clear and Find follow
		// Save as, so all three are disabled on an empty pane.
		saveasMenuItem.setEnabled(this.getText().length()>0);
		copyMenuItem.setEnabled(getSelectionEnd()!=getSelectionStart());
		clearMenuItem.setEnabled(saveasMenuItem.isEnabled());
		findMenuItem.setEnabled(clearMenuItem.isEnabled());
	}
	public void copy(){
		// copy the selected text through a temporary pane so only plain text reaches the clipboard
       JTextPane tempText = new JTextPane();   
	  tempText.setText(this.getSelectedText() );  
			
        // Selecting the temporary pane's whole text makes its copy() take all of it.
        tempText.setSelectionStart(0);  
        tempText.setSelectionEnd(tempText.getText().length());   
         
         tempText.copy(); 
	}
	public void setNEName(String nename){
		neName=nename;
	}
}
