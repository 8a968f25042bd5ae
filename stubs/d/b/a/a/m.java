// Stand-in for Play Billing's prebuilt BillingResult constants (obfuscated d.b.a.a.m).
package d.b.a.a;

public class m {
    /**
     * Shared and mutable here; the library's BillingResult exposes only getters.
     */
    public static l f = result(-2, "Client does not support extra params.");
    public static l h = result(5, "SKU can't be null.");
    public static l i = result(5, "SKU type can't be null.");
    public static l j = result(0, "");
    public static l k = result(-1, "Service connection is disconnected.");
    public static l l_2 = result(-3, "Timeout communicating with service.");
    public static l m = result(-2, "Client does not support subscriptions.");
    public static l n = result(-2, "Client does not support subscriptions update.");

    private static l result(int code, String message) {
        l.b_2 builder = l.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
