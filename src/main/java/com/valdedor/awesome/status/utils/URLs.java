/*
 * Holds API endpoints; GET_IMAGE joins BASE_URL and the image-list path once.
 */
package com.valdedor.awesome.status.utils;

public class URLs {
    public static String BASE_URL = "http://status-api.example/awesome_image_status/index.php/v1/";
    public static String GET_IMAGE = BASE_URL + "get_image_list";
}
