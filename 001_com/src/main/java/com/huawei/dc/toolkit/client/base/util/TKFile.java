package com.huawei.dc.toolkit.client.base.util;

import com.huawei.dc.toolkit.client.base.util.text.TKCodeContent;

import java.io.File;
import java.text.Collator;
import java.util.Locale;

/**
 * Abstract representation of file and directory pathnames.
 */
public class TKFile implements Comparable{

	/**
	 * Paths are stored with "/" whatever the platform separator is.
	 */
	public static final String Separator = "/";
	public static final String FTP = "ftp:";
	public static final String SFTP = "sftp:";
	public static final String SFTP_KEY = "sftp_key:";
	public static final int TKFILE_FILE = 0;
	public static final int TKFILE_DIRECTORY = 1;
	public static final String TKFILE_DRIVE	 = "Drive";
	public static final String TKFILE_CDROOM	= "CD-Room";
	public static final String TKFILE_FLOPPY	= "Floppy";
	public static final String TKFILE_COMPUTER = "Computer";

	String _path = "";
    private String toStringPath = "";
 	int _tkType = 0;
	public long size = 1;
	public String modified = "2006-1-15";
	public String softVersion = "";
	public int softType = 0;
	public int resetType =0;
	private String fileDescription="file";
	private boolean m_bIsHidden=false;
	private boolean m_bIsRoot=false;
	private boolean m_bIsLocal=false;

    /**
     * Tkfile constructor.
     */
	public TKFile(String strPath,int iType,boolean bIsRoot,boolean bIsHimden,String strFileDesc){
	    // The constructors chain down to the (path, type) constructor. The description is assigned
	    // after it runs, so an explicit description replaces "Directory".
	    this(strPath, iType, bIsRoot, strFileDesc);
		fileDescription=strFileDesc;
		m_bIsHidden=bIsHimden;

		}

	/**
	 * Tkfile constructor.
	 */
		public TKFile(String strPath,int iType,boolean bIsRoot,String strFileDesc){
			this(strPath, iType, strFileDesc);
			m_bIsRoot=bIsRoot;
			}
	/**
	 * Tkfile constructor.
	 */
	public TKFile(String strPath,int iType,String strFileDesc){
	     this(strPath,iType);
		fileDescription=strFileDesc;
	}

	/**
	 * Tkfile constructor.
	 */
		public TKFile(String strPath,int iType){
			_path = strPath;
			_tkType = iType;
			// Only the first character of File.separator is replaced, so on "/" platforms this
			// does nothing.
			_path = _path.replace(File.separator.toCharArray()[0],"/".toCharArray()[0]);
			if(isDirectory()){
				fileDescription="Directory";
				}
			// Directory paths always end in "/".
			if(isDirectory() && !_path.endsWith("/")){
				_path += "/";
			}
			formatString();
		}

	/**
	 * Tkfile constructor.
	 */
	public TKFile(String strPath){
		// The type stays 0, a file, so no slash is appended and the description stays "file".
		_path = strPath;
		_path = _path.replace(File.separator.toCharArray()[0],"/".toCharArray()[0]);
		if(isDirectory() && !_path.endsWith("/")){
			_path += "/";
		}
				formatString();
	}

	/**
	 * Sets the hidden flag for this file.
	 */
	public void isHidden(boolean bIsHidden){
		m_bIsHidden = bIsHidden;
	}

	/**
	 * Sets the root flag for this file.
	 */
	public void isRoot(boolean bIsRoot){
		m_bIsRoot = bIsRoot;
	}

	/**
	 * Returns the file's size.
	 */
	public long size(){
		return size;
	}

	/**
	 * Returns the file's last modified date string.
	 */
	public String getLastModified(){
		return modified;
	}

	/**
	 * Returns the path of this file.
	 */
	public String getPath(){
		return _path;
	}

	/**
	 * Returns the absolute path of this file.
	 */
	public String getAbsolutePath(){
		return _path;
	}

	/**
	 * Returns the path to be displayed.
	 */
	@Override
	public String toString(){
		return toStringPath;
	}

	/**
	 * Returns the file name.
	 */
	public String getName(){
		// A path without "/" is its own name. The bare root "/" shows the localized home label.
		if(_path.indexOf("/") < 0)
			return _path;
		if(_path.equals("/")){
		   return TKRes.instance().getString("Home_Directory");
		}
	    return TKFileUtilities.getFileName(this);
	}

	public String getExtension(){
		return TKFileUtilities.getFileExtension(this);
	}
	/**
	 * Returns the TKFile is File.
	 */
	public boolean isFile(){
		return _tkType == TKFILE_FILE;
	}

	/**
	 * Returns the TKFile is Directory.
	 */
	public boolean isDirectory(){
	    return _tkType == TKFILE_DIRECTORY;
	}

	/**
	 * Returns the TKFile is Floppy.
	 */
    public boolean isFloppy(){
        return fileDescription.equals(TKFILE_FLOPPY);
    }

	/**
	 * Returns the TKFile is CDROOM.
	 */
    public boolean isCDRoom(){
        return fileDescription.equals(TKFILE_CDROOM);
    }
	/**
	 * Returns the TKFile is Drive.
	 */
    public boolean isDrive(){
        return fileDescription.equals(TKFILE_DRIVE);
    }

	/**
	 * Returns the TKFile is Computer.
	 */
	public boolean isComputer(){
	   return fileDescription.equals(TKFILE_COMPUTER);
	}

	/**
	 * Returns the TKFile is a hidden file.
	 */
	public boolean isHidden(){
		return m_bIsHidden;
	}

	/**
	 * Returns the TKFile is a root file.
	 */
	public boolean isRoot(){
		return m_bIsRoot;
	}

	/**
	 * Returns true if the TKFile is local.
	 */
	public boolean isLocal(){
		return m_bIsLocal;
	}

	public void isLocal(boolean local){
		m_bIsLocal = local;
	}

	/**
	 * Returns the file type.
	 */
	public int fileType(){
		return _tkType;
	}

	/**
	 * Hashcode function.
	 */
	@Override
	public int hashCode(){
		String hashPath = _path.endsWith("/") ? _path : _path + "/";
		String hashCodeString = "HashCode" + hashPath.hashCode() + fileType();
		return hashCodeString.hashCode();
	}

	/**
	 * Equals function.
	 */
	@Override
	public boolean equals(Object obj){
		if(!(obj instanceof TKFile)){
			return false;
		}

		final TKFile cf = (TKFile) obj;
		String objAbsolutePath = cf.getAbsolutePath();
		String thisAbsolutePath = getAbsolutePath();
		// Trailing slashes are ignored, so "a/b" equals "a/b/" when the types match.
		objAbsolutePath = objAbsolutePath.endsWith("/") ? objAbsolutePath : objAbsolutePath + "/";
		thisAbsolutePath = thisAbsolutePath.endsWith("/") ? thisAbsolutePath : thisAbsolutePath + "/";
		return objAbsolutePath.equals(thisAbsolutePath) && (cf.fileType() == fileType());
	}

	/**
	 * Compares two files by type and path.
	 */
	public int compareTo(Object o){
		if(!(o instanceof TKFile)){
			return 1;
		}
		final TKFile f = (TKFile) o;
		int cmp = 0;
		if(f.fileType() == fileType()){
			// Same type: paths are ordered with a China-locale collator.
			cmp = Collator.getInstance( Locale.CHINA ).compare(getPath(), f.getPath());
		}else{
			cmp = Collator.getInstance( Locale.CHINA ).compare(fileType() + "", f.fileType() + "");
			// Different types compare as "0" against "1", reversed, so directories sort before
			// files.
			cmp = cmp * -1;
		}

		// Descending mode reverses the whole result, including the directory-first rule. A
		// non-TKFile argument always gives 1.
		if(!TKFileUtilities.isAscentFileCompositor()){
			cmp = cmp * -1;
		}
		return cmp;
	}

	/**
	 * Returns the TKFile type.
	 */
	public String getFileTypeDescription(){
		return fileDescription;
		}

    private void formatString(){
    	toStringPath = _path;
        if(_path.startsWith("ftp://")
        	||_path.startsWith("sftp://")
        	||_path.startsWith("sftp_key://")){
        	toStringPath = TKCodeContent.formatFtpPath(_path);
        }
    }
}
