/*
 * Gson-mapped response envelope holding status text, message, numeric status code and the image
 * status list found under the JSON key data.
 */
package com.valdedor.awesome.status.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageStatusInfo implements Serializable {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("statuscode")
    public int statuscode;
    @SerializedName("data")
    public List<ImageStatus> imageStatuses;
}
