package galnovan.fairslots.donate.billing;

/**
 * Part of the billing stand-in: the response code of a billing call and its message.
 */
public class BillingResult {
    static final int OK = 0;
    static final int USER_CANCELED = 1;

    private final int response;
    private final String message;

    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return message + " (response " + response + ")";
    }
}
