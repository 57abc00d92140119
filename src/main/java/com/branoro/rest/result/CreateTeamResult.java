package com.branoro.rest.result;

import com.drarezo.http.result.Result;

/**
 * Answer of the team space server to creating a team for a group chat; only success is read.
 */
public class CreateTeamResult extends Result<Object> {
}
