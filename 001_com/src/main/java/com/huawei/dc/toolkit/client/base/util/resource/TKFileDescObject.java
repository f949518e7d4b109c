/*
 * Keeps an INI-style configuration in memory as a list of trimmed lines. A section runs from a
 * "[name]" line to a "[\name]" line and holds "key = ..." entries; lines starting with ';' or '#'
 * are comments, and a line starting with '/' continues the entry before it. initialize loads the
 * lines either from an array or from a resource copied to the temp directory, and records where
 * each bracketed line sits in a shared index. Lookups turn a section into a TKAreaDescObject,
 * while edits insert, replace or delete lines and then rebuild the index, because every insert or
 * removal shifts later positions. The write and remove methods save the whole list back to
 * fileName, whereas saveDescObject changes memory only.
 */
package com.huawei.dc.toolkit.client.base.util.resource;

import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.util.TKDebug;
import com.huawei.dc.toolkit.client.base.util.TKLogManager;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

public class TKFileDescObject {
    /**
     * Status codes returned by the save, write and remove methods; OBJECT_REPLACE_FAILED comes
     * only from writeDescObject, when the file write fails after a replacement.
     */
    public static final int OBJECT_ADD_SUCCEED = 1;
    public static final int OBJECT_REPLACE_SUCCEED = 2;
    public static final int OBJECT_REPLACE_FAILED = 3;
    public static final int OBJECT_ADD_FAILED = 4;
    /**
     * Returned by saveDescObject and writeDescObject when an existing entry inside the section has
     * no key before its '='.
     */
    public static final int CONFIG_FILE_FORMAT_ERROR = 5;
    /**
     * Returned when the entry passed in has no key before '=', and also by removeDescObject(area,
     * name) when a stored entry has none.
     */
    public static final int DESCOBJECT_FORMAT_ERROR = 6;
    public static final int OBJECT_ALREADY_EXIST = 7;
    public static final int OBJECT_NOT_EXIST = 8;
    public static final int OBJECT_DELETE_SUCCEED = 9;
    public static final int OBJECT_DELETE_FAILED = 10;

    /**
     * One String per stored line, in file order; the positions held in mapNameToIndex point into
     * this list.
     */
    private Vector vctFileContent = new Vector();
    /**
     * Inner text of every bracketed line in order, so a begin tag adds "name" and an end tag adds
     * "\name".
     */
    private Vector vctAreaName = new Vector();
    /**
     * Maps the full tag text, brackets included, to its position in vctFileContent; it must be
     * rebuilt after any insert or removal because later positions shift.
     */
    private Hashtable mapNameToIndex = new Hashtable();
    /**
     * Path written by writeBackToFile; initialize uses it as a resource name to find the content
     * it loads.
     */
    private String fileName = null;

    /**
     * vctAreaName lists begin and end tags alike, so stepping by two picks the begin names as long
     * as each begin tag is directly followed by its own end tag among the tags, with no nesting or
     * overlap.
     */
    public synchronized Vector getAreaNames() {
        Vector vctAreaNameOut = new Vector();
        for (int i = 0; i < vctAreaName.size(); i += 2) {
            String sAreaName = (String) vctAreaName.elementAt(i);
            TKDebug.inmAssert(0 < sAreaName.length());
            vctAreaNameOut.add(sAreaName);
        }
        return vctAreaNameOut;
    }

    public synchronized TKAreaDescObject getAreaDescObject(String areaName) {
        return getAreaDescObject(areaName, false);
    }

    public synchronized TKAreaDescObject getAreaDescObjectBuildingIndex(
            String areaName) {
        return getAreaDescObject(areaName, true);
    }

    /**
     * Looks up both tags of the section and returns null if either is missing, e.g. "option" is
     * searched as "[option]" and "[\option]".
     */
    public synchronized TKAreaDescObject getAreaDescObject(String areaName,
            boolean bBuildIndex) {
        TKAreaDescObject areaObjecct = new TKAreaDescObject();
        Vector vctAreaContent = new Vector();
        Integer indexBegin = new Integer(Integer.MAX_VALUE);
        Integer indexEnd = new Integer(Integer.MIN_VALUE);
        // sEnd becomes "[\" + areaName + "]", and areaName itself is rewritten as "[" + areaName +
        // "]", the form used as keys in mapNameToIndex and passed on to the area object.
        String sEnd = "[";
        String sTemp = "\\";
        sTemp += areaName;
        sEnd += sTemp + "]";
        sTemp = "[";
        areaName = sTemp + areaName;
        areaName += "]";
        try {
            indexBegin = (Integer) mapNameToIndex.get(areaName);
            if (null == indexBegin) {
                return null;
            }
            indexEnd = (Integer) mapNameToIndex.get(sEnd);
            if (null == indexEnd) {
                return null;
            }
        }// try
        catch (ArrayIndexOutOfBoundsException ex) {
            initialize(this.fileName);
            indexBegin = (Integer) mapNameToIndex.get(areaName);
            if (null == indexBegin) {
                return null;
            }
            indexEnd = (Integer) mapNameToIndex.get(sEnd);
            if (null == indexEnd) {
                return null;
            }
        }// catch
        // Visits only the lines strictly between the two tags, so the tags never reach the area
        // object.
        for (int i = indexBegin.intValue() + 1; i <= indexEnd.intValue() - 1; i++) {
            sTemp = (String) vctFileContent.get(i);
            // Empty lines and lines starting with ';' or '#' are dropped as comments.
            if (0 < sTemp.length() && ';' != sTemp.charAt(0)
                    && '#' != sTemp.charAt(0)) {
                // A continuation is joined to the entry kept before it without its '/', e.g. "a =
                // x(1" followed by "/ 2)" yields "a = x(1 2)".
                if ('/' == sTemp.charAt(0)) {
                    String sLast = (String) vctAreaContent.lastElement();
                    sLast += sTemp.substring(1);
                    vctAreaContent.removeElementAt(vctAreaContent.size() - 1);
                    vctAreaContent.add(sLast);
                } else {
                    vctAreaContent.add(sTemp);
                }
            }
        }// for
        // The area object receives the bracketed name and the joined entries; bBuildIndex is
        // passed through unchanged, and a failed initialize yields null.
        if (areaObjecct.initialize(areaName, vctAreaContent, bBuildIndex)) {
            return areaObjecct;
        } else {
            return null;
        }
    }

    public String getFileName() {
        return this.fileName;
    }

    /**
     * Empties a section but keeps its two tags. Each removal at begin+1 shifts the rest up, so
     * removing there end-begin-1 times clears exactly the inner lines. For example, begin 3 and
     * end 7 removes three lines at index 4, including comments and continuations. The result
     * reports the file write, and a missing tag gives OBJECT_NOT_EXIST.
     */
    public synchronized int removeDescObject(String areaObjectName) {
        String sBegin = "[";
        String sEnd = "[\\";
        sBegin += areaObjectName + ']';
        sEnd += areaObjectName + ']';

        Integer iBeginIndex = (Integer) mapNameToIndex.get(sBegin);
        Integer iEndIndex = (Integer) mapNameToIndex.get(sEnd);
        if (iBeginIndex != null && iEndIndex != null) {
            for (int i = iBeginIndex.intValue() + 1; i < iEndIndex.intValue(); i++) {
                vctFileContent.remove(iBeginIndex.intValue() + 1);
            }
            // Lines after the section moved up, so the index is rebuilt to keep later lookups
            // correct.
            rebuildIndex();
            if (!this.writeBackToFile()) {
                return OBJECT_DELETE_FAILED;
            }
            return OBJECT_DELETE_SUCCEED;
        }
        return OBJECT_NOT_EXIST;
    }

    /**
     * Deletes the entry at a zero-based position among the section's entry lines, where comments
     * and continuation lines are not counted, together with its continuation lines.
     */
    public synchronized int removeDescObject(String areaObjectName, int index) {
        String sBegin = "[";
        String sEnd = "[\\";
        sBegin += areaObjectName + ']';
        sEnd += areaObjectName + ']';

        Integer iBeginIndex = (Integer) mapNameToIndex.get(sBegin);
        Integer iEndIndex = (Integer) mapNameToIndex.get(sEnd);
        if (iBeginIndex != null && iEndIndex != null) {
            String sContent;
            int indexTemp = -1;
            for (int i = iBeginIndex.intValue() + 1; i < iEndIndex.intValue(); i++) {
                sContent = (String) vctFileContent.get(i);
                // The first character is read without a length check, so this expects no empty
                // line inside the section; lines loaded from a file are never empty.
                if ('/' != sContent.charAt(0) && ';' != sContent.charAt(0)
                        && '#' != sContent.charAt(0)) {
                    // count only lines that are not continuations or comments
                    indexTemp++;
                }
                // Example: with lines "a=1", "/2", "; c", "b=3" and index 1, the counter reaches 1
                // only at "b=3", which is the line removed.
                if (index == indexTemp) {
                    vctFileContent.remove(i);
                    sContent = (String) vctFileContent.get(i);
                    // remove continuation lines.
                    while ('/' == sContent.charAt(0)) {
                        vctFileContent.remove(i);
                        sContent = (String) vctFileContent.get(i);
                    }
                    rebuildIndex();
                    if (!this.writeBackToFile()) {
                        return OBJECT_DELETE_FAILED;
                    }
                    return OBJECT_DELETE_SUCCEED;
                }
            }
        }
        return OBJECT_NOT_EXIST;
    }

    /**
     * Matches the trimmed text before the first '=' of each entry, e.g. "port" matches "port =
     * value(8999)", and deletes that line with its continuations. An entry with no key before '='
     * ends the search with DESCOBJECT_FORMAT_ERROR, even if a matching entry follows it.
     */
    public synchronized int removeDescObject(String areaObjectName,
            String descObjectName) {
        String sBegin = "[";
        String sEnd = "[\\";
        descObjectName = descObjectName.trim();
        sBegin += areaObjectName + ']';
        sEnd += areaObjectName + ']';

        Integer iBeginIndex = (Integer) mapNameToIndex.get(sBegin);
        Integer iEndIndex = (Integer) mapNameToIndex.get(sEnd);
        if (iBeginIndex != null && iEndIndex != null) {
            String sLine;
            String descObject;
            for (int i = iBeginIndex.intValue() + 1; i < iEndIndex.intValue(); i++) {
                descObject = (String) vctFileContent.get(i);
                if (0 == descObject.length() || '/' == descObject.charAt(0)
                        || ';' == descObject.charAt(0) || '#' == descObject.charAt(0)) {
                    continue;
                }
                int iPosOfEqual = descObject.indexOf("=");
                if (iPosOfEqual <= 0) {
                    return DESCOBJECT_FORMAT_ERROR;
                }
                String sObjectName = descObject.substring(0, iPosOfEqual);
                sObjectName = sObjectName.trim();
                if (sObjectName.equals(descObjectName)) {
                    vctFileContent.remove(i);
                    sLine = (String) vctFileContent.elementAt(i);
                    // remove continuation lines.
                    while ('/' == sLine.charAt(0)) {
                        vctFileContent.remove(i);
                        sLine = (String) vctFileContent.elementAt(i);
                    }
                    rebuildIndex();
                    if (!this.writeBackToFile()) {
                        return OBJECT_DELETE_FAILED;
                    }
                    return OBJECT_DELETE_SUCCEED;
                }
            }
        }
        return OBJECT_NOT_EXIST;
    }

    /**
     * The entry line comes from the object's toString and its section from getAreaObjectName; as
     * with the overload, nothing is written to the file.
     */
    public synchronized int saveDescObject(TKDescObject descObjectPara) {
        String areaName = descObjectPara.getAreaObjectName();
        String descObject = descObjectPara.toString();
        return saveDescObject(areaName, descObject);
    }

    /**
     * Replaces or adds one entry in memory only; callers persist it with writeBackToFile. The key
     * is the trimmed text before the first '=' in descObject, so text with no '=' or starting with
     * '=' is rejected.
     */
    public synchronized int saveDescObject(String areaName, String descObject) {
        String sBegin = "[";
        String sEnd = "[\\";
        int iRet = OBJECT_ADD_FAILED;
        sBegin += areaName + ']';
        sEnd += areaName + ']';
        Integer iBeginIndex = (Integer) mapNameToIndex.get(sBegin);
        Integer iEndIndex = (Integer) mapNameToIndex.get(sEnd);
        if (iBeginIndex != null && iEndIndex != null) {
            int iPosOfEqualInPara = descObject.indexOf("=");
            if (iPosOfEqualInPara <= 0) {
                return DESCOBJECT_FORMAT_ERROR;
            }
            String sObjectNameInPara = descObject.substring(0,
                    iPosOfEqualInPara);
            sObjectNameInPara = sObjectNameInPara.trim();
            String sTemp;
            String sObjectNameInFile;
            boolean bFindObject = false;
            for (int i = iBeginIndex.intValue() + 1; i < iEndIndex.intValue(); i++) {
                sTemp = (String) vctFileContent.get(i);
                if (0 == sTemp.length() || '/' == sTemp.charAt(0)
                        || ';' == sTemp.charAt(0) || '#' == sTemp.charAt(0)) {
                    continue;
                }
                int iPosOfEqualInFile = sTemp.indexOf("=");
                if (iPosOfEqualInFile <= 0) {
                    return CONFIG_FILE_FORMAT_ERROR;
                }
                sObjectNameInFile = sTemp.substring(0, iPosOfEqualInFile);
                sObjectNameInFile = sObjectNameInFile.trim();
                if (sObjectNameInFile.equals(sObjectNameInPara)) {
                    bFindObject = true;
                    // Replacement drops the old line and its continuations, then puts descObject
                    // at the same position, so a multi-line entry becomes one line.
                    vctFileContent.removeElementAt(i);
                    sTemp = (String) vctFileContent.get(i);

                    while (sTemp.charAt(0) == '/') {
                        vctFileContent.removeElementAt(i);
                        sTemp = (String) vctFileContent.get(i);
                    }
                    vctFileContent.add(i, descObject);
                    iRet = OBJECT_REPLACE_SUCCEED;
                    break;
                }
            }
            if (!bFindObject) {
                // A new key is inserted at the end tag's position, pushing the tag down by one, so
                // the entry becomes the section's last line; e.g. an end tag at 9 moves to 10.
                vctFileContent.add(iEndIndex.intValue(), descObject);
                iRet = OBJECT_ADD_SUCCEED;
            }
        } else if ((iBeginIndex == null && iEndIndex != null)
                || (iBeginIndex != null && iEndIndex == null)) {
            iRet = OBJECT_ADD_FAILED;
            return iRet;
        } else {
            // Neither tag exists, so a new section holding just this entry is appended after the
            // last line.
            vctFileContent.add(sBegin);
            vctFileContent.add(descObject);
            vctFileContent.add(sEnd);
            iRet = OBJECT_ADD_SUCCEED;
        }
        // The index is rebuilt only when lines were added or replaced.
        if (OBJECT_ADD_SUCCEED == iRet || OBJECT_REPLACE_SUCCEED == iRet) {
            rebuildIndex();
        }
        return iRet;
    }

    /**
     * Takes the section name from getAreaObjectName and the entry line from toString.
     */
    public synchronized int writeDescObject(TKDescObjectEx descObjectEx,
            boolean bReplace) {
        String areaName = descObjectEx.getAreaObjectName();
        String descObject = descObjectEx.toString();

        return writeDescObject(areaName, descObject, bReplace);
    }

    public synchronized int writeDescObject(TKDescObject descObjectPara,
            boolean bReplace) {
        String areaName = descObjectPara.getAreaObjectName();
        String descObject = descObjectPara.toString();

        return writeDescObject(areaName, descObject, bReplace);
    }

    /**
     * Uses the same search and placement as saveDescObject(String, String), but an existing key is
     * overwritten only when bReplace is true, and any change is written straight to fileName.
     */
    public synchronized int writeDescObject(String areaName,
            String descObject, boolean bReplace) {
        String sBegin = "[";
        String sEnd = "[\\";
        int iRet = OBJECT_ADD_FAILED;
        sBegin += areaName + ']';
        sEnd += areaName + ']';
        Integer iBeginIndex = (Integer) mapNameToIndex.get(sBegin);
        Integer iEndIndex = (Integer) mapNameToIndex.get(sEnd);
        if (iBeginIndex != null && iEndIndex != null) {
            int iPosOfEqualInPara = descObject.indexOf("=");
            if (iPosOfEqualInPara <= 0) {
                return DESCOBJECT_FORMAT_ERROR;
            }
            String sObjectNameInPara = descObject.substring(0,
                    iPosOfEqualInPara);
            sObjectNameInPara = sObjectNameInPara.trim();
            String sTemp;
            String sObjectNameInFile;
            boolean bFindObject = false;
            for (int i = iBeginIndex.intValue() + 1; i < iEndIndex.intValue(); i++) {
                sTemp = (String) vctFileContent.get(i);
                if (0 == sTemp.length() || '/' == sTemp.charAt(0)
                        || ';' == sTemp.charAt(0) || '#' == sTemp.charAt(0)) {
                    continue;
                }
                int iPosOfEqualInFile = sTemp.indexOf("=");
                if (iPosOfEqualInFile <= 0) {
                    return CONFIG_FILE_FORMAT_ERROR;
                }
                sObjectNameInFile = sTemp.substring(0, iPosOfEqualInFile);
                sObjectNameInFile = sObjectNameInFile.trim();
                if (sObjectNameInFile.equals(sObjectNameInPara)) {
                    bFindObject = true;
                    if (bReplace) {
                        vctFileContent.removeElementAt(i);
                        sTemp = (String) vctFileContent.get(i);

                        while (sTemp.charAt(0) == '/') {
                            vctFileContent.removeElementAt(i);
                            sTemp = (String) vctFileContent.get(i);
                        }
                        vctFileContent.add(i, descObject);
                        iRet = OBJECT_REPLACE_SUCCEED;
                        break;
                    } else {
                        bFindObject = true;
                        iRet = OBJECT_ALREADY_EXIST;
                        break;
                    }
                }
            }
            if (!bFindObject) {
                vctFileContent.add(iEndIndex.intValue(), descObject);
                iRet = OBJECT_ADD_SUCCEED;
            }
        } else if ((iBeginIndex == null && iEndIndex != null)
                || (iBeginIndex != null && iEndIndex == null)) {
            iRet = OBJECT_ADD_FAILED;
            return iRet;
        } else {
            vctFileContent.add(sBegin);
            vctFileContent.add(descObject);
            vctFileContent.add(sEnd);
            iRet = OBJECT_ADD_SUCCEED;
        }
        if (OBJECT_ADD_SUCCEED == iRet || OBJECT_REPLACE_SUCCEED == iRet) {
            rebuildIndex();
            // A failed write turns success into the matching failure code, yet the in-memory
            // change and the rebuilt index remain.
            if (!this.writeBackToFile()) {
                if (OBJECT_ADD_SUCCEED == iRet) {
                    iRet = OBJECT_ADD_FAILED;
                } else {
                    iRet = OBJECT_REPLACE_FAILED;
                }
            }
        }
        return iRet;
    }

    /**
     * Appends an empty section, a begin tag directly followed by its end tag, unless either tag
     * already exists, and saves the file on success.
     */
    public synchronized int writeAreaObject(String areaName) {
        String sBegin = "[";
        String sEnd = "[\\";
        int iRet = OBJECT_ADD_FAILED;
        sBegin += areaName + ']';
        sEnd += areaName + ']';
        Integer iBeginIndex = (Integer) mapNameToIndex.get(sBegin);
        Integer iEndIndex = (Integer) mapNameToIndex.get(sEnd);
        if (iBeginIndex != null && iEndIndex != null) {
            iRet = OBJECT_ALREADY_EXIST;
        } else if ((iBeginIndex == null && iEndIndex != null)
                || (iBeginIndex != null && iEndIndex == null)) {
            iRet = OBJECT_ADD_FAILED;
        } else {
            vctFileContent.add(sBegin);
            vctFileContent.add(sEnd);
            iRet = OBJECT_ADD_SUCCEED;
        }
        if (OBJECT_ADD_SUCCEED == iRet) {
            rebuildIndex();
            if (!this.writeBackToFile()) {
                iRet = OBJECT_ADD_FAILED;
            }
        }
        return iRet;
    }

    /**
     * Rescans every line, maps each bracketed line (begin or end tag) to its position, and records
     * its inner text in vctAreaName. If the same tag appears twice, the map keeps the later
     * position while vctAreaName lists both.
     */
    private void rebuildIndex() {
        String sTemp;
        int index = 0;
        mapNameToIndex.clear();
        vctAreaName.clear();
        for (int i = 0; i < vctFileContent.size(); i++) {
            sTemp = (String) vctFileContent.elementAt(i);
            if (0 < sTemp.length() && '[' == sTemp.charAt(0)
                    && ']' == sTemp.charAt(sTemp.length() - 1)) {
                mapNameToIndex.put(sTemp, index);
                vctAreaName.add(sTemp.substring(1, sTemp.length() - 1));
            }
            // The position advances for every line, empty ones included, so it always equals the
            // list index.
            index++;
        }
    }

    /**
     * Appends the given lines as they are, empty ones included, and indexes tags by array
     * position, which matches the list position only when the list starts out empty. A null array
     * leaves the object unchanged, and fileName stays unset.
     */
    public void initialize(String[] configs) {
        if (configs == null) {
            return;
        }
        String sTemp = null;
        for (int i = 0; i < configs.length; i++) {
            sTemp = configs[i];
            vctFileContent.addElement(sTemp);
            if (0 < sTemp.length() && ('[' == sTemp.charAt(0))
                    && (']' == sTemp.charAt(sTemp.length() - 1))) {
                mapNameToIndex.put(sTemp, i);
                vctAreaName.add(sTemp.substring(1, sTemp.length() - 1));
            }
        }
    }

    /**
     * Stores fileName for later writes, then reads the temp copy made by getTempFilePath, not the
     * path itself, one line at a time. Returns false for a null name or on any exception, which is
     * logged.
     */
    public boolean initialize(String fileName) {
        if (null == fileName) {
            return false;
        }
        this.fileName = fileName;
        try {
            TKLogManager.writeToDebug("fileName:" + fileName);
            String tempFilePath = getTempFilePath(fileName, this);
            RandomAccessFile file = new RandomAccessFile(tempFilePath, "r");
            String sTemp;
            long length = file.length();
            int index = 0;

            // filePointer follows the reads inside a line, and after each line it is reset from
            // the file's own position.
            for (long filePointer = 0; filePointer < length; filePointer = file
                    .getFilePointer()) {
                // Each line starts in a 400-byte buffer that grows by 200 whenever it fills; e.g.
                // the 400th byte makes it 600 bytes, with the first 400 copied over.
                int lineSize = 400;
                int linePointer = 0;
                byte[] dataLine = null;
                dataLine = new byte[lineSize];
                byte bData;
                do {
                    bData = file.readByte();
                    dataLine[linePointer] = bData;
                    linePointer++;
                    filePointer++;
                    if (linePointer >= lineSize) {
                        lineSize += 200;
                        byte[] dataTemp = new byte[lineSize];
                        for (int i = 0; i < lineSize - 200; i++) {
                            dataTemp[i] = dataLine[i];
                        }
                        dataLine = null; // ensure dataline can be gc.
                        dataLine = dataTemp;
                    }
                    // A line ends at '\r' or '\n', whose byte is kept and later trimmed away, or
                    // at the end of the file. With "\r\n" the '\n' forms a line of its own, which
                    // trims to empty and is dropped.
                    if (bData == '\r' || bData == '\n' || filePointer >= length) {
                        break;
                    }
                } while (true);
                // Bytes are decoded with the platform default charset.
                sTemp = new String(dataLine, 0, linePointer);
                sTemp = sTemp.trim();
                // Only non-empty trimmed lines are stored, and index counts stored lines only, so
                // tag positions match list positions.
                if (0 < sTemp.length()) {
                    vctFileContent.addElement(sTemp);
                    if (('[' == sTemp.charAt(0))
                            && (']' == sTemp.charAt(sTemp.length() - 1))) {
                        mapNameToIndex.put(sTemp, index);
                        vctAreaName.add(sTemp.substring(1, sTemp.length() - 1));
                    }
                    index++;
                }
            }// for

            file.close();
            return true;
        } catch (Exception e) {
            TKLogManager.writeToDebug("TKFileDescObject.initialize:" + e);
            DCDebugTracer.trace(e);
        }
        return false;
    }// initialize


    /**
     * Copies the resource named fileName into the system temp directory under its last '/' segment
     * and returns that path; e.g. "/cfg/tk.ini" becomes "tk.ini" there. Any earlier copy is
     * deleted first.
     */
    public static String getTempFilePath(String fileName, Object obj) {
        String tempFilePath, tempFilePathPrefix;
        tempFilePath = "";
        TKLogManager.writeToFile("");
        TKLogManager.writeToFile("fileName :" + fileName);
        tempFilePathPrefix = System.getProperty("java.io.tmpdir");

        int location = fileName.lastIndexOf("/");
        String tempfileName = fileName.substring(location + 1);
        tempFilePath = new File(tempFilePathPrefix, tempfileName).getPath();

        java.io.File tempFile = new java.io.File(tempFilePath);
        if (tempFile.exists()) {
            if (!tempFile.delete())
                DCDebugTracer.traceDetail("tempFile can't be deleted.");
            tempFile = new java.io.File(tempFilePath);
        }
        InputStream inputStream = null;
        java.io.FileOutputStream fileOutputStream = null;
        // Tries the full name through Object's class, then through obj's class, then the bare file
        // name through each in turn; Class.getResourceAsStream takes a name starting with '/' from
        // the classpath root and any other name relative to that class's package.
        try {
            inputStream = (new Object()).getClass().getResourceAsStream(
                    fileName);
            TKLogManager.writeToFile("" + inputStream);

            if (null == inputStream) {
                inputStream = (obj.getClass()).getResourceAsStream(fileName);
                TKLogManager
                        .writeToFile("2222222222222222222222222222"
                                + inputStream);
            }
            if (null == inputStream) {
                inputStream = (new Object()).getClass().getResourceAsStream(
                        tempfileName);
                TKLogManager.writeToFile("3333333333333333333333333333333333"
                        + inputStream);
                if (null == inputStream) {
                    inputStream = (obj.getClass())
                            .getResourceAsStream(tempfileName);
                    TKLogManager
                            .writeToFile("44444444444444444444444444444444444444444444444444"
                                    + inputStream);
                }

            }
            // The output file is created before reading. If no resource was found, the read
            // throws, the exception is only logged, and an empty temp file remains, which
            // initialize then reads as no lines.
            fileOutputStream = new java.io.FileOutputStream(tempFile);
            byte oByte[] = new byte[512];
            int readCount;
            while ((readCount = inputStream.read(oByte)) != -1) {
                fileOutputStream.write(oByte, 0, readCount);
                oByte = new byte[512];
            }

            TKLogManager.writeToFile(" File length : " + tempFile.length());

        }//end try
        catch (Exception e) {
            // Copy errors are only logged, and the path is still returned.
            TKLogManager.writeToFile("" + e.getMessage());
        }//end catch
        finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                    fileOutputStream = null;
                } catch (java.io.IOException ignore) {
                    TKLogManager.writeToFile("" + ignore.getMessage());
                }
            }//end if
            if (inputStream != null) {
                try {
                    inputStream.close();
                    inputStream = null;
                } catch (java.io.IOException ignore) {
                    TKLogManager.writeToFile("" + ignore.getMessage());
                }
            }//end if
        }//end finally 
        TKLogManager.writeToFile("");
        return tempFilePath;
    }

    /**
     * Rewrites the whole list to fileName, encoding each line with the default charset and ending
     * it with "\r\n". Returns false after logging if the old file cannot be deleted or any write
     * fails.
     */
    public boolean writeBackToFile() {
        try {
            File file = new File(this.fileName);
            // The old file is deleted first because RandomAccessFile in "rw" mode does not
            // truncate, so shorter content would otherwise leave old bytes at the end.
            if (file.exists()) {
                if (!file.delete()) {
                    String sMessage = "Can not write data to file:";
                    sMessage += this.fileName;
                    throw new Exception(sMessage);
                }
            }// end if
            file = null;
            String sReturn = "\r\n";
            RandomAccessFile configFile = new RandomAccessFile(this.fileName,
                    "rw");

            for (int j = 0; j < vctFileContent.size(); j++) {
                String sTemp = (String) vctFileContent.elementAt(j);
                configFile.write(sTemp.getBytes());
                configFile.write(sReturn.getBytes());
            }
            configFile.close();
            return true;

        }
        catch (Exception e) {
            String err = e.toString();
            TKLogManager.writeToDebug(err);
            return false;
        }

    }

    /**
     * get the deafult config.
     * 
     * @return TKFileDescObject
     */
    public static TKFileDescObject getBaseConfig() {
        // Builds the defaults through initialize(String[]), so the empty lines are kept and
        // "[option]" sits at index 1 with "[\option]" at index 9. The lines after that end tag
        // belong to no section, so getAreaDescObject never returns them, though they are still
        // written out.
        TKFileDescObject baseDescObject = new TKFileDescObject();
        String[] baseCfgs = new String[] { "", "[option]",
                "lastpath = value(C:/)", "setupPath = value()",
                "localIP = value()", "ip = value(127.0.0.1)",
                "port = value(8999)", "UseSSL = value(false)",
                "KeyStorePws = value(KEYSTORE_PASSWORD)", "[\\option]", "", "",
                "1= desc(MsgTypeCmd) colorRGB(-16777012)",
                "3= desc(MsgTypeRsp) colorRGB(-16777216)",
                "4= desc(MsgTypeEvt) colorRGB(-16777216)",
                "5= desc(MsgTypePut) colorRGB(-16777216)", "", "", "",
                "FontFamilyCmd = value(DialogInput)",
                "FontSizeCmd = value(16)", "FontBoldCmd = value(false)",
                "FontItalicCmd = value(false)",
                "FontFamilyMsg = value(DialogInput)", "FontSizeMsg = value(16)",
                "FontBoldMsg = value(false)", "FontItalicMsg = value(false)", "" };

        baseDescObject.initialize(baseCfgs);

        // fileName is set directly because initialize(String[]) leaves it unset. The defaults are
        // then written under the resource path, replacing any file there, and the object is
        // returned whether or not that write succeeds.
        baseDescObject.fileName = TKResourceManager.getPath() + File.separator
                + "client" + File.separator + "tkconfig" + File.separator
                + "common" + File.separator + "tkconfig.ini";
        baseDescObject.writeBackToFile();

        return baseDescObject;
    }
}
