package com.huawei.dc.common.util;

import com.huawei.dc.common.framework.utility.ResourceManager;
import com.beldatra.iview.util.FileChooser;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * This class displays a dialog popup asking
 * user to select a file
 */
public class DCFileChooser extends FileChooser {
	private static final long serialVersionUID = -693998930487146874L;

	/**
	 * Constructor
	 */
	public DCFileChooser() {
	    super();
	}
	
	/**
	 * Constructor
	 * @param currentDirectoryPath String
	 */
	public DCFileChooser(String currentDirectoryPath) {
	    super(currentDirectoryPath);
	}
	
	/**
	 * Constructor
	 * @param directoryPath String
	 * @param isHistory boolean
	 */
	public DCFileChooser(String directoryPath, boolean isHistory) {
	    super(directoryPath, isHistory);
	}
	
	/**
	 * Constructor
	 * @param directoryPath String
	 * @param isHistory boolean
	 * @param isSet boolean
	 */
	public DCFileChooser(String directoryPath, boolean isSet, boolean isHistory) {
	    super(directoryPath, isSet, isHistory);
	}
	
	/**
	 * Gets the type of file
	 * @return String File Type
	 */
	public String getFileType() {
		// Stays empty when no description matches. getFullFileName then appends nothing, because
		// every name ends with "".
		String sFileType = "";
		// Descriptions are matched with startsWith in the order below, so an earlier entry whose
		// text is a prefix of a later one wins.
		FileFilter oFileFilter = getFileFilter();

		//Get the file type description
		String sFileDesc = oFileFilter.getDescription();

		//Map the selected filter description to a file extension
		if (sFileDesc.startsWith(ResourceManager.getInstance()
		        .getResString("TEXT_FILE"))) {
			//User selected .txt file
			sFileType = ".txt";
		} else if (sFileDesc.startsWith(ResourceManager.getInstance()
		        .getResString("EXCEL_FILE"))) {
			//User selected .csv file
			sFileType = ".csv";
		} else if (sFileDesc.startsWith(ResourceManager.getInstance()
		        .getResString("HTML_FILE"))) {
		    sFileType = ".html";
		} else if (sFileDesc.startsWith(ResourceManager.getInstance()
		        .getResString("EXCEL2_FILE"))) {
		    sFileType = ".xls";
		}else if (sFileDesc.startsWith(ResourceManager.getInstance()
		        .getResString("LIC_FILE"))) {
		    sFileType = ".dat";
		}else if (sFileDesc.startsWith(ResourceManager.getInstance()
		        .getResString("ZIP_FILE"))) {
		    sFileType = ".zip";
		}else if (sFileDesc.startsWith("*.pkg")) { //PKG file.
		    // The literal "*.xxx" prefixes must match the descriptions passed in
		    // setFileFilter(int).
		    sFileType = ".pkg";
		}else if (sFileDesc.startsWith("*.cc")) { //cc file.
		    sFileType = ".cc";
		}else if (sFileDesc.startsWith("*.pat")) { //patch file.
		    sFileType = ".pat";
		}else if (sFileDesc.startsWith("*.lma")) { //LMA file.
		    sFileType = ".lma";
		}else if (sFileDesc.startsWith("*.bin")) { //bin file
		    sFileType = ".bin";
		}
		else if (sFileDesc.startsWith("*.Packet")) {
			sFileType = ".Packet";
		}
		else if (sFileDesc.startsWith("*.ini")) {
			sFileType = ".ini";
		}
		else if (sFileDesc.startsWith("*.ppk")) {
			sFileType = ".ppk";
		}
		return sFileType;
	}

	/**
	 * Gets the full file name along with
	 * full file path
	 * @return the selected path with the filter's extension appended if missing
	 */
	public String getFullFileName() {
		String strFileName = getSelectFilePath();
		// With no selected path the result is "", not null.
		if (null == strFileName) {
			return "";			
		}
		String sFileType = getFileType();
		// The check ignores case. "report.TXT" stays unchanged under the .txt filter, while
		// "report" becomes "report.txt".
		if(!(strFileName.toLowerCase().endsWith(sFileType.toLowerCase()))) {
			strFileName += getFileType();
		}
		return strFileName;
	}

	/**
	 * Sets the type of file as filter to be
	 * selected by the user
	 * @param iFileType bit mask of file types
	 */
	public void setFileFilter(int iFileType) {

		// Each set bit calls setFileFilter once, in the order below. For example, 0x41 sets the
		// txt filter and then the pkg filter.
		if( 0 != (iFileType & 1) ) {
			setFileFilter(new String[]{"txt"},	new String[]{ResourceManager
                    .getInstance().getResString("TEXT_FILE")});
		}

		if( 0 != (iFileType & 2) ) {
			setFileFilter(new String[]{"csv"},  new String[]{ResourceManager
                    .getInstance().getResString("EXCEL_FILE")});
		}

		if( 0 != (iFileType & 4) ) {
			setFileFilter(new String[]{"html"}, new String[]{ResourceManager
                    .getInstance().getResString("HTML_FILE")});
		}
		
		
		if( 0 != (iFileType & 8) ) {
			setFileFilter(new String[]{"xls"},  new String[]{ResourceManager
                    .getInstance().getResString("EXCEL2_FILE")});
		}
		
		
		if( 0 != (iFileType & 0x10) ) {
			setFileFilter(new String[]{"dat"},  new String[]{ResourceManager
                    .getInstance().getResString("LIC_FILE")});
		}
		
		if( 0 != (iFileType & 0x20) ) {
			setFileFilter(new String[]{"zip"},  new String[]{ResourceManager.getInstance().
		          getResString("ZIP_FILE")});
		}
		
		if( 0 != (iFileType & 0x40) ) {
			setFileFilter(new String[]{"pkg"},  new String[]{"*.pkg"});
		}
		
		if( 0 != (iFileType & 0x80) ) {		    
			setFileFilter(new String[]{"cc"},  new String[]{"*.cc"});
		}
		
		if( 0 != (iFileType & 0x100) ) {			
		    setFileFilter(new String[]{"pat"},  new String[]{"*.pat"});
		}
		
		if( 0 != (iFileType & 0x200) ) {			
		    setFileFilter(new String[]{"lma"},  new String[]{"*.lma"});
		}
		// Packet is checked before bin, so when both bits are set the Packet filter is set first.
		if (0 != (iFileType & 0x800)) {
			setFileFilter(new String[]{"Packet"},  new String[]{"*.Packet"});
		}
		
		if( 0 != (iFileType & 0x400) ) {			
		    setFileFilter(new String[]{"bin"},  new String[]{"*.bin"});
		}
		
		if( 0 != (iFileType & 0x1000) ) {			
		    setFileFilter(new String[]{"ini"},  new String[]{"*.ini"});
		}
		if( 0 != (iFileType & 0x4000) ) {			
		    setFileFilter(new String[]{"ppk"},  new String[]{"*.ppk"});
		}

	}
	

	/**
	 * m_iReturnValue : Stores the return value indicating
	 * that the user has pressed OK or cancel button
	 */
	protected int m_iReturnValue = -1;
	
	/**
	 * m_strBackupFileName : Stores the file name of the file 
	 * selected.
	 */
	protected String m_strBackupFileName = "";
	
	public int showDialog (Component component, String approveButtonText) {
	    // The result is stored so that getReturnValue can report it after the dialog closes. It
	    // stays -1 until one of the three show methods runs.
	    m_iReturnValue = super.showDialog(component,approveButtonText);
	    return m_iReturnValue;
	}
	
	
	public int showOpenDialog(Component parent) throws HeadlessException  {
	    m_iReturnValue = super.showOpenDialog(parent);
	    return m_iReturnValue;
	}
	
	public int showSaveDialog(Component parent) throws HeadlessException {
	    m_iReturnValue =  super.showSaveDialog(parent);
	    return m_iReturnValue;
	}
	
	/**
	 * This method returns the return value indicating
	 * that the user has pressed OK or cancel button
	 * 
	 * @return int m_iReturnValue Returns the return value
	 * of the dialog. Indicates that user has clicked
	 * ok or cancel button
	 */
	public int getReturnValue(){
	    return m_iReturnValue;
	}
	
	/**
	 * This method sets the file selection mode. If the mode is set to 
	 * JFileChooser.DIRECTORIES_ONLY, the path name is displayed.
	 *
	 * @param mode Specifies the file selection mode
	 */
	public void setFileSelectionMode(int mode) {
	    super.setFileSelectionMode(mode);
	    // The path name is displayed only in directories-only mode; other modes just delegate.
	    if(JFileChooser.DIRECTORIES_ONLY == mode){
	        displayPathName();    
	    }
	}
}
