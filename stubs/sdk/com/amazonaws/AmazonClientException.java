// Stand-in for the AWS Mobile SDK core (not served here): the unchecked error of a failed client call.
package com.amazonaws;

/** A client-side failure, e.g. a request that could not be made. */
public class AmazonClientException extends RuntimeException {

    public AmazonClientException(String message) {
        super(message);
    }

    public AmazonClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
