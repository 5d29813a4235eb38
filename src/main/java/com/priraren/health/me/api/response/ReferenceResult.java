/*
 * One page of reference entries together with an integer total.
 */
package com.priraren.health.me.api.response;

import java.util.List;

public class ReferenceResult {
    public List<ReferenceData> data;
    public int total;
}
