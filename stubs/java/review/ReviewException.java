// Stand-in for Play In-App Review's ReviewException: the review service could not be reached.
package review;

public final class ReviewException extends Exception {
    /**
     * Unlike Play's ReviewException, this one carries no error code.
     */
    public ReviewException() {
        super("The Play Store review service is not available");
    }
}
