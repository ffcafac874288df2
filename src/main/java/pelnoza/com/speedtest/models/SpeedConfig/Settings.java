/*
 * Acts as the root of the deserialized tree: each field holds either a text value or one of the
 * nested model objects, and Gson fills them by the keys in the SerializedName annotations. Reading
 * a deep value means chaining getters, for example getSocketDownload().getTestlength(), and any
 * link in that chain is null if its key was absent.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {

    /**
     * The leading underscore is needed because interface is reserved in Java; the annotation keeps
     * the JSON key as interface, and the getter and setter drop the underscore.
     */
    @Expose
    @SerializedName("interface")
    private Interface _interface;
    @Expose
    @SerializedName("client")
    private Client client;
    /**
     * A present conditions key may still carry no cond list, so null checks are needed at two
     * levels before iterating.
     */
    @Expose
    @SerializedName("conditions")
    private Conditions conditions;
    @Expose
    @SerializedName("customer")
    private String customer;
    @Expose
    @SerializedName("download")
    private Download download;
    @Expose
    @SerializedName("latency")
    private Latency latency;
    @Expose
    @SerializedName("licensekey")
    private String licensekey;
    @Expose
    @SerializedName("odometer")
    private Odometer odometer;
    /**
     * These keys contain hyphens, which Java names cannot, so only the annotation binds them;
     * without it Gson would look for keys such as serverConfig and leave the fields null.
     */
    @Expose
    @SerializedName("server-config")
    private ServerConfig serverConfig;
    @Expose
    @SerializedName("socket-download")
    private SocketDownload socketDownload;
    @Expose
    @SerializedName("socket-latency")
    private SocketLatency socketLatency;
    @Expose
    @SerializedName("socket-upload")
    private SocketUpload socketUpload;
    @Expose
    @SerializedName("times")
    private Times times;
    @Expose
    @SerializedName("upload")
    private Upload upload;

    /**
     * Getters hand back the stored object itself, so a change made through a returned nested
     * object shows up in this Settings instance too.
     */
    public Client getClient() {
        return client;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public String getCustomer() {
        return customer;
    }

    public Download getDownload() {
        return download;
    }

    public Interface getInterface() {
        return _interface;
    }

    public Latency getLatency() {
        return latency;
    }

    public String getLicensekey() {
        return licensekey;
    }

    public Odometer getOdometer() {
        return odometer;
    }

    public ServerConfig getServerConfig() {
        return serverConfig;
    }

    public SocketDownload getSocketDownload() {
        return socketDownload;
    }

    public SocketLatency getSocketLatency() {
        return socketLatency;
    }

    public SocketUpload getSocketUpload() {
        return socketUpload;
    }

    public Times getTimes() {
        return times;
    }

    public Upload getUpload() {
        return upload;
    }

    /**
     * Setters replace a whole nested object; passing null removes that branch, and a later chained
     * getter through it throws NullPointerException.
     */
    public void setClient(Client client) {
        this.client = client;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDownload(Download download) {
        this.download = download;
    }

    public void setInterface(Interface _interface) {
        this._interface = _interface;
    }

    public void setLatency(Latency latency) {
        this.latency = latency;
    }

    public void setLicensekey(String licensekey) {
        this.licensekey = licensekey;
    }

    public void setOdometer(Odometer odometer) {
        this.odometer = odometer;
    }

    public void setServerConfig(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    public void setSocketDownload(SocketDownload socketDownload) {
        this.socketDownload = socketDownload;
    }

    public void setSocketLatency(SocketLatency socketLatency) {
        this.socketLatency = socketLatency;
    }

    public void setSocketUpload(SocketUpload socketUpload) {
        this.socketUpload = socketUpload;
    }

    public void setTimes(Times times) {
        this.times = times;
    }

    public void setUpload(Upload upload) {
        this.upload = upload;
    }


}
