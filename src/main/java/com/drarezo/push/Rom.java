/*
 * Lowercases the device's manufacturer name and maps it to a RomType by substring checks, with
 * OTHER when nothing matches.
 */
package com.drarezo.push;

import android.os.Build;

import java.util.Locale;

/**
 * Which vendor system the device runs, from its manufacturer; it decides the push channel.
 */
public class Rom {
    public static RomType getRomType() {
        // A null manufacturer becomes the empty string, which matches no branch and ends in OTHER;
        // lowercasing with Locale.ROOT keeps matching independent of the device language.
        String maker = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        // Branches are tried in order and the first hit wins, so a name containing two of the
        // substrings gets the earlier type.
        if (maker.contains("xiaomi") || maker.contains("redmi")) {
            return RomType.MIUI;
        } else if (maker.contains("huawei") || maker.contains("honor")) {
            return RomType.EMUI;
        } else if (maker.contains("meizu")) {
            return RomType.FLYME;
        } else if (maker.contains("oppo")) {
            return RomType.OPPO;
        } else if (maker.contains("smartisan")) {
            return RomType.SMARTISAN;
        } else if (maker.contains("vivo")) {
            return RomType.VIVO;
        } else if (maker.contains("qiku") || maker.contains("360")) {
            return RomType.QIKU;
        } else if (maker.contains("samsung")) {
            return RomType.SAMSUNG;
        } else if (maker.contains("zte")) {
            return RomType.ZTE;
        } else if (maker.contains("htc")) {
            return RomType.HTC;
        }
        return RomType.OTHER;
    }
}
