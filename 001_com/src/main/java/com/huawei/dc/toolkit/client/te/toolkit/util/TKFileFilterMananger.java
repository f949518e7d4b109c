/*
 * Supplies ready-made file-chooser filters, one public constant per file category, each pairing a
 * display label with an extension test. Each getDescription joins a label fetched from
 * TKFileUtilities by key with the accepted extensions in parentheses. Each accept method works in
 * one of two ways. Some compare the file's extension against one value, ignoring case. Others wrap
 * the extension in asterisks and search for it in a pattern string of asterisk-separated names, a
 * test that is case-sensitive. The anonymous classes declare no fields, so each result depends
 * only on the file passed in.
 */
package com.huawei.dc.toolkit.client.te.toolkit.util;

import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.filechooser.TKFileFilter;

/**
 * Manage all filter for use
 */
public class TKFileFilterMananger {

    /**
     * Accepts files whose extension is exactly pat or patch, in lower case.
     */
    public static final TKFileFilter patchFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("patch") + "(*.pat; *.patch)";
        }

        @Override
        public boolean accept(TKFile f) {
            // The extension is wrapped as "*ext*" and searched for here, so only whole names
            // between asterisks match: "pat" becomes "*pat*", found at the start; "patch" becomes
            // "*patch*", found after it; "at" becomes "*at*", not found because a p precedes it.
            String filterTemp = "**pat**patch**";
            // The empty check is required: a file with no extension would search for "**", which
            // occurs in the pattern, so without it every extensionless file would be accepted.
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public static final TKFileFilter bdSoftType1Filter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("BdSoftType1")
                    + "(*.esw; *.bin; *.hwx; *.dlb; *.ini; *.cfg; *.web; *.par; *.ppa; *.map; *.xml)"; // lint !e116
        }

        @Override
        public boolean accept(TKFile f) {
            // Single and double asterisks both act as separators, because the lookup needs only
            // one asterisk on each side: "cfg" becomes "*cfg*", found between "ini" and "web".
            String filterTemp = "**esw**bin**hwx*dlb*ini*cfg*web*par*ppa*map*xml*";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public static final TKFileFilter bdSoftType2Filter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("BdSoftType2") + "(*.ftb; *.pga; *.flh)";
        }

        @Override
        public boolean accept(TKFile f) {
            String filterTemp = "**ftb**pga**flh**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * Accepts the union of bdSoftType2Filter's extensions and bdSoftType1Filter's, except bin,
     * which neither this pattern nor this description lists.
     */
    public static final TKFileFilter bdAutoFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("Auto") // lint !e116
                    + "(*.ftb; *.pga; *.flh; *.esw; *.hwx; *.dlb; *.ini; *.cfg; *.web; *.par; *.xml; *.ppa; *.map)"; // lint !e116
        }

        @Override
        public boolean accept(TKFile f) {
            String filterTemp = "**ftb**pga**flh****esw*hwx*dlb*ini*cfg*web*par*xml*ppa*map*";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public static final TKFileFilter neNesoftFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("NESoftType2") + "(*.hwx; *.web)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Listing hwx twice does not change the result, since indexOf needs only one
            // occurrence.
            String filterTemp = "**hwx**hwx**web**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };


    public static final TKFileFilter neFpgaFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("NESoftType3") + "(*.hwb; *.flh; *.pga)";
        }

        @Override
        public boolean accept(TKFile f) {
            String filterTemp = "**hwb**flh**pga**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };


    public static final TKFileFilter neExtbiosFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("NESoftType1") + "(*.hwx)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Single-extension filters use equalsIgnoreCase, so "A.HWX" is accepted here, while
            // the pattern-based filters reject an upper-case extension such as "PAT". An empty
            // extension never equals "hwx", so no separate empty check is needed.
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("hwx");
        }
    };

    public static final TKFileFilter neIniFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("NESoftType4") + "(*.ini; *.cfg)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Accepts ini and cfg, case-sensitively, through the same asterisk lookup.
            String filterTemp = "**ini**ini**cfg**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };

    public static final TKFileFilter neAutoFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("Auto") + "(*.hwx; *.web; *.hwb; *.flh; *.pga; *.ini; *.cfg)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Order in the pattern does not matter, only presence; cfg sits before ini here
            // although the description lists ini first.
            String filterTemp = "**hwx**web**hwb****flh**pga**cfg****ini**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }

    };

    /**
     * pkgFilter, sphFilter and dbpFilter accept exactly the same .pkg files, in any case, and
     * differ only in the key passed to getFileDescription, so choosing among them changes only the
     * label shown.
     */
    public static final TKFileFilter pkgFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileDescription("swpPkg") + "(*.pkg)";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("pkg");
        }
    };

    public static final TKFileFilter sphFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileDescription("sphPkg") + "(*.pkg)";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("pkg");
        }
    };

    public static final TKFileFilter dbpFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileDescription("dbpPkg") + "(*.pkg)";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("pkg");
        }
    };

    /**
     * Accepts .dat files in any letter case.
     */
    public static final TKFileFilter datFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("dat") + "(*.dat)";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("dat");
        }
    };

    /**
     * Accepts tcl and txt, case-sensitively: "run.TCL" is rejected here, though tclFilter accepts
     * it.
     */
    public static final TKFileFilter tl1Filter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileDescription("ScriptFileType") + "(*.tcl; *.txt)";
        }

        @Override
        public boolean accept(TKFile f) {
            String filterTemp = "**tcl**txt**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }
    };



    public static final TKFileFilter tclFilter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("tcl") + "(" + "*.tcl" + ")";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("tcl");
        }

        // Supplies the extension this filter reports as its default. Only tclFilter, txtFilter,
        // logFilter, htmlFilter, xlsFilter, lcsFilter and iniFilter override it; the others keep
        // TKFileFilter's behaviour.
        @Override
        public String getDefaulFileExtension() {
            return "tcl";
        }
    };

    public static final TKFileFilter txtFilter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("txt") + "(" + "*.txt" + ")";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("txt");
        }

        @Override
        public String getDefaulFileExtension() {
            return "txt";
        }
    };

    public static final TKFileFilter logFilter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("log") + "(" + "*.log" + ")";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("log");
        }

        @Override
        public String getDefaulFileExtension() {
            return "log";
        }
    };

    public static final TKFileFilter htmlFilter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("html") + "(*.htm; *.html)";
        }

        @Override
        public boolean accept(TKFile f) {
            // "htm" does not falsely match inside "html": "*htm*" needs an asterisk right after
            // the m, and in "html" an l follows, so each extension is found only at its own
            // position.
            String filterTemp = "**htm**html**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public String getDefaulFileExtension() {
            // Although accept takes both htm and html, html is the one reported as the default.
            return "html";
        }
    };

    public static final TKFileFilter xlsFilter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("excel") + "(*.xls)";
        }

        @Override
        public boolean accept(TKFile f) {
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("xls");
        }

        @Override
        public String getDefaulFileExtension() {
            return "xls";
        }
    };

    public static final TKFileFilter lcsFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("license") + "(*.lcs)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Accepts .lcs files in any letter case.
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("lcs");
        }

        @Override
        public String getDefaulFileExtension() {
            return "lcs";
        }
    };

    public static final TKFileFilter iniFilter = new TKFileFilter() {
        @Override
        public String getDescription() {
            return TKFileUtilities.getFileTypeDescription("license") + "(*.ini)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Accepts .ini files in any letter case.
            return TKFileUtilities.getFileExtension(f).equalsIgnoreCase("ini");
        }

        @Override
        public String getDefaulFileExtension() {
            return "ini";
        }
    };

    public static final TKFileFilter cerFilter = new TKFileFilter() {

        @Override
        public String getDescription() {
            return TKFileUtilities.getFileDescription("certificate") + "(*.cer; *.crt; *.key)";
        }

        @Override
        public boolean accept(TKFile f) {
            // Accepts crt, cer and key, case-sensitively. Pattern order differs from the
            // description's and has no effect.
            String filterTemp = "**crt**cer**key**";
            if (!TKFileUtilities.getFileExtension(f).equals("")
                    && filterTemp.indexOf("*" + TKFileUtilities.getFileExtension(f) + "*") >= 0) {
                return true;
            } else {
                return false;
            }

        }

    };


}
