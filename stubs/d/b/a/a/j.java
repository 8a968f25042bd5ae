// Stand-in for Play Billing's PurchasesUpdatedListener (obfuscated d.b.a.a.j): purchase results arrive here.
package d.b.a.a;

public interface j {
    void a(l billingResult);
}
