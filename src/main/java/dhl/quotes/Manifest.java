/*
 * Holds the permission string constant used for cloud-to-device messages in this package.
 */
package dhl.quotes;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "dhl.quotes.permission.C2D_MESSAGE";
    }
}
