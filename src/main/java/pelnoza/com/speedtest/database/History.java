/*
 * Holds one saved test, with seven text fields set by the public constructor and the int hid set
 * only through setHid. writeToParcel and the Parcel constructor must use the same order: seven
 * strings, then hid. Several getters return the same field under two names, so callers using
 * either name see the same value.
 */
package pelnoza.com.speedtest.database;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the history table: a saved test. Speeds are stored as Mbps text. It is Parcelable so
 * that the details screen gets it in its Intent.
 */
public class History implements Parcelable {
    /**
     * Stays 0 after the public constructor until setHid is called.
     */
    private int hid;
    private String ping;
    private String downloadSpeed;
    private String uploadSpeed;
    private String date;
    private String hostLocation;
    private String isp;
    private String distance;

    public History(String ping, String downloadSpeed, String uploadSpeed, String date, String hostLocation,
                   String isp, String distance) {
        this.ping = ping;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.date = date;
        this.hostLocation = hostLocation;
        this.isp = isp;
        this.distance = distance;
    }

    /**
     * Java evaluates the arguments left to right, so the seven readString calls fill ping through
     * distance in the order writeToParcel wrote them; hid is read last because it is written last.
     */
    protected History(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString());
        hid = in.readInt();
    }

    public static final Creator<History> CREATOR = new Creator<History>() {
        @Override
        public History createFromParcel(Parcel in) {
            return new History(in);
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a field here needs the same change in the Parcel
        // constructor, or every later value is read into the wrong field.
        dest.writeString(ping);
        dest.writeString(downloadSpeed);
        dest.writeString(uploadSpeed);
        dest.writeString(date);
        dest.writeString(hostLocation);
        dest.writeString(isp);
        dest.writeString(distance);
        dest.writeInt(hid);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public int getHid() {
        return hid;
    }

    public void setHid(int hid) {
        this.hid = hid;
    }

    /**
     * Same value as getHid.
     */
    public int getId() {
        return hid;
    }

    public String getPing() {
        return ping;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    /**
     * Same field as getDownloadSpeed, as getUpload below is for uploadSpeed.
     */
    public String getDownload() {
        return downloadSpeed;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public String getUpload() {
        return uploadSpeed;
    }

    public String getDate() {
        return date;
    }

    public String getHostLocation() {
        return hostLocation;
    }

    /**
     * The server's host name, as the main screen showed it.
     */
    public String getHost() {
        return hostLocation;
    }

    /**
     * The server's location, given by its distance, as the main screen showed it.
     */
    public String getLocation() {
        return distance;
    }

    public String getIsp() {
        return isp;
    }

    public String getDistance() {
        return distance;
    }
}
