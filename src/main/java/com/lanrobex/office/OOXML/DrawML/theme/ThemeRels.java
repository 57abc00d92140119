/*
 * Loads the relationships of a theme part, if the archive has any, by building the _rels path
 * beside the theme and parsing that entry.
 */
package com.lanrobex.office.OOXML.DrawML.theme;

import com.lanrobex.office.OOXML.OOXMLRelations;
import com.lanrobex.zip.IZipFile;

import java.io.InputStream;
import java.util.zip.ZipEntry;

public class ThemeRels extends OOXMLRelations {

    public ThemeRels(IZipFile zipFile, String themePath, String themeName) throws Exception {
        //We need to find the path for the theme relations:
        String strThemeRelationPath = new String(themePath);
        // With path "ppt/theme/" and name "theme1.xml", this yields
        // "ppt/theme/_rels/theme1.xml.rels".
        strThemeRelationPath += "_rels/";
        strThemeRelationPath += themeName;
        strThemeRelationPath += ".rels";

        ZipEntry relationEntry = zipFile.getEntry(strThemeRelationPath);

        // A missing entry is not an error; the relations are simply left unparsed.
        if(relationEntry == null) return;

        InputStream is = zipFile.getInputStream(relationEntry);
        Parse(is);
    }
}
