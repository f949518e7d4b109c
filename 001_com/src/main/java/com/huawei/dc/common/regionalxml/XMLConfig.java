/*
 * Parses a region CommStyleInfo into time, date and zone/DST display settings for the default
 * locale, and separately reads zone/DST support flags and a data-access class name from a region
 * config setting file. The constructor sets the XML encoding, then runs read, which picks one area
 * by the locale's language_country and passes each named description to a reader that keeps the
 * whole option list plus its first entry as the current choice. readRegionConfigSetting is a
 * separate call; until it runs, the support flags stay false and the class name stays null. The
 * getters turn a stored PARA into a ValueNamePair with an integer value, falling back to
 * INVALIDVALUE, which isValid lets callers detect.
 */
package com.huawei.dc.common.regionalxml;

import com.huawei.dc.common.util.DCDebugTracer;
import com.beldatra.iview.commstyle.commini.AreaDescContainer;
import com.beldatra.iview.commstyle.commini.CommStyleInfo;
import com.beldatra.iview.commstyle.commini.DescContainer;
import com.beldatra.iview.commstyle.commini.xmlbind.PARA;
import com.beldatra.iview.commstyle.commini.xmlimpl.write.XmlUtil;
import com.beldatra.iview.util.format.ValueNamePair;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Region time, date and zone/DST settings read from a CommStyleInfo.
 * 
 */
public class XMLConfig {

    /** invalid value.*/
    public static final int INVALIDVALUE = -255;
    /**
     * Current selections; each is the first entry of its option list, or the matching PARA for
     * zone and DST, and stays null when the source has no such entry.
     */
    private PARA curDateSeparateSymbol, curDateShowFormat, curTimeAmFormat, curTimePmFormat, curTimeFormat,
            curShowZone, curShowDST;
    private ArrayList dateSeparateSymbolList, dateShowFormatList, timeFormatList, timeAmFormatList, timePmFormatList;

    private static final String TIMESETTING = "TimeSetting";
    private static final String TIMEFORMAT = "TimeFormat";
    private static final String TIMEAMFORMAT = "AmFormat";
    private static final String TIMEPMFORMAT = "PmFormat";

    private static final String DATESETTING = "DateSetting";

    private static final String DATESEPARATESYMBOL = "DateSeparateSymbol";
    private static final String DATESHOWFORMAT = "DateShowFormat";

    private static final String ZONEDSTSETTING = "ZoneDSTSetting";

    private static final String SHOWDST = "ShowDST";
    private static final String SHOWZONE = "ShowZone";
    
    private static final String REGIONCONGISETTING = "RegionConfigSetting";
    private static final String SUPPORTZONEDST = "SupportZoneDST";
    private static final String SUPPORTDST = "SupportDST";
    private static final String SUPPORTZONE = "SupportZone";
    
    private static final String REGIONDATAACCESS = "RegionDataAccess";
    private static final String CLASS = "Class";
    
    private boolean isSupportZone = false;
    private boolean isSupportDST = false;
    
    private String regionDataAccessImpl = null;
    
    /**
     * Static and shared by all instances; ValueNamePairExt.toString substitutes it for every "$"
     * in a pair's text.
     */
    private static String dateSeparator = "-";

    /**
     * XMLConfig.
     *
     * @param info CommStyleInfo
     * @param isEncoding true for UTF-8, false for iso-8859-1
     */
    public XMLConfig(CommStyleInfo info,boolean isEncoding) {
        // XmlUtil.setEncoding is a static call, so this changes the encoding for everything that
        // uses XmlUtil afterwards, not only for this object.
        if ( !isEncoding )
        {
            XmlUtil.setEncoding("iso-8859-1" );
        }
        else
        {
            XmlUtil.setEncoding("UTF-8" );
        }
        // Any exception while reading is only traced, so a partly read or unreadable file leaves
        // the remaining fields null and their getters return invalid pairs.
        try {
            read(info);
        } catch (Exception ex) {
            DCDebugTracer.trace(ex);
        }
    }

    /**
     * read.
     * 
     * @param _info CommStyleInfo
     */
    private void read(CommStyleInfo _info) {
            if ( _info == null )
            {
                return;
            }
            
            AreaDescContainer[] areas = _info.getAreaDescContainer();
            
            AreaDescContainer area = new AreaDescContainer();
            
            Locale locale = Locale.getDefault();
            
            String country = "";
            
            // With several areas (or none), only an exact language_country match is used. For
            // example, locale en_US with areas "zh_CN" and "en_US" selects the second. With no
            // match, area stays the freshly created container.
            if ( areas.length != 1 ){
                country = locale.getLanguage() + "_" + locale.getCountry();
                
                for ( int i = 0 ; i < areas.length ; i++ )
                {
                    if ( areas[i].getAreaName().equals(country) )
                    {
                        area = areas[i];
                        break;
                    }
                }
            }
            else{
                
                // A single area is used whatever its name. If its first two characters differ from
                // the locale language it is renamed, so "zh_CN" under locale en_US becomes
                // "en_US". A name shorter than two characters makes substring throw, which the
                // constructor's catch absorbs.
                area = areas[0];
                
                if ( !locale.getLanguage().equals(area.getAreaName().substring(0, 2)))
                {
                    area.setAreaName(locale.getLanguage() + '_' + locale.getCountry());
                }
            }

            DescContainer[] desc = area.getDescContainer();
            
            // Descriptions are matched by exact name; any other name is ignored, and a repeated
            // name is read again, overwriting the earlier result.
            for ( int i = 0 ; i < desc.length ; i++ )
            {
                if ( desc[i].getDescName().equals(TIMESETTING) )
                {
                    readTimeSetting(desc[i]);
                }
                else if ( desc[i].getDescName().equals(DATESETTING) )
                {
                    readDateSetting(desc[i]);
                }
                else if ( desc[i].getDescName().equals(ZONEDSTSETTING) )
                {
                    readZoneDSTSetting(desc[i]);
                }
            }
    }
    
    
    /**
     * readRegionConfigSetting.
     * 
     * @param info CommStyleInfo
     */
    void readRegionConfigSetting(CommStyleInfo info) {
        
        // This method is called outside the constructor's try block, so the exception reaches the
        // caller.
        if (info == null) {
            throw new IllegalArgumentException(
                    "CommStyleInfo cannot be null.");
        }
        
        AreaDescContainer[] areas = info.getAreaDescContainer();
        
        for (int i = 0; i < areas.length; i++) 
        {
            // Only the area named RegionConfigSetting is read; if there are several, the last
            // one's values win.
            if (REGIONCONGISETTING.equals(areas[i].getAreaName())) 
                {
                    DescContainer zoneDSTDesc = areas[i].getDescContainer(SUPPORTZONEDST);
                    // A flag is set only for the exact lowercase string "true"; "TRUE", a missing
                    // value or null all give false.
                    isSupportDST = "true".equals(zoneDSTDesc.getParasItemValue(SUPPORTDST));
                    isSupportZone = "true".equals(zoneDSTDesc.getParasItemValue(SUPPORTZONE));
                    
                    DescContainer dataAccessDesc = areas[i].getDescContainer(REGIONDATAACCESS);
                    regionDataAccessImpl = dataAccessDesc.getParasItemValue(CLASS);
                }
        }
    }

    /**
     * readTimeSetting.
     * 
     * @param _desc DescContainer
     */
    private void readTimeSetting(DescContainer _desc) {
            
        DescContainer[] descs = _desc.getDescContainer();

        for (int i = 0; i < descs.length; i++) {
            if (descs[i].getDescName().equals(TIMEFORMAT)) {

                timeFormatList = descs[i].getPARAS().getPARAArrayList();
                // The first listed PARA becomes the current format. An empty list makes get(0)
                // throw, which stops the whole read and leaves later settings unread.
                curTimeFormat = (PARA) timeFormatList.get(0);

            } else if (descs[i].getDescName().equals(TIMEAMFORMAT)) {

                timeAmFormatList = descs[i].getPARAS().getPARAArrayList();
                curTimeAmFormat = (PARA) timeAmFormatList.get(0);

            } else if (descs[i].getDescName().equals(TIMEPMFORMAT)) {

                timePmFormatList = descs[i].getPARAS().getPARAArrayList();
                curTimePmFormat = (PARA) timePmFormatList.get(0);

            }
        }
            
    }

    /**
     * readDateSetting.
     * 
     * @param _desc DescContainer
     */
    private void readDateSetting(DescContainer _desc) {
            DescContainer[] descs = _desc.getDescContainer();

            for (int i = 0; i < descs.length; i++) {
                if (descs[i].getDescName().equals(DATESEPARATESYMBOL)) {

                    dateSeparateSymbolList = descs[i].getPARAS().getPARAArrayList();
                    curDateSeparateSymbol = (PARA) dateSeparateSymbolList.get(0);

                } else if (descs[i].getDescName().equals(DATESHOWFORMAT)) {

                    dateShowFormatList = descs[i].getPARAS().getPARAArrayList();
                    curDateShowFormat = (PARA) dateShowFormatList.get(0);

                }
            }
            
    }

    /**
     * readZoneDSTSetting.
     * 
     * @param _desc DescContainer
     */
    private void readZoneDSTSetting(DescContainer _desc) {
            // Unlike time and date, zone and DST are plain PARAs directly under this description;
            // with duplicate names, the last one is kept.
            PARA[] allPara = _desc.getPARAS().getPARA();
            for (int i = 0; i < allPara.length; i++) {
                if (allPara[i].getName().equals(SHOWZONE)) {
                    curShowZone = allPara[i];

                } else if (allPara[i].getName().equals(SHOWDST)) {
                    curShowDST = allPara[i];

                }
            }
            
    }
    
    /**
     * getRegionDataAccessImpl
     * @return String
     */
    String getRegionDataAccessImpl()
    {
        return regionDataAccessImpl;
    }

    /**
     * The catch covers both a null para (never read) and a value that is not an integer. For
     * example, value "2" with name "yyyy$MM$dd" gives (2, "yyyy$MM$dd"), while value "abc" gives
     * (-255, "").
     */
    private ValueNamePair getValueNamePairWithPARA(PARA para) {
        try {
            int value = Integer.parseInt(para.getValue());
            return new ValueNamePairExt(value, para.getName());

        } catch (Exception e) {
            return new ValueNamePairExt(INVALIDVALUE, "");
        }
    }

    /**
     * getCurDateSeparateSymbol.
     * 
     * @return ValueNamePair
     */
    public ValueNamePair getCurDateSeparateSymbol() {
        return getValueNamePairWithPARA(curDateSeparateSymbol);
    }

    /**
     * getCurDateShowFormat.
     * @return ValueNamePair
     */
    public ValueNamePair getCurDateShowFormat() {
        return getValueNamePairWithPARA(curDateShowFormat);
    }

    /**
     * getCurTimeAmFormat.
     * @return ValueNamePair
     */
    public ValueNamePair getCurTimeAmFormat() {
        return getValueNamePairWithPARA(curTimeAmFormat);
    }

    /**
     * getCurTimePmFormat.
     * @return ValueNamePair
     */
    public ValueNamePair getCurTimePmFormat() {
        return getValueNamePairWithPARA(curTimePmFormat);
    }

    /**
     * getCurTimeFormat.
     * @return ValueNamePair
     */
    public ValueNamePair getCurTimeFormat() {
        return getValueNamePairWithPARA(curTimeFormat);
    }

    /**
     * getCurShowZone.
     * @return ValueNamePair
     */
    public ValueNamePair getCurShowZone() {
        return getValueNamePairWithPARA(curShowZone);
    }

    /**
     * getCurShowDST.
     * @return ValueNamePair
     */
    public ValueNamePair getCurShowDST() {
        return getValueNamePairWithPARA(curShowDST);
    }
    
    /**
     * check ValueNamePair whether is valid.
     *
     * @param pair ValueNamePair
     * @return boolean.
     */
    public static boolean isValid(ValueNamePair pair)
    {
        boolean valid = false;
        
        // The fallback pair has an empty name rather than null, so it is the INVALIDVALUE check
        // that rejects it.
        if ( pair != null && pair.getName() != null && pair.getValue() != INVALIDVALUE)
        {
            valid = true;
        }
        return valid;
    }
    
    /**
     * isSupportZone
     * 
     * @return boolean
     */
    boolean isSupportZone()
    {
        return this.isSupportZone;
    }
    
    /**
     * isSupportDST
     * @return boolean
     */
    boolean isSupportDST()
    {
        return this.isSupportDST;
    }

    /**
     * ValueNamePair whose text has "$" replaced by the date separator.
     */
    private class ValueNamePairExt extends ValueNamePair {

        /**
         * ValueNamePairExt.
         * 
         * @param value int
         * @param name String
         */
        public ValueNamePairExt(int value, String name) {
            super(value, name);
        }

        /**
         * @see com.beldatra.iview.util.format.ValueNamePair#toString()
         * @return String
         */
        @Override
        public String toString() {
            String desc = super.toString();
            // "[$]" is a regex character class, so "$" is matched literally rather than as end of
            // input. For example, text "yyyy$MM$dd" becomes "yyyy-MM-dd".
            if (desc.indexOf("$") != -1) {
                desc = desc.replaceAll("[$]", dateSeparator);
            }
            return desc;
        }
    }
}
