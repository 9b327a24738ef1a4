/*
 * Plain holder pairing a drawable resource id with a category display name.
 */
package com.valdedor.awesome.status.model;

public class Category {
    public int categoryImage;
    public String categoryName;
}
