package app.androidx;

/**
 * One ad request: the slot (ad group) it fills and the ad unit id it asks for.
 */
public abstract class AdRequestParam {
    protected int adGroup;
    protected String adId;

    public AdRequestParam(int adGroup, String adId) {
        this.adGroup = adGroup;
        this.adId = adId;
    }

    public int getAdGroup() {
        return adGroup;
    }

    public String getAdId() {
        return adId;
    }

    public abstract boolean isValid();
}
