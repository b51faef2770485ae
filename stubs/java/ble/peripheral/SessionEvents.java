// Stand-in for the vendor BLE GATT library's session events (no registry serves it): the kinds of event a session reports and the callback that hears them.
package ble.peripheral;

public class SessionEvents {
    public enum Status { Connected, Disconnected }

    public enum Info { ServicesDiscovered }

    public enum Ack { Acknowledged }

    public enum Data { DataReceived }

    public enum Error { SessionFailed }

    public interface Listener {
        void onInfo(Info info);

        void onStatus(Status status);

        void onData(Data data);

        void onAck(Ack ack);

        void onError(Error error);
    }
}
