/*
 * Mutable holder pairing a name and a position name with the pinyin and index letters computed for
 * them; every field stays null until its setter runs, so readers must allow for null when sorting
 * or grouping.
 */
package com.branoro.model;

/**
 * A name with its pinyin and index letter, sorted by PinyinComparator.
 */
public class SortModel {

    private String name;
    private String positionName;
    private String pinyin;
    private String letters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
