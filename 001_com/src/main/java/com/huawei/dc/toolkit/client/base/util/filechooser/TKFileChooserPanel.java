/*
 * Builds the body of a file chooser dialog: an optional FTP connection bar on top, the chooser's
 * own file view in the centre, and a list for collecting several files on the right with Open and
 * Cancel below. The constructor lays out the parts, fills the FTP fields from the static
 * connection values in TKFileUtilities, then wires listeners according to the chooser's flags and
 * browse type. Connecting checks the entered values and, on a new thread, sends a file-browse
 * request whose returned roots and files are loaded into the chooser UI; the values used are then
 * written back to TKFileUtilities. Ticking or clearing the FTP box swaps the listing shown with
 * the one saved from the other mode. Open either hands the collected list to the chooser as its
 * selection or relies on the chooser's own selection, then approves.
 */
package com.huawei.dc.toolkit.client.base.util.filechooser;

import com.huawei.dc.common.components.u2kcbb.U2kPasswordFiled;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.toolkit.client.base.communicate.TKCommUtility;
import com.huawei.dc.toolkit.client.base.communicate.TKCommandResult;
import com.huawei.dc.toolkit.client.base.util.TKCommonUtil;
import com.huawei.dc.toolkit.client.base.util.TKFile;
import com.huawei.dc.toolkit.client.base.util.TKFileUtilities;
import com.huawei.dc.toolkit.client.base.util.TKRes;
import com.huawei.dc.toolkit.client.base.util.TKResourceManager;
import com.huawei.dc.toolkit.client.base.util.TKScreenToolKit;
import com.huawei.dc.toolkit.client.base.util.component.TKButton;
import com.huawei.dc.toolkit.client.base.util.component.TKCheckBox;
import com.huawei.dc.toolkit.client.base.util.component.TKComponentToolkit;
import com.huawei.dc.toolkit.client.base.util.component.TKIntegerTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKIpTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKList;
import com.huawei.dc.toolkit.client.base.util.component.TKNameTextField;
import com.huawei.dc.toolkit.client.base.util.component.TKTextField;
import com.huawei.dc.toolkit.client.base.util.operresult.TKOperationShowMgr;
import com.huawei.dc.toolkit.client.te.protocolstack.TKCommandCode;
import com.huawei.te.toolkit.AsnToolkitFileBrowseReq;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRsp;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRspSeqOf;
import com.huawei.te.toolkit.AsnToolkitFileBrowseRspSeqOf1;
import com.huawei.te.toolkit.AsnToolkitFileInfo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.math.BigInteger;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TKFileChooserPanel extends JPanel
{
	TKRes res = TKRes.instance();

	TKFileChooser fc;

	TKTextField jTFUser = new TKNameTextField();

	U2kPasswordFiled jTFPw = null;

	TKIpTextField jTFHost = new TKIpTextField();

	TKIntegerTextField jTFPt = new TKIntegerTextField(0, 65535);

	TKButton jBtnConnect = new TKButton();

	TKCheckBox jCheckBoxFtp = new TKCheckBox();

	JPanel jPanelFtpInfo = new JPanel();

	DefaultListModel listModel = new DefaultListModel();

	TKList jListFile = new TKList(listModel);

	TKButton jBtnRmv = new TKButton();

	TKButton jBtnAdd = new TKButton();

	TKButton jBtnCancel = new TKButton();

	TKButton jBtnOpen = new TKButton();

	JPanel jPanelButton = new JPanel();

	JPanel jPanelFtp;

	JPanel jPanelFileUI;

	BorderLayout borderLayout1 = new BorderLayout();

	JPanel jPanelCenter = new JPanel();

	BorderLayout borderLayout2 = new BorderLayout();

	JPanel jPanelMutilFile = new TKMutiFilePanel();

	JPanel jPanelBottom = new JPanel();

	BorderLayout borderLayout3 = new BorderLayout();

	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Listing saved from the mode not currently shown; updateServerType puts it back on the next
	 * switch and then overwrites it with the listing being left.
	 */
	private TKFile[] roots;

	private TKFile[] files;

	private TKFile curPath;

	/**
	 * Scratch copies of the UI's listing taken at the start of updateServerType, so the saved
	 * listing can be restored before these replace it.
	 */
	private TKFile[] oldRoots;

	private TKFile[] oldFiles;

	private TKFile oldCurPath;

	/**
	 * True while the FTP mode is active; it selects the request directory and command code in
	 * updateFileList.
	 */
	private boolean isFtp = false;

	private static final Insets shrinkwrap = new Insets(0, 0, 0, 0);

	/**
	 * Set true by Open just before approving and false by Cancel, so the chooser can tell which
	 * button closed the dialog.
	 */
	private boolean isOkToApprove = false;

	/**
	 * Default port text, used when no port is stored or the stored port is 0.
	 */
	private final String XFTP_INIT_PORT = "22";

	public TKFileChooserPanel(TKFileChooser fc)
	{
		this.fc = fc;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			DCDebugTracer.trace(e);
		}

		// Leaves the keyboard focus in the chooser's file name field once the panel is built.
		fc.fcui.fileNameTextField.requestFocus();
	}

	void jbInit() throws Exception
	{
		jPanelFileUI = fc.getUI().getFileChooserUI();
		// The password field must exist before TKFtpPanel is built, because that panel's jbInit
		// clears and lays out this field.
		jTFPw = new U2kPasswordFiled(fc.getDialog());
		jPanelFtp = new TKFtpPanel();

		setLayout(borderLayout1);
		jPanelCenter.setLayout(borderLayout2);
		jBtnCancel.setText(res.getString("cancelButtonText"));
		jBtnOpen.setText(res.getString("OpenButtonText"));
		jPanelBottom.setLayout(borderLayout3);
		jPanelBottom.setBorder(new EmptyBorder(0, 12, 0, 12));
		jPanelButton.setLayout(gridBagLayout1);

		add(jPanelFtp, BorderLayout.NORTH);

		add(jPanelCenter, BorderLayout.CENTER);

		jPanelCenter.add(jPanelFileUI, BorderLayout.CENTER);

		jPanelCenter.add(jPanelMutilFile, BorderLayout.EAST);

		add(jPanelBottom, BorderLayout.SOUTH);

		jPanelBottom.add(jPanelButton, BorderLayout.EAST);
		jPanelButton.add(jBtnOpen, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 5, 9, 10), 0, 0));
		jPanelButton.add(jBtnCancel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.NONE, new Insets(5, 0, 9, 1), 0, 0));

		jBtnAdd.setName("_Button_Add");
		jBtnCancel.setName("_Button_Cancel");
		jListFile.setName("_ListBox_File");
		jBtnRmv.setName("_Button_Remove");
		jBtnOpen.setName("_Button_Open");

		jTFUser.setName("_TextField_User");
		jTFPw.setName("_TextField_Password");
		jTFHost.setName("_TextField_Host");
		jTFPt.setName("_TextField_Port");
		jBtnConnect.setName("_Button_Connect");
		jCheckBoxFtp.setName("_CheckBox_FTP");

		// initFtp runs after TKFtpPanel has cleared the fields, so the stored connection values
		// are what the user finally sees.
		initFtp();
		initAction();

		fc.fcui.fileNameTextField.requestFocus();
	}

	protected boolean isOkToApprove()
	{
		return isOkToApprove;
	}

	private void removeSelectedFile()
	{
		// Takes every selected entry first and removes them one by one, so a multi-selection is
		// removed in full.
		Object[] files = this.jListFile.getSelectedValues();
		for (int i = 0; i < files.length; i++)
		{
			this.listModel.removeElement(files[i]);
		}
	}

	protected void addFiles()
	{
		// Copies the chooser's current selection into the collection list; a null selection adds
		// nothing.
		TKFile[] files = this.fc.getSelectedFiles();
		if (files == null)
		{
			return;
		}
		for (int i = 0; i < files.length; i++)
		{
			// Only regular files go in, and an entry already in the list (by equals) is skipped,
			// so pressing the add button twice with the same selection adds each file once.
			if ((files[i] != null) && files[i].isFile() && !listModel.contains(files[i]))
			{
				this.listModel.addElement(files[i]);
			}
		}

	}

	private void initAction()
	{
		// When the chooser hides FTP, the checkbox and the connection fields are hidden and
		// unticked.
		if (!fc.isShowFtp())
		{
			jPanelFtpInfo.setVisible(false);
			jCheckBoxFtp.setSelected(false);
			jCheckBoxFtp.setVisible(false);
			jCheckBoxFtp.setEnabled(false);
		}

		// When the local toolkit view is not offered, FTP is forced on and the box cannot be
		// cleared.
		if (!fc.isShowToolkit())
		{
			jCheckBoxFtp.setSelected(true);
			jCheckBoxFtp.setEnabled(false);
			jPanelFtp.setVisible(true);
		}

		// Browse type 102 hides the whole FTP bar; 100 starts in FTP mode and 101 starts with the
		// box cleared. Any other value leaves isFtp false.
		if (fc.getBrowseType() == 102)
		{
			jPanelFtp.setVisible(false);
			this.isFtp = false;
		}
		else if (fc.getBrowseType() == 100)
		{
			jCheckBoxFtp.setSelected(true);
			this.isFtp = true;
		}
		else if (fc.getBrowseType() == 101)
		{
			jCheckBoxFtp.setSelected(false);
			this.isFtp = false;
		}

		enableFtpInfo(isFtp);

		// Escape on any component of this panel cancels the dialog.
		TKComponentToolkit.addAllKeyListener(this, "javax.swing.JComponent", escKa);

		// Enter in any of the four connection fields acts like the connect button.
		jTFHost.addKeyListener(connKa);
		jTFPt.addKeyListener(connKa);
		jTFPw.addKeyListener(connKa);
		jTFUser.addKeyListener(connKa);

		TKComponentToolkit.addAllButtonEnterKeyAdp(this);

		UpdateServerActionListener actionLis = new UpdateServerActionListener();
		jCheckBoxFtp.addActionListener(actionLis);
		jCheckBoxFtp.addKeyListener(switchKa);

		// The collection list and the bottom buttons appear only when several files may be chosen
		// and only files (not directories) can be selected.
		boolean showMutilFile = fc.isMultiSelectionEnabled()
				&& (fc.getFileSelectionModel() == JFileChooser.FILES_ONLY);
		jPanelMutilFile.setVisible(showMutilFile);
		jPanelBottom.setVisible(showMutilFile);
		jBtnRmv.setEnabled(false);
		jListFile.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				jBtnRmv.setEnabled(jListFile.getSelectedValues().length > 0);
			}
		});
		jBtnRmv.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeSelectedFile();
			}
		});
		jBtnAdd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addFiles();
			}
		});

		jBtnOpen.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// With an empty collection list the chooser's own selection is used: no selection
				// means the typed name is checked and the dialog stays open; a selected directory
				// is first made the current directory and the dialog is then still approved.
				if (listModel.size() == 0)
				{
					if (fc.getSelectedFile() == null)
					{
						fc.fcui.checkInputFileName();
						return;
					}
					else if (!fc.getSelectedFile().isFile())
					{
						fc.getUI().updateCurrentDirectory(fc.getSelectedFile());
					}
				}
				else
				{
					// A non-empty collection list replaces the chooser's selection with its
					// entries in list order.
					TKFile[] selectFiles = new TKFile[listModel.size()];
					listModel.copyInto(selectFiles);
					fc.setSelectedFiles(selectFiles);
				}

				isOkToApprove = true;
				fc.approveAction();
			}
		});

		jBtnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				isOkToApprove = false;
				fc.cancleAction();
			}
		});

		jBtnConnect.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cntBtn_actionPerformed();
			}
		});

	}

	/**
	 * Turns all connection inputs and the connect button on or off together.
	 */
	private void enableFtpInfo(boolean enable)
	{
		jTFHost.setEnabled(enable);
		jTFPt.setEnabled(enable);
		jTFPw.setEnabled(enable);
		jTFUser.setEnabled(enable);
		jBtnConnect.setEnabled(enable);
	}

	public JPanel getPanel()
	{
		return this;
	}

	/**
	 * Switches the listing between local toolkit and FTP. Example: showing toolkit listing A, the
	 * user ticks FTP; A goes into the scratch copies, the saved FTP listing is shown if one
	 * exists, then A becomes the saved listing. Clearing the box again stores the FTP listing B
	 * and brings back A.
	 */
	private void updateServerType()
	{
		oldCurPath = this.fc.getUI().getCurrentDirectory();
		oldFiles = this.fc.getUI().fileList();
		oldRoots = this.fc.getUI().rootList();
		// The collected files belong to the previous mode, so they are dropped.
		this.listModel.clear();
		if (!jCheckBoxFtp.isSelected())
		{
			this.isFtp = false;
			this.fc.getUI().clear();
			this.fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_TOOLKIT);
			// A saved listing is only restored when roots, files and path are all set; otherwise
			// toolkit mode fetches a fresh listing without error dialogs, while FTP mode shows an
			// empty view until the user connects.
			if ((roots != null) && (files != null) && (curPath != null))
			{
				this.fc.getUI().updateRootList(roots);
				if ((files.length > 0) && (files[0] != null))
				{
					// The current path is taken from the parent of the first file, when there is
					// one, rather than the saved path.
					curPath = TKFileUtilities.getParent(files[0]);
				}
				this.fc.getUI().updateFileList(files, curPath);
			}
			else
			{
				updateFileList(false);
			}
		}
		else
		{
			this.isFtp = true;
			this.fc.setBrowseType(TKFileChooser.TKFILECHOOSER_BROWSE_FTP);
			jTFHost.requestFocus();
			this.fc.getUI().clear();
			if ((roots != null) && (files != null) && (curPath != null))
			{
				this.fc.getUI().updateRootList(roots);
				if ((files.length > 0) && (files[0] != null))
				{
					curPath = TKFileUtilities.getParent(files[0]);
				}
				this.fc.getUI().updateFileList(files, curPath);
			}
		}
		// Must come last: the listing just left becomes the saved one for the next switch.
		roots = oldRoots;
		files = oldFiles;
		curPath = oldCurPath;
	}

	/**
	 * Prefills the connection fields from the static values saved by the last successful listing.
	 */
	private void initFtp()
	{
		jTFHost.setText(TKFileUtilities.ftpServer);
		jTFUser.setText(TKFileUtilities.ftpUser);
		String pt = String.valueOf(TKFileUtilities.ftpPort);
		// A stored port of 0 is shown as the default port, for example 0 becomes "22".
		pt = pt.equals("0") ? XFTP_INIT_PORT : pt;
		pt = pt.equals("") ? XFTP_INIT_PORT : pt;
		jTFPt.setText(pt);
		jTFPw.setPassword(TKFileUtilities.ftpPass.toCharArray());
	}

	/**
	 * Checks host, user and password in that order, stopping at the first failure with a focused
	 * field and a message. The range checks apply to the port from TKCommonUtil.getxFtpPort(),
	 * which replaces the field's value whenever the two differ.
	 */
	private void cntBtn_actionPerformed()
	{
		boolean isRightIP = false;
		isRightIP = TKResourceManager.isRightIP(jTFHost.getText().trim());
		if (!isRightIP)
		{
			jTFHost.requestFocus();
			TKOperationShowMgr.showOperationDlg(this.getPanel(), res.getString("IPInfoFail"), false);
			return;
		}

		if (jTFUser.getText().trim().equals(""))
		{
			jTFUser.requestFocus();
			TKOperationShowMgr.showOperationDlg(this.getPanel(), res.getString("UserInfoFail"), false);
			return;
		}

		if (String.valueOf(jTFPw.getPasswordInChar()).isEmpty())
		{
			jTFPw.requestFocus();
			TKOperationShowMgr.showOperationDlg(this.getPanel(), res.getString("PwdInfoFail"), false);
			return;
		}

		int port = jTFPt.getValue();

		if (port != TKCommonUtil.getxFtpPort())
		{
			port = TKCommonUtil.getxFtpPort();
		}

		if (port < 1)
		{
			jTFPt.requestFocus();
			TKOperationShowMgr.showOperationDlg(this.getPanel(), res.getString("PortInfoFail"), false);
			return;
		}

		if (port > 65535)
		{
			jTFPt.requestFocus();
			TKOperationShowMgr.showOperationDlg(this.getPanel(), res.getString("PortInfoFail2"), false);
			return;
		}

		// The UI is told the connection is up before the listing is fetched.
		fc.getUI().notifyFtpConnected(true);
		this.isFtp = true;


		// The browse request runs off the event thread so the dialog is not blocked while the
		// command waits for its reply.
		new Thread()
		{
			public void run()
			{
				updateFileList(true);
			}
		}.start();
	}

	private void updateFileList(boolean showError)
	{
		String ftpIp = jTFHost.getText().trim();
		String ftpUser = jTFUser.getText().trim();
		String ftpPawd = String.valueOf(jTFPw.getPasswordInChar());
		int ftpPort = jTFPt.getValue();

		// No request is sent when there is no last toolkit path.
		String lastPath = TKFileUtilities.lastToolkitPath.getAbsolutePath();
		if (lastPath.trim().equals(""))
		{
			return;
		}

		AsnToolkitFileBrowseReq req = new AsnToolkitFileBrowseReq();
		req.dir = lastPath.getBytes();
		req.ftpInfo.ip = ftpIp.getBytes();
		req.ftpInfo.userName = ftpUser.getBytes();
		req.ftpInfo.userPwd = ftpPawd.getBytes();
		req.ftpInfo.port = BigInteger.valueOf(ftpPort);

		String IP = ftpIp;
		if ((showError && IP.equals("0.0.0.0")) || IP.equals("255.255.255.255"))
		{
			TKOperationShowMgr.showOperationDlg(this.getPanel(), res.getString("InputErr"), false);
			return;
		}

		char cmdCode = '\u1701';
		// In FTP mode the listing always starts at "/" and a different command code is used.
		if (this.isFtp)
		{
			req.dir = "/".getBytes();
			cmdCode = '\u1702';
		}
		AsnToolkitFileBrowseRsp rsp = new AsnToolkitFileBrowseRsp();
		byte receiveModule = TKCommandCode.MODULEID_FILE;

		// The dialog shows a busy cursor while the command waits; 120 is passed as the command's
		// last argument.
		TKScreenToolKit.setComponentCursorBusy(this.fc.getDialog(), true);

		TKCommandResult ret = TKCommUtility.sendCommand(req, rsp, cmdCode, receiveModule, 120);

		TKScreenToolKit.setComponentCursorBusy(this.fc.getDialog(), false);
		// A failed send ends here with its message; nothing in the UI changes.
		if (!ret.isSuccess)
		{
			TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), ret.resultInfo, false);
			return;
		}

		// A failed browse result reports the error and marks the FTP connection as down, but any
		// lists in the reply are still loaded below.
		if (!rsp.ret.isSuccess && showError)
		{
			TKOperationShowMgr.showOperationDlg(TKResourceManager.getMainFrame(), TKRes.getErrorInfo(rsp.ret), false);
			fc.getUI().notifyFtpConnected(false);
		}

		AsnToolkitFileBrowseRspSeqOf1 rootSeq = rsp.rootList;
		AsnToolkitFileBrowseRspSeqOf fileSeq = rsp.fileList;
		if (null == rootSeq)
		{
			return;
		}

		// Each root becomes a directory entry with size 0 and no time.
		TKFile[] roots = new TKFile[rsp.rootList.size()];
		for (int i = 0; i < rootSeq.size(); i++)
		{
			String root = new String((byte[]) rootSeq.get(i));
			// The platform separator is turned into '/', for example "C:\" becomes "C:/" where the
			// separator is '\'; on systems using '/' this changes nothing.
			root = root.replace(File.separator.toCharArray()[0], "/".toCharArray()[0]);
			TKFile tkfile = new TKFile(root, 1, true, "Drive");
			tkfile.size = 0;
			tkfile.modified = "";
			roots[i] = tkfile;
		}

		String directory = new String(rsp.dir);
		// The directory always ends with '/', so "/home" becomes "/home/" and file names can be
		// appended directly.
		directory = directory.endsWith("/") ? directory : (directory + "/");
		directory = directory.replace(File.separator.toCharArray()[0], "/".toCharArray()[0]);

		TKFile[] files;
		if (null == fileSeq)
		{
			// With no file list the view gets one hidden empty entry instead of a null array.
			files = new TKFile[1];
			files[0] = new TKFile("");
			files[0].isHidden(true);
		}
		else
		{
			files = new TKFile[fileSeq.size()];
			for (int i = 0; i < fileSeq.size(); i++)
			{
				AsnToolkitFileInfo file = (AsnToolkitFileInfo) fileSeq.get(i);
				TKFile tkfile = new TKFile(directory + new String(file.fileName), file.type.intValue());
				try
				{
					// A length that is not a whole number is traced and leaves the entry's default
					// size.
					tkfile.size = Long.parseLong(new String(file.length));
				}
				catch (Exception ex)
				{
					DCDebugTracer.trace(ex);
				}
				tkfile.modified = new String(file.time);
				files[i] = tkfile;
			}
		}

		TKFile path = new TKFile(directory, 1);
		if (directory.equals("/"))
		{
			// Only the exact path "/" is marked as a root.
			path.isRoot(true);
		}
		if (files != null)
		{
			// Entries are shown in TKFile's natural order.
			Arrays.sort(files);
		}

		fc.getUI().setCurrentDirectory(path);
		fc.getUI().updateRootList(roots);
		fc.getUI().updateFileList(files, path);

		// Passes the connection values to the file model under keys "1" to "4"; this cast assumes
		// the UI's model is a TKToolkitFileModel.
		TKToolkitFileModel tfm = ((TKToolkitFileModel) fc.getUI().getFileModel());
		tfm.firePropertyChange("1", ftpIp);
		tfm.firePropertyChange("3", ftpUser);
		tfm.firePropertyChange("4", ftpPawd);
		tfm.firePropertyChange("2", String.valueOf(ftpPort));

		int ipt = ftpPort;
		// A port of 0 is saved as the default, for example 0 becomes 22, so initFtp never shows 0
		// next time.
		if (0 == ftpPort)
		{
			ipt = Integer.valueOf(XFTP_INIT_PORT);
		}

		// These static values are what initFtp fills in the next time a panel is built.
		TKFileUtilities.ftpPort = ipt;
		TKFileUtilities.ftpServer = ftpIp;
		TKFileUtilities.ftpUser = ftpUser;
		TKFileUtilities.ftpPass = ftpPawd;

	}

	KeyAdapter escKa = new KeyAdapter()
	{
		public void keyReleased(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
			{
				fc.cancleAction();
			}
		}
	};

	KeyAdapter connKa = new KeyAdapter()
	{
		public void keyReleased(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				cntBtn_actionPerformed();
			}
		}
	};

	KeyAdapter switchKa = new KeyAdapter()
	{
		public void keyReleased(KeyEvent e)
		{
			if (e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				// Enter on the FTP box sets it to the current mode before refreshing the listing
				// through updateServerType.
				jCheckBoxFtp.setSelected(isFtp);
				updateServerType();
			}
		}
	};

	/**
	 * Top bar holding the FTP box above one row of label and field pairs for server, user,
	 * password and port, ending with the connect button in column 8.
	 */
	public class TKFtpPanel extends JPanel
	{
		JLabel jLabHost = new JLabel();

		JLabel jLabUser = new JLabel();

		JLabel jLabPW = new JLabel();

		JLabel jLabPt = new JLabel();

		GridBagLayout gridBagLayoutFtpPanel = new GridBagLayout();

		BorderLayout borderLayout1FtpPanel = new BorderLayout();

		public TKFtpPanel()
		{
			try
			{
				jbInit();
			}
			catch (Exception ex)
			{
				DCDebugTracer.trace(ex);
			}
		}

		void jbInit() throws Exception
		{
			// Fields are cleared here; initFtp refills them after this panel is built.
			this.setBorder(new EmptyBorder(12, 13, -6, 11));

			jLabHost.setText(res.getString("FC_Server") + ":");
			jTFHost.setText("");

			jLabUser.setText(res.getString("FC_User") + ":");
			jTFUser.setText("");

			jLabPW.setText(res.getString("FC_Password") + ":");
			jTFPw.setPassword("".toCharArray());

			jLabPt.setText(res.getString("FC_Port") + ":");
			jTFPt.setText(XFTP_INIT_PORT);
			Icon connectIcon = TKResourceManager.getIcon("connectFtp.gif");
			jBtnConnect.setToolTipText(res.getString("FC_ConnectFTP"));
			jBtnConnect.setIcon(connectIcon);
			jBtnConnect.setMargin(shrinkwrap);

			jLabHost.setLabelFor(jTFHost);
			jLabUser.setLabelFor(jTFUser);
			jLabPW.setLabelFor(jTFPw);
			jLabPt.setRequestFocusEnabled(true);
			jLabPt.setLabelFor(jTFPt);
			jCheckBoxFtp.setText(res.getString("FileOnFtp"));
			this.setLayout(borderLayout1FtpPanel);
			jPanelFtpInfo.setLayout(gridBagLayoutFtpPanel);
			borderLayout1FtpPanel.setVgap(0);
			this.add(jPanelFtpInfo, BorderLayout.CENTER);
			jPanelFtpInfo.add(jLabHost, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 1, 6, 0), 0, 0));
			jPanelFtpInfo.add(jTFHost, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 87, 0));
			jPanelFtpInfo.add(jTFPt, new GridBagConstraints(7, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 5), 13, 0));
			jPanelFtpInfo.add(jTFPw, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 63, 0));
			jPanelFtpInfo.add(jTFUser, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 6, 0), 54, 0));
			jPanelFtpInfo.add(jLabPW, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 10, 6, 0), 0, 0));
			jPanelFtpInfo.add(jLabUser, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 10, 6, 0), 0, 0));
			jPanelFtpInfo.add(jLabPt, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 10, 6, 0), 0, 0));

			jPanelFtpInfo.add(jBtnConnect, new GridBagConstraints(8, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(0, 1, 6, 1), 0, 0));
			this.add(jCheckBoxFtp, BorderLayout.NORTH);
		}
	}

	/**
	 * Right-hand area with ">>" to add the chooser's selection and "<<" to remove the selected
	 * entries, next to the scrolling collection list.
	 */
	public class TKMutiFilePanel extends JPanel
	{
		BorderLayout borderLayoutMF = new BorderLayout();

		JPanel jPanelLeftButton = new JPanel();

		JPanel jPanelScrolMF = new JPanel();

		JScrollPane jScrollPaneMF = new JScrollPane();

		GridBagLayout gridBagLayoutMF = new GridBagLayout();

		BorderLayout borderLayoutMF2 = new BorderLayout();

		public TKMutiFilePanel()
		{
			try
			{
				jbInit();
			}
			catch (Exception ex)
			{
				DCDebugTracer.trace(ex);
			}
		}

		void jbInit() throws Exception
		{
			setBorder(new EmptyBorder(12, 0, 11, 11));
			// A zero minimum size lets the list shrink fully when the dialog is narrowed, while it
			// asks for 160 pixels of width by default.
			jScrollPaneMF.setMinimumSize(new Dimension(0, 0));
			jScrollPaneMF.setPreferredSize(new Dimension(160, 20));
			setLayout(borderLayoutMF);
			jPanelScrolMF.setLayout(borderLayoutMF2);
			jBtnRmv.setText(" << ");
			jBtnAdd.setText(" >> ");
			jBtnRmv.setMargin(shrinkwrap);
			jBtnAdd.setMargin(shrinkwrap);

			jPanelLeftButton.setLayout(gridBagLayoutMF);
			add(jPanelLeftButton, BorderLayout.WEST);
			jPanelLeftButton.add(jBtnAdd, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(88, 1, 0, 0), 0, 0));
			jPanelLeftButton.add(jBtnRmv, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(40, 1, 121, 0), 0, 0));
			jPanelScrolMF.setBorder(new EmptyBorder(0, 11, 0, 0));
			add(jPanelScrolMF, BorderLayout.CENTER);
			jPanelScrolMF.add(jScrollPaneMF, BorderLayout.CENTER);
			jScrollPaneMF.getViewport().add(jListFile, null);
		}
	}

	/**
	 * Clicking the FTP box sets the mode from its new state, enables or disables the connection
	 * fields to match, and switches the listing.
	 */
	private class UpdateServerActionListener implements ActionListener
	{
		public UpdateServerActionListener()
		{

		}

		public void actionPerformed(ActionEvent e)
		{
			isFtp = (jCheckBoxFtp.isSelected());

			enableFtpInfo(isFtp);

			updateServerType();
		}
	}

}
