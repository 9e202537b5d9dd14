/*
 * Holds a photo list shared across screens. After the base ad setup, it creates the app open ad
 * manager that AdsApplication's static methods and callbacks use.
 */
package com.pelbevex.photo.collage;

import com.pelbevex.adscontrol.AdsApplication;

import config.AdConfig;
import model.Photo;

import java.util.ArrayList;
import java.util.List;

public class AppDataApplication extends AdsApplication {
    private List<Photo> photos = new ArrayList<>();

    public List<Photo> getPhotos() {
        return photos;
    }

    public AppDataApplication setPhotos(List<Photo> photos) {
        this.photos = photos;
        return this;
    }

    private boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // The base activity and foreground callbacks read appOpenAdManager without a null check,
        // so it is assigned here, in onCreate.
        AdsApplication.appOpenAdManager = new AppOpenAdManager(AdConfig.APP_OPEN_AD_ID);
    }
}
