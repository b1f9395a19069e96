package paytm;

/** Stand-in for the Paytm payment SDK's merchant: where the order's checksum is made and checked. */
public class ChecksumParams {

    private final String generationUrl;
    private final String validationUrl;

    public ChecksumParams(String generationUrl, String validationUrl) {
        this.generationUrl = generationUrl;
        this.validationUrl = validationUrl;
    }
}
