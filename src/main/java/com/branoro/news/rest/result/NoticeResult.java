package com.branoro.news.rest.result;

/**
 * One notice of the notice list; a title may start with its tag in brackets, e.g. "[HR] ...".
 */
public class NoticeResult {
    public String fdId;
    /**
     * Raw title; a bracketed tag at its start stays part of this one string.
     */
    public String title;
    public String createTime;
}
