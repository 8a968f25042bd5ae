// Stand-in for com.andrognito.pinlockview.PinLockListener (obfuscated d.a.a.d_2):
// a = onComplete, b = onPinChange, c = onEmpty.
package d.a.a;

public interface d_2 {
    void a(String pin);

    void b(int pinLength, String intermediatePin);

    void c();
}
