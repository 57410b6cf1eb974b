/*
 * Holds one promoted app's listing data and images, identified by its package name: equals and
 * hashCode use only the package name, while ordering compares an integer sort order. The class is
 * Parcelable, so it can be passed between Android components. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them. The icon list, the loaded flag and the
 * sort order are not written, so a copy rebuilt from a parcel has an empty icon list, loaded false
 * and sort order 0.
 */
package com.android.crosspromote.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.LinkedList;
import java.util.List;

/**
 * Comparable is used raw, so compareTo accepts any Object and casts it to App; passing something
 * that is not an App throws ClassCastException.
 */
public class App implements Comparable, Parcelable {

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setTitle(String title) { this.title = title; }

    @Override
    public int compareTo(@NonNull Object o) {
        return this.compareSortOrder((App)o);
    }


    private int priority;
    private String title;
    private String packageName;
    private String shortDescription;
    private String description;
    private float rating;
    private int ageRestriction;
    private Bitmap bitmap;
    private boolean cached;
    private boolean online;
    private int requestedIconSize;
    /**
     * Defaults to 50 when it is not set and not read from a parcel.
     */
    private int imageQuality = 50;
    /**
     * Holds extra images beside the single bitmap; it starts empty and grows through addBitmap.
     */
    private List<Bitmap> bitmaps = new LinkedList<>();
    private boolean loaded = false;
    private int sortOrder;
    public App(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }
    public boolean isCached() {
        return cached;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds or removes entries changes this
     * app's list.
     */
    public List<Bitmap> getBitmaps(){
        return this.bitmaps;
    }

    public void addBitmap(Bitmap bitmap) {
        this.bitmaps.add(bitmap);
    }

    public int getPriority() {
        return priority;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public float getRating() {
        return rating;
    }

    public int getAgeRestriction() {
        return ageRestriction;
    }

    public void setAgeRestriction(int ageRestriction) {
        this.ageRestriction = ageRestriction;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        App app = (App) o;

        // Two apps are equal when their package names are equal or both null; every other field is
        // ignored, so entries with the same package but a different title or rating count as the
        // same app.
        return packageName != null ? packageName.equals(app.packageName) : app.packageName == null;

    }

    @Override
    public int hashCode() {
        // Hashes only the package name, which keeps it consistent with equals; a null package
        // hashes to 0.
        return packageName != null ? packageName.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "App{" +
                "priority=" + priority +
                ", title='" + title + '\'' +
                ", packageName='" + packageName + '\'' +
                ", shortDescription='" + shortDescription + '\'' +
                ", description='" + description + '\'' +
                ", rating=" + rating +
                ", bitmap=" + bitmap +
                ", cached=" + cached +
                ", online=" + online +
                ", ageRestriction=" + ageRestriction +
                ", requestedIconSize=" + requestedIconSize +
                '}';
    }

    //region parcelable
    protected App(Parcel in) {
        // The reads must follow writeToParcel's order exactly: an int, four strings, a float, the
        // bitmap, two flag bytes, then three ints. Reordering either side shifts every later
        // field.
        priority = in.readInt();
        title = in.readString();
        packageName = in.readString();
        shortDescription = in.readString();
        description = in.readString();
        rating = in.readFloat();
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        // Booleans travel as one byte each, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        cached = in.readByte() != 0;
        online = in.readByte() != 0;
        ageRestriction = in.readInt();
        requestedIconSize = in.readInt();
        imageQuality = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeString(shortDescription);
        dest.writeString(description);
        dest.writeFloat(rating);
        dest.writeParcelable(bitmap, flags);
        dest.writeByte((byte) (cached ? 1 : 0));
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeInt(ageRestriction);
        dest.writeInt(requestedIconSize);
        dest.writeInt(imageQuality);
    }

    /**
     * Android calls CREATOR to rebuild App instances, and arrays of them, from a parcel.
     */
    public static final Creator<App> CREATOR = new Creator<App>() {
        @Override
        public App createFromParcel(Parcel in) {
            return new App(in);
        }

        @Override
        public App[] newArray(int size) {
            return new App[size];
        }
    };
    //endregion
    public int compareSortOrder(@NonNull App other) {
        // The result is negative when this app sorts first and zero when the orders match; for
        // example, sort orders 2 and 5 give -3, which places this app before the other.
        return this.sortOrder - other.sortOrder;
    }
    public String getTitle() {
        return title;
    }
}
