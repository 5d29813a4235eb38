/*
 * Titled group of Category entries, nested in a CategoryTab's menu list.
 */
package com.priraren.health.category.api.response;

import java.io.Serializable;
import java.util.List;

public class CategoryMenu implements Serializable {
    public List<Category> list;
    public String title;
}
