package com.branoro.map.sdk.rest.result;

import com.drarezo.mam.model.Comment;

import java.util.List;

/**
 * One page of an app's comments.
 */
public class CommentList {
    private List<Comment> list;

    public List<Comment> getList() {
        return list;
    }
}
