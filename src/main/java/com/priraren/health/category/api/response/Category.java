/*
 * One category entry: its id and display title, serialisable.
 */
package com.priraren.health.category.api.response;

import java.io.Serializable;

public class Category implements Serializable {
    public String id;
    public String title;
}
