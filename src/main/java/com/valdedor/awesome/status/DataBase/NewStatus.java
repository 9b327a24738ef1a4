/*
 * Holds the title, image and message text of one new_status row.
 */
package com.valdedor.awesome.status.DataBase;

public class NewStatus {
    public String title;
    public String image;
    public String message;

    public NewStatus() {
    }
}
