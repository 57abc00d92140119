package com.branoro.rest.result;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.ExpiredRetry;
import com.branoro.IOrgContext;

/**
 * On an expired token the host logs in again and the organization request is retried once.
 */
public class OrgExpiredRetry<T extends Result> extends ExpiredRetry<T> {

    public OrgExpiredRetry(IOrgContext orgContext) {
        super(orgContext.getReLoginFunction());
    }
}
