/*
 * One column menu entry: its id and display title.
 */
package com.priraren.health.column.api.response;

public class Column {
    public String id;
    public String title;
}
