/*
 * Request body for the reference list, adding a page number and a reference type to the fields
 * inherited from BaseBody.
 */
package com.priraren.health.me.api.request;

import com.priraren.health.base.api.BaseBody;

public class ReferenceBody extends BaseBody {
    public int pageNo;
    public String referenceType;
    public ReferenceBody(int pageNo, String referenceType) {
        this.pageNo = pageNo;
        this.referenceType = referenceType;
    }
}
