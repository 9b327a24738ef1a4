/*
 * Gson-mapped record for one image status, taking JSON keys id, image and category into name, url
 * and category, with an ad flag.
 */
package com.valdedor.awesome.status.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageStatus implements Serializable {
    @SerializedName("id")
    public String name;
    @SerializedName("image")
    public String url;
    @SerializedName("category")
    public String category;
    /**
     * No annotation, so it is only true where code sets it; new or unmatched records read false.
     */
    public boolean  isAds=false;
}
