package com.drarezo.im.api.model;

import com.drarezo.im.core.resp.ApplyPrivateGroupResp;

/**
 * Answer to the creation of a private (face to face) group: the group and its number, as the answer to joining one.
 */
public class PrivateCreateResult extends ApplyPrivateGroupResp {
}
