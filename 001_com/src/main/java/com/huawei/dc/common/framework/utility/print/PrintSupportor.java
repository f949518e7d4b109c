/*
 * Gives static entry points for previewing, printing and saving report data, all sharing one page
 * format, one attribute set from the page dialog and one tracked preview dialog. Table data is
 * wrapped in a TablePrintImpl, and other printables are wrapped in a PageableTool with a copy of
 * the page format. The resulting Pageable goes to a preview dialog, a preview panel or
 * isPrintable. isPrintable finds print services, lets the user pick one, adjusts the printable
 * area and hands the job to a PrintThread, so printing returns before the job ends. setupPage
 * should run before printing for its paper and orientation choices to reach later jobs, and saving
 * checks the file name and target before handing the work to a FileSavingThread.
 */
package com.huawei.dc.common.framework.utility.print;

import com.huawei.dc.common.components.dialog.DCModalDialog;
import com.huawei.dc.common.framework.utility.DCFrameWorkUtil;
import com.huawei.dc.common.framework.utility.ResourceManager;
import com.huawei.dc.common.framework.utility.print.tools.TablePrintImpl;
import com.huawei.dc.common.framework.utility.print.tools.TablePrintable;
import com.huawei.dc.common.util.DCDebugTracer;
import com.huawei.dc.common.util.DCOptionPane;
import com.huawei.dc.common.util.IOStreamClose;
import com.beldatra.iview.commstyle.resource.ResourceMng;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ResourceBundle;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUI;
import javax.print.attribute.Attribute;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class PrintSupportor {

	/**
	 * When false, the next isValidFileNameAndType call skips every check and returns true; that
	 * call sets it back to true, so setIsCheckFileNameAndType(false) lasts for one call only.
	 */
	private static boolean	isCheckFileNameAndType		= true;

	/**
	 * Set by setupPage from the chosen OrientationRequested value modulo 3; stays 0 until a page
	 * dialog reports an orientation.
	 */
	private static int		orientationOfPaper			= 0;

	public static final ResourceBundle	res							= ResourceBundle
																			.getBundle("com.huawei.dc.common.framework.utility.print.Res");

	/**
	 * Filled by the page dialog in setupPage; isPrintable copies its attributes into a new set for
	 * each job, so choices made in the print dialog do not flow back here.
	 */
	protected static final PrintRequestAttributeSet	printRequestAttributeSet	= new HashPrintRequestAttributeSet();

	/**
	 * Replaced only when the page dialog is confirmed; getPageFormat hands out clones, while the
	 * table preview paths and isPrintable pass this object itself.
	 */
	private static PageFormat	pageFormat					= new PageFormat();

	/**
	 * Only the latest preview is tracked; opening a new preview or starting a print closes it if
	 * it is visible.
	 */
	private static PreviewDialog previewDialog = null;

	// scaling factor applied to the printable for the on-screen preview
	private static double			m_screenScale				= 0.7348484848485;

	// the file is selected by JFileChooser
	private static boolean			m_isFileSelection			= false;

	//=======================================
	//           preview operation
	//=======================================
	public static void preview(Window window, TablePrintable tablePrint, int pageCount)
	{
		// A new TablePrintImpl shares the table's format calculator and is linked back into the
		// table, then its layout is computed against the shared page format before it is previewed
		// as a plain Printable.
		TablePrintImpl tablePrintImpl = new TablePrintImpl(false, tablePrint.getFormatCalculator());

		tablePrint.setImplRef(tablePrintImpl);

		tablePrintImpl.getFormatCalculator().setPageFormatWithCompute(pageFormat);

		preview(window, tablePrintImpl, pageCount);
	}

	public static void preview(Window mainWindow, Printable printable, int pageCount)
	{
		// A PrintableTool is cloned before scaling so the caller's object keeps its own scale, and
		// the clone's page count replaces the one passed in because scaling changes how many pages
		// there are.
		if (printable instanceof PrintableTool)
		{
			PrintableTool tempPrint = (PrintableTool) printable;

			tempPrint = (PrintableTool) tempPrint.clone();
			tempPrint.setScale(m_screenScale);
			printable = tempPrint;

			// The total page count is get after "setScale"
			pageCount = tempPrint.getPageCount();
		}

		// Every page of the printable is registered with a copy of the shared page format, so the
		// preview cannot alter that format.
		PageableTool pg = new PageableTool();
		pg.append(printable, getPageFormat(), pageCount);

		preview(mainWindow, pg);
	}

	public static void preview(Component mainWindow, Pageable pg)
	{
		// Gives up without a message when the default page has no imageable width or height.
		if (!isImageableWidthAndHeight()) return;

		if (pg.getNumberOfPages() == 0)
		{
			DCOptionPane.showMessageDialog(mainWindow, res.getString("EmptyPage"),
				ResourceManager.getInstance().getResString("PREVIEW"),
				JOptionPane.OK_OPTION);

			return;
		}

		// Only one preview is kept open: a visible earlier one is closed before the new dialog
		// replaces it.
		if (previewDialog != null && previewDialog.isVisible())
		{
			previewDialog.closeWindow();
		}

		// The dialog is owned by the given Frame or DCModalDialog; any other component, null
		// included, gets a new hidden Frame as owner.
		if (mainWindow instanceof Frame)
		{
			previewDialog = new PreviewDialog((Frame) mainWindow, pg);
		}

		else if (mainWindow instanceof DCModalDialog)
		{
			DCModalDialog dialog = (DCModalDialog) mainWindow;

			previewDialog = new PreviewDialog(dialog, pg);
		}

		else
		{
			Frame tempFrame = new Frame();
			previewDialog = new PreviewDialog(tempFrame, pg);
		}

		previewDialog.setVisible(true);
	}

	/**
	 * Same table preparation as the dialog preview, but the result is a panel for embedding, and
	 * null means nothing can be shown.
	 */
	public static JPanel preview(Window window, JPanel panel, TablePrintable tablePrint, int pageCount)
	{
		TablePrintImpl tablePrintImpl = new TablePrintImpl(false, tablePrint.getFormatCalculator());

		tablePrint.setImplRef(tablePrintImpl);
		tablePrintImpl.getFormatCalculator().setPageFormatWithCompute(pageFormat);

		return preview(window, panel, tablePrintImpl, pageCount);
	}

	public static JPanel preview(Window mainWindow, JPanel panel, Printable printable, int pageCount)
	{
		// Scaling and page-count handling match the dialog version above.
		if (printable instanceof PrintableTool)
		{
			PrintableTool tempPrint = (PrintableTool) printable;

			tempPrint = (PrintableTool) tempPrint.clone();
			tempPrint.setScale(m_screenScale);
			printable = tempPrint;

			// The total page count is get after "setScale"
			pageCount = tempPrint.getPageCount();
		}

		PageableTool pg = new PageableTool();
		pg.append(printable, getPageFormat(), pageCount);

		return preview(mainWindow, panel, pg);
	}

	public static JPanel preview(Window mainWindow, JPanel panel, Pageable pg)
	{
		// Returns null with no message when the default page has no imageable area, and null after
		// a message when the pageable has no pages.
		if (!isImageableWidthAndHeight()) return null;

		if (pg.getNumberOfPages() == 0)
		{
			DCOptionPane.showMessageDialog(mainWindow, res.getString("EmptyPage"),
				ResourceManager.getInstance().getResString("PREVIEW"),
				JOptionPane.OK_OPTION);

			return null;
		}

		return new PreviewInPanel(mainWindow, pg);
	}

	//=======================================
	//            print operation
	//=======================================
	/**
	 * Print the data of the script file.<p>
	 *
	 * @param	fileName		the file from which the ScriptObject is created
	 */
	public static void printFile(final Window mainFrame, final String fileName)
	{
		ScriptObject scriptObject = null;

		try
		{
			// Any failure to build the script object from the file is reported on the event thread
			// and ends the call without printing.
			scriptObject = ScriptObjectFactory.getScriptObject(fileName);
		}
		catch (Exception e)
		{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					DCOptionPane
							.showMessageDialog(DCFrameWorkUtil.getMainFrame(), res
									.getString("checkFileValid"), ResourceManager
									.getInstance()
									.getResString("DEVICE_VERSION_PRINT_BTN"),
									JOptionPane.INFORMATION_MESSAGE);
				}
			});

			return;
		}

		final DocFlavor docFlavor = scriptObject.getDocFlavor();
		// The script object supplies both the data and its flavor, and -1 is passed as the page
		// count.
		Object oPrintData = scriptObject.getPrintData();

		isPrintable(mainFrame, oPrintData, docFlavor, -1);
	}

	public static boolean saveToFile(Window window, String fileName, TablePrintable tablePrint, String type)
	{
		// Clearing the selection flag makes isValidFileNameAndType run its existence,
		// write-permission and overwrite checks.
		m_isFileSelection = false;

		if (!isValidFileNameAndType(window, fileName, type)) return false;

		// The save runs on a FileSavingThread, so true only means the thread was started, not that
		// the file was written.
		return saveToFileNoCheck(window, fileName, tablePrint, type);
	}

	public static boolean saveToFileNoCheck(Window window, String fileName, TablePrintable tablePrint, String type)
	{
		// A null table is rejected before any thread starts.
		if (tablePrint == null) return false;

		Thread thread = new FileSavingThread(window, fileName, tablePrint, type);

		thread.start();

		return true;
	}

	public static boolean saveToFile(Window window, String fileName, TablePrintable tablePrint, String type,
			String userEncoding)
	{
		m_isFileSelection = false;

		if (!isValidFileNameAndType(window, fileName, type)) return false;

		return saveToFileNoCheck(window, fileName, tablePrint, type, userEncoding);
	}

	public static boolean saveToFileNoCheck(Window window, String fileName, TablePrintable tablePrint, String type,
			String userEncoding)
	{
		if (tablePrint == null) return false;

		Thread thread = new FileSavingThread(window, fileName, tablePrint, type, userEncoding);

		thread.start();

		return true;
	}

	public static boolean saveToFile(Window window, String fileName, TablePrintable[] objParam, String type)
	{
		m_isFileSelection = false;

		if (!isValidFileNameAndType(window, fileName, type)) return false;

		return saveToFileNoCheck(window, fileName, objParam, type);
	}

	public static boolean saveToFileNoCheck(Window window, String fileName, TablePrintable[] objParam, String type)
	{
		Thread thread = new FileSavingThread(window, fileName, objParam, type);

		thread.start();

		return true;
	}

	/**
	 * 保存文件的路径是否已经存在，是否有写权限
	 * 并且保存文件的类型是否合法
	 * @param fileName	保存文件名称<p>
	 * @param type		指定保存文件的类型<p>
	 * @return			true : 有写权限且保存文件类型合法; false : 没有写权限或保存文件类型不合法
	 */
	public static boolean isValidFileNameAndType(Component window, String fileName, String type)
	{
		// All checks apply only while the flag is set; otherwise the method just resets the flag
		// and returns true.
		if (isCheckFileNameAndType)
		{
			// The lower-cased copy is only used to test the extension, so case is ignored; e.g.
			// REPORT.TXT counts as txt. The extended name is used for the checks and for the file
			// created here, while the caller's string stays as it was.
			String sType = fileName.toLowerCase(ResourceMng.getInstance().getLocale());

			// append the extension matching the type
			if (type.equals("html"))
			{
				// For html, either .html or .htm is accepted, and otherwise .html is appended;
				// e.g. report becomes report.html, while report.htm stays as it is.
				if (!(sType.endsWith(".html") || sType.endsWith(".htm")))
				{
					fileName = fileName + ".html";
				}
			}
			else if (type.equals("htm"))
			{
				if (!sType.endsWith(".htm"))
				{
					fileName = fileName + ".htm";
				}
			}
			else if (type.equals("txt"))
			{
				if (!sType.endsWith(".txt"))
				{
					fileName = fileName + ".txt";
				}
			}
			else if (type.equals("csv"))
			{
				if (!sType.endsWith(".csv"))
				{
					fileName = fileName + ".csv";
				}
			}
			else if (type.equals("xls"))
			{
				if (!sType.endsWith(".xls"))
				{
					fileName = fileName + ".xls";
				}
			}
			else if (type.equals("xml"))
			{
				if (!sType.endsWith(".xml"))
				{
					fileName = fileName + ".xml";
				}
			}
			//文件名含非法字符时提示
			if (!isFileNameValid(fileName))
			{
				DCOptionPane.showMessageDialog(window, res.getString("FILENAME_ERROR"),
					ResourceManager.getInstance().getResString("DEVICE_VERSION_SAVE_BTN"),
					JOptionPane.OK_OPTION);
				return false;
			}

			// The File is built from the possibly extended name; when the name came from a file
			// chooser, the existence and write checks below are skipped and no file is created.
			File file = new File(fileName);

			if (m_isFileSelection) { return true; }

			// An existing file must be writable and the user must confirm the overwrite; No, or
			// closing the dialog, returns false.
			if (file.exists() && !m_isFileSelection)
			{
				file.canExecute();

				if (!file.canWrite())
				{
					//已经存在的文件是只读文件，不许覆盖
					DCOptionPane.showMessageDialog(window, res.getString("readOnly"),
						ResourceManager.getInstance().getResString("DEVICE_VERSION_SAVE_BTN"),
						JOptionPane.OK_OPTION);

					return false;
				}

				int option = DCOptionPane.showConfirmDialog(window, res.getString("coverFile"),
					res.getString("confirmTitle"),
					JOptionPane.YES_NO_OPTION);

				if (option != JOptionPane.YES_OPTION)
				{
					return false;
				}
			}

			BufferedWriter oBufferedWriter = null;
			FileWriter oFileWriter = null;

			try
			{
				// mkdir creates only the last missing directory level, and a failure is only
				// traced; the FileWriter below then decides whether the target can be written.
				if (file.getParentFile() != null)
				{
					if (!file.getParentFile().mkdir())
					{
						DCDebugTracer.trace("DC::PrintSupportor.isValidFileNameAndType(fail to make dir < "
								+ file.getParentFile() + ">)");
					}
				}

				// Opening a FileWriter creates the file, or empties an existing one, to prove it
				// can be written; the finally block closes the writers whether or not this
				// succeeds.
				oFileWriter = new FileWriter(file);
				oBufferedWriter = new BufferedWriter(oFileWriter);
			}
			catch (Exception e)
			{
				DCDebugTracer.trace("devuser4" + e);
				DCOptionPane.showMessageDialog(window, res.getString("SAVE_EXIT"),
					ResourceManager.getInstance().getResString("DEVICE_VERSION_SAVE_BTN"),
					JOptionPane.OK_OPTION);

				return false;
			}
			finally
			{
				IOStreamClose.closeWriter(oFileWriter);
				IOStreamClose.closeWriter(oBufferedWriter);
			}
		}

		// Reached on success or when checks are off, and the reset here is what limits a disabled
		// check to one call; the early false returns only happen while the flag is already true.
		isCheckFileNameAndType = true;

		return true;
	}

	//=======================================
	//           page setup dialog
	//=======================================
	public static void setupPage()
	{
		// The page dialog edits the shared attribute set, from which the orientation is then read.
		PrinterJob oPrinterJob = PrinterJob.getPrinterJob();

		// SHOWS THE PAGE DIALOG
		PageFormat pf = oPrinterJob.pageDialog(printRequestAttributeSet);
		Attribute att[] = printRequestAttributeSet.toArray();

		for (int index = 0; index < att.length; index++)
		{
			if (att[index] instanceof OrientationRequested)
			{
				OrientationRequested oOrientationRequested = (OrientationRequested) att[index];

				// OrientationRequested values map as portrait 3 to 0, landscape 4 to 1, reverse
				// landscape 5 to 2 and reverse portrait 6 to 0.
				orientationOfPaper = oOrientationRequested.getValue() % 3; // 0:纵向 1:横向
			}
		}

		// IF THE USER CLICKED THE OK BUTTON
		if (pf != null)
		{
			// A cancelled dialog returns null and leaves the previous page format in place.
			pageFormat = pf;
		}
	}

	public static boolean print(Window window, Printable printable, int nPageCount)
	{
		PageableTool oPageableTool = new PageableTool();

		// Every page is wrapped with a copy of the shared page format; unlike preview, the
		// printable is neither cloned nor scaled.
		oPageableTool.append(printable, getPageFormat(), nPageCount);

		return print(window, oPageableTool);
	}

	public static boolean print(Window window, TablePrintable tablePrint, int nPageCount)
	{
		TablePrintImpl tablePrintImpl = new TablePrintImpl(false, tablePrint.getFormatCalculator());

		// The table is linked to a new TablePrintImpl, which is printed in place of the table.
		tablePrint.setImplRef(tablePrintImpl);

		return print(window, tablePrintImpl, nPageCount);
	}

	public static boolean print(Component window, final Pageable pag)
	{
		// Pageable data is sent as the service-formatted PAGEABLE flavor, so the lookup finds
		// services that accept java.awt.print input.
		final DocFlavor docFlavor = DocFlavor.SERVICE_FORMATTED.PAGEABLE;
		final int numberOfPages = pag.getNumberOfPages();

		if (numberOfPages == 0)
		{
			// The message is queued on the event thread because this may run off it, while false
			// is returned at once.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					DCOptionPane.showMessageDialog(DCFrameWorkUtil.getMainFrame(), res
							.getString("EmptyPage"), ResourceManager.getInstance()
							.getResString("DEVICE_VERSION_PRINT_BTN"),
							JOptionPane.OK_OPTION);
				}
			});

			return false;
		}

		return isPrintable(window, pag, docFlavor, numberOfPages);
	}

	/**
	 * 判断打印子线程是否可打印
	 * @param printData
	 *            打印数据
	 * @param docFlavor
	 *            打印数据类型
	 * @param numberOfPages
	 *            打印页数
	 * @return 返回值
	 */
	private static boolean isPrintable(Component window, Object printData, DocFlavor docFlavor,
			int numberOfPages)
	{
		// A new set per job keeps print-dialog choices out of the shared set.
		PrintRequestAttributeSet oAttributeSet = new HashPrintRequestAttributeSet();

		// 查找打印机是否存在,如果打印机不存在，则提示
		PrintService[] printServices;

		try
		{
			// A lookup failure and an empty result both end in the same no-printer message.
			printServices = PrintServiceLookup.lookupPrintServices(docFlavor, oAttributeSet);
		}
		catch (Exception e)
		{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					DCOptionPane
							.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
									res.getString("ZeroPrinter"), ResourceManager
											.getInstance()
											.getResString("DEVICE_VERSION_PRINT_BTN"),
											JOptionPane.INFORMATION_MESSAGE);
				}
			});

			return false;
		}

		if (printServices.length == 0)
		{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					DCOptionPane
							.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
									res.getString("ZeroPrinter"), ResourceManager
											.getInstance()
											.getResString("DEVICE_VERSION_PRINT_BTN"),
											JOptionPane.INFORMATION_MESSAGE);
				}
			});

			return false;
		}

		// The page-dialog attributes are copied in so the print dialog opens with them.
		Attribute[] attributes = printRequestAttributeSet.toArray();

		for (int index = 0; index < attributes.length; index++)
		{
			oAttributeSet.add(attributes[index]);
		}

		PrinterJob oPrinterJob = PrinterJob.getPrinterJob();
		// The dialog has no owner, sits at screen position 100,100 and preselects the last service
		// found; it writes the user's choices into oAttributeSet, and null means the user
		// cancelled.
		PrintService selectService = ServiceUI.printDialog(null, 100, 100,
			printServices, printServices[printServices.length - 1],
			docFlavor, oAttributeSet);

		if (selectService == null) { return false; }

		try
		{
			// Binding the job to the chosen service can throw, for example when that service
			// cannot take the job, which is reported as no printer.
			oPrinterJob.setPrintService(selectService);

			// The printable area is adjusted after the service is chosen and before the job
			// starts.
			modifyAttributeSet(oAttributeSet);
		}
		catch (Exception e)
		{
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					DCOptionPane
							.showMessageDialog(DCFrameWorkUtil.getMainFrame(),
									res.getString("ZeroPrinter"), ResourceManager
											.getInstance()
											.getResString("DEVICE_VERSION_PRINT_BTN"),
											JOptionPane.INFORMATION_MESSAGE);
				}
			});

			return false;
		}

		// CLOSE THE PREVIEW DIALOG
		if (previewDialog != null && previewDialog.isVisible())
		{
			previewDialog.closeWindow();
		}

		// Print data that is no Pageable, such as printFile's reader, has no printable to set.
		Object obj = (printData instanceof Pageable) ? ((Pageable) printData).getPrintable(0) : null;

		// Only the first page's printable is set on the job, with the shared page format itself; a
		// TablePrintImpl has reset called on it before it is handed over.
		if (obj instanceof Printable)
		{
			if (obj instanceof TablePrintImpl)
			{
				TablePrintImpl printTmp = (TablePrintImpl) obj;

				printTmp.reset();
			}
			oPrinterJob.setPrintable((Printable) obj, pageFormat);
		}

		// The job runs on a PrintThread so the caller returns at once; true means the job was
		// started, and print errors are reported by that thread.
		PrintThread thread = new PrintThread(window, oPrinterJob, oAttributeSet, obj);
		thread.start();

		return true;
	}

	public static PageFormat getPageFormat()
	{
		// A clone, so callers can change their copy without affecting later jobs.
		return (PageFormat) pageFormat.clone();
	}

	private static boolean isImageableWidthAndHeight()
	{
		// The imageable size is truncated to whole points, so any side under one point counts as
		// zero.
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		int width = (int) pageFormat.getImageableWidth();
		int hight = (int) pageFormat.getImageableHeight();

		return ((width != 0) && (hight != 0));
	}

	//=======================================
	//              common tool
	//=======================================
	private PrintSupportor()
	{

	}

	/**
	 * @param		fileName		文件名称
	 * @return		true	:	合法
	 * 			false	:	不合法
	 */
	public static boolean isFileNameValid(String fileName)
	{

		// Only the last path component is checked, since getName strips the parent; e.g.
		// report<1>.csv fails on the < and a?.txt fails on the ?.
		File file = new File(fileName);
		fileName = file.getName();

		String illegalChar[] =
		{ ":", "/", "\"", "<", ">", "|", "?", "*" };

		for (int i = 0; i < illegalChar.length; i++)
		{

			if (fileName.indexOf(illegalChar[i]) != -1)
			{

				return false;
			}
		}

		// A set without a MediaPrintableArea is left as it is. Units of 1 are micrometres, so
		// 254.0f * 100 = 25400 µm (25.4 mm) and 190.0f * 100 = 19000 µm (19 mm).
		return true;
	}

	/**
	 * Caps the area's origin at 19000 across and 25400 down, adding each trimmed distance to the
	 * width or height so the far edge stays put. For example, y 30000 with height 200000 becomes y
	 * 25400 with height 204600, and an x of 15000 is left unchanged.
	 */
	public static void modifyAttributeSet(PrintRequestAttributeSet oAttributeSet)
	{
		if (oAttributeSet instanceof HashPrintRequestAttributeSet
			&& null != oAttributeSet.get(MediaPrintableArea.class))
		{
			HashPrintRequestAttributeSet attributeSet = (HashPrintRequestAttributeSet) oAttributeSet;
			MediaPrintableArea mediaPrintableArea = (MediaPrintableArea) attributeSet
					.get(MediaPrintableArea.class);
			// units of 1 micrometre
			int units = 1;

			float x = mediaPrintableArea.getX(units);
			float y = mediaPrintableArea.getY(units);
			float w = mediaPrintableArea.getWidth(units);
			float h = mediaPrintableArea.getHeight(units);

			if (y > 254.0f * 100)
			{
				h += y - 254.0f * 100;
				y = 254.0f * 100;
			}
			if (x > 190.0f * 100)
			{
				w += x - 190.0f * 100;
				x = 190.0f * 100;
			}

			MediaPrintableArea myMediaPrintableArea = new MediaPrintableArea(x, y, w,
				h, units);

			// The adjusted attribute replaces the old one, leaving a single MediaPrintableArea in
			// the set.
			attributeSet.remove(mediaPrintableArea);
			attributeSet.add(myMediaPrintableArea);
		}
	}

	/**
	 * 0 for portrait, 1 for landscape and 2 for reverse landscape, as derived in setupPage; also 0
	 * before any page setup.
	 */
	public static int getOrientationOfPaper()
	{
		return orientationOfPaper;
	}

	/**
	 * false skips the checks for the next isValidFileNameAndType call only.
	 */
	public static void setIsCheckFileNameAndType(boolean blCheckFileNameAndType)
	{
		isCheckFileNameAndType = blCheckFileNameAndType;
	}

	/**
	 * true makes isValidFileNameAndType skip the existence, overwrite and write checks, but the
	 * saveToFile methods clear it before checking.
	 */
	public static void setIsFileSelection(boolean bIsFileSelection)
	{
		m_isFileSelection = bIsFileSelection;
	}

	/**
	 * Used to scale PrintableTool printables in previews created after this call.
	 */
	public static void setScreenSize(double dScreenScale)
	{
		m_screenScale = dScreenScale;
	}
}
