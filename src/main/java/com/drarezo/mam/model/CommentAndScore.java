package com.drarezo.mam.model;

/**
 * An app's comment count and score.
 */
public class CommentAndScore {
    /**
     * Both count and score read 0 when never set.
     */
    private int commentNum;
    private int score;

    public int getCommentNum() {
        return commentNum;
    }

    public int getScore() {
        return score;
    }
}
