/*
 * Reference list entry: the inherited cover fields plus a contentId string.
 */
package com.priraren.health.me.api.response;

import com.priraren.health.square.api.response.CoverData;

public class ReferenceData extends CoverData {
    public String contentId;
}
