package com.huawei.dc.toolkit.client.te.toolkit;

import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.util.Collection;
import java.util.MissingResourceException;

/**
 * This class is the mainres resource bundle in order to support I18N.<br>
 */
public class TKMainRes {
    private String fileName = "mainres.ini";

    private String comInfoFileName = "comres.ini";

    /**
     * Created lazily without locking. An instance holds only the two file names, so an extra
     * instance behaves the same.
     */
    private static TKMainRes instance = null;
	
    /**
     * Get the shared instance.
     * @return instance.
     */
    public static TKMainRes instance() {
        if (null == instance) {
            instance = new TKMainRes();
        }
        return instance;
    }

    /**
     * Gets the value of a property, falling back to the key itself.
     *
     * @param key 。
     * @return The value of the property.
     * @throws MissingResourceException if the
     *         requested property does not exist.
     */
    public final String getString(String key) throws MissingResourceException {
        //first from com error res.
    	String s = TKResourceManager.getComInfoString(comInfoFileName, key);
    	
    	// Lookup order is comres.ini, then mainres.ini, then the key itself. A missing entry
    	// therefore yields the key text rather than null.
    	if(null == s) { //2rd From core res.
    		s = TKResourceManager.getString(fileName, key);
    		
    		//3th directly use it.
    		if(s == null) {
    			s = key;
    		}
    	}
    	
    	return s;
    }
    

    /**
     * Shield password.
     * @param pwd password
     * @param shieldChar shieldChar
     * @return Shield password
     */
    public final String shieldPassword(String pwd, char shieldChar) {
        // pwd must not be null. The result has the same length, e.g. "abc" with '*' gives "***".
        char[] cs = pwd.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            cs[i] = shieldChar;
        }
        return String.valueOf(cs);
    }
	/**
     * Converts a Collection to String.
     * @param coll Collection
     */
    public static String toString(Collection coll) {
        StringBuffer strInfo = new StringBuffer();
        // A null collection yields just "=null".
        if (coll == null) {
        	  strInfo.append("=null");
        	  
        } else {
            // Output is the class name, ".size()=n" and one line per element. An ArrayList of "a"
            // and "b" gives "java.util.ArrayList.size()=2\na\nb\n". Elements must not be null.
            String info = coll.getClass().getName();
            strInfo.append(info);
            
            //get all elements
            Object[] objs = coll.toArray();
            strInfo.append(".size()=" + objs.length + "\n");
            
            //output each elements
            for (int i = 0; i < objs.length; i++) {
                strInfo.append(objs[i].toString() + "\n");
            }
        }
        
        return strInfo.toString();
    }
}
