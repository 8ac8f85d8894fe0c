package galnovan.fairslots.donate.billing;

/**
 * Part of the billing stand-in: one paid purchase, with the payload its flow was launched with.
 * The stand-in store signs nothing, so the signature is empty.
 */
public class Purchase {
    private final String sku;
    private final String token;
    private final String developerPayload;

    public Purchase(String sku, String token, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getOriginalJson() {
        return "{\"productId\":\"" + sku + "\",\"purchaseToken\":\"" + token + "\",\"developerPayload\":\""
                + developerPayload + "\"}";
    }

    public String getSignature() {
        return "";
    }

    @Override
    public String toString() {
        return getOriginalJson();
    }
}
