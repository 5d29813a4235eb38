/*
 * Top-level tab of the category tree: a title and its titled menus.
 */
package com.priraren.health.category.api.response;

import java.io.Serializable;
import java.util.List;

public class CategoryTab implements Serializable {
    public static final long serialVersionUID = -5399078680178672613L;
    public List<CategoryMenu> menuList;
    public String title;
}
