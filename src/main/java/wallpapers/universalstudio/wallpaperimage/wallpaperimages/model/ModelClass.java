/*
 * Holds one image entry, a title and an image URL. Firebase fills it from a database child node,
 * and as a Parcelable it travels inside the list that Actress_Fr sends to ImgeShowActivity.
 */
package wallpapers.universalstudio.wallpaperimage.wallpaperimages.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelClass implements Parcelable {

    /**
     * The getter and setter names give the property names title_t and url_l, which must match the
     * keys in each database child node.
     */
    String title_t;
    String url_l;

    /**
     * Firebase getValue needs this empty constructor to create instances before it calls the
     * setters.
     */
    public ModelClass() {
    }

    /**
     * Reads the two fields in the order writeToParcel writes them, title then URL. Changing one
     * order without the other swaps the two fields.
     */
    public ModelClass(Parcel p) {
        this.title_t = p.readString();
        this.url_l = p.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title_t);
        dest.writeString(this.url_l);

    }

    /**
     * Parcelable requires CREATOR; it rebuilds each item when the list is read back out of the
     * intent.
     */
    public static final Creator<ModelClass> CREATOR = new Creator<ModelClass>() {
        @Override
        public ModelClass createFromParcel(Parcel in) {
            return new ModelClass(in);
        }

        @Override
        public ModelClass[] newArray(int size) {
            return new ModelClass[size];
        }
    };

    public String getTitle_t() {
        return title_t;
    }

    public void setTitle_t(String title_t) {
        this.title_t = title_t;
    }

    public String getUrl_l() {
        return url_l;
    }

    public void setUrl_l(String url_l) {
        this.url_l = url_l;
    }


}
