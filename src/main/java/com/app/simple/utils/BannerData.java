/*
 * Mutable holder with a getter and a setter per field, with no checks or defaults, so every field
 * stays null until its setter runs.
 */
package com.app.simple.utils;

// One banner page: its picture, link, title and subtitle.
public class BannerData {
    /**
     * Only stored and returned; nothing here loads the picture or checks the path.
     */
    private String imagePath;
    private String url;
    private String title;
    private String subTitle;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
