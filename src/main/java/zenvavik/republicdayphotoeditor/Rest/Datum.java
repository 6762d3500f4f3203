/*
 * Gson model for one advertisement record: each field is filled from the JSON key named in its
 * SerializedName, not from the Java field name. The getters and setters only read and write those
 * fields. Expose matters only when Gson is built to exclude fields without that annotation. Every
 * field is a boxed type, so a key missing from the JSON leaves its field null.
 */
package zenvavik.republicdayphotoeditor.Rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Datum {

    /**
     * Integer rather than int, so a missing id reads back as null instead of zero.
     */
    @SerializedName("AdvertisementId")
    @Expose
    private Integer advertisementId;
    @SerializedName("PackageName")
    @Expose
    private String packageName;
    @SerializedName("FbBannerId")
    @Expose
    private String fbBannerId;
    @SerializedName("FbInterstitial")
    @Expose
    private String fbInterstitial;
    @SerializedName("FbNativeId")
    @Expose
    private String fbNativeId;
    @SerializedName("GBannerId")
    @Expose
    private String gBannerId;
    @SerializedName("GInterstitialid")
    @Expose
    private String gInterstitialid;
    /**
     * Boolean can be null when the key is absent, so unboxing it straight into a boolean would
     * throw a NullPointerException.
     */
    @SerializedName("IsActive")
    @Expose
    private Boolean isActive;
    /**
     * Kept as the raw JSON string, because no date parsing happens here.
     */
    @SerializedName("EntryDate")
    @Expose
    private String entryDate;

    public Integer getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(Integer advertisementId) {
        this.advertisementId = advertisementId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public String getFbInterstitial() {
        return fbInterstitial;
    }

    public void setFbInterstitial(String fbInterstitial) {
        this.fbInterstitial = fbInterstitial;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public String getGBannerId() {
        return gBannerId;
    }

    public void setGBannerId(String gBannerId) {
        this.gBannerId = gBannerId;
    }

    public String getGInterstitialid() {
        return gInterstitialid;
    }

    public void setGInterstitialid(String gInterstitialid) {
        this.gInterstitialid = gInterstitialid;
    }

    /**
     * Callers should null-check the result before using it as a primitive boolean.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

}
