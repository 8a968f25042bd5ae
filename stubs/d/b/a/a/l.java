// Stand-in for Play Billing's BillingResult (obfuscated d.b.a.a.l): a response code and debug message.
package d.b.a.a;

public class l {
    public int a;
    public String b;

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public int a;
        public String b;

        public l a() {
            l result = new l();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
