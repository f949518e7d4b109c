package com.huawei.dc.standalone.about;

import com.huawei.dc.common.framework.utility.ConfigurationInfo;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCHelpManager;
import com.beldatra.iview.commstyle.resource.ResourceMng;
import com.beldatra.iview.util.DebugTracer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.text.Collator;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class is used to display the about information.
 * 
 */

public class AboutDlg extends JDialog
{
    /**
	 * The default version ID for serializable class
	 */
    private static final long serialVersionUID = 1L;

    /**
     * Link target read by the click listener; set in jbInit from the same resource key as the
     * visible link text.
     */
    private String strHttplink = ""; //$NON-NLS-1$

    /**
     * Kept as a field rather than a local so the anonymous mouse listener can change its font on
     * hover.
     */
    private JLabel huaweiLink = new JLabel();

    /**
     * Below are hashtables used to save data
     */
    private Hashtable m_AboutHashTable;

    /**
     * Patch descriptor values; when this table is non-null getVersionFromXML uses it instead of
     * m_AboutHashTable.
     */
    private Hashtable m_PatchHashTable;

    /**
     * language used for localization
     */
    private String language = "EN"; //$NON-NLS-1$

    /**
     * This constructor creates the dialog.
     * 
     * @param parentFrame a frame which contains the dialog.
     */
    public AboutDlg(JFrame parentFrame)
    {

        // The true flag makes the dialog modal, so the parent frame takes no input until it
        // closes.
        super(parentFrame, true);
        try
        {
            pack();
            // The fixed size set after pack replaces the packed size, and the layout below relies
            // on this 400-pixel width.
            setSize(400, 307);
            setTitle(ResourceManager.getInstance().getResString(
                    "ABOUT_DIALOG_TITLE")); //$NON-NLS-1$
            this.setResizable(false);
            // Placed after setSize so centering over the parent uses the final dialog size.
            this.setLocationRelativeTo(parentFrame);
            this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // If jbInit throws, the exception is traced and the constructor returns early, so the
            // F1 help key is never registered.
            jbInit();
        }
        catch (Exception ex)
        {
            DCDebugTracer.trace(ex);
            return;
        }
        // Binds F1 on the root pane to the topic returned by getCurrentContext.
        DCHelpManager.getInstance().enableF1HelpKey(getRootPane(),
                getCurrentContext());
    }

    /**
     * This mehod is used to return help topic string.
     * 
     * @return topic string specific to this dialog.
     */
    private String getCurrentContext()
    {
        // Fixed topic key handed to the help manager for this dialog.
        return "HELP_TOPIC_VIEW_DEVICE_INFORMATION"; //$NON-NLS-1$
    }

    /**
     * Component initialization.
     * 
     * @throws Exception
     */

    private void jbInit() throws Exception
    {
        Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                Color.white, Color.white, new Color(103, 101, 98), new Color(
                        148, 145, 140));
        JPanel aboutPanel = new JPanel();

        aboutPanel.setName("Standalone_AboutDlg_aboutPanel");
        // With a null layout every child must get explicit bounds through setBounds or it is not
        // shown.
        aboutPanel.setLayout(null);

        JLabel productLbl = new JLabel();
        productLbl.setName("Standalone_AboutDlg_productLbl");
        // getVersionFromXML fills both tables as a side effect; they are cleared right after
        // because only this label text needs them.
        productLbl.setText(getVersionFromXML());
        m_AboutHashTable = null;
        m_PatchHashTable = null;
        // The four text rows sit at y 0, 20, 40 and 60, each 30 pixels high, to the right of the
        // logo inside the bordered panel.
        productLbl.setBounds(new Rectangle(75, 0, 294, 30));

        JLabel copyRightLbl = new JLabel();
        copyRightLbl.setName("Standalone_AboutDlg_copyRightLbl");
        copyRightLbl.setHorizontalAlignment(SwingConstants.LEFT);
        copyRightLbl.setText(ResourceManager.getInstance().getResString(
                "ABOUT_HUAWEI_COPYRIGHT")); //$NON-NLS-1$
        copyRightLbl.setBounds(new Rectangle(75, 20, 294, 30));

        JLabel rightReservedLbl = new JLabel();
        rightReservedLbl.setName("Standalone_AboutDlg_rightReservedLbl");
        rightReservedLbl.setHorizontalAlignment(SwingConstants.LEFT);
        rightReservedLbl.setText(ResourceManager.getInstance().getResString(
                "ABOUT_HUAWEI_RIGHT_RESERVERD")); //$NON-NLS-1$
        rightReservedLbl.setBounds(new Rectangle(75, 40, 294, 30));

        huaweiLink.setText(ResourceManager.getInstance().getResString(
                "ABOUT_HUAWEI_LINK")); //$NON-NLS-1$
        huaweiLink.setBounds(new Rectangle(new Rectangle(75, 60, 294, 30)));
        huaweiLink.setForeground(Color.blue);

        // Uses the same resource as the label text, so a click opens exactly the string the user
        // sees.
        strHttplink = ResourceManager.getInstance().getResString(
                "ABOUT_HUAWEI_LINK"); //$NON-NLS-1$

        MouseAdapter httpListener = new MouseAdapter()
        {
            public void mouseClicked(MouseEvent me)
            {
                String osName = System.getProperty("os.name");//$NON-NLS-1$

                // Element 0 is the program to run and element 1 its single argument, the link.
                String[] execString = new String[2];

                execString[1] = strHttplink;

                if (osName != null)
                {
                    // Matches Unix-like OS names by substring and picks a browser command for
                    // them.
                    if ((osName.indexOf("Solaris") != -1) || (osName.indexOf("SunOS") != -1) || (osName.indexOf("Linux") != -1) || (osName.indexOf("HP-UX") != -1)) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    {
                        execString[0] = "netscape";//$NON-NLS-1$
                    }
                    else if ((osName.charAt(0) == 'W') || (osName.charAt(0) == 'w'))
                    {
                        execString[0] = "explorer";//$NON-NLS-1$
                    }

                    try
                    {
                        // The array form of exec passes the link as one argument without splitting
                        // it on spaces.
                        Runtime.getRuntime().exec(execString);
                    }
                    catch (Exception ex)
                    {
                        DCDebugTracer.trace(ex);
                    }

                }
            }

            public void mouseEntered(MouseEvent me)
            {
                Font font = huaweiLink.getFont();
                // Bold while the pointer is over the link, undone in mouseExited.
                Font newFont = new Font(font.getName(), Font.BOLD, font.getSize());
                huaweiLink.setFont(newFont);
                Cursor cur = new Cursor(Cursor.HAND_CURSOR);
                // The hand cursor is applied to the whole content pane, not only the label, and
                // mouseExited restores the default.
                DCFrameWorkUtil.setCursor(getContentPane(), cur);

            }

            public void mouseExited(MouseEvent me)
            {
                Font font = huaweiLink.getFont();
                Font newFont = new Font(font.getName(), Font.PLAIN, font.getSize());
                huaweiLink.setFont(newFont);
                Cursor cur = new Cursor(Cursor.DEFAULT_CURSOR);
                DCFrameWorkUtil.setCursor(getContentPane(), cur);
            }
        };

        huaweiLink.addMouseListener(httpListener);

        JLabel imageLbl = new JLabel();
        imageLbl.setName("Standalone_AboutDlg_imageLbl");
        imageLbl.setIcon(ResourceManager.getInstance().getImage("about.jpg"));
        // Banner image fills the top 400x150 area; the bordered info panel starts below it at y
        // 170.
        imageLbl.setBounds(0, 0, 400, 150);

        JLabel imageLogoLbl = new JLabel();
        imageLogoLbl.setIcon(ResourceManager.getInstance().getImage("logo.png"));
        imageLogoLbl.setBounds(new Rectangle(0, 0, 80, 74));

        JPanel jPanel1 = new JPanel();
        jPanel1.setBorder(border1);
        jPanel1.setBounds(new Rectangle(10, 170, 375, 86));
        jPanel1.setLayout(null);
        jPanel1.add(imageLogoLbl, null);
        jPanel1.add(productLbl, null);
        jPanel1.add(huaweiLink, null);
        jPanel1.add(rightReservedLbl, null);
        jPanel1.add(copyRightLbl, null);

        aboutPanel.add(imageLbl, null);
        aboutPanel.add(jPanel1, null);

        // The content pane keeps its default BorderLayout, so the absolutely laid out panel fills
        // the center.
        getContentPane().add(aboutPanel, BorderLayout.CENTER);

        ActionListener escKeyHandler = new ActionListener()
        {
            public void actionPerformed(ActionEvent actionEvent)
            {
                AboutDlg.this.dispose();
            }
        };

        KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        // With WHEN_IN_FOCUSED_WINDOW, Escape closes the dialog whenever the dialog holds focus.
        rootPane.registerKeyboardAction(escKeyHandler, keyStroke,
                JComponent.WHEN_IN_FOCUSED_WINDOW);

    }

    private String getVersionFromXML()
    {
        // Must run before the loaders because load builds its attribute name from this field; for
        // example a locale language of "en" becomes "EN" and load looks for DISPLAYNAME_EN.
        language = ConfigurationInfo.getInstance().getLocale().getLanguage().toUpperCase(
                ResourceMng.getInstance().getLocale());

        try
        {

            String defaultStyledir = ConfigurationInfo.getInstance().getProductStyleDir();
            // Appends conf/about directly, so the style directory string must already end with a
            // separator.
            String aboutDirectoryName = defaultStyledir + "conf" + "/" + "about";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            // Chooses between reading descriptors through ConfigurationInfo (JAR mode) and listing
            // the directory on disk.
            if (ConfigurationInfo.getInstance().isConfigFilesInJar())
            {
                loadFromJar(aboutDirectoryName);
            }
            else
            {
                loadFromFolder(aboutDirectoryName);
            }

        }
        catch (Exception e)
        {
            // Any exception while loading leaves the product label empty.
            return ""; //$NON-NLS-1$
        }

        // A loaded patch descriptor takes precedence over the base descriptor.
        if (null != m_PatchHashTable)
        {
            String strDiscription = (String) m_PatchHashTable.get("package_description"); //$NON-NLS-1$
            String packageName = ""; //$NON-NLS-1$

            try
            {
                // Re-encodes the text to ISO-8859-1 bytes and decodes them as UTF-8,
                // reinterpreting characters that were read as single bytes.
                packageName = new String(strDiscription.getBytes("ISO-8859-1"), "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            catch (Exception e)
            {
                // A missing package_description makes getBytes throw, which also yields an empty
                // label.
                return ""; //$NON-NLS-1$
            }

            String packageVersion = (String) m_PatchHashTable.get("package_version"); //$NON-NLS-1$

            // For example, a description of X and a version of 2.0 give the label X(2.0).
            return packageName + "(" + packageVersion + ")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        else if (null != m_AboutHashTable)
        {
            String strDiscription = (String) m_AboutHashTable.get("package_description"); //$NON-NLS-1$
            String packageName = "";//$NON-NLS-1$

            try
            {
                // Encodes and decodes with the same GB2312 charset, so text that GB2312 can
                // represent comes back unchanged.
                packageName = new String(strDiscription.getBytes("GB2312"), "GB2312"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            catch (Exception e)
            {
                return ""; //$NON-NLS-1$
            }

            String packageVersion = (String) m_AboutHashTable.get("package_version"); //$NON-NLS-1$

            return packageName + "(" + packageVersion + ")";//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        // Neither descriptor was loaded, so the label stays empty.
        return ""; //$NON-NLS-1$

    }

    private void loadFromJar(String aboutDirectoryName)
    {
        try
        {
            // The JAR path reads from the style directory and does not use aboutDirectoryName. The
            // base file fills the base table and the patch file fills the patch table, as in
            // folder mode, so the patch table later wins.
            String fileName = ConfigurationInfo.getInstance().getStyleDirectory()
                    + "DC_package.xml"; //$NON-NLS-1$
            // Each file is loaded separately, so a failure on the patch file still leaves the base
            // table filled.
            Document document = ConfigurationInfo.getInstance().loadDocumentFromFile(fileName);
            m_AboutHashTable = new Hashtable(100);
            m_AboutHashTable = load(document, m_AboutHashTable);
            fileName = ConfigurationInfo.getInstance().getStyleDirectory()
                    + "DC_package_patch.xml"; //$NON-NLS-1$
            document = ConfigurationInfo.getInstance().loadDocumentFromFile(fileName);
            // load returns null for a null document, and that null is stored, so getVersionFromXML
            // then falls back to the base table.
            m_PatchHashTable = load(document, new Hashtable(100));

        }
        catch (Exception e)
        {
            // Errors are only traced here and do not reach getVersionFromXML's catch, so the label
            // is built from whatever tables were set.
            DebugTracer.trace(e);
        }

    }

    private void loadFromFolder(String aboutDirectoryName) throws IOException
    {
        // Keeps XML files, matched case-insensitively by extension, and directories; directories
        // are listed but never read below.
        FileFilter fileFilter = new FileFilter()
        {
            public boolean accept(File aFilePath)
            {

                if (aFilePath.isFile())
                {
                    String strFileName = aFilePath.getName();
                    return strFileName.toLowerCase(ResourceMng.getInstance().getLocale()).endsWith(
                            ".xml"); //$NON-NLS-1$
                }
                else if (aFilePath.isDirectory())
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

        };
        File aboutDirectory = new File(aboutDirectoryName);
        // listFiles returns null when the directory is missing or cannot be read, and the guard
        // below then leaves both tables null.
        File[] aboutXmlFiles = aboutDirectory.listFiles(fileFilter);

        if (aboutXmlFiles != null && aboutXmlFiles.length > 0)
        {
            int fileListLength = aboutXmlFiles.length;
            for (int i = 0; i < fileListLength; i++)
            {
                // Only these two exact file names are read; any other XML file in the directory is
                // ignored.
                if (Collator.getInstance().equals(aboutXmlFiles[i].getName(), "DC_package.xml"))//$NON-NLS-1$
                {
                    m_AboutHashTable = new Hashtable(100);
                    Document document = ConfigurationInfo.getInstance().loadDocumentFromFile(
                            aboutXmlFiles[i].getAbsolutePath());

                    m_AboutHashTable = load(document, m_AboutHashTable);

                }
                if (Collator.getInstance().equals(aboutXmlFiles[i].getName(),
                        "DC_package_patch.xml"))//$NON-NLS-1$
                {
                    m_PatchHashTable = new Hashtable(100);
                    Document document = ConfigurationInfo.getInstance().loadDocumentFromFile(
                            aboutXmlFiles[i].getAbsolutePath());

                    // The table field is replaced by load's result, which is null when the
                    // document could not be loaded.
                    m_PatchHashTable = load(document, m_PatchHashTable);
                }
            }
        }
    }

    /**
     * Turns a descriptor document into a map from each DESC block's descname to its display name
     * for the current language.
     */
    public Hashtable load(Document document, Hashtable hashTable)
    {
        // A null document gives null instead of the passed table, which callers store as the table
        // field.
        if (null == document)
            return null;

        Element rootNode = document.getDocumentElement();
        rootNode.normalize();
        NodeList rootNodeList = rootNode.getElementsByTagName("AREADESC"); //$NON-NLS-1$

        // Only the first AREADESC element is read; a document without one makes this line fail,
        // and the exception reaches the loader's caller.
        Element areanameNode = (Element) rootNodeList.item(0);
        NodeList descNodeList = areanameNode.getElementsByTagName("DESC"); //$NON-NLS-1$
        // For example, with language EN only PARA entries named DISPLAYNAME_EN supply values.
        String displayProperties = "DISPLAYNAME_" + language; //$NON-NLS-1$
        // This value is reset for each DESC block but not between its PARAS blocks. A PARAS with
        // no matching PARA stores the last display name found before it in the same DESC block.
        String displayname = ""; //$NON-NLS-1$

        for (int i = 0; i < descNodeList.getLength(); i++)
        {
            Node descNode = descNodeList.item(i);
            displayname = ""; //$NON-NLS-1$

            NamedNodeMap descNodeMap = descNode.getAttributes();

            // This attribute becomes the map key, such as package_version or package_description
            // read later by getVersionFromXML.
            Node packageTypeNode = descNodeMap.getNamedItem("descname");
            String strPackageType = ""; //$NON-NLS-1$
            if (packageTypeNode != null)
            {
                strPackageType = packageTypeNode.getNodeValue();
            }

            NodeList parameters = ((Element) descNode).getElementsByTagName("PARAS");
            int parametersLength = parameters.getLength();
            for (int j = 0; j < parametersLength; j++)
            {
                NodeList paramNameValueList = ((Element) parameters.item(j)).getElementsByTagName("PARA");
                int parameterLength = paramNameValueList.getLength();
                for (int k = 0; k < parameterLength; k++)
                {
                    Node parameter = paramNameValueList.item(k);
                    NamedNodeMap map = parameter.getAttributes();
                    Node nameNode = map.getNamedItem("name");
                    String name = ""; //$NON-NLS-1$
                    if (nameNode != null)
                    {
                        name = nameNode.getNodeValue();
                    }
                    Node valueNode = map.getNamedItem("value");
                    String value = ""; //$NON-NLS-1$
                    if (valueNode != null)
                    {
                        value = valueNode.getNodeValue();
                    }

                    // Compared with the default-locale Collator; the last matching PARA in a PARAS
                    // block wins.
                    if (Collator.getInstance().equals(name, displayProperties))
                    {
                        displayname = value;
                    }
                }

                // DESC blocks without a descname are skipped; otherwise one put runs per PARAS
                // block, so a later block overwrites an earlier one.
                if (strPackageType.length() > 0)
                {
                    // For example, a DESC with descname package_version holding PARA name
                    // DISPLAYNAME_EN value 2.0 stores package_version mapped to 2.0.
                    hashTable.put(strPackageType, displayname);
                }
            }
        }

        // Returns the same table that was passed in, now filled.
        return hashTable;
    }

}
