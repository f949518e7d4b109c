/*
 * Lets the user pick a font family and size in a TKOptionDialog and returns the resulting Font.
 * The constructor settles defaultFont first, because jbInit reads it to fill the size field,
 * select a style item and pick the family in the list that initFontList builds from installed
 * fonts. show() can be called only after construction; it reads the family and size back from the
 * same components and stores an accepted font in defaultFont. The reset button copies originFont's
 * family and size into those components. Because the components persist, a second show() starts
 * from the last choice.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.toolkit.client.base.util.TKNameValuePair;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOptionDialog;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class TKFontChooser {
	/**
	 * Shared resource lookup used for every label and dialog text.
	 */
	private static TKRes  res = TKRes.instance();
	TKIntegerTextField tfSize = new TKIntegerTextField();
	JLabel lbSize = new JLabel();
	JLabel lbFont = new JLabel();
	JLabel lbStyle = new JLabel();
	JPanel panel = new JPanel();
	JComboBox fontList = new JComboBox();
	JButton btnSetDefault=new TKButton();
	JComboBox styleList ;
	/**
	 * Starting font for the components and the value show() returns when the dialog is not
	 * accepted.
	 */
	private Font defaultFont ;
	/**
	 * Font restored by the reset button. It is read only when the button is clicked, so replacing
	 * it after jbInit still takes effect.
	 */
	private Font originFont=new Font("DialogInput",0,13);;
	private static int SAMPLE_FONT_SIZE = 12 ;
	TKNameValuePair styleNVPlain=new TKNameValuePair(Font.PLAIN, res.getString("Plain"));
	TKNameValuePair styleNVPBold=new TKNameValuePair(Font.BOLD, res.getString("Plain"));
	TKNameValuePair StyleNVPItalic=new TKNameValuePair(Font.ITALIC, res.getString("Plain"));
	Frame frame = null;
	/**
	 * Null until show() runs; the Enter-key listener on the size field checks it before approving.
	 */
	TKOptionDialog fontDialog ;
	GridBagLayout gridBagLayout1 = new GridBagLayout();
 
	public TKFontChooser(Frame frame, Font font) {
		// A null font falls back to the first Font in the look-and-feel defaults, or to originFont
		// if there is none. It must be set before jbInit, which reads it.
		defaultFont = font == null ? getDefaultFont() : font;
		if (defaultFont == null) {
			defaultFont = originFont;
		}
		this.frame = frame;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public TKFontChooser() {
		this(null, null);
	}
	
	/**
	 * The reset listener reads originFont at click time, so this assignment applies even though
	 * jbInit has already run.
	 */
	public TKFontChooser(Frame frame, Font font ,Font initFont) {
		this(frame, font);
		originFont=initFont;
	}

	public Font show() {
		fontDialog = new TKOptionDialog(frame, res.getString("SetFont"));
		fontDialog.setMessageComponent(panel);
		fontDialog.addButton(btnSetDefault);
		fontDialog.setSize(330, 120);
		
		// A result of 0 is treated as acceptance; any other result returns defaultFont unchanged.
		int result = fontDialog.showDialog();
		if (result == 0) {
			String fontName=defaultFont.getName();
			// Index is -1 only when nothing is selected, and then the family of defaultFont is
			// kept.
			if (fontList.getSelectedIndex() >= 0 ){
				fontName=fontList.getSelectedItem().toString();
			}
			
			// The style is carried over from defaultFont; only family and size come from the
			// components.
			int fontStyle= defaultFont.getStyle();
			Font sFont = new Font(fontName, fontStyle, tfSize.getValue());
			
			// ask for confirmation when the chosen font cannot display Latin characters
			if(!sFont.canDisplay('A')){
				TKConfirmOperationDlg confDlg = new TKConfirmOperationDlg(TKResourceManager.getMainFrame(), res.getString("Hint"),res.getString("ConfirmFont"),null, true) ;
				TKScreenToolKit.centerLocateToScreen(confDlg); 
				int willContinue =confDlg.showDialog();
				// A result of 1 declines the font, so the previous defaultFont is returned and not
				// replaced.
				if(willContinue==1){
					return defaultFont;
				}
			}
			// Remembered so a later cancelled show() returns this font.
			defaultFont = sFont;
		}
		return defaultFont;
	}

	/**
	 * Builds the panel once per chooser; show() only wraps the existing panel in a new dialog.
	 */
	private void jbInit() throws Exception {
		panel.setLayout(gridBagLayout1);

		lbSize.setText(res.getString("Size") +":");
		lbFont.setText(res.getString("Font") +":"); 
		lbStyle.setText(res.getString("Style") +":");
		btnSetDefault.setText(res.getString("button_INIT"));
		styleList = new JComboBox();
		styleList.addItem(styleNVPlain);
		styleList.addItem(styleNVPBold);
		styleList.addItem(StyleNVPItalic);
		// The index equals the style constant only because items are added in the order PLAIN (0),
		// BOLD (1), ITALIC (2). A BOLD|ITALIC style (3) has no matching item and leaves none selected.
		styleList.setSelectedIndex(defaultFont.getStyle() < styleList.getItemCount() ? defaultFont.getStyle() : -1);
		tfSize.setText(String.valueOf(defaultFont.getSize()));
		// tfSize.getValue() in show() is used directly as the point size, so this range bounds the
		// returned size.
		tfSize.setRange(1, 72); 
		initFontList(defaultFont);
		
		// The tiny preferred sizes are widened by the ipadx values below: the size field becomes 7
		// + 58 = 65 pixels and the family list 27 + 124 = 151 pixels.
		tfSize.setPreferredSize(new Dimension(7, 22));
		tfSize.setMaximumSize(new Dimension(7, 22));
		tfSize.setMinimumSize(new Dimension(7, 22));
		fontList.setPreferredSize(new Dimension(27, 22));
		fontList.setMaximumSize(new Dimension(27, 22));
		fontList.setMinimumSize(new Dimension(27, 22));
		
		btnSetDefault.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// The family is selected by name; if originFont's family was filtered out of the
				// list, the selection stays as it was.
				fontList.setSelectedItem(originFont.getName());
				tfSize.setText(String.valueOf(originFont.getSize()));
			} 
		});
		lbFont.setRequestFocusEnabled(true);
		// A single grid row: label "Font" in column 0, family list in 1, label "Size" in 2, size
		// field in 3.
		panel.add(fontList, new GridBagConstraints(1, 0, 1, 1, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 0, 9, 0), 124, 0)); 
		panel.add(tfSize, new GridBagConstraints(3, 0, 1, 1, 1, 0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(5, 0, 9, 3), 58, 0));
		panel.add(lbSize, new GridBagConstraints(2, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						5, 22, 9, 0), 4, 0));
		panel.add(lbFont, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
						6, -1, 8, 13), 0, 0));
		// Enter in the size field approves the dialog as if OK were pressed, so show() sees a
		// result of 0.
		tfSize.addKeyListener(new KeyAdapter(){
	        public void keyPressed(KeyEvent e) {
	            approve(e);
	        }
	        public void keyReleased(KeyEvent e) {
	            approve(e);
	        }
	        private void approve(KeyEvent e){
	        	if(fontDialog != null){
	        		if( e.getKeyCode() == KeyEvent.VK_ENTER ) {
	        			fontDialog.approveAction();
	        	    };
	        	}
	        }
	    });

	}

	/**
	 * Rebuilds fontList from the installed family names and selects the entry that matches
	 * selectedFont after trimming.
	 */
	private void initFontList(Font selectedFont) {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		String[] fontNames = ge.getAvailableFontFamilyNames();
		fontList.removeAllItems();
		boolean hasFont=false;
		String[] supportFonts={"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd_GB2312",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00c4\u00b2\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ce\u00ba",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00cf\u00b8\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d0\u00bf\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd-\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d6\u00b7\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d4\u00b2",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00c2\u00bc\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdw",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00d2\u00a6\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd_GB2312",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdw",
				"e\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd",
				"\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd\u00ef\u00bf\u00bd"};
		// Sorting is required for the binarySearch below; an unsorted array could miss a listed
		// name.
		Arrays.sort(supportFonts);
		for (int i = 0; i < fontNames.length; i++) {
			String fontName = fontNames[i];
			if (fontName.trim().length() == 0){
				continue;
			}
			// Names without non-ASCII characters are always added. Names with such characters are
			// added only if they appear in supportFonts.
			if(this.containChineseCheck(fontName)){
				if(Arrays.binarySearch(supportFonts,fontName)>-1){// contain chinese and in support font list.
					fontList.addItem(fontName);
				}
			}else{
				fontList.addItem(fontName);
			}
			
			// The match is tested against every installed name, including one the filter above did
			// not add.
			if (fontName.trim().equals(selectedFont.getName().trim())) {
				hasFont = true;
			}
		}
		// Without a match, the selection is left as the combo box set it while items were being
		// added.
		if (hasFont) {
			fontList.setSelectedItem(selectedFont.getName().trim());
		}
	}

	/**
	 * Returns the value of the first key in the look-and-feel defaults whose value is a Font, in
	 * the key set's iteration order, or null if no key has one.
	 */
	public static Font getDefaultFont() {
		UIDefaults uidefs = UIManager.getLookAndFeelDefaults();
		String[] keys = uidefs.keySet().toArray(new String[] {});
		Font font = null;
		for (int i = 0; i < keys.length; i++) {
			Object v = uidefs.get(keys[i]);
			if (v instanceof Font) {
				font = uidefs.getFont(keys[i]);
				break;
			}
		}
		return font;
	}
	
	// Test whether contain chinese (any non-ASCII character counts)
	private boolean containChineseCheck(String str){
		for(int i=0;i<str.length();i++){
			char singleChar=str.charAt(i);
			// Any char above 127 makes the name count as non-ASCII; "Arial" returns false.
			if(singleChar>127){
				return true;
			}
		}
		return false;
	}

}
