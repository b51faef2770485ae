// Stand-in for the vendor BLE GATT library's session events (no registry serves it): the kinds of event a session reports and the callback that hears them.
package e.a.a.a.a.a.a;

public class o {
    public enum b_2 { Connected, Disconnected }

    public enum c_2 { ServicesDiscovered }

    public enum d_2 { Acknowledged }

    public enum e_2 { DataReceived }

    public enum f_2 { SessionFailed }

    public interface h_2 {
        void a(c_2 info);

        void b(b_2 status);

        void c(e_2 data);

        void d(d_2 ack);

        void e(f_2 error);
    }
}
