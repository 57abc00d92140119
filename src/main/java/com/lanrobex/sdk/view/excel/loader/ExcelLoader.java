/*
 * Opens a spreadsheet file, shows its sheets in a TableView, treats each sheet as one "page" for
 * navigation, and cuts the used cell area into printable pages. checkEncrypted must run before
 * loadFile, because it stores the file and sets the format flag that loadFile reads to pick the
 * binary or OOXML loader. The load callback posts setWorkbook and changeSheet to the main looper.
 * Until then, workbook is null: changeSheet and getSheetsName throw ExcelIlegalStateException, and
 * page counting and navigation need a loaded workbook. For printing, getPrintPageCount and
 * printPage each recompute the page cut from the TableView and mCutParams.
 */
package com.lanrobex.sdk.view.excel.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.lanrobex.build.DebugConfig;
import com.lanrobex.office.PageClickListener;
import com.lanrobex.office.compound.olivefs.filesystem.OliveFSFileSystem;
import com.lanrobex.office.crypto.ooxml.OOXMLSimpleDecrypter;
import com.lanrobex.office.view.ViewScrollListener;
import com.lanrobex.olereader.OleReader;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.PageViewController;
import com.lanrobex.sdk.WorkBookViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;
import com.lanrobex.sdk.beta.PrintListener;
import com.lanrobex.sdk.view.excel.document.ExcelDocumentLoader;
import com.lanrobex.sdk.view.excel.document.XlsxDocumentLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesPackage;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**负责打开并加载excel文件*/
public class ExcelLoader extends AbstractDocumentViewController implements WorkBookViewController{
	
	/**
	 * Null until the load callback sets it on the main thread; every sheet query and navigation
	 * call reads it.
	 */
	private HSSFWorkbook workbook = null;
	private TableView tableview = null;
	private File excelFile = null;
	/**
	 * Nothing in this class changes this value, so each successful load opens sheet index 0.
	 */
	private int lastActiveSheetNum = 0;
	/**
	 * Only one of these two loaders is created per loadFile call, chosen by isExcel2007, and
	 * stopLoading interrupts the one that matches the current flag.
	 */
	ExcelDocumentLoader xlsLoader;
	XlsxDocumentLoader xlsxLoader;
	private PageViewController.PageChangedListener listener;
    private CutParams mCutParams = CutParams.A4;  //设定type area的大小和margin的大小
    /**
     * Temporary storage under the app cache directory, shared by the encryption probe and both
     * loaders.
     */
    private TempFilesPackage tempFiles;
	/**
	 * Set by checkEncrypted; true sends loading down the OOXML path, false down the binary
	 * workbook path.
	 */
	private boolean isExcel2007;
    
	public ExcelLoader(Context context,TableView parent) {
		this.tableview = parent;
		tempFiles = new TempFilesPackage(context.getCacheDir());
	}

    @Override
    public boolean checkEncrypted(File file) throws IOException {
        // Stores the file for the later loadFile call.
        excelFile = file;
        String path = excelFile.getAbsolutePath();
        isExcel2007 = false;
        
		// Probes the file as an OLE compound file: a "Workbook" entry marks the binary format,
		// while any other OLE file, or any file OleReader cannot open, is treated as OOXML.
		try {
			OleReader oler = OleReader.open(path);
			if (oler.listFiles().containsKey("Workbook")) {
				isExcel2007 = false;
			} else {
				isExcel2007 = true;
			}
			oler.close();
		} catch (IOException e) {
			isExcel2007 = true;
		}
		boolean ret = false;
		if (path != null) {
			if (isExcel2007) {
				ret = OOXMLSimpleDecrypter.isEncrypted(file);
			} else {
				// The binary path parses the whole workbook just to ask whether it is encrypted;
				// any failure is logged and leaves ret false, so an unreadable file reports "not
				// encrypted".
				try {
					OliveFSFileSystem fs = new OliveFSFileSystem(new FileInputStream(file));
					HSSFWorkbook wb = new HSSFWorkbook(fs.getRoot(), true, tempFiles, true);
					ret = wb.checkEncrypted();
				} catch (Throwable t) {
					DebugConfig.w(t);
					// Trigger a GC
					System.gc();
				}
			}
		}
		return ret;
    }
    
    @Override
    public void loadFile(final String password,final LoadListener listener){
    	// Loaders call back on their own thread of control, so success is reposted to the main
    	// looper before touching the workbook field and the TableView.
    	IOnLoadSuccessListener successListener = new IOnLoadSuccessListener() {

			@Override
			public void onLoadSuccess(final HSSFWorkbook workbook) {
				new Handler(Looper.getMainLooper()).post(new Runnable(){
					@Override
					public void run() {
						setWorkbook(workbook);
						changeSheet(lastActiveSheetNum);
						// onDocumentLoaded fires only after the first sheet has been set on the
						// view.
						if(listener != null && workbook != null){
							listener.onDocumentLoaded();
						}
					}});
			}

			@Override
			public void onLoadFail() {
				if(listener != null){
					listener.onError("load cancel", null);
				}
			}
		};
    	// Reads the file stored by checkEncrypted, so calling this first would dereference a null
    	// file.
    	String path = excelFile.getAbsolutePath();
    	if(path == null) return;
    	if (!isExcel2007) {
    		xlsLoader = new ExcelDocumentLoader(path, password , listener , successListener, tempFiles);
    		xlsLoader.start();
    	} else {
    		xlsxLoader = new XlsxDocumentLoader(path, password , listener , successListener, tempFiles);
    		xlsxLoader.start();
    	}
    }
    
    @Override
    public void stopLoading(){
    	// Does nothing if loadFile has not yet created the matching loader.
    	if (!isExcel2007) {
    		if(xlsLoader != null)
    			xlsLoader.interrupt();
    	} else {
    		if(xlsxLoader != null)
    			xlsxLoader.interrupt();
    	}
    	
    }

	/**
	 * 切换显示的sheet
	 * @param index 要显示的sheet的索引
	 * **/
	@Override
	public void changeSheet(int index) {
		if(workbook == null)
			throw new ExcelIlegalStateException("Method \"openExcelFile\" not called before or failed");
		// Switching sheets also leaves selection mode.
		tableview.setSheet(index, workbook);
		tableview.setSelectionMode(false);
	}

	/**要显示的sheet是否被隐藏*/
	@Override
	public boolean isSheetHidden(int index) {
		// Returns false before loading instead of throwing, and counts both the hidden and the
		// very hidden state.
		if(workbook == null) return false;
		return workbook.isSheetHidden(index)||workbook.isSheetVeryHidden(index);
	}

	/**获取excel工作表的名字*/
	@Override
	public ArrayList<String> getSheetsName() {
		if(workbook == null)
			throw new ExcelIlegalStateException("Method \"loadExcelFile\" not called before or failed");
		return workbook.getSheetsName();
	}
	
	@Override
	public void zoomIn(){
		tableview.zoomIn();
	}
	
	@Override
	public void zoomOut(){
		tableview.zoomOut();
	}
	
	@Override
	public void scrollBy(int dx, int dy){
		tableview.scrollBy(dx, dy);
	}

    @Override
    public void setPrintCut(int typeAreaWidthPx, int typeAreaHeightPx, Rect marginRect) {
        
        // Rejects zero or negative sizes; a null margin becomes an empty Rect, so the page is then
        // exactly the type area.
        if (typeAreaWidthPx <= 0 || typeAreaHeightPx <= 0) {
            throw new IllegalArgumentException("type area size must > 0");
        }
        
        if (marginRect == null) {
            marginRect = new Rect();
        }
        
        mCutParams = new CutParams(typeAreaWidthPx, typeAreaHeightPx, marginRect);
        
    }
    
    @Override
    public void printPageAsImages(List<Integer> pageList, int minPixels, int maxPixels,
            int dpi, boolean saveMetaFile, int chunkHeight, File outputDir, String outputPrefix,
            PrintListener listener) throws IOException {
        super.printPageAsImages(pageList, minPixels, maxPixels, dpi, saveMetaFile, chunkHeight,
                outputDir, outputPrefix, listener);
    }
    
    /**
     * Splits the used cell range into blocks that fit the type area: an outer loop walks column
     * bands left to right, and for each band an inner loop walks row blocks top to bottom. Each
     * band grows greedily while the span from its first start to the position at index last + 2
     * stays within the limit. A block always holds at least one row and one column, even when that
     * cell alone is larger than the type area. Example: with 3 column bands and 4 row blocks and
     * no blank blocks, page 5 is the first row block of the second column band.
     */
    private List<PrintPageInfo> cutSheetIntoPrintPages() {

        int[] range = tableview.getMaxNonBlankRowColIndexes(true);
        int maxRowIndex = range[0];
        int maxColIndex = range[1];
        
        // Position arrays are computed once and reused for every edge lookup in the loops below.
        int[] colPositions = tableview.computeDefaultCWArr();
        int[] rowPositions = tableview.computeDefaultRHArr();
        
        int maxColWidthPx = mCutParams.typeAreaWidth;
        int maxRowHeightPx = mCutParams.typeAreaHeight;
        
        // Cut
        List<PrintPageInfo> printInfoList = new ArrayList<>();
        int firstRowIndex;
        int lastRowIndex;
        int firstColIndex = 0;
        int lastColIndex;
        while (firstColIndex <= maxColIndex) {
            lastColIndex = firstColIndex;
            int startX = tableview.getColumnX(firstColIndex, colPositions);
            while (lastColIndex < maxColIndex) {
                int tmpX = tableview.getColumnX(lastColIndex + 2, colPositions);
                if (tmpX - startX <= maxColWidthPx) {
                    lastColIndex++;
                } else {
                    break;
                }
            }
            // Rows restart at 0 for every column band, so pages run down each band before moving
            // across.
            firstRowIndex = 0;
            while (firstRowIndex <= maxRowIndex) {
                lastRowIndex = firstRowIndex;
                int startY = tableview.getRowY(firstRowIndex, rowPositions);
                while (lastRowIndex < maxRowIndex) {
                    int tmpY = tableview.getRowY(lastRowIndex + 2, rowPositions);
                    if (tmpY - startY <= maxRowHeightPx) {
                        lastRowIndex++;
                    } else {
                        break;
                    }
                }

                // check blank
                boolean currentAreaBlank = true;
                // The labelled block lets the first non-blank cell exit both loops at once.
                done:
                {
                    for (int i = firstRowIndex; i <= lastRowIndex; i++) {
                        for (int j = firstColIndex; j <= lastColIndex; j++) {
                            if (!tableview.isCellBlank(i, j)) {
                                currentAreaBlank = false;
                                break done;
                            }
                        }
                    }
                    
                }
                
                // add to list.
                if (!currentAreaBlank) {
                    printInfoList.add(new PrintPageInfo(firstRowIndex, firstColIndex, lastRowIndex,
                            lastColIndex));
                }
                
                // lastRowIndex is never below firstRowIndex, so each pass moves forward and the
                // loop ends; the same holds for columns.
                firstRowIndex = lastRowIndex + 1;
            }
            firstColIndex = lastColIndex + 1;
        }

        return printInfoList;
    }
    
    @Override
    public int getPrintPageCount() {
        // The cut is rebuilt on every call, and printPage rebuilds it again, so page numbers stay
        // consistent only while the sheet and view are unchanged between calls.
        List<PrintPageInfo> list = cutSheetIntoPrintPages();
        return list.size();
    }
    
    @Override
    public float getPrintPageAspectRatio(int pageNumber) {
        // Every page shares one ratio; with the A4 defaults this is (721+150)/(1073+160) =
        // 871/1233 ≈ 0.706.
        return mCutParams.aspectRatio;
    }
    
    @Override
    public void printPage(Canvas canvas, int pageNumber, int minPixels, int maxPixels) {
        List<PrintPageInfo> list = cutSheetIntoPrintPages();
        // pageNumber is 1-based; a value outside 1..count makes List.get throw
        // IndexOutOfBoundsException.
        PrintPageInfo printInfo = list.get(pageNumber - 1);
        
        float scale;
        float translateX;
        float translateY;
        // Fits the full page, margins included, into a box that is minPixels wide and maxPixels
        // high, keeping its aspect ratio and centring it along the spare axis. Example with A4 and
        // a 1000×1000 box: 1.0 > 0.706, so scale = 1000/1233 ≈ 0.811 and translateX = (1000 −
        // 871·0.811)/2 ≈ 146.8.
        if(minPixels * 1.0f / maxPixels > mCutParams.width * 1.0f / mCutParams.height) {
            scale = maxPixels / (float)mCutParams.height;
            translateX = (minPixels - mCutParams.width * scale) / 2f;
            translateY = 0;
        } else {
            scale = minPixels / (float)mCutParams.width;
            translateX = 0;
            translateY = (maxPixels - mCutParams.height * scale) / 2f;
        }
        canvas.translate(translateX, translateY);
        canvas.scale(scale, scale);
        
        // After scaling, the margins move the type area's corner to the origin; the clip lets
        // drawing extend one unit past each edge and cuts off cells beyond the block.
        canvas.translate(mCutParams.margins.left, mCutParams.margins.top);
        canvas.clipRect(-1, -1, mCutParams.typeAreaWidth + 1, mCutParams.typeAreaHeight + 1);
        tableview.drawCellsAtOrigin(canvas, printInfo.firstRowIndex, printInfo.firstColIndex,
                printInfo.lastRowIndex, printInfo.lastColIndex);
    }
    
	
	/**
	 * Called only from the main-thread load callback.
	 */
	private void setWorkbook(HSSFWorkbook workbook){
		this.workbook = workbook;
		
	}
	
	
	/**设置tableview背景颜色*/
	@Override
	public void setBackgroundColor(int color) {
		tableview.setBackgroundColor(color);
	}
	
	@Override
	public String getSelectionText() {
		return tableview.getCopyText().toString();
	}

	@Override
	protected String getSuffix(boolean isXLSX) {
		return isXLSX?".xlsx":".xls";
	}
	
	/**
	 * Pinch zoom cannot be switched here; the call is ignored.
	 */
	@Override
    public void setPinchZoomEnabled(boolean enabled) {
    }
	
	@Override
	public InternalCopyListener setInternalCopyListener(
			InternalCopyListener listener) {
		return tableview.setInternalCopyListener(listener);
	}


	//////////////////////
	// DocumentViewController interface.
	//////////////////////
	
	@Override
	public int getPageCount() {
		// Each sheet is one page; hidden sheets are not skipped here or by the navigation methods.
		return workbook.get_sheets().size();
	}

	@Override
    public int getCurrentPage() {
        int sheetIndex = tableview.getSheetIndex();
        // Converts the view's 0-based sheet index to a 1-based page number.
        return sheetIndex + 1;
    }
	
    @Override
    public boolean prevPage() {
        int sheetIndex = tableview.getSheetIndex();
        if (sheetIndex > 0) {
            changeSheet(sheetIndex - 1);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean nextPage() {
        int sheetIndex = tableview.getSheetIndex();
        if (sheetIndex < workbook.get_sheets().size() - 1) {
            changeSheet(sheetIndex + 1);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean gotoPage(int pageNumber) {
        // Example with 3 sheets: gotoPage(3) shows index 2, while gotoPage(4) or gotoPage(0)
        // returns false and leaves the view unchanged.
        int newSheetIndex = pageNumber - 1;
        int sheetCount = workbook.get_sheets().size();
        if (newSheetIndex >= 0 && newSheetIndex < sheetCount) {
            changeSheet(newSheetIndex);
            return true;
        } else {
            return false;
        }
    }

	/**
	 * 设置PageChangedListener,<br>
	 * 当有多个listener时，只有最后一个生效<br> 
	 * 返回之前设置的listener
	 */
    @Override
    public PageViewController.PageChangedListener setPageChangedListener(PageViewController.PageChangedListener listener) {
        PageViewController.PageChangedListener last = this.listener;
        this.listener = listener;
        // A null listener removes the TableView listener entirely rather than installing an empty
        // one.
        if (this.listener == null) {
        	tableview.setTableViewListener(null);
        	
        } else {
        	tableview.setTableViewListener(new TableView.TableViewListener(){

				@Override
				public void onModified() {
					//do nothing
				}


				@Override
				public void sheetChanged(int index) {
					// Reads the field at call time, so a later replacement takes effect, converts
					// the index to a 1-based page, and swallows any exception the callback throws.
					if (ExcelLoader.this.listener != null) {
						try {
							ExcelLoader.this.listener.onPageChanged(index+1);
						} catch (Exception e) {
						}
					}
				}

				@Override
				public void sheetRenamed(String sheetName) {
				
				}

				@Override
				public void sheetDeleted(int index) {
				
				}

				@Override
				public void chartInserted(int index) {
					
				}

				@Override
				public void activeChartDeleted() {
				
				}

				@Override
				public void handleError(Throwable t) {
					
				}
        		
        	});
    	}
        return last;
    }
	@Override
	public void goToTop() {
		
	}

	@Override
	public void goToBottom() {
		
	}

	@Override
	public void scrollTo(int x, int y, boolean smooth) {
		
	}

    @Override
    public int getMaxScrollX() {
    	return 0;
    }

    @Override
    public int getMaxScrollY() {
    	return 0;
    }

    @Override
    public int getScrollX() {
        return 0;
    }

    @Override
    public int getScrollY() {
        return 0;
    }
	
    @Override
    public void setPageScrollListener(final DocumentViewController.PageScrollListener scrollListener) {
    	if (scrollListener == null) {
    		this.tableview.setScrollListener(null);
    	} else {
    		this.tableview.setScrollListener(new ViewScrollListener(){

				@Override
				public void postViewScrolled(final boolean finish) {
					// Reposts through the view's message queue, so the listener runs after the
					// current scroll handling returns.
					tableview.post(new Runnable(){
						@Override
						public void run() {
							scrollListener.onPageScolled(finish);
						}
					});
				}
    		});
    	}
    }
    
    @Override
    public void setPageScaleListener(DocumentViewController.PageScaleListener scaleListener) {
        tableview.setPageScaleListener(scaleListener);
    }
    

    @Override
    public void setPageClickListener(PageClickListener clickListener) {
        tableview.setPageClickListener(clickListener);
    }
	
    /**
     * Contract the loaders use to hand back the parsed workbook or report failure.
     */
    public static interface IOnLoadSuccessListener{
		public void onLoadSuccess(HSSFWorkbook workbook);
		public void onLoadFail();
	}

    /**
     * Inclusive row and column bounds of one print page.
     */
    private static class PrintPageInfo {
        final int firstRowIndex;
        final int firstColIndex;
        final int lastRowIndex;
        final int lastColIndex;

        PrintPageInfo(int firstRowIndex, int firstColIndex, int lastRowIndex, int lastColIndex) {
            this.firstRowIndex = firstRowIndex;
            this.firstColIndex = firstColIndex;
            this.lastRowIndex = lastRowIndex;
            this.lastColIndex = lastColIndex;
        }
    }

    /**
     * width and height are the full page size, type area plus margins; the A4 default gives
     * 871×1233.
     */
    private static class CutParams {
        private static final CutParams A4 = new CutParams(721, 1073,
                new Rect(75, 80, 75, 80));
        final int typeAreaWidth;
        final int typeAreaHeight;
        final Rect margins;
        final int width;
        final int height;
        final float aspectRatio;
        
        CutParams(int typeAreaWidth, int typeAreaHeight, Rect margins) {
            this.typeAreaWidth = typeAreaWidth;
            this.typeAreaHeight = typeAreaHeight;
            if (margins == null) {
                margins = new Rect();
            }
            this.margins = margins;
            this.width = typeAreaWidth + margins.left + margins.right;
            this.height = typeAreaHeight + margins.top + margins.bottom;
            this.aspectRatio = this.width * 1f / this.height;
        }
    }
}
