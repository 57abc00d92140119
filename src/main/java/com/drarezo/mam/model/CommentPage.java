package com.drarezo.mam.model;

/**
 * One page of an app's comments.
 */
public class CommentPage {
}
