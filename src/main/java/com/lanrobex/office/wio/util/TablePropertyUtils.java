package com.lanrobex.office.wio.util;

import com.lanrobex.office.wio.docmodel.ITextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementPropertiesType;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.view.bean.BRect;

public class TablePropertyUtils {

    /**
     *  returns width in twips, 0 for auto width, -1 if it cannot be calculated
     */
    public static int calculateCellWidth(WidthProperty cellWidthProp , WidthProperty tableWidthProp, int contentWidth){

        if (cellWidthProp == null){
            return -1;
        }

        switch (cellWidthProp.getType()){
            case 0: return 0;

            case 1: // percentage in fiftieths of a percent
                int tableWidth = calculateTableWidth(tableWidthProp, contentWidth);
                // An auto table gives 0 here, so every percentage cell also comes out as 0.
                if (tableWidth >=0){
                   // Multiplying with a long 5000L avoids int overflow. Example: a 9000 twip table
                   // and a value of 2500 (50%) give 4500.
                   return (int)((tableWidth * cellWidthProp.getValue())/(5000L));
                }
                break;

            case 2:
                return (int)cellWidthProp.getValue();

            default: return -1;
        }
        return -1;
    }

    /**
     * @param contentWidth width the percentage value refers to
     * @return width in twips, or -1 if it cannot be calculated
     */
    private static int calculateTableWidth(WidthProperty tableWidthProp, int contentWidth){
        if (tableWidthProp == null){
            return -1;
        }

        switch (tableWidthProp.getType()){
            case 0: return 0;

            case 1: // percentage in fiftieths of a percent
                return (int)((contentWidth * tableWidthProp.getValue())/(5000L));

            case 2:
                return (int)tableWidthProp.getValue() ;

            // Type 3 takes the full content width.
            case 3: return contentWidth;

            default:
                return -1;
        }
    }

    // constant for now, the arguments are unused
    public static void getCellBorders(int maxCols, int n, BRect border){
        unitsToBRect(border, 20);
    }

    // constant for now, the arguments are unused
    public static void getCellMargins(int maxCols, int n, BRect margins){
        unitsToBRect(margins, 40);
    }

    public static WidthProperty getCellWidth(ITextDocument document, int cell, int currentLine){
        return (WidthProperty)document.getLevelPropertiesAt(cell, currentLine, ElementPropertiesType.cellProperties).getProperty(503);
    }

    public static WidthProperty getTableWidth(ITextDocument document, int cell, int currentLine){
        return (WidthProperty)document.getLevelPropertiesAt(cell, currentLine, ElementPropertiesType.tableProperties).getProperty(1000);
    }

    private static void unitsToBRect(BRect rect, int units){
        rect.bottom = rect.top = rect.left = rect.right = units;
    }
}
